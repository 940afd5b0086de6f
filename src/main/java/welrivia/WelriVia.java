/*
 * Starts the client: reads an optional login from the command line, picks the server host, and
 * builds a ClientWindow on the Swing event thread, passing it the login only when arguments were
 * given.
 */
package welrivia;

import welrivia.gui.ClientWindow;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

public class WelriVia {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(WelriVia.class.getName());
    //--------------------------------------------------------------------------

    private static final boolean VPS = true;
    private static final String A_IDENT = "-a";
    private static final String P_IDENT = "-p";

    /**
     * Returns an empty array when there are no arguments, else a two-slot array holding the values
     * after -a and -p. A slot stays null when its flag is missing or is the last argument. Flags
     * match in any case and the first of each wins, so "-A bob -p pw -a eve" gives {"bob","pw"}.
     */
    private static String[] parseArgs(String[] args){
        if(args.length > 0){
            String[] details = new String[2];

            for(int i = 0; i < args.length; i++){
                String s = args[i];

                if(s.equalsIgnoreCase(A_IDENT) && details[0] == null){
                    if(i+1 < args.length){
                        details[0] = args[i+1];
                        // Skips the value so it is not read again as a flag.
                        i++;
                    }
                }else if (s.equalsIgnoreCase(P_IDENT) && details[1] == null){
                    if(i+1 < args.length){
                        details[1] = args[i+1];
                        i++;
                    }
                }
            }
            return details;
        }
        return new String[]{};
    }

    public static void main(String[] args) {

        String[] login = parseArgs(args);

        // The welrivia.host system property overrides the host; without it, VPS picks between the
        // fixed remote name and the loopback address.
        String host = System.getProperty("welrivia.host", VPS ? "game-server.example" : "127.0.0.1");

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();

        gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);

        javax.swing.SwingUtilities.invokeLater(() -> {
            ClientWindow cw = new ClientWindow(host, 6789);

            // Any argument at all yields the two-slot array, so both slots are passed even when
            // one is null.
            if(login.length > 0){
                cw.setLogin(login[0], login[1]);
            }
        });
    }

}
