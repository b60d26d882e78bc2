package com.ibm.db2e.jdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A DB2e-defined implementation of ResultSet that reads the rows of a statement's cursor
 * through the DB2e C API.
 *
 * <B>Implementation:</B> the result set is read-only. It scrolls when its statement was
 * created with a scrollable type; a forward-only result set only moves with <i>next()</i>.
 * Each getter reads the column of the current row from the engine.
 */
public class DB2eResultSet extends DB2eBase implements ResultSet, DB2eConst
{
	/** Statement that produced this result set. */
	DB2eStatement	aStmt;
	/** Statement handle whose cursor this result set reads. */
	int				nStmt;
	/** Number of columns. */
	int				nCol;
	/** Column descriptions, one for each column; arCol[0] is column 1. */
	DB2eCol[]		arCol;
	/** Indicates whether this result set is closed. */
	boolean			isClosed	= false;
	/**
	 * Position of the cursor as far as this class knows it: BEFORE_START, AFTER_END or
	 * ON_ROW.
	 */
	int				nPosition	= BEFORE_START;
	/** Set once a fetch has shown that the result set holds no rows. */
	boolean			bEmpty		= false;
	/** Value of nPosition while the cursor is on a row. */
	private static final int ON_ROW = 0;

	/**
	 * Fields written by SQLGetData: the value of the column read last, by the type asked for.
	 * nRetSize is -1 when that value is NULL, else its length.
	 */
	String			strData;
	int				nInt;
	short			sShort;
	byte[]			baData;
	int				year;
	int				month;
	int				date;
	int				hour;
	int				minute;
	int				second;
	int				fraction;
	int				nRetSize;

	/**
	 * Native calls. SQLFetchScroll moves the cursor and returns 0 on a row, 100 when there is
	 * no row there. SQLGetData reads column nCol of the current row converted to nType (12
	 * text, 5 short, 4 int, -98 bytes, 91/92/93 date, time and timestamp parts, 31 a BLOB
	 * locator in nInt) into the fields above.
	 */
	protected native int SQLFetchScroll(int pIDs, int nStmt, int nOrientation, int nOffset);
	protected native int SQLGetData(int pIDs, int nStmt, int nCol, int nType, String strEncoding);

	/**
	 * Creates a new result set over the cursor of a statement.
	 *
	 * @param nStmt the statement handle
	 * @param nCol the number of columns
	 * @param aStmt the statement that executed the query
	 */
	DB2eResultSet(int nStmt, int nCol, DB2eStatement aStmt)
	{
		this.nStmt = nStmt;
		this.nCol = nCol;
		this.aStmt = aStmt;
		// The columns are described on first use, when their colName is still null.
		arCol = new DB2eCol[nCol];
		for ( int i = 0; i < nCol; i++ )
			arCol[i] = new DB2eCol(aStmt.getEncoding(), aStmt.con.conLock);
	}

	/**
	 * Throws the exception for a column number that does not exist.
	 *
	 * @param nCol the column number asked for
	 */
	void getColMsg(int nCol) throws SQLException
	{
		throw new SQLException("Invalid column number: " + nCol, "S1002");
	}

