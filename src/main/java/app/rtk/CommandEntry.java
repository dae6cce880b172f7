package app.rtk;

/**
 * Holds a command and its value. Neither field changes after construction.
 */
public final class CommandEntry {
    public final String command;
    public final String value;

    public CommandEntry(String command, String value) {
        b4.s_2.k("command", command);
        this.command = command;
        this.value = value;
    }
}
