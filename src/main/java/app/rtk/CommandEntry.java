package app.rtk;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a command and the tag its reply comes back under. Neither field changes after construction.
 */
public final class CommandEntry {
    public final String command;
    public final String tag;

    public CommandEntry(String command, String tag) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.command = command;
        this.tag = tag;
    }
}
