package documentfile;

import android.net.Uri;

/**
 * Common interface for a file-like document.
 */
public abstract class DocumentFile
{
    /**
     * Create a new directory as a direct child of this document.
     *
     * @param name the directory name
     */
    public abstract DocumentFile createDirectory(String name);

    /**
     * Create a new document as a direct child of this document.
     *
     * @param displayName the document name
     */
    public abstract DocumentFile createFile(String displayName);

    /**
     * Deletes this document and all of its child items.
     */
    public abstract boolean delete();

    /**
     * Indicates whether this document exists.
     *
     * @return {@code true} if this document exists.
     */
    public abstract boolean exists();

    /**
     * Returns the name of this document.
     */
    public abstract String getName();

    /**
     * Gets the URI of this document.
     * @return A URI representing this document.
     */
    public abstract Uri getUri();

    /**
     * Returns the direct children of this document as an array.
     */
    public abstract DocumentFile[] listFiles();

    /**
     * Renames this document to {@code displayName}.
     *
     * @param displayName the new display name.
     * @return {@code true} on success.
     */
    public abstract boolean renameTo(String displayName);
}
