/*
 * Implements DocumentFile over a java.io.File held in a mutable field. Each operation maps to File
 * calls, and children come back wrapped as new FileDocumentFile objects. Failures are reported as
 * null or false, some of them logged. renameTo repoints the field, so later calls act on the new
 * path.
 */
package documentfile;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * {@link DocumentFile} backed by a plain {@link File}.
 */
public final class FileDocumentFile extends DocumentFile
{
    public File file;

    public FileDocumentFile(File file)
    {
        this.file = file;
    }

    // Deletes all children of the given directory, descending into subdirectories.
    public static boolean deleteRecursively(File file)
    {
        // Only the contents are deleted, not the directory passed in. A failure is logged and the
        // loop goes on with the remaining children. When listFiles returns null, as for a plain
        // file, the result is true.
        boolean success = true;
        File[] children = file.listFiles();

        if(children != null)
        {
            for(File child : children)
            {
                if(child.isDirectory())
                    success &= deleteRecursively(child);

                if(!child.delete())
                {
                    success = false;
                    Log.w("DocumentFile", "Failed to delete " + child);
                }
            }
        }

        return success;
    }

    @Override
    public final DocumentFile createDirectory(String name)
    {
        File target = new File(file, name);
        // An existing directory with that name also counts as success and is wrapped.
        if (target.isDirectory()|| target.mkdir()) {
            return new FileDocumentFile(target);
        } else {
            return null;
        }
    }

    @Override
    public final DocumentFile createFile(String displayName)
    {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType("");

        if (extension != null)
        {
            displayName = displayName + "." + extension;
        }

        File target = new File(file, displayName);
        try
        {
            // The boolean result is not checked, so an already existing file is wrapped like a new
            // one, and only an IOException yields null.
            target.createNewFile();
            return new FileDocumentFile(target);
        }
        catch(IOException e)
        {
            Log.w("DocumentFile", "Failed to createFile: " + e);
        }

        return null;
    }

    @Override
    public final boolean delete()
    {
        // The return value covers only the final delete of this file. That delete fails if any
        // child was left behind, because File.delete cannot remove a non-empty directory.
        deleteRecursively(file);
        return file.delete();
    }

    @Override
    public final boolean exists()
    {
        return file.exists();
    }

    @Override
    public final String getName()
    {
        return file.getName();
    }

    @Override
    public final Uri getUri()
    {
        return Uri.fromFile(file);
    }

    @Override
    public final DocumentFile[] listFiles()
    {
        ArrayList<DocumentFile> results = new ArrayList<DocumentFile>();
        File[] files = file.listFiles();
        // A null listing, as for a plain file or an unreadable directory, gives an empty array.
        if (files != null)
        {
            for(File file : files)
            {
                results.add(new FileDocumentFile(file));
            }
        }

        return results.toArray(new DocumentFile[results.size()]);
    }

    @Override
    public final boolean renameTo(String displayName)
    {
        File target = new File(file.getParentFile(), displayName);
        if(file.renameTo(target))
        {
            // The field changes only after a successful rename, so a failure leaves this object
            // pointing at the old path.
            file = target;
            return true;
        }
        return false;
    }
}
