package androidx.activity.result;

import android.content.Intent;

/** Stand-in: androidx ActivityResult under its shrunk name: c is the result code, d the data. */
public final class a_2 {
    public final int c;
    public final Intent d;

    public a_2(ActivityResult result) {
        this.c = result.getResultCode();
        this.d = result.getData();
    }
}
