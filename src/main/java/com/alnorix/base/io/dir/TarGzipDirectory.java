/*
 * Reads or writes a gzip-compressed tar archive as a sequence of entries, layering tar streams
 * over gzip streams. Each constructor opens one direction, so only mIn or mOut is set; other
 * methods check the stream they need and do nothing, or return null or -1, when it is absent,
 * which is also the state after a logged failure to open. Writing runs newEntry, putNextEntry,
 * writeEntry as often as needed, then closeEntry per entry.
 */
package com.alnorix.base.io.dir;

import com.alnorix.base.trace.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.apache.tools.tar.TarOutputStream;

public class TarGzipDirectory extends AbstractDirectory
{
	private class WrapperEntry implements Entry
	{
		public TarEntry mEntry;
		
		public WrapperEntry(TarEntry entry)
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
	
	private TarInputStream mIn = null;
	private TarOutputStream mOut = null;	
		
	public TarGzipDirectory(InputStream is)
	{
		try {
			mIn = new TarInputStream(new GZIPInputStream(is));
		} 
		catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		}
		catch (IOException e) {
			Logger.printStackTrace(e);
		} 
	}
	
	public TarGzipDirectory(OutputStream os)
	{
		try {
			mOut = new TarOutputStream(new GZIPOutputStream(os));
			// GNU long-name mode stores names too long for the classic tar header field.
			mOut.setLongFileMode(TarOutputStream.LONGFILE_GNU);
		} 
		catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		}
		catch (IOException e) {
			Logger.printStackTrace(e);
		}  
	}
	
	/**
	 * The path names the archive file itself; isWrite chooses between creating it for writing and
	 * opening it for reading.
	 */
	public TarGzipDirectory(String rootPath, boolean isWrite)
	{
		mRootDir = new File(rootPath);
		
		try {
			if(isWrite)
			{
				mOut = new TarOutputStream(new GZIPOutputStream(new FileOutputStream(mRootDir)));
				mOut.setLongFileMode(TarOutputStream.LONGFILE_GNU);
			}
			else				
				mIn = new TarInputStream(new GZIPInputStream(new FileInputStream(mRootDir)));
		} 
		catch (FileNotFoundException e) {
			Logger.printStackTrace(e);
		}
		catch (IOException e) {
			Logger.printStackTrace(e);
		}  
	}
	
	public TarGzipDirectory(String rootPath)
	{
		this(rootPath, false);
	}
	
	@Override
	public void close()			
	{
		try {
			if (mIn != null)
				mIn.close();
			
			if (mOut != null)
				mOut.close();
		} 
		catch (IOException e) {
			Logger.printStackTrace(e);
		}
	}
	
	@Override
	protected Entry getNextEntry()	
	{
		try {
			if (mIn == null)
				return null;
				
			// Advances past any unread data of the previous entry; null means end of archive or an
			// error.
			TarEntry entry = mIn.getNextEntry();
						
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
			// Reads only within the current entry, returning -1 at its end.
			return mIn.read(buf);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
		
		return -1;
	}
			
	@Override
	protected AbstractDirectory.Entry newEntry(String name, boolean isDirectory, long size)
	{
		// The tar header records a file's size ahead of its data, so it is set here; directories
		// keep the default size.
		TarEntry entry = new TarEntry(name);
		if(!isDirectory)
			entry.setSize(size);;
		return new WrapperEntry(entry);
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
	
	@Override
	protected void resetEntrys() {}
	
	@Override
	protected void closeEntry()
	{
		if (mOut == null)
			return;
		
		try {
			// Finishes the current entry before the next putNextEntry.
			mOut.closeEntry();
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}		
	}

		
	/**
	 * A streamed archive cannot drop entries, so this does nothing.
	 */
	@Override
	protected void delEntry(Entry entry){}
	
}
