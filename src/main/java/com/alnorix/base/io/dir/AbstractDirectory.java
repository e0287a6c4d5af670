package com.alnorix.base.io.dir;

import java.io.File;

/**
 * A tree of entries (a directory on disk, a zip or a tar.gz file) read and written one entry at
 * a time through the hooks below. copyTo moves every entry of one directory into another.
 */
public abstract class AbstractDirectory {

    public interface Entry {
        String getName();

        boolean isDirectory();

        long getSize();
    }

    /** Root of the tree: a directory, or the archive file. */
    protected File mRootDir;

    /** The next entry to read, or null at the end. */
    protected abstract Entry getNextEntry();

    /** Reads data of the current entry into buf; -1 at its end. */
    protected abstract int readEntry(byte[] buf);

    protected abstract void closeEntry();

    protected abstract Entry newEntry(String name, boolean isDirectory, long size);

    /** Starts writing entry; the following writeEntry calls fill it. */
    protected abstract void putNextEntry(Entry entry, boolean isDirectory);

    protected abstract void writeEntry(byte[] buf, int begin, int len);

    protected abstract void delEntry(Entry entry);

    /** Restarts reading at the first entry. */
    protected abstract void resetEntrys();

    public abstract void close();

    /** Writes every entry of this tree, with its data, into dest. */
    public void copyTo(AbstractDirectory dest) {
        resetEntrys();
        byte[] buf = new byte[8192];
        Entry entry;
        while ((entry = getNextEntry()) != null) {
            boolean isDir = entry.isDirectory();
            dest.putNextEntry(dest.newEntry(entry.getName(), isDir, entry.getSize()), isDir);
            if (!isDir) {
                for (int n; (n = readEntry(buf)) > 0; ) {
                    dest.writeEntry(buf, 0, n);
                }
            }
            closeEntry();
            dest.closeEntry();
        }
    }
}
