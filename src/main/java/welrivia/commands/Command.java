/*
 * Handler contract: execute takes the text payload; tick is a second hook.
 */
package welrivia.commands;

public interface Command {
    public void execute(String data);
    
    public void tick();
}
