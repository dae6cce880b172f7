package coroutines;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** Stand-in: a kotlinx.coroutines.Job under an invented type name; hands cancel on to the real job it wraps. */
public final class JobHandle {
    public final Job job;

    public JobHandle(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
