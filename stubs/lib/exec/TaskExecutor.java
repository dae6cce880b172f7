package exec;

import java.util.concurrent.Executor;

/**
 * Stand-in for the shrunk executor lambda class; kind 5 (the only one used) runs each task on the
 * calling thread, the Runnable::run executor of ProfileInstaller.writeProfile(Context).
 */
public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(final int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(final Runnable command) {
        command.run();
    }
}
