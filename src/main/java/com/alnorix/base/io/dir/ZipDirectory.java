/*
 * Reads or writes a zip file at a given path as a sequence of entries using the standard zip
 * streams. The constructor opens one direction only, so mIn or mOut is set, and each method
 * returns null or -1, or does nothing, when its stream is absent, as after a failed open. Writing
 * runs newEntry, putNextEntry, writeEntry and closeEntry per entry, and close finishes the
 * archive.
 */
package com.alnorix.base.io.dir;

import com.alnorix.base.trace.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipDirectory extends AbstractDirectory
{	
	private class WrapperEntry implements Entry
	{
		public ZipEntry mEntry;
		
		public WrapperEntry(ZipEntry entry)
		{
			mEntry = entry;
		}
		
		@Override
		public boolean isDirectory()
		{
			return mEntry.isDirectory();
		}
		@Override
		public long getSize()
		{
			return mEntry.getSize();
		}
		@Override
		public String getName()
		{
			return mEntry.getName();
		}		
	}
	
	private ZipOutputStream mOut = null;
	private ZipInputStream mIn = null;
	
	public ZipDirectory(String rootPath, boolean isWrite)
	{
		mRootDir = new File(rootPath);
		
		try {
			if(isWrite)
				mOut = new ZipOutputStream(new FileOutputStream(mRootDir));
			else				
				mIn = new ZipInputStream(new FileInputStream(mRootDir));
		} 
		catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		}
	}
	
	public ZipDirectory(String rootPath)
	{
		this(rootPath, false);
	}
	
	@Override
	protected Entry getNextEntry()	
	{
		try {
			if (mIn == null)
				return null;
				
			// Skips the rest of the previous entry; null means no more entries or a read error.
			ZipEntry entry = mIn.getNextEntry();
						
			if (entry == null)
				return null;
			
			return new WrapperEntry(entry);
		} 
		catch (IOException e) {
			Logger.printStackTrace(e);
		} 
		
		return null;
	}

	@Override
	protected int readEntry(byte[] buf)	
	{
		if (mIn == null)
			return -1;
		
		try {						
			// Returns -1 at the end of the current entry, not of the whole file.
			return mIn.read(buf);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
		
		return -1;
	}
			
	@Override
	protected AbstractDirectory.Entry newEntry(String name, boolean isDirectory, long size)
	{
		// Only the name is recorded; the output stream fills in size and checksum while
		// compressing.
		return new WrapperEntry(new ZipEntry(name));
	}
	
	@Override
	protected void putNextEntry(AbstractDirectory.Entry entry, boolean isDirectory)
	{
		if (mOut == null)
			return;
		
		try {						
			mOut.putNextEntry(((WrapperEntry)entry).mEntry);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
	}	
	
	@Override
	protected void writeEntry(byte[] buf, int begin, int len)	
	{		
		if (mOut == null)
			return;
		
		try {
			mOut.write(buf, begin, len);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
	}
	
	/**
	 * The zip stream reads forward only, so there is nothing to reset.
	 */
	@Override
	protected void resetEntrys() {}
	
	@Override
	protected void closeEntry()
	{
		if (mOut == null)
			return;
		
		try {
			mOut.closeEntry();
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}		
	}

		
	@Override
	protected void delEntry(Entry entry){}

	@Override
	public void close()
	{
		try {
			if(mIn != null)
				mIn.close();
			
			if(mOut != null)
				mOut.close();
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
	}
	
}
