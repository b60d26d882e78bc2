package com.ibm.db2e.jdbc;

import java.io.IOException;
import java.sql.SQLException;

/**
 * DB2eInputStream is a class that extends java.io.InputStream and reads
 * the data of a LOB column through native calls.
 */

public class DB2eInputStream extends java.io.InputStream
{

   // each DB2eInputStream has it's own internal statement
   protected DB2eStatement stmt;
   protected DB2eConnection conn;
   protected int loc;
   protected boolean isClosed;
   /**
    * This is the 1-based offset of the next byte to fetch from the LOB. It runs ahead of pos by
    * the bytes still held in buffer.
    */
   protected int currentPosition;
   protected int docLength ;
   protected int bufferPos;
   /**
    * bufferEnd marks the valid bytes in buffer, which may be longer because it is reused while
    * large enough.
    */
   protected int bufferEnd;
   protected int lobType    ;
   protected int marked    ;
   protected byte buffer[];       // read buffer
   protected int numBytesRead;     // number of bytes successfully read with every read
   protected int nError;
   protected Object conLock;
   /**
    * This is the 1-based position of the next byte given to the caller. available, mark, reset and
    * skip work from it.
    */
   protected int pos;
   protected static final int defaultBufferSize = 5000;
   protected static final String ERR_STREAM_CLOSED = "IOException: error reading from input stream.";

/**
 * get the length of the  LOB column for the selected row.
 */
protected native int SQLGetLength(int pIDs, 
                       int stmtHandle, 
             int lobType, 
                       int locator);

/**
 * get the substring of the LOB column for the selected row.
 */
protected native int SQLGetSubString(int pIDs, int stmtHandle, int lobType, int locator,
                          long position, byte [] target, int length); 


/**
 * A constructor.  Creates a stmt.
 */
public DB2eInputStream(DB2eStatement statement, 
		       int loc, 
		       int lobType, 
		       Object conLock) 
		       throws SQLException 
{
        synchronized (conLock)
        {
		conn = statement.con;
		this.conLock = conLock;
		stmt = conn.getInternalStmt(0);
		this.loc = loc;
		this.lobType = lobType;
		currentPosition = 1; 
		marked = 1;
		nError = 0;
                pos = 1;
		// nError is cleared before the native call and checked after it. A nonzero value becomes
		// an SQLException thrown by DB2eError.
		docLength = SQLGetLength(conn.pIDs, statement.nStmt, lobType, loc);

		if (nError != 0) 
		    new DB2eError(conn.pIDs, nError, DB2eConst.SQL_HANDLE_STMT, statement.nStmt, statement.getEncoding(), conn.conLock);


		isClosed = false;
	}
}

/**
* Returns the number of bytes that can be read from this input stream without blocking.
* @return		the number of bytes that can be read from the input stream without 
*			blocking.
* @exception IOException	an input output error occurred
*/
public int available() throws IOException
{
	synchronized (conLock)
	{
		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);
		
		int bytesAvailable = 0;

		// Positions are 1-based, so docLength 10 with pos 1 gives 10 available bytes, and pos 11
		// gives 0.
		if (pos <= docLength)
                	bytesAvailable = docLength - pos + 1;

		return bytesAvailable;     
	}
}

/**
* Closes this input stream and releases any system resources associated with this stream.
* @exception IOException an input output error occurred
*/
public void close() throws IOException
{
	synchronized (conLock)
	{
		// Only marks the stream closed; later reads, available, skip and reset throw IOException.
		isClosed = true;
		buffer  = null;
       }

}

/**
* Marks the current position in this input stream. 
* A subsequent call to the reset method repositions this stream at the last marked position 
* so that subsequent reads re-read the same bytes. 
* @param readlimit	the maximum limit of bytes that can be read before the mark position becomes invalid.
*/
public void mark(int readlimit)
{
	synchronized (conLock)
	{
		marked = pos;
	}
}

/**
* Tests if this input stream supports the mark and reset methods.
* @return  	<code>true</code> if this true type supports the mark and reset method.
*/
public boolean markSupported()
{
	return true;
}

/**
* Read the next byte of data from the input stream and return the int value representing it.
* @return		an int representation of the next byte of data, or -1
*			if the end of the stream is reached, -1.
*@exception IOException	Signals that an I/O exception has occurred.
*/
public int read() throws IOException
{
	int toReturn;

	synchronized (conLock)
	{
		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);

		byte b[] = new byte[1];
		// conLock is already held, and Java monitors are reentrant, so the nested synchronized in
		// read(byte[]) does not block.
		toReturn = read(b); // use read(byte[]) to do the real read. 
		if (toReturn == -1)	
			return toReturn;
		else if (b[0] < 0)          // negative byte value, map to 0..255
			toReturn = b[0]+256;
		else
			toReturn = b[0];
	}
	return toReturn;
}

