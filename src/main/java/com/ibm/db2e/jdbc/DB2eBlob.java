package com.ibm.db2e.jdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * A Blob is either held in memory in val or read through a database locator. val == null means it
 * has not been materialized yet.
 */
public class DB2eBlob extends DB2eBase implements Blob
{

	byte[] val;
	/**
	 * length is the logical Blob length; aLength is the capacity of val. Once materialized,
	 * aLength >= length; it is 0 while the data stays on the database.
	 */
	long length;
	long aLength;
	Object conLock;

	//Following fields required if stored on a database
	int locator;
	int lobType;
	DB2eConnection conn;
	DB2eStatement stmt;
	int nError = 0;
	boolean bOStreamOpened = false;//To ensure that only one OutputStream can be opened for a Blob at a time
	static final int BUFFER_INCREASE_SIZE = 1000;

	protected native int SQLGetLength(int pIDs, int nStmt, int lobType, int locator);

	protected native int SQLGetSubString(int pIDs, int nStmt, int lobType, int locator, long start, byte[] buffer, int length);

	DB2eBlob(byte[] val, Object conLock)
	{
		this.val = val;
		length = val.length;
		aLength = length;
		this.conLock = conLock;
	}

	DB2eBlob(DB2eStatement stmt, int locator, int lobType, Object conLock) throws SQLException
	{
		this.conn = stmt.con;
		this.stmt = conn.getInternalStmt(0);
		this.locator = locator;
		this.lobType = lobType;
		this.conLock = conLock;

		val = null;
		// Only the length is fetched here; no bytes are read until materialize() or getBytes().
		length = SQLGetLength(conn.pIDs, stmt.nStmt, lobType, locator);
		aLength = 0;

		if (nError != 0)
			new DB2eError(conn.pIDs, nError, DB2eConst.SQL_HANDLE_STMT, stmt.nStmt, stmt.getEncoding(), conn.conLock);

	}

	// This gets the Blob from the database into the local byte[]
	void materialize() throws SQLException
	{
		if (val == null)
		{
			try
			{
				// The whole Blob must fit in an int-sized array. Running out of memory is reported
				// as SQLState 57011.
				val = new byte[(int) length];
				aLength = length;
			}
			catch (OutOfMemoryError e)
			{
				throw new SQLException(null, "57011");
			}
			// Blob positions are 1-based, so the read starts at position 1.
			SQLGetSubString(conn.pIDs, stmt.nStmt, lobType, locator, 1, val, val.length);

			if (nError != 0)
				new DB2eError(conn.pIDs, nError, DB2eConst.SQL_HANDLE_STMT, stmt.nStmt, stmt.getEncoding(), conn.conLock);
		}

	}

	// This increases the buffer to the new length mentioned in the argument
	// This should always be accompanied with a call to materialize()
	void increaseBuffer(long newLength) throws SQLException
	{
		byte[] newval = null;

		try
		{
			newval = new byte[(int) newLength];
		}
		catch (OutOfMemoryError e)
		{
			throw new SQLException(null, "57011");
		}
		// Only the first length bytes are copied. Any slack between length and the old capacity is
		// not carried over.
		java.lang.System.arraycopy(val, 0, newval, 0, (int) length);
		val = newval;
		aLength = newLength;
	}

	// Returns an in-memory stream once the Blob is materialized,
	// otherwise a stream that reads from the database locator.
	public InputStream getBinaryStream() throws java.sql.SQLException
	{
		InputStream returnVal;
		if (val != null)
		{
			// Only the first length bytes are exposed, so spare capacity and a truncated tail stay
			// hidden.
			returnVal = new ByteArrayInputStream(val, 0, (int) length);
		}
		else
		{
			returnVal = new DB2eInputStream(stmt, locator, lobType, conLock);
		}

		return returnVal;
	}

	// The strategy here is go to the Blob in the DB only if 
	// we really have to.

