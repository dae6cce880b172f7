/*
 * Kind 0 creates a pool of at most one thread and queues a kind 1 task on it. Any other kind calls
 * ProfileInstaller.writeProfile with the stored context on whatever thread runs it.
 */
package app.io;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Kind 0 hands the work of kind 1 to a single background thread.
public final class StartupTask implements Runnable {

    public final Context context;
    public final int kind;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // Zero core threads and a 0 ms keep-alive let the worker end as soon as the queue
                // is empty, so the pool needs no shutdown.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartupTask(context, 1));
                return;
            default:
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
