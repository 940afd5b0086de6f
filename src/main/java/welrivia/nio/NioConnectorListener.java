package welrivia.nio;

public interface NioConnectorListener {

    /**
     * Interface method to notify listeners when this connector is connected to
     * a compatible socket server
     *
     * @param connected test variable
     */
    public void connectionEstablished(boolean connected);

    /**
     * Interface method to notify listeners when this connectors connection to
     * a socket server is closed
     */
    public void connectionClosed();

    /**
     * Interface method to pass all compatible socket data send from the listening server
     * to the client for proper parsing
     *
     * @param data information passed in from the socket server
     */
    public void processData(byte[] data);
}
