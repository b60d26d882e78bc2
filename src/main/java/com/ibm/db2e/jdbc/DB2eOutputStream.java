/*
 * Writes bytes into a DB2eBlob's in-memory buffer starting at a 1-based position, growing the
 * buffer and the blob's length as writes pass their ends. Both single-byte and whole-array writes
 * go through the three-argument write, which runs under the connection lock; close clears the
 * blob's open-stream flag.
 */
package com.ibm.db2e.jdbc;

import java.io.IOException;

public class DB2eOutputStream extends java.io.OutputStream {
	private DB2eBlob db2eBlob;				// current blob writing to
	private long pos;					// current position in the stream
	private long nLength;					// current length
	private Object conLock;
		
	/**
	 * position is 1-based: the copy below writes to val at pos - 1.
	 */
	DB2eOutputStream(DB2eBlob blob, long position, Object lock) {
		db2eBlob = blob;
		pos = position;
		conLock = lock;
	}
	
	public void write (int eachByte) throws IOException {
		byte[] singleByte = new byte[1];
		singleByte[0] = (byte)eachByte;
		write(singleByte);
	}

	public void write (byte[] bytes) throws IOException {
		write(bytes, 0, bytes.length);
	}
	
	public void write (byte[] bytes, int start, int length) throws IOException {  
		synchronized (conLock)
		{
			if (null == bytes)
				throw new NullPointerException();
			if ((start < 0) || (start > bytes.length) || (length < 0)
					|| ((start + length) > bytes.length))
				throw new IndexOutOfBoundsException();
			if (length == 0)
				return;
			
			try {
				db2eBlob.materialize();
			} catch (java.sql.SQLException sqle) {
				throw new OutOfMemoryError();
			}
			
			// grow the blob buffer when the write goes past its capacity
			if (pos + length - 1 > db2eBlob.aLength) {
				// Grows to at least BUFFER_INCREASE_SIZE beyond the current capacity, so a run of
				// small writes does not resize on every call.
				long newMax = Math.max(pos + length - 1, db2eBlob.aLength + DB2eBlob.BUFFER_INCREASE_SIZE);
				try {
					db2eBlob.increaseBuffer(newMax);
				} catch (java.sql.SQLException sqle) {
					throw new OutOfMemoryError();
				}
			}
				
			// Example: pos 1 and length 10 fill val[0..9], raise length to 10 if it was smaller,
			// and leave pos at 11.
			System.arraycopy(bytes, start, db2eBlob.val, (int)(pos - 1), length);
			if (pos + length - 1 > db2eBlob.length)
				db2eBlob.length = pos + length - 1;
			pos = pos + length;
		}
	}

	public void close() throws IOException {
		super.close();
		db2eBlob.bOStreamOpened = false;
	}

		
	public void flush() throws IOException {
		super.flush();
	}
}
