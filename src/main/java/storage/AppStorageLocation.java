/*
 * Resolves the app folder under the external storage root, creating it on each lookup, and derives
 * the settings, projects and open-project folders from it; the other methods wrap single file
 * operations, logging and returning false where they fail.
 */
package storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's folder on shared storage. It holds the settings files, one folder per project and
 * trash; the open project's folder is named by currentProject.
 */
public final class AppStorageLocation {
    /**
     * Static and mutable, so every instance resolves the app folder under the same name.
     */
    public static String name = "FENMELIN";
    public String currentProject = "";

    public AppStorageLocation(Context context) {}

    public File getAppFolder() {
        return subFolder(Environment.getExternalStorageDirectory(), name);
    }

    public File getSettingsFolder() { return getAppFolder(); }
    public File getProjectsRoot() { return getAppFolder(); }
    public File getProjectFolder() { return new File(getAppFolder(), currentProject); }

    /**
     * mkdirs's result is ignored, so the File comes back whether the folder existed, was created
     * or could not be made.
     */
    public static File subFolder(File parent, String child) {
        File folder = new File(parent, child);
        folder.mkdirs();
        return folder;
    }

    /** Names of the folders directly inside folder. */
    public List<String> listFolders(File folder) {
        List<String> names = new ArrayList<>();
        // listFiles gives null when folder is not a readable directory, which yields an empty
        // list; the order of names is not defined.
        File[] files = folder.listFiles(File::isDirectory);
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    public boolean moveFolder(File from, File to) {
        boolean moved = from.renameTo(to);
        if (!moved) {
            Log.e("FS", "moveFolder: " + from + " -> " + to);
        }
        return moved;
    }

    public boolean copyFile(File from, File to) {
        try {
            // REPLACE_EXISTING overwrites any file at to; an IOException is logged and returned as
            // false.
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Log.e("FS", "copyFile: " + e);
            return false;
        }
    }

    public InputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream openOutputStream(File file, boolean append) throws IOException {
        return new FileOutputStream(file, append);
    }
}
