package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Gives the shared storage root that the app's folder is made in. */
public final class StorageInitializer {
    public File initialize(Context context) {
        return Environment.getExternalStorageDirectory();
    }
}
