package s4;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** Stand-in: a kotlinx.coroutines.Job under its shrunk type name (a = cancel); hands on to the real job it wraps. */
public final class q0_2 {
    public final Job job;

    public q0_2(Job job) {
        this.job = job;
    }

    public void a(CancellationException cause) {
        job.cancel(cause);
    }
}
