package app.rtk;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a command and its value. Neither field changes after construction.
 */
public final class CommandEntry {
    public final String command;
    public final String value;

    public CommandEntry(String command, String value) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.command = command;
        this.value = value;
    }
}