	/**
	 * Gets the description of a column, describing it on first use.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column description
	 */
	DB2eCol getCol(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( columnIndex <= 0 || columnIndex > nCol )
				getColMsg(columnIndex);
			if ( arCol[columnIndex-1].colName == null )
				arCol[columnIndex-1].init(aStmt.con.pIDs, nStmt, (short) columnIndex, aStmt.dbMD_rsType);
			return arCol[columnIndex-1];
		}
	}

	/**
	 * Throws the exception for a result set that is closed or is no longer its statement's
	 * current one. Its statement's cursor may already belong to a later query, so nothing may
	 * be read through it.
	 */
	void checkOpen() throws SQLException
	{
		if ( isClosed() )
			throw new SQLException("Result set is closed", "24000");
	}

	/**
	 * Reads a column of the current row into the fields. The caller holds the connection lock
	 * and reads the field it wants right after this call.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @param nType the type to convert the value to
	 * @return <code>false</code> if the value is SQL NULL
	 */
	private boolean getData(int columnIndex, int nType) throws SQLException
	{
		checkOpen();
		if ( columnIndex <= 0 || columnIndex > nCol )
			getColMsg(columnIndex);
		int nRetCode = SQLGetData(aStmt.con.pIDs, nStmt, columnIndex, nType, aStmt.getEncoding());
		if ( nRetCode != SQL_SUCCESS && nRetCode != SQL_NO_DATA )
			new DB2eError(aStmt.con.pIDs, nRetCode, SQL_HANDLE_STMT, nStmt, aStmt.getEncoding(), aStmt.con.conLock);
		return nRetSize != SQL_NULL_DATA;
	}

	/**
	 * Moves the cursor and records where it is.
	 *
	 * @param nOrientation one of the SQL_FETCH_ orientations
	 * @param nOffset the row number or offset for SQL_FETCH_ABSOLUTE and SQL_FETCH_RELATIVE
	 * @return <code>true</code> if the cursor is on a row
	 */
	private boolean fetch(int nOrientation, int nOffset) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			checkOpen();
			int nRetCode = SQLFetchScroll(aStmt.con.pIDs, nStmt, nOrientation, nOffset);
			if ( nRetCode != SQL_SUCCESS && nRetCode != SQL_NO_DATA )
				new DB2eError(aStmt.con.pIDs, nRetCode, SQL_HANDLE_STMT, nStmt, aStmt.getEncoding(), aStmt.con.conLock);
			if ( nRetCode != SQL_NO_DATA )
			{
				nPosition = ON_ROW;
				return true;
			}
			// No first or last row, or no row next to the start, means no rows at all.
			if ( nOrientation == SQL_FETCH_FIRST || nOrientation == SQL_FETCH_LAST
					|| (nOrientation == SQL_FETCH_NEXT && nPosition == BEFORE_START) )
				bEmpty = true;
			// A move forward ends after the last row, a move backward before the first;
			// relative(0) off a row stays where it is.
			if ( nOffset > 0 || nOrientation == SQL_FETCH_NEXT || nOrientation == SQL_FETCH_LAST )
				nPosition = AFTER_END;
			else if ( nOffset < 0 || nOrientation != SQL_FETCH_RELATIVE )
				nPosition = BEFORE_START;
			return false;
		}
	}

	/**
	 * Parses the text of a number.
	 */
	private BigDecimal toNumber(String str) throws SQLException
	{
		try
		{
			return new BigDecimal(str.trim());
		}
		catch (NumberFormatException ex)
		{
			throw new SQLException("Invalid number: " + str, "22018");
		}
	}

	/*
	 * Cursor movement
	 */

	/**
	 * Moves the cursor down one row from its current position.
	 *
	 * @return <code>true</code> if the new current row is valid; <code>false</code> if there are no more rows
	 */
	public boolean next() throws SQLException
	{
		return fetch(SQL_FETCH_NEXT, 0);
	}

	/**
	 * Moves the cursor to the previous row.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 *
	 * @return <code>true</code> if the cursor is on a row; <code>false</code> if it is before the first row
	 */
	public boolean previous() throws SQLException
	{
		return fetch(SQL_FETCH_PRIOR, 0);
	}

	/**
	 * Moves the cursor to the first row.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 *
	 * @return <code>true</code> if the cursor is on a row; <code>false</code> if there are no rows
	 */
	public boolean first() throws SQLException
	{
		return fetch(SQL_FETCH_FIRST, 0);
	}

	/**
	 * Moves the cursor to the last row.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 *
	 * @return <code>true</code> if the cursor is on a row; <code>false</code> if there are no rows
	 */
	public boolean last() throws SQLException
	{
		return fetch(SQL_FETCH_LAST, 0);
	}

	/**
	 * Moves the cursor to the given row number; a negative number counts from the end, and 0
	 * moves before the first row.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 *
	 * @param row the row number
	 * @return <code>true</code> if the cursor is on a row
	 */
	public boolean absolute(int row) throws SQLException
	{
		return fetch(SQL_FETCH_ABSOLUTE, row);
	}

	/**
	 * Moves the cursor a number of rows, forward for a positive number, backward for a
	 * negative one.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 *
	 * @param rows the number of rows to move
	 * @return <code>true</code> if the cursor is on a row
	 */
	public boolean relative(int rows) throws SQLException
	{
		return fetch(SQL_FETCH_RELATIVE, rows);
	}

	/**
	 * Moves the cursor before the first row.
	 *
	 * <B>Implementation:</B> a forward-only result set throws an exception (HY106).
	 */
	public void beforeFirst() throws SQLException
	{
		fetch(SQL_FETCH_ABSOLUTE, 0);
	}

	/**
	 * Moves the cursor after the last row.
	 *
	 * <B>Implementation:</B> the cursor goes to the last row and one row further. A
	 * forward-only result set throws an exception (HY106).
	 */
	public void afterLast() throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( fetch(SQL_FETCH_LAST, 0) )
				fetch(SQL_FETCH_NEXT, 0);
		}
	}

	/**
	 * Gets the current row number.
	 *
	 * @return the current row number; 0 if there is no current row
	 */
	public int getRow() throws SQLException
	{
		checkOpen();
		return aStmt._SQLGetStmtAttr(SQL_ATTR_ROW_NUMBER);
	}

	/**
	 * Indicates whether the cursor is before the first row.
	 *
	 * <B>Implementation:</B> an empty result set answers <code>true</code> until a fetch
	 * has found it empty.
	 *
	 * @return <code>true</code> if the cursor is before the first row
	 */
	public boolean isBeforeFirst() throws SQLException
	{
		return nPosition == BEFORE_START && !bEmpty;
	}

	/**
	 * Indicates whether the cursor is after the last row.
	 *
	 * @return <code>true</code> if the cursor is after the last row
	 */
	public boolean isAfterLast() throws SQLException
	{
		return nPosition == AFTER_END && !bEmpty;
	}

	/**
	 * Indicates whether the cursor is on the first row.
	 *
	 * @return <code>true</code> if the cursor is on the first row
	 */
	public boolean isFirst() throws SQLException
	{
		return nPosition == ON_ROW && getRow() == 1;
	}

	/**
	 * Indicates whether the cursor is on the last row.
	 *
	 * <B>Implementation:</B> the cursor looks at the next row and comes back, so a
	 * forward-only result set on a row throws an exception.
	 *
	 * @return <code>true</code> if the cursor is on the last row
	 */
	public boolean isLast() throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( nPosition != ON_ROW )
				return false;
			if ( aStmt.rsType == TYPE_FORWARD_ONLY )
				throw new DB2eUnsupportedOperationException();
			boolean bNext = fetch(SQL_FETCH_NEXT, 0);
			fetch(SQL_FETCH_PRIOR, 0);
			return !bNext;
		}
	}

	/**
	 * Releases the cursor of this result set while it is its statement's current one. Later
	 * calls have no effect.
	 */
	public void close() throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( !isClosed )
			{
				isClosed = true;
				if ( aStmt.rs == this )
					aStmt._SQLCloseStmt();
			}
		}
	}

	/**
	 * Indicates whether this result set is closed. One that is no longer its statement's
	 * current result set counts as closed.
	 *
	 * @return <code>true</code> if it is closed
	 */
	public boolean isClosed() throws SQLException
	{
		return isClosed || aStmt.rs != this;
	}

	/**
	 * Indicates whether the last column read had the value SQL NULL.
	 *
	 * @return <code>true</code> if the last column value read was SQL NULL
	 */
	public boolean wasNull() throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return nRetSize == SQL_NULL_DATA;
		}
	}

	/*
	 * Getters by column number
	 */

	/**
	 * Gets the value of a column as a String.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public String getString(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_VARCHAR) ? strData : null;
		}
	}

	/**
	 * Gets the value of a column as a boolean: <code>true</code> for a value other than 0.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>false</code> if the value is SQL NULL
	 */
	public boolean getBoolean(int columnIndex) throws SQLException
	{
		return getShort(columnIndex) != 0;
	}

	/**
	 * Gets the value of a column as a byte.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public byte getByte(int columnIndex) throws SQLException
	{
		return (byte) getShort(columnIndex);
	}

	/**
	 * Gets the value of a column as a short.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public short getShort(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_SMALLINT) ? sShort : 0;
		}
	}

	/**
	 * Gets the value of a column as an int.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public int getInt(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_INTEGER) ? nInt : 0;
		}
	}

	/**
	 * Gets the value of a column as a long.
	 *
	 * <B>Implementation:</B> the value is read as text and parsed.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public long getLong(int columnIndex) throws SQLException
	{
		BigDecimal aNum = getBigDecimal(columnIndex);
		return aNum == null ? 0 : aNum.longValue();
	}

	/**
	 * Gets the value of a column as a float.
	 *
	 * <B>Implementation:</B> the value is read as text and parsed.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public float getFloat(int columnIndex) throws SQLException
	{
		BigDecimal aNum = getBigDecimal(columnIndex);
		return aNum == null ? 0 : aNum.floatValue();
	}

	/**
	 * Gets the value of a column as a double.
	 *
	 * <B>Implementation:</B> the value is read as text and parsed.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; 0 if the value is SQL NULL
	 */
	public double getDouble(int columnIndex) throws SQLException
	{
		BigDecimal aNum = getBigDecimal(columnIndex);
		return aNum == null ? 0 : aNum.doubleValue();
	}

	/**
	 * Gets the value of a column as a BigDecimal.
	 *
	 * <B>Implementation:</B> the value is read as text and parsed.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException
	{
		String str = getString(columnIndex);
		return str == null ? null : toNumber(str);
	}

	/**
	 * Gets the value of a column as a BigDecimal with the given scale, rounding half up.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @param scale the number of digits to the right of the decimal point
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 * @deprecated use getBigDecimal(int)
	 */
	@Deprecated
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException
	{
		BigDecimal aNum = getBigDecimal(columnIndex);
		return aNum == null ? null : aNum.setScale(scale, RoundingMode.HALF_UP);
	}

	/**
	 * Gets the value of a column as an array of bytes.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public byte[] getBytes(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_BLOB) ? baData : null;
		}
	}

	/**
	 * Gets the value of a column as a java.sql.Date.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public Date getDate(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_TYPE_DATE) ? DB2eUtil.getDate(year, month, date) : null;
		}
	}

	/**
	 * Gets the value of a column as a java.sql.Time.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public Time getTime(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			return getData(columnIndex, SQL_TYPE_TIME) ? DB2eUtil.getTime(hour, minute, second) : null;
		}
	}

	/**
	 * Gets the value of a column as a java.sql.Timestamp.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public Timestamp getTimestamp(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( !getData(columnIndex, SQL_TYPE_TIMESTAMP) )
				return null;
			return DB2eUtil.getTimestamp(year, month, date, hour, minute, second, fraction);
		}
	}

	/**
	 * Gets the value of a column as a Blob. A BLOB column gives a Blob that reads the value
	 * from the engine through a locator; any other column a Blob of the bytes of its value.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public Blob getBlob(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( getCol(columnIndex).colType != SQL_BLOB )
			{
				byte[] bytes = getBytes(columnIndex);
				return bytes == null ? null : new DB2eBlob(bytes, aStmt.con.conLock);
			}
			if ( !getData(columnIndex, SQL_C_BLOB_LOCATOR) )
				return null;
			return new DB2eBlob(aStmt, nInt, SQL_C_BLOB_LOCATOR, aStmt.con.conLock);
		}
	}

	/**
	 * Gets the value of a column as a stream of bytes. A BLOB column gives a stream that reads
	 * the value from the engine through a locator; any other column a stream over the bytes
	 * of its value.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public InputStream getBinaryStream(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			if ( getCol(columnIndex).colType != SQL_BLOB )
			{
				byte[] bytes = getBytes(columnIndex);
				return bytes == null ? null : new ByteArrayInputStream(bytes);
			}
			if ( !getData(columnIndex, SQL_C_BLOB_LOCATOR) )
				return null;
			return new DB2eInputStream(aStmt, nInt, SQL_C_BLOB_LOCATOR, aStmt.con.conLock);
		}
	}

	/**
	 * Gets the value of a column as an object of the Java type of the column's SQL type:
	 * Integer for SMALLINT and INTEGER, BigDecimal for DECIMAL, String for CHAR and VARCHAR,
	 * java.sql.Date, Time and Timestamp, Blob for BLOB.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public Object getObject(int columnIndex) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			switch (getCol(columnIndex).colType)
			{
				case SQL_SMALLINT:
				case SQL_INTEGER:
					int n = getInt(columnIndex);
					return wasNull() ? null : Integer.valueOf(n);
				case SQL_DECIMAL:
					return getBigDecimal(columnIndex);
				case SQL_TYPE_DATE:
					return getDate(columnIndex);
				case SQL_TYPE_TIME:
					return getTime(columnIndex);
				case SQL_TYPE_TIMESTAMP:
					return getTimestamp(columnIndex);
				case SQL_BLOB:
					return getBlob(columnIndex);
				default:
					return getString(columnIndex);
			}
		}
	}

	/**
	 * Gets the value of a column as an object of the given class.
	 *
	 * <B>Implementation:</B> the class must be String or a class of the object that
	 * <i>getObject(int)</i> answers for the column; others throw an exception.
	 *
	 * @param columnIndex the first column is 1, the second is 2, ...
	 * @param type the class of the object wanted
	 * @return the column value; <code>null</code> if the value is SQL NULL
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
	{
		if ( type == String.class )
			return type.cast(getString(columnIndex));
		Object anObj = getObject(columnIndex);
		if ( anObj == null || type.isInstance(anObj) )
			return type.cast(anObj);
		throw new DB2eUnsupportedOperationException();
	}

	/*
	 * Getters by column label
	 */

	/**
	 * Gets the column number of a column label; case does not matter.
	 *
	 * @param columnLabel the column name
	 * @return the column number
	 */
	public int findColumn(String columnLabel) throws SQLException
	{
		synchronized (aStmt.con.conLock)	// MT
		{
			for ( int i = 1; i <= nCol; i++ )
				if ( getCol(i).colName.equalsIgnoreCase(columnLabel) )
					return i;
			throw new SQLException("Column not found: " + columnLabel, "S0022");
		}
	}

	/**
	 * Same as <i>getString(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public String getString(String columnLabel) throws SQLException
	{
		return getString(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getBoolean(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public boolean getBoolean(String columnLabel) throws SQLException
	{
		return getBoolean(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getByte(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public byte getByte(String columnLabel) throws SQLException
	{
		return getByte(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getShort(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public short getShort(String columnLabel) throws SQLException
	{
		return getShort(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getInt(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public int getInt(String columnLabel) throws SQLException
	{
		return getInt(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getLong(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public long getLong(String columnLabel) throws SQLException
	{
		return getLong(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getFloat(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public float getFloat(String columnLabel) throws SQLException
	{
		return getFloat(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getDouble(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public double getDouble(String columnLabel) throws SQLException
	{
		return getDouble(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getBigDecimal(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException
	{
		return getBigDecimal(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getBigDecimal(int, int)</i>, for the column named <code>columnLabel</code>.
	 *
	 * @deprecated use getBigDecimal(String)
	 */
	@Deprecated
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException
	{
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	/**
	 * Same as <i>getBytes(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public byte[] getBytes(String columnLabel) throws SQLException
	{
		return getBytes(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getDate(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public Date getDate(String columnLabel) throws SQLException
	{
		return getDate(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getTime(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public Time getTime(String columnLabel) throws SQLException
	{
		return getTime(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getTimestamp(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public Timestamp getTimestamp(String columnLabel) throws SQLException
	{
		return getTimestamp(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getBlob(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public Blob getBlob(String columnLabel) throws SQLException
	{
		return getBlob(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getBinaryStream(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public InputStream getBinaryStream(String columnLabel) throws SQLException
	{
		return getBinaryStream(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getObject(int)</i>, for the column named <code>columnLabel</code>.
	 */
	public Object getObject(String columnLabel) throws SQLException
	{
		return getObject(findColumn(columnLabel));
	}

	/**
	 * Same as <i>getObject(int, Class)</i>, for the column named <code>columnLabel</code>.
	 */
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
	{
		return getObject(findColumn(columnLabel), type);
	}

	/*
	 * Properties of the result set
	 */

	/**
	 * Gets the number, types and properties of the columns of this result set.
	 *
	 * @return the description of the columns
	 */
	public ResultSetMetaData getMetaData() throws SQLException
	{
		return new DB2eResultSetMetaData(nCol, this);
	}

	/**
	 * Gets the statement that produced this result set.
	 *
	 * @return the statement; <code>null</code> for a result set of the database meta data
	 */
	public Statement getStatement() throws SQLException
	{
		return aStmt.isInternal ? null : aStmt;
	}

	/**
	 * Gets the type of this result set, the one of its statement.
	 *
	 * @return TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE
	 */
	public int getType() throws SQLException
	{
		return aStmt.rsType;
	}

	/**
	 * Gets the concurrency of this result set, the one of its statement.
	 *
	 * @return CONCUR_READ_ONLY
	 */
	public int getConcurrency() throws SQLException
	{
		return aStmt.rsConcurrency;
	}

	/**
	 * Gets the number of rows fetched at a time.
	 *
	 * @return the fetch size of the statement
	 */
	public int getFetchSize() throws SQLException
	{
		return aStmt.getFetchSize();
	}

	/**
	 * Configures the number of rows to fetch at a time.
	 *
	 * <B>Implementation:</B> this method has no effect; rows are fetched one at a time.
	 *
	 * @param rows the number of rows
	 */
	public void setFetchSize(int rows) throws SQLException
	{
	}

	/**
	 * Gets the direction in which rows are processed.
	 *
	 * @return FETCH_FORWARD
	 */
	public int getFetchDirection() throws SQLException
	{
		return FETCH_FORWARD;
	}

	/**
	 * Gives a hint of the direction in which rows are processed.
	 *
	 * <B>Implementation:</B> only FETCH_FORWARD is accepted; other directions throw an
	 * exception.
	 *
	 * @param direction the direction
	 */
	public void setFetchDirection(int direction) throws SQLException
	{
		if ( direction != FETCH_FORWARD )
			throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Gets the first warning reported on this result set.
	 *
	 * <B>Implementation:</B> no warnings are reported; this method returns <code>null</code>.
	 *
	 * @return <code>null</code>
	 */
	public SQLWarning getWarnings() throws SQLException
	{
		return null;
	}

	/**
	 * Clears the warnings reported on this result set.
	 *
	 * <B>Implementation:</B> this method has no effect.
	 */
	public void clearWarnings() throws SQLException
	{
	}

	/**
	 * Gets the name of the cursor.
	 *
	 * <B>Implementation:</B> the DB2e driver does not support named cursors; this method
	 * throws an exception.
	 */
	public String getCursorName() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Gets the holdability of this result set.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 */
	public int getHoldability() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Returns an object that implements the given interface.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates whether this object implements the given interface.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/*
	 * Types and conversions the engine lacks
	 */

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Reader getCharacterStream(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public InputStream getAsciiStream(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Clob getClob(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public NClob getNClob(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public String getNString(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Reader getNCharacterStream(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Array getArray(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Ref getRef(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public URL getURL(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public RowId getRowId(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public SQLXML getSQLXML(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Time getTime(int columnIndex, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Reader getCharacterStream(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public InputStream getAsciiStream(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Clob getClob(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public NClob getNClob(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public String getNString(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Reader getNCharacterStream(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Array getArray(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Ref getRef(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public URL getURL(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public RowId getRowId(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public SQLXML getSQLXML(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Date getDate(String columnLabel, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Time getTime(String columnLabel, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> DB2e has no such type or conversion; this method throws an exception. */
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * <B>Implementation:</B> DB2e has no such conversion; this method throws an exception.
	 *
	 * @deprecated use getCharacterStream
	 */
	@Deprecated
	public InputStream getUnicodeStream(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * <B>Implementation:</B> DB2e has no such conversion; this method throws an exception.
	 *
	 * @deprecated use getCharacterStream
	 */
	@Deprecated
	public InputStream getUnicodeStream(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/*
	 * Updates: a DB2e result set is read-only
	 */

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public boolean rowUpdated() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public boolean rowInserted() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public boolean rowDeleted() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void insertRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void deleteRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void refreshRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void cancelRowUpdates() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void moveToInsertRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void moveToCurrentRow() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNull(int columnIndex) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBoolean(int columnIndex, boolean x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateByte(int columnIndex, byte x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateShort(int columnIndex, short x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateInt(int columnIndex, int x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateLong(int columnIndex, long x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateFloat(int columnIndex, float x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateDouble(int columnIndex, double x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateString(int columnIndex, String x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNString(int columnIndex, String x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBytes(int columnIndex, byte[] x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateDate(int columnIndex, Date x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateTime(int columnIndex, Time x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateObject(int columnIndex, Object x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(int columnIndex, Blob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(int columnIndex, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(int columnIndex, Clob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(int columnIndex, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(int columnIndex, NClob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(int columnIndex, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateArray(int columnIndex, Array x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateRef(int columnIndex, Ref x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateRowId(int columnIndex, RowId x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNull(String columnLabel) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBoolean(String columnLabel, boolean x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateByte(String columnLabel, byte x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateShort(String columnLabel, short x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateInt(String columnLabel, int x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateLong(String columnLabel, long x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateFloat(String columnLabel, float x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateDouble(String columnLabel, double x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateString(String columnLabel, String x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNString(String columnLabel, String x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBytes(String columnLabel, byte[] x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateDate(String columnLabel, Date x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateTime(String columnLabel, Time x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateObject(String columnLabel, Object x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(String columnLabel, Blob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(String columnLabel, InputStream x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(String columnLabel, Clob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(String columnLabel, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(String columnLabel, NClob x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(String columnLabel, Reader x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateArray(String columnLabel, Array x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateRef(String columnLabel, Ref x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateRowId(String columnLabel, RowId x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/** <B>Implementation:</B> a DB2e result set is read-only; this method throws an exception. */
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}
}