/**
* Reads up to b.length bytes of data from this input stream and stores them in the byte array b.
* @param 		b 		the byte array that holds the bytes
* @return		the number of bytes actually read or -1 if the end of the stream is reached.
*@exception IOException	Signals that an I/O exception has occurred.
*/	
public int read(byte b[]) throws IOException
{
	int retVal;
	synchronized (conLock)
	{

		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);

		int bufferNumBytesLeft;

		nError = 0;
		if (available() == 0)
			retVal = -1;
		else
		{
			int newBufferSize;

			int bytesWanted = b.length;
			retVal = 0;

			if (buffer != null)
			{
				bufferNumBytesLeft = bufferEnd - bufferPos;
				if (bufferNumBytesLeft != 0)
				{
					if (bytesWanted <= bufferNumBytesLeft )
					{
						System.arraycopy(buffer,bufferPos, b, 0, bytesWanted);
						bufferPos += bytesWanted;
						retVal = bytesWanted; 
						bytesWanted = 0;
					}
					else
					{
						System.arraycopy(buffer,bufferPos, b, 0, bufferNumBytesLeft);
						bufferPos += bufferNumBytesLeft;
						bytesWanted -= bufferNumBytesLeft; // bytes still requested
						retVal = bufferNumBytesLeft;
					}
				}
			}

			if (bytesWanted != 0)
			{

				// Fetch at least defaultBufferSize bytes, but never past the LOB end. With
				// docLength 12000 and currentPosition 1, a 100-byte request fetches 5000 and an
				// 8000-byte request fetches 8000; at currentPosition 11001 only 1000 are fetched.
				newBufferSize = Math.min ((docLength - currentPosition + 1), Math.max (defaultBufferSize, bytesWanted));

				if (null == buffer || (buffer != null && buffer.length < newBufferSize))
				{
					buffer = new byte[newBufferSize];
				}

				int bytesRead = 0;
				if (newBufferSize != 0)
				{
					try
					{
						numBytesRead = 0;

						bytesRead = SQLGetSubString(conn.pIDs, stmt.nStmt, lobType, loc, currentPosition, buffer, newBufferSize);
						numBytesRead = bytesRead;
						if (nError != 0) 
							new DB2eError(conn.pIDs, nError, DB2eConst.SQL_HANDLE_STMT, stmt.nStmt, stmt.getEncoding(), conn.conLock);
					}
					catch (java.sql.SQLException e)
					{
						// An SQLException from the native read is rethrown as IOException to fit
						// the InputStream contract.
						throw new IOException(e.toString());
					}
					currentPosition += numBytesRead;
				}
				bufferPos = 0;
				bufferEnd = bytesRead;
				if (bytesRead != 0 )
				{
					if (bytesWanted <= bytesRead)  // fetched enough to fill the request
					{
						System.arraycopy(buffer,bufferPos, b, retVal, bytesWanted);
						bufferPos += bytesWanted;
						retVal += bytesWanted;
					}
					else
					{
						System.arraycopy(buffer,bufferPos, b, retVal, bytesRead);
						bufferPos += bytesRead;
						retVal += bytesRead;
					}
				}

			}
		}

		if (retVal != -1)
			pos += retVal;
	}
	return retVal;
}

/**
* Reads len bytes of data from this input stream and stores them in the byte array b.
* This usually starts at the position off in the array. 
* @param       b 		the byte array in which to read the stream.
* @param	off  	the position in the array	
* @param	len		number of bytes to read.
* @return		the number of bytes actually read or -1 if the end of the stream is reached.
*@exception IOException	Signals that an I/O exception has occurred.
*/
public int read(byte b[], int off, int len) throws IOException
{
	int retVal = -1;
	synchronized (conLock)
	{

		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);

		// Reads into a temporary array of len bytes and copies only the bytes actually read to b
		// at off.
		byte tempBuf[] = new byte[len];
		retVal = read(tempBuf);
		if (retVal != -1)
			System.arraycopy(tempBuf, 0, b, off, retVal);
	}
	return retVal;
}

/**
* Repositions this streams to the position at the time the mark method was last called on this input stream.
*/
public void reset() throws IOException
{
	synchronized (conLock)
	{
		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);

		pos = marked;
                currentPosition = marked;
                // Dropping the buffer makes the next read fetch again from the marked position,
                // which is why readlimit is not needed.
                buffer = null;
	}
}

/**
* Skips over and discards n bytes of data from this stream. 
* @param  l 	the number of bytes to skip
* @return		the number of bytes actually skipped.
*@exception IOException	Signals that an I/O exception has occurred.
*/
public long skip(long l) throws IOException
{
	synchronized (conLock)
	{
		if (isClosed == true)
			throw new IOException(ERR_STREAM_CLOSED);

		if (l < 0)
			return 0;

		if (buffer != null )
		{
			// Skipping at least the rest of the buffer discards it, and currentPosition is then
			// resynced to pos. A shorter skip only advances within the buffer.
			if (l >= (bufferEnd - bufferPos))
				buffer = null;
			else
				bufferPos += (int)l;
		}


		// Clamp to the bytes left. For example, docLength 10, pos 8 and l 5 give l 3 and pos 11,
		// the end.
		if (l > docLength - pos)
			l = docLength - pos + 1;

		pos += (int)l;
                if (buffer == null) currentPosition = pos;
	}
	return l;
} 

}