	public byte[] getBytes(long pos, int length) throws SQLException
	{
		synchronized (conLock)
		{
			byte[] returnVal;

			// Reject positions outside the Blob, except position 1 on an empty Blob
			if (((pos <= 0 || pos > this.length)) && !(pos == 1 && this.length == 0))
				throw new SQLException(null, "22011");
			// The request is clipped at the end. For example, with length 10, pos 8 and a request
			// of 5, only 3 bytes (8..10) are returned.
			if ((pos + length - 1 > this.length))
				length = (int) (this.length - pos + 1);
			// The clip above never goes below 0, so this only triggers on a negative requested
			// length.
			if (length < 0)
				throw new SQLException(null, "HY009");
			returnVal = new byte[length];
			if (val != null)
			{
				// pos is 1-based and the array is 0-based.
				java.lang.System.arraycopy(val, (int) (pos - 1), returnVal, 0, length);
			}
			else
			{
				// Get only the required amount from the database
				int returnLength = 0;
				returnLength = SQLGetSubString(conn.pIDs, stmt.nStmt, lobType, locator, pos, returnVal, returnVal.length);
				
				if (nError != 0)
					new DB2eError(conn.pIDs, nError, DB2eConst.SQL_HANDLE_STMT, stmt.nStmt, stmt.getEncoding(), conn.conLock);
				// The database may return fewer bytes than asked for; the result is shrunk to the
				// count it returned.
				if (returnLength < length)
				{
					byte[] tempReturnVal = returnVal;
					returnVal = new byte[returnLength];
					java.lang.System.arraycopy(tempReturnVal, 0, returnVal, 0, returnLength);
				}

			}
			return returnVal;
		}
	}

	public long length()
	{
		return length;
	}

	public long position(java.sql.Blob pattern, long start) throws SQLException
	{
		if (pattern == null)
			throw new SQLException(null, "HY090");
		else
			return position(pattern.getBytes(1, (int) pattern.length()), start);
	}

	public long position(byte[] pattern, long start) throws SQLException
	{
		if (pattern == null)
			throw new SQLException(null, "HY090");
		if (start < 1)
			throw new SQLException(null, "HY009");
		// An empty pattern matches at start, even when start is past the end.
		if (pattern.length == 0)
			return start;

		// Two of the cases where -1 is to be returned.
		if (start > this.length)
			return -1;

		// For example, with length 10, start 8 and a 4-byte pattern, only 3 bytes remain, so no
		// match is possible.
		if ((this.length - start + 1) < pattern.length)
			return -1;
		synchronized (conLock)
		{
			materialize();
			int patternLength = pattern.length;
			// This local shadows the field and is the last 0-based start index. For example,
			// length 10 with a 3-byte pattern gives 7.
			int length = (int) this.length - patternLength;

			for (int i = (int) start - 1; i <= length; i++)
			{
				int j = 0;
				while ((j < patternLength) && (val[i + j] == pattern[j]))
				{
					j++;
				}
				// The match is returned as a 1-based position.
				if (j == patternLength)
					return (i + 1);
			}
		}

		return -1;
	}

	public OutputStream setBinaryStream(long pos) throws SQLException
	{
		synchronized (conLock)
		{
			// pos may be length + 1 so the stream appends.
			if (pos <= 0 || pos > this.length + 1)
				throw new SQLException(null, "22011");
			// Only one OutputStream may be open per Blob; the flag is set before the stream is
			// handed out.
			if (bOStreamOpened)
				throw new SQLException(null, "HY010");
			bOStreamOpened = true;

			return new DB2eOutputStream(this, pos, conLock);
		}
	}

	// The bytes start being set from the pos in the Blob.
	public int setBytes(long pos, byte[] bytes) throws SQLException
	{
		return setBytes(pos, bytes, 0, bytes.length);
	}

	// The bytes start being set from the byteOffset in the byte array 
	// from the pos in the Blob.
	public int setBytes(long pos, byte[] bytes,
		int byteOffset, int len)
		throws SQLException
	{
		synchronized (conLock)
		{

			if (pos <= 0 || pos > this.length + 1)
				throw new SQLException(null, "22011");
			if (byteOffset < 0 || byteOffset > bytes.length || len < 0)
				throw new SQLException(null, "22011");
			// Every write materializes the whole Blob first. From then on, all changes live only
			// in val.
			materialize();
			if (pos + len - 1 > aLength)
			{
				// Increase the buffer
				long newLength = Math.max(pos + len - 1, aLength + BUFFER_INCREASE_SIZE);
				increaseBuffer(newLength);
			}
			java.lang.System.arraycopy(bytes, byteOffset, val, (int) (pos - 1), len);
			// A write that ends inside the existing content leaves length unchanged.
			if (pos + len - 1 > length)
			{
				length = pos + len - 1;
			}
		}
		return len;

	}

	public void truncate(long len) throws SQLException
	{
		synchronized (conLock)
		{
			if (len < 0 || len > this.length)
				throw new SQLException(null, "22011");
			// Only the logical length shrinks; val keeps its bytes and capacity.
			this.length = len;
		}
	}

	// JDBC 4 methods: not supported
	public void free() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public InputStream getBinaryStream(long pos, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}
}
