/*
 * Exposes a directory tree on disk as a sequence of entries to read from or write into. Reading
 * walks the tree depth-first with an explicit stack, giving each file when popped and each
 * directory after its children, and ends when the root comes back up. Writing resolves names under
 * the root, rejects canonical paths outside it, and creates files or directories. Current entry
 * and lazily opened streams are shared by both paths, and closeCurEntry runs before switching
 * entries.
 */
package com.alnorix.base.io.dir;

import com.alnorix.base.trace.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

public class FileDirectory extends AbstractDirectory
{	
	/**
	 * Wraps one file; mIsReaded marks a directory whose children are already stacked, mIsRoot
	 * marks the start directory that ends the walk.
	 */
	private class WrapperEntry implements Entry
	{
		public File mEntry;
		public boolean mIsReaded;
		public boolean mIsRoot;
		
		public WrapperEntry(File entry, boolean isRoot)
		{
			mEntry = entry;
			mIsReaded = false;
			mIsRoot = isRoot;
		}
		public WrapperEntry(File entry)
		{
			mEntry = entry;
			mIsReaded = false;
			mIsRoot = false;
		}
		
		@Override
		public boolean isDirectory()
		{
			return mEntry.isDirectory();
		}
		@Override
		public long getSize()
		{
			return mEntry.length();
		}

		/**
		 * Gives the path relative to the root, with a trailing separator for directories: under
		 * root /data, /data/a/b.txt gives a/b.txt and /data/a gives a/.
		 */
		@Override
		public String getName()
		{			
			String rootPath = mRootDir.getAbsolutePath() + File.separator;
			String entryPath = mEntry.getAbsolutePath();
			
			if(mEntry.isDirectory())
				entryPath += File.separator;
			
			String name = entryPath.startsWith(rootPath) ? entryPath.substring(rootPath.length()) : entryPath;
			
			return name;		
		}
	}
	
	private Stack<WrapperEntry> mEntrys = new Stack<WrapperEntry>();
	private WrapperEntry mCurEntry;
	private FileInputStream mCurIn;
	private FileOutputStream mCurOut;
	
	public FileDirectory(String rootPath)
	{
		mRootDir = new File(rootPath);
		
		mEntrys.add(new WrapperEntry(mRootDir, true));
		mCurEntry = null;
	}
		
	/**
	 * Returns a file or an already expanded directory; otherwise pushes the directory back under
	 * its children and returns null so the caller pops again.
	 */
	private WrapperEntry getNextWrapperEntry()							
	{ 		
		WrapperEntry entry = mEntrys.pop();
		
		if (!entry.isDirectory())	
			return entry;
		
		if (entry.mIsReaded)
			return entry;
		
		// Skipping directories that resolve to an ancestor keeps a link loop from expanding
		// forever.
		File[] files = isLinkToAncestor(entry.mEntry) ? null : entry.mEntry.listFiles();	
		entry.mIsReaded = true;
		
		mEntrys.push(entry);
		
		// An unlistable directory, or one that resolves to one of its ancestors, has no children
		// and is returned on the next pop.
		if(files == null)
			return null;
		
		for (File file : files)
			mEntrys.push(new WrapperEntry(file));
		
		return null;
	}
		
	private void closeCurEntry()
	{
		try {
			if(mCurIn != null)
			{
				mCurIn.close();
				mCurIn = null;
			}				
			if(mCurOut != null)
			{
				mCurOut.close();
				mCurOut = null;
			}
		} catch (IOException e) {}
	}
	
	@Override
	public void close()
	{
		closeCurEntry();
		
		mCurEntry = null;
		mEntrys.clear();
	}
				
	@Override
	protected Entry getNextEntry()
	{
		closeCurEntry();
		
		if(mEntrys.isEmpty())
			return null;
		
		WrapperEntry nextEntry = null;
		
		// Ends because the root is always pushed back after expansion and is eventually popped.
		while(true)
		{
			nextEntry = getNextWrapperEntry();
			
			if(nextEntry != null)
				break;
		}
		
		if(nextEntry.mIsRoot)
			return null;
		
		mCurEntry = nextEntry;		
		
		return nextEntry;	
	}
	
	@Override
	protected int readEntry(byte[] buf)							
	{	
		if(mCurEntry == null)
			return -1;
		
		try {
			// Opened on the first call for each entry, so successive calls read consecutive chunks
			// until closeCurEntry.
			if(mCurIn == null)
				mCurIn = new FileInputStream(mCurEntry.mEntry);
			
			return mCurIn.read(buf);
		} catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}	
		
		return -1;
	}
					
	@Override
	protected AbstractDirectory.Entry newEntry(String name, boolean isDirectory, long size)
	{
		// Directory flag and size are not kept; the wrapper reads both from disk.
		return new WrapperEntry(new File(mRootDir, name));
	}
	
	@Override
	protected void putNextEntry(Entry edir, boolean isDirectory)				
	{	
		closeCurEntry();		
		
		WrapperEntry entry = (WrapperEntry)edir;		
		
		// Outside targets such as ../x clear mCurEntry, so later writes do nothing.
		if (!isInsideRoot(entry.mEntry))
		{
			mCurEntry = null;
			return;
		}
		
		if (isDirectory) 
		{
			entry.mEntry.mkdirs();
			return;
		}
		else
		{			
			try
			{
				// An existing file is replaced by an empty one after its parents are created.
				if(entry.mEntry.exists())
					entry.mEntry.delete();
				entry.mEntry.getParentFile().mkdirs();			
				entry.mEntry.createNewFile();
			}
			catch (IOException ioe)
			{
				Logger.printStackTrace(ioe);
			}
		}	
		
		mCurEntry = entry;	
	}

	@Override
	protected void writeEntry(byte[] ob, int begin, int len)	
	{
		if(mCurEntry == null)
			return;
		
		try {
			if(mCurOut == null)
				mCurOut = new FileOutputStream(mCurEntry.mEntry);
			
			mCurOut.write(ob, begin, len);
		} catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}	
	}
	
	@Override
	protected void resetEntrys()
	{
		// Restores the constructor's state so the walk restarts at the root.
		closeCurEntry();
		
		mCurEntry = null;
		mEntrys.clear();
		mEntrys.add(new WrapperEntry(mRootDir, true));
	}
	
	@Override
	protected void closeEntry()	{}	
	
	@Override
	protected void delEntry(Entry entry)
	{		
		File file = ((WrapperEntry)entry).mEntry;
		if (isInsideRoot(file))
			file.delete();
	}
	
	/**
	 * True when dir's canonical path equals an ancestor's, e.g. a link /data/a/loop pointing to
	 * /data.
	 */
	private boolean isLinkToAncestor(File dir)
	{
		try {
			String path = dir.getCanonicalPath();
			for (File parent = dir.getAbsoluteFile().getParentFile(); parent != null; parent = parent.getParentFile())
				if (parent.getCanonicalPath().equals(path))
					return true;
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
		return false;
	}
	
	/**
	 * The trailing separator keeps /data from matching /database; the root itself counts as
	 * inside.
	 */
	private boolean isInsideRoot(File file)
	{
		try {
			String root = new File(mRootDir, "").getCanonicalPath();
			if (!root.endsWith(File.separator))
				root += File.separator;
			String path = file.getCanonicalPath();
			return path.startsWith(root) || (path + File.separator).equals(root);
		} catch (IOException e) {
			Logger.printStackTrace(e);
			return false;
		}
	}
	
	
}
