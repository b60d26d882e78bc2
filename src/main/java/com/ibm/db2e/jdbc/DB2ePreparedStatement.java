/*
 * Binds Java values to the parameter markers of one prepared SQL statement through native calls
 * and then runs it, as the PreparedStatement side of the statement class it extends. The
 * constructor prepares the SQL under the connection lock, and init sizes five per-marker arrays by
 * nMarkers. Each typed setter turns its value into native arguments, records the java.sql.Types
 * code it bound in aSQLType, and builds option bits from that record and from aStream. Binary
 * streams are only held until executeSql finds the native execute asking for data; loadParameters
 * and putStreamData then feed them in chunks of at most BUFLEN bytes. Most public setters lock
 * syncObj and delegate to protected overloads that also take an input type and an input/output
 * code, while clearParameters and close reset every slot through cleanUp.
 */
package com.ibm.db2e.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

public class DB2ePreparedStatement extends DB2eStatement implements PreparedStatement {
	/**
	 * Work area handed to every native bind and to SQLClear; its length is the marker count, and
	 * nothing in this class indexes it directly.
	 */
	int[] aWorkArea;
	/**
	 * The java.sql.Types code last bound for each marker, with slot i holding parameter i+1; 0
	 * means nothing has been bound since init or cleanUp, which makes the next setter on that slot
	 * add option bit 1.
	 */
	int[] aSQLType;
	/**
	 * Marker count, read by init to size every array, so _SQLNumParams must have set it before the
	 * allocations run.
	 */
	int nMarkers;
	/**
	 * Input/output code for each marker, passed to each native bind; setInputOuputType stores
	 * SQL_PARAM_INPUT here, while a setter called with a nonzero nInputOutputType passes whatever
	 * value the slot already holds.
	 */
	int[] aInputOutputType;
	/**
	 * The InputStream bound by setBinaryStream for a slot, or null; a non-null entry makes any
	 * later scalar setter on that slot set the rebind bit and drop the stream.
	 */
	Object[] aStream;
	/**
	 * putStreamData treats -1 as read-until-end, rejects any other negative value with HY090, and
	 * otherwise requires the stream to hold exactly this many bytes.
	 */
	int[] aStreamLength; // length of each bound stream, -1 if unknown
	/**
	 * Chunk size for stream data: putStreamData never passes more than this many bytes to one
	 * SQLPutByteData call.
	 */
	protected static final int BUFLEN = 5000;

	/* Native method to execute a statement */
	protected native int SQLExecute(int pIDs, int stmt);

		/* Native methods to bind an application buffer to a parameter marker */

		/* SQLBindInteger binds an int value to an integer marker */
		protected native int SQLBindInteger(int stmt, int nParameter,
											int nValue, int[] aBuffer,
											int nBindOptions,
											int nInputType,
											int nInputOutputType);

		/**
		 * nLength is the byte count of abValue, or -1 when setBytes was given null.
		 */
		protected native int SQLBindBytes(int stmt, int nParameter,
										  byte[] abValue, int[] aBuffer,
										  int nBindOptions,
										  int nLength,
										  int nInputOutputType);
		/**
		 * Same contract as SQLBindBytes, but for a long[]; setBytesLong passes 8 bytes per element
		 * as nLength.
		 */
		protected native int SQLBindBytesLong(int stmt, int nParameter,
										  long[] alValue, int[] aBuffer,
										  int nBindOptions,
										  int nLength,
										  int nInputOutputType);
		/**
		 * strEncoding always comes from getEncoding, via _SQLBindString.
		 */
		protected native int SQLBindString(int pIDs, int stmt, int nParameter,
										   String strValue,
										   int[] aBuffer, int nSQLType, int nBindOptions,
										   int nInputType, int nInputOutputType,
										   String strEncoding);
		protected native int SQLBindSmallInt(int stmt, int nParameter,
											 int nValue, int[] aBuffer,
											 int nBindOptions, int nInputType,
											 int nInputOutputType);
		protected native int SQLBindDate(int pIDs, int stmt, int nParameter,
										 int[] aBuffer, int nBindOptions, int nInputType,
										 int nInputOutputType,
										 short siYear, short siMonth, short siDay);
		protected native int SQLBindTime(int pIDs, int stmt, int nParameter,
										 int[] aBuffer, int nBindOptions, int nInputType,
										 int nInputOutputType,
										 short siHour, short siMinute, short siSecond);
		protected native int SQLBindTs(int pIDs, int stmt, int nParameter,
									   int[] aBuffer, int nBindOptions, int nInputType,
									   int nInputOutputType,
									   short siYear, short siMonth,
									   short siDay, short siHour,
									   short siMinute, short siSecond,
									   int nFraction);


	/* Native method to clear application buffers */
	protected native int SQLClear(int nMarkerCount, int[] aBuffer);

	/* Native method to determine number of parameter markers */
	protected native int SQLNumParams(int stmt);
	/**
	 * Binds a marker whose data is supplied later through SQLParamData and SQLPutByteData; nLen is
	 * the length given to setBinaryStream, -1 when unknown.
	 */
	protected native int SQLBindStream(int pIDs, int stmt, int nParameter,
									   int[] aBuffer, int nBindOptions,
									   int nInputType, int nLen, int nInputOutputType);
	/**
	 * Sends the first nLen bytes of abValue for the parameter currently being asked for;
	 * putStreamData calls it once per chunk, and a nonzero return counts as an error.
	 */
	protected native int SQLPutByteData(byte[] abValue, int nLen, int stmt);
	/**
	 * Returns the 1-based number of the next parameter that needs data; loadParameters reads the
	 * status of the call from nError afterwards, not from the return value.
	 */
	protected native int SQLParamData(int pIDs, int stmt);

	/* Binds a string value to a parameter marker */
	void _SQLBindString(int nParameter, String strValue,
											   int[] aBuffer, int nSQLType, int nBindOptions,
											   int nInputType, int nInputOutputType) throws SQLException {
		// Setters that already hold syncObj also reach this block; Java monitors are reentrant, so
		// the nested lock does not block.
		synchronized(syncObj) {
			int retCode = SQLBindString(con.pIDs, nStmt, nParameter, strValue, aBuffer,
										nSQLType, nBindOptions, nInputType, nInputOutputType,
										getEncoding());
			// A nonzero code is passed to DB2eError together with the connection ids, the
			// statement handle and the encoding; the other native binds below handle their codes
			// the same way.
			if ( (retCode) != 0 )
				new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
		} 
	}

	/**
	 * Runs SQLNumParams under syncObj, and init relies on this call to leave nMarkers set before
	 * it allocates the arrays.
	 */
	void _SQLNumParams() throws SQLException {
		synchronized(syncObj) {
			int retCode = SQLNumParams(nStmt);
			if ((retCode) != 0)
			new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(),
						  syncObj);
		} 

	}


	/**
	 * Builds the base statement, then prepares strSql and allocates the parameter slots while
	 * holding conLock, so other code that locks conLock cannot run between these steps.
	 */
	DB2ePreparedStatement(DB2eConnection _con, int _nResultSetType,
							  int _nResultSetConcurrency, String strSql)
	throws SQLException {

		super(_con, _nResultSetType, _nResultSetConcurrency);

		synchronized (_con.conLock){

			try {
				_con._SQLPrepare(nStmt, strSql);
				init();
			}
			catch ( SQLException e ){
				// If prepare or init fails, the native statement handle is freed before the
				// exception is rethrown, unless nStmt is -1.
				if (nStmt != -1) SQLFreeStmt(nStmt);
				throw e;
			}
		}//end sync
	}

	/* Initializes the application buffers */
	void init() throws SQLException {
		// sets nMarkers
		_SQLNumParams();
		// All five arrays share the length nMarkers, and parameter n always lives at index n-1, so
		// a parameter number outside 1..nMarkers makes a setter fail with
		// ArrayIndexOutOfBoundsException.
		aWorkArea = new int[nMarkers];
		aSQLType = new int[nMarkers];
		aInputOutputType = new int[nMarkers];
		aStream = new Object[nMarkers];
		aStreamLength = new int[nMarkers];
	}

	/* Clears the bound parameters */
	protected void cleanUp() {
		// Native buffers are cleared first, then aSQLType is zeroed, so the next setter on any
		// slot sets option bit 1 again.
		int nLocalMarkers = nMarkers;
		SQLClear(nMarkers, aWorkArea);

		if (aSQLType != null)
			for (int i=0; i < nLocalMarkers; i++)
				aSQLType[i] = 0;

		// Dropping the stream references lets a later scalar setter see the slot as not
		// stream-bound, and the stored lengths go back to 0.
		if ((aStream != null) && (aStreamLength != null))
			for (int i = 0; i < nLocalMarkers; i++) {
				aStream[i] = null;
				aStreamLength[i] = 0;
			}
	}
	/*
		Writes the data of a bound stream to the statement in chunks of at most
		BUFLEN bytes. When a length was given, one extra byte is read at the end
		to check that the stream held exactly that many bytes.
	*/
	private void putStreamData(int nUnused, int nSlot) throws SQLException
	{
		boolean bDataAvailable = false;
		int retCode = 0;
		byte[] abValue = null;
		int totalRemainingLength = 0;
		InputStream strm = null;

                // A stored length of -1 takes the read-until-end branch below; any other value is
                // treated as the exact byte count.
                totalRemainingLength = aStreamLength[nSlot];
                if(totalRemainingLength != -1)
                {

                        // Negative lengths other than -1 are rejected with SQLState HY090 before
                        // the stream is touched.
                        if(totalRemainingLength < 0 )
				new DB2eError("HY090",0);

                        try{
                                int bytesRead = 0, subInputLength = 0, extraByte = -1;
                                strm = (InputStream)aStream[nSlot];
                                // The buffer is sized min(length, BUFLEN): a 300-byte stream gets
                                // a 300-byte buffer, and a 12000-byte stream gets 5000.
                                subInputLength = (totalRemainingLength < BUFLEN) ? totalRemainingLength : BUFLEN;
                                abValue = new byte[subInputLength];

                                if (strm == null)
                                        new DB2eError("58030",0);


                                // Each read asks for at most the bytes still owed, so for a length
                                // of 12000 the requests are 5000, 5000 and 2000 when every read
                                // fills its request; a short read just leaves more owed for the
                                // next pass. The loop stops when nothing is owed, at end of
                                // stream, or on a read of 0 bytes.
                                while( totalRemainingLength != 0 &&
                                    (bytesRead = strm.read( abValue, 0 /* offset */,
                                            ((totalRemainingLength < BUFLEN) ? totalRemainingLength : BUFLEN))) != -1 &&
                                    0 != bytesRead)
                                {
                                        totalRemainingLength -= bytesRead;
                                        retCode = SQLPutByteData(abValue, bytesRead, nStmt);
                                        if (retCode != 0)
                                                new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
                                        bDataAvailable = true;
                                }
                                extraByte = strm.read();

                                /*
                                The stream must end exactly after the given number of bytes:
                                either it ended early, or it still has data left.
                                */
                                if((-1 == extraByte && totalRemainingLength != 0) || (-1 != extraByte && totalRemainingLength == 0))
				{
                                        // The statement is cancelled before XJ081 is reported. For
                                        // example, a length of 12000 on a stream that ends after
                                        // 7000 bytes leaves 5000 owed with extraByte -1, and a
                                        // 12000-byte length on a 12001-byte stream leaves 0 owed
                                        // with a byte still read.
                                        cancel();
					new DB2eError("XJ081",0);
				}

                                // A stream that supplied no bytes is an error here, so a declared
                                // length of 0 also ends here: the loop never runs and
                                // bDataAvailable stays false.
                                if (bDataAvailable != true)
                                        throw new IOException( "No data available from InputStream");
                        }
                        catch (IOException e)
                      	{

                                // Every IOException, including the no-data one raised just above,
                                // becomes an SQLException with SQLState 58030 and vendor code 0.
                                throw new SQLException(e.getMessage(), "58030", 0);
			}
		}
		else
		{
                        try{
                                int bytesRead = 0;
                                strm = (InputStream)aStream[nSlot];
                                abValue = new byte[BUFLEN];

                                if (strm == null)
                                        new DB2eError("58030",0);

                                // Full BUFLEN requests are made until read returns -1 or 0, so a
                                // 12000-byte stream goes out as 5000, 5000 and 2000 when each read
                                // fills its request.
                                while((bytesRead = strm.read( abValue, 0 , BUFLEN)) != -1 &&
                                    0!= bytesRead)
                                {
                                        retCode = SQLPutByteData(abValue, bytesRead, nStmt);
                                        if (retCode != 0)
                                                new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
                                       	bDataAvailable = true;
                                }

                                strm.read();
                                // An empty stream fails here just as it does in the known-length
                                // branch.
                                if(bDataAvailable != true)
                                        throw new IOException( "No data available from InputStream");
                        }
                        catch (IOException e)
                        {

                                throw new SQLException(e.getMessage(), "58030", 0);
			}

		}
	}

	/* Supplies the stream data for each parameter the driver asks for */
	protected int loadParameters() throws SQLException {
		// The status of each SQLParamData call is taken from the inherited nError field, which is
		// cleared right after it is copied so that each loop pass reads only the latest call's
		// status.
		int localError = 0;

		nError = 0;
		int nParameter = 0;

		nParameter = SQLParamData(con.pIDs, nStmt);
		localError = nError; nError = 0;

	   	// Any first status other than NEED_DATA or SUCCESS goes to DB2eError; SUCCESS skips the
	   	// loop and is returned unchanged.
	   	if (localError != DB2eConst.SQL_NEED_DATA && localError != DB2eConst.SQL_SUCCESS)
	      	new DB2eError(con.pIDs, localError, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	   	// Code 99 means another parameter wants its data. SQLParamData returns that parameter's
	   	// 1-based number, so nParameter-1 is its slot in aStream and aStreamLength.
	   	while (localError == DB2eConst.SQL_NEED_DATA) {
		   
		    // The whole stream for the parameter that was asked for is sent before the next
		    // request; for example, a return of 2 sends aStream[1] with the length in
		    // aStreamLength[1].
		    putStreamData(-1, nParameter-1);
	      	nParameter = SQLParamData(con.pIDs, nStmt);
	      	localError = nError; nError = 0;

	      	// SQL_NO_DATA ends the exchange at once and is returned, and executeSql accepts it as
	      	// a non-error status.
	      	if (localError == DB2eConst.SQL_NO_DATA)
	      	{
			return localError;
	      	}

	      	if (localError != DB2eConst.SQL_NEED_DATA && localError != DB2eConst.SQL_SUCCESS) {
				new DB2eError(con.pIDs, localError, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
	      	}

    	}

		// Otherwise the final status goes back to executeSql, which runs its own success check on
		// it.
		return localError;
	}

	/**
	 * Marks the parameter as input; returns whether the parameter must be rebound
	 */
	protected boolean setInputOuputType(int index)
	{
		// Stores SQL_PARAM_INPUT for the 1-based index and always answers false, so an input-only
		// call never forces a rebind by itself; only the stream check in each setter can.
		aInputOutputType[index-1] = DB2eConst.SQL_PARAM_INPUT;
		return false;
	}
	// bind options: 4 = not an input-only parameter, 2 = rebind, 1 = SQL type changed
	protected void setInt(int nParameter, int nValue, int nInputType, int nInputOutputType) throws SQLException {
		// This is the pattern the scalar setters share. For a fresh slot with nInputOutputType 0
		// and no stream, aSQLType is 0, so nBindOptions is 1; a second setInt on the same slot
		// gives 0; after a setBinaryStream on the slot it gives 2|1 = 3 and the stream is dropped.
		int retCode;
		boolean rebind = false;
		int nBindOptions = 0;

		// Every public setter passes 0 here; any other value forces bits 4 and 2 and leaves
		// aInputOutputType untouched.
		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		// A scalar bind replaces a stream bind, so the held stream reference is released and the
		// rebind bit is set.
		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
			nBindOptions |= 2;

		// Bit 1 compares only against the previous bind's type, so switching a slot from setShort
		// to setInt sets it, while repeated setInt calls do not.
		if (aSQLType[nParameter-1] != Types.INTEGER)
			nBindOptions|= 1;

		aSQLType[nParameter-1] = Types.INTEGER;
		// nInputType comes from the caller: 0 from setInt(int,int), and -1 from setNull and from
		// setObject with null, where nValue is 0.
		retCode = SQLBindInteger(nStmt, (nParameter), nValue, aWorkArea, nBindOptions,
								 nInputType, aInputOutputType[nParameter - 1]);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	}

	protected void setString(int nParameter, String strValue, int nInputOutputType) throws SQLException {
		// -3 is the input type passed for a non-null string; a null value switches it to -1 below.
		int nInputType = -3;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
			nBindOptions |= 2;

		// A null String is bound as a one-character string with input type -1, so the native call
		// always receives a non-null String object.
		if (strValue == null)
		{
			strValue = new String("A");
			nInputType = -1;
		}

		// Every string is bound as VARCHAR whatever the column type, and setObject with CHAR also
		// ends here.
		int sqlType = Types.VARCHAR;

		if (aSQLType[nParameter - 1] != sqlType)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = sqlType;
		_SQLBindString( nParameter, strValue, aWorkArea, sqlType,
		    nBindOptions, nInputType, aInputOutputType[nParameter - 1]);
	}

	protected void setDate(int nParameter, java.sql.Date dateValue, int nInputOutputType) throws SQLException {
		int nYear = 0, nMonth = 0, nDay = 0;
		int nInputType = 0;
		int retCode;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
			nBindOptions |= 2;

		// A null date leaves year, month and day at 0 and sends input type -1.
		if ( dateValue == null )
			nInputType = -1;
		else {
			// The Calendar path reads the fields in the default zone of Calendar.getInstance;
			// MONTH is 0-based, so March reads 2 and is sent as 3.
			if ( DB2eUtil.classFound_java_util_Calendar ) {
				java.util.Calendar calendar = java.util.Calendar.getInstance();
				calendar.setTime(dateValue);
				nYear = calendar.get(java.util.Calendar.YEAR);
				nMonth = calendar.get(java.util.Calendar.MONTH) + 1;
				nDay = calendar.get(java.util.Calendar.DATE);
			}
			else {
				// Without Calendar, the deprecated Date getters give the year minus 1900 and a
				// 0-based month, hence the +1900 and +1.
				nYear = dateValue.getYear() + 1900;
				nMonth = dateValue.getMonth() + 1;
				nDay = dateValue.getDate();
			}
		}

		if (aSQLType[nParameter - 1] != Types.DATE)
		{

			nBindOptions|= 1;
		}

		aSQLType[nParameter - 1] = Types.DATE;
		// The fields are narrowed to short for the native call, and the rebind and type bits
		// follow the same rules as in setInt.
		retCode = SQLBindDate(con.pIDs, nStmt, (nParameter), aWorkArea,
							  nBindOptions, nInputType,
						 	  aInputOutputType[nParameter - 1],
							  (short)nYear, (short)nMonth, (short)nDay);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	}

	protected void setTime(int nParameter, java.sql.Time timeValue, int nInputOutputType) throws SQLException {
		int nHour = 0, nMinute = 0, nSecond = 0;
		int nInputType = 0;
		int retCode;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
			nBindOptions |= 2;

		// A null time leaves hour, minute and second at 0 and sends input type -1.
		if (timeValue == null)
			nInputType = -1;
		else {
			// HOUR_OF_DAY is 0-23, so 3 PM is sent as 15; no sub-second part is passed for a time.
			if ( DB2eUtil.classFound_java_util_Calendar ) {
				java.util.Calendar calendar = java.util.Calendar.getInstance();
				calendar.setTime(timeValue);
				nHour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
				nMinute = calendar.get(java.util.Calendar.MINUTE);
				nSecond = calendar.get(java.util.Calendar.SECOND);
			}
			else {
				// The deprecated Time getters give the same three fields when Calendar is not
				// available.
				nHour = timeValue.getHours();
				nMinute = timeValue.getMinutes();
				nSecond = timeValue.getSeconds();
			}
		}

		if (aSQLType[nParameter - 1] != Types.TIME)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = Types.TIME;

		retCode = SQLBindTime(con.pIDs, nStmt, (nParameter), aWorkArea,
							  nBindOptions, nInputType,
						 	  aInputOutputType[nParameter - 1],
						 	  (short)nHour, (short)nMinute, (short)nSecond);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	}

	protected void setTimestamp(int nParameter, java.sql.Timestamp timestampValue, int nInputOutputType) throws SQLException {
		int nYear = 0, nMonth = 0, nDay = 0, nHour = 0, nMinute = 0,
			nSecond = 0, nFraction = 0;
		int nInputType = 0;
		int retCode;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
        		nBindOptions |= 2;

		// A null timestamp sends every field as 0 with input type -1.
		if ( timestampValue == null )
			nInputType = -1;
		else {
			if ( DB2eUtil.classFound_java_util_Calendar ) {
				java.util.Calendar calendar = java.util.Calendar.getInstance();
				calendar.setTime(timestampValue);
				nYear = calendar.get(java.util.Calendar.YEAR);
				nMonth = calendar.get(java.util.Calendar.MONTH) + 1;
				nDay = calendar.get(java.util.Calendar.DATE);
				nHour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
				nMinute = calendar.get(java.util.Calendar.MINUTE);
				nSecond = calendar.get(java.util.Calendar.SECOND);
			}
			else {
				nYear = timestampValue.getYear() + 1900;
				nMonth = timestampValue.getMonth() + 1;
				nDay = timestampValue.getDate();
				nHour = timestampValue.getHours();
				nMinute = timestampValue.getMinutes();
				nSecond = timestampValue.getSeconds();
			}
			// Nanoseconds come from getNanos on both paths, so the fraction keeps the sub-second
			// part that the SECOND field drops; half a second is sent as 500000000.
			nFraction = timestampValue.getNanos();
		}

		if (aSQLType[nParameter - 1] != Types.TIMESTAMP)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = Types.TIMESTAMP;


		retCode = SQLBindTs(con.pIDs, nStmt, (nParameter), aWorkArea,
							nBindOptions, nInputType,
							aInputOutputType[nParameter - 1], (short)nYear,
							(short)nMonth, (short)nDay, (short)nHour,
							(short)nMinute, (short)nSecond, nFraction);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	}

   	// The stream is kept and its data is sent at execution time.
   	// A null stream is bound as a null value.
   	protected void setBinaryStream(int nParameter, InputStream streamValue, int nLength, int nInputOutputType) throws SQLException {

   		// -2 is the input type for stream binds; a null stream changes it to -1.
   		int nInputType = -2;
		int retCode;
		int nBindOptions = 0;

		// The result of setInputOuputType is ignored here because the rebind bit is set
		// unconditionally just below.
		if ( nInputOutputType == 0 )
			setInputOuputType(nParameter);
		else {
			nBindOptions |= 4;
		}

		// streams are always rebound
		nBindOptions |= 2;

                if ( streamValue == null )
                        nInputType = -1;

		int sqlType = Types.BINARY;

		if (aSQLType[nParameter - 1] != sqlType)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = sqlType;
		// The stream and its length are only held here. Their bytes are read in putStreamData
		// when the statement asks for them during execution, so the stream must stay open until
		// then.
		aStream[nParameter-1] = streamValue;
		// nLength is stored as given, and putStreamData later decides from it how to read; a null
		// stream stores null, so the slot no longer counts as stream-bound.
		aStreamLength[nParameter-1] = nLength;

		retCode = SQLBindStream(con.pIDs, nStmt, (nParameter), aWorkArea, nBindOptions,
								nInputType, nLength, aInputOutputType[nParameter - 1]);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
	}

        protected void setBytes(int nParameter, byte[] abValue, int nInputOutputType) throws SQLException {
                int nLength = -1; /* stays -1 for a null value */
                int retCode;
                boolean rebind = false;
                int nBindOptions = 0;

                if ( nInputOutputType == 0 )
                        rebind = setInputOuputType(nParameter);
                else {
                        rebind = true;
                        nBindOptions |= 4;
                }

                if(aStream[nParameter-1] != null){
                        rebind = true;
                        aStream[nParameter-1] = null;
                }

                if (rebind)
                        nBindOptions |= 2;


		int sqlType = Types.BINARY;

		// A null array becomes a 4-byte array with nLength left at -1, while any other array sends
		// its full length, so an empty array sends 0, not -1.
		if (abValue == null)
		{
			abValue = new byte[4];
		}
		else
		{
			nLength = abValue.length;
		}

		if (aSQLType[nParameter - 1] != sqlType)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = sqlType;
		retCode = SQLBindBytes(nStmt, nParameter, abValue, aWorkArea, nBindOptions,
							   nLength, aInputOutputType[nParameter-1]);
		if (retCode != 0)
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
	}
    /**
     * Binds a long[] as BINARY; unlike setBytes it takes no input/output code and always marks the
     * slot as input.
     */
    public void setBytesLong(int nParameter, long[] alValue) throws SQLException {
           int nLength = -1; /* stays -1 for a null value */
           int retCode;
           boolean rebind = false;
           int nBindOptions = 0;

           rebind = setInputOuputType(nParameter);

           if(aStream[nParameter-1] != null){
                   rebind = true;
                   aStream[nParameter-1] = null;
           }


        if (rebind)
           nBindOptions |= 2;


            int sqlType = Types.BINARY;

            if (alValue == null)
            {
                alValue = new long[1];
            }
            else
            {
                // The length in bytes is 8 per long, so 3 longs give 24; a null array becomes a
                // single zero long with nLength -1.
                nLength = 8*alValue.length;
            }

            if (aSQLType[nParameter - 1] != sqlType)
                nBindOptions|= 1;

            aSQLType[nParameter - 1] = sqlType;

            retCode = SQLBindBytesLong(nStmt, nParameter, alValue, aWorkArea, nBindOptions,
                                                               nLength, aInputOutputType[nParameter-1]);
            if (retCode != 0)
                new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
        }
    protected void setShort(int nParameter, short siValue, int nInputType,
							int nInputOutputType) throws SQLException {
		int retCode;
		boolean rebind = false;
		int nBindOptions = 0;
		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if(aStream[nParameter-1] != null){
			rebind = true;
			aStream[nParameter-1] = null;
		}

		if (rebind)
			nBindOptions |= 2;

		if (aSQLType[nParameter - 1] != Types.SMALLINT)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = Types.SMALLINT;

		// siValue widens to int for the native call; setBoolean sends 1 or 0 through this path.
		retCode = SQLBindSmallInt( nStmt, (nParameter), siValue, aWorkArea,
								   nBindOptions, nInputType,
								   aInputOutputType[nParameter - 1]);

		if ( retCode != 0 )
		   new DB2eError(con.pIDs, retCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);

	}

	protected void setLong(int nParameter, long lValue, int nInputType)
	throws SQLException {

		// The long is sent as its decimal digits, so -42 becomes "-42", and it is bound as DECIMAL
		// through the string path, with nBindOptions only ever 0 or 1.
		String strValue = new Long(lValue).toString();

		setInputOuputType(nParameter);
		int nBindOptions = 0;

		if (aSQLType[nParameter - 1] != Types.DECIMAL)
			nBindOptions = 1;

		aSQLType[nParameter - 1] = Types.DECIMAL;
		_SQLBindString(nParameter, strValue, aWorkArea, Types.DECIMAL,
		    nBindOptions, nInputType, aInputOutputType[nParameter - 1]);
	}
	protected void setFloat(int nParameter, float fValue, int nInputType)
	throws SQLException {

		// Float.toString gives the text bound as DECIMAL, so 1.5f is sent as "1.5".
		String strValue = new Float(fValue).toString();

		setInputOuputType(nParameter);
		int nBindOptions = 0;

		if (aSQLType[nParameter - 1] != Types.DECIMAL)
			nBindOptions = 1;

		aSQLType[nParameter - 1] = Types.DECIMAL;
		_SQLBindString(nParameter, strValue, aWorkArea, Types.DECIMAL,
		    nBindOptions, nInputType, aInputOutputType[nParameter - 1]);
	}

	protected void setDouble(int nParameter, double dValue, int nInputType)
	throws SQLException {

		// need to stringize the double in case it's in scientific notation
		String strValue = DB2eUtil.expDoubleToString( new Double(dValue).toString() );

		setInputOuputType(nParameter);
		int nBindOptions = 0;

		if (aSQLType[nParameter - 1] != Types.DECIMAL)
			nBindOptions = 1;

		aSQLType[nParameter - 1] = Types.DECIMAL;
		// The string is bound as DECIMAL with the caller's input type: -3 from
		// setDouble(int,double) and -1 from setNull.
		_SQLBindString(nParameter, strValue, aWorkArea, Types.DECIMAL,
		    nBindOptions, nInputType, aInputOutputType[nParameter - 1]);
	}

	protected void setBigDecimal(int nParameter, BigDecimal bdValue,
								 int nInputOutputType) throws SQLException {
		int nInputType = -3;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if (rebind)
			nBindOptions |= 2;

		String strValue = null;

		// A null BigDecimal is bound as a one-character string with input type -1, as setString
		// does.
		if (bdValue == null)
		{
                     nInputType = -1;
                        strValue = new String("A");

                }
		else
		{
			// BigDecimal.toString can use exponent form for some scales (new BigDecimal("1E+3")
			// prints as 1E+3), and the text is sent unchanged.
			strValue = bdValue.toString();
		}

      	int sqlType = Types.DECIMAL;

		if (aSQLType[nParameter - 1] != sqlType)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = sqlType;
		_SQLBindString(nParameter, strValue, aWorkArea, sqlType,
					   nBindOptions, nInputType, aInputOutputType[nParameter - 1]);

	}

	/* Executes the statement, supplying stream data when the driver asks for it */
	void executeSql() throws SQLException {

		// A result set from an earlier execution has its cursor closed through SQLCloseStmt before
		// the statement runs again.
		if (rs != null)
			SQLCloseStmt(nStmt);

		// nRow and nCol are reset so nothing from the previous result carries over; execute()
		// reads nCol after this call.
		nRow = -1;
		nCol = (short)0;

		int errorCode = SQLExecute(con.pIDs, nStmt);

		// NEED_DATA starts the exchange in loadParameters, which supplies the bytes of the
		// stream-bound parameters.
		if ( errorCode == DB2eConst.SQL_NEED_DATA )
		{
			try {
				errorCode = loadParameters();
			}
			catch ( SQLException e )
			{
				// Any failure while sending stream data cancels the statement before the exception
				// is rethrown.
				cancel();
				throw e;
			}
		}

		// SQL_NO_DATA also counts as success here, including the NO_DATA that loadParameters can
		// return.
		if ((errorCode != DB2eConst.SQL_SUCCESS) && ((errorCode) != DB2eConst.SQL_SUCCESS_WITH_INFO)
			 && (errorCode != DB2eConst.SQL_NO_DATA) )
		{
			new DB2eError(con.pIDs, errorCode, DB2eConst.SQL_HANDLE_STMT, nStmt, getEncoding(), syncObj);
		}

		return;
	}

	// PreparedStatement interface implementation
	public void clearParameters() throws SQLException {
		synchronized(syncObj){
			cleanUp();
		}
	}

	public void close() throws SQLException {
		synchronized(syncObj){
			// cleanUp runs only while the statement is open, before the base close, so the arrays
			// still match the native buffers when they are cleared.
			if ( !isClosed ) {
				cleanUp();
				super.close();
			}
		}
	}

	public ResultSet executeQuery() throws SQLException {
		synchronized(syncObj){
			executeSql();
			// rsFlag is set to true without checking nCol, unlike execute().
			rsFlag = true;
			return getResultSet();
		}
	}

	public int executeUpdate() throws SQLException {
		synchronized(syncObj){
			executeSql();
			rsFlag = false;
			return getUpdateCount();
		}
	}
	public boolean execute() throws SQLException {
		synchronized(syncObj){
			executeSql();
			// nCol was reset to 0 in executeSql before SQLExecute, so a nonzero value after the
			// call means true, with a result set.
			if( nCol == 0 )
				rsFlag = false;
			else
				rsFlag = true;
			return rsFlag;
		}
	}

	/**
	 * Boolean parameters are set to 1 for true and 0 for false
	 */
	public void setBoolean(int nParameter, boolean bValue) throws SQLException {
		synchronized(syncObj){
			if ( bValue )
				setShort(nParameter, (short)1);
			else
				setShort(nParameter, (short)0);
		}
	}

	/**
	 * setByte is rejected, while setNull with TINYINT binds a SMALLINT null.
	 */
	public void setByte(int nParameter, byte bValue) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setShort(int nParameter, short siValue) throws SQLException {
		synchronized(syncObj){
			// Public setters pass input type 0 and input/output code 0; only setNull and setObject
			// with null pass -1.
			setShort(nParameter, siValue, 0, 0 );
		}

	}

	public void setInt(int nParameter, int nValue) throws SQLException {
		synchronized(syncObj){
			setInt(nParameter, nValue, 0, 0);
		}
	}

	public void setLong(int nParameter, long lValue) throws SQLException {
		synchronized(syncObj){
			// -3 is the input type these numeric setters pass for a value formatted as text.
			setLong(nParameter, lValue, -3);
		}
	}

	public void setFloat(int nParameter, float fValue) throws SQLException {
		synchronized(syncObj){		
			setFloat(nParameter, fValue, -3);
		}
	}

	public void setDouble(int nParameter, double dValue) throws SQLException {
		synchronized(syncObj){		
			setDouble(nParameter, dValue, -3);
		}
	}

	public void setBigDecimal(int nParameter, BigDecimal bdValue) throws SQLException {
		synchronized(syncObj){		
			setBigDecimal(nParameter, bdValue, 0);
		}
	}

	/**
	 * Used in place of setBigDecimal when DB2eUtil reports java.math.BigDecimal missing; it takes
	 * the decimal already as text and binds it the same way.
	 */
	protected void setBigDecimalHelper(int nParameter, String strValue, int nInputOutputType)
	throws SQLException {
		int nInputType = -3;
		boolean rebind = false;
		int nBindOptions = 0;

		if ( nInputOutputType == 0 )
			rebind = setInputOuputType(nParameter);
		else {
			rebind = true;
			nBindOptions |= 4;
		}

		if (rebind)
			nBindOptions |= 2;

		if (strValue == null)
		{
			strValue = new String("A");
			nInputType = -1;
		}

	   	int sqlType = Types.DECIMAL;

		if (aSQLType[nParameter - 1] != sqlType)
			nBindOptions|= 1;

		aSQLType[nParameter - 1] = sqlType;
		_SQLBindString(nParameter, strValue, aWorkArea, sqlType,
		    nBindOptions, nInputType, aInputOutputType[nParameter - 1]);
	}

	public void setString(int nParameter, String strValue) throws SQLException {
		synchronized(syncObj){		
			setString(nParameter, strValue, 0);
		}
	}

	public void setDate(int nParameter, java.sql.Date dateValue) throws SQLException {
		synchronized(syncObj){		
			setDate(nParameter, dateValue, 0);
		}
	}

	public void setTime(int nParameter, java.sql.Time timeValue) throws SQLException {
		synchronized(syncObj){		
			setTime(nParameter, timeValue, 0);
		}
	}

	public void setTimestamp(int nParameter, java.sql.Timestamp timestampValue)
	throws SQLException {
		synchronized(syncObj){		
			setTimestamp(nParameter, timestampValue, 0);
		}
	}

	public void setBytes(int nParameter, byte[] abValue) throws SQLException {
		synchronized(syncObj){		
			setBytes(nParameter, abValue, 0);
		}
	}

	public void setAsciiStream(int nParameter, InputStream asciiStreamValue,
							   int nLength) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setUnicodeStream(int nParameter, InputStream unicodeStreamValue,
								 int nLength) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setBinaryStream(int nParameter, InputStream binaryStreamValue,
								int nLength) throws SQLException {
		synchronized(syncObj){		
			setBinaryStream(nParameter, binaryStreamValue, nLength, 0);
		}
	}

	public void setNull(int nParameter, int nType) throws SQLException {
		synchronized(syncObj){		
			// Maps each JDBC type to the setter of its family with a null or zero value: BIT and
			// TINYINT go to SMALLINT, BIGINT, FLOAT and DOUBLE become DECIMAL strings, the binary
			// types go to BINARY and the character types to VARCHAR; any other nType is rejected.
			switch (nType){
				case Types.SMALLINT:
				case Types.BIT:
				case Types.TINYINT:
					setShort(nParameter, (short)0, -1, 0);
				break;
				case Types.INTEGER:
					setInt(nParameter, 0, -1, 0);
				break;
				case Types.BIGINT:
					setLong(nParameter, (long)0, -1);
				break;
				case Types.FLOAT:
					setFloat(nParameter, (float)0, -1);
				break;
				case Types.DOUBLE:
					setDouble(nParameter, (double)0, -1);
				break;
				case Types.DECIMAL:
					if ( DB2eUtil.classFound_java_math_BigDecimal )
						setBigDecimal(nParameter, null);
					else
						setBigDecimalHelper(nParameter, null, 0);
				break;
				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
					setBytes(nParameter, null);
				break;
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
					setString(nParameter, null);
				break;
				case Types.DATE:
					setDate(nParameter, null);
				break;
				case Types.TIME:
					setTime(nParameter, null);
				break;
				case Types.TIMESTAMP:
					setTimestamp(nParameter, null);
				break;
				case Types.BLOB:
					// Below JDBC version 2 the BLOB case has no break and falls through to the
					// default rejection.
					if (DB2eUtil.getJDBCVersion() >= 2)
					{
						setBlob(nParameter, (Blob) null);
						break;
					}
				default:
					throw new DB2eUnsupportedOperationException();
			}
		}
	}

	public void setObject(int nParameter, Object objValue) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * The scale argument is ignored; the three-argument form does all the work.
	 */
	public void setObject(int nParameter, Object objectValue, int nSQLType,
						  int nScale) throws SQLException {
		setObject(nParameter, objectValue, nSQLType);
	}

	public void setObject(int nParameter, Object objectValue, int nSQLType)
	throws SQLException {
		synchronized(syncObj){		
			// Each case accepts a String parsed into the target type, null, or an instance of the
			// matching class; any other class ends in a ClassCastException from the cast.
			switch ( nSQLType ) {
			case Types.SMALLINT:
				// Short.parseShort throws NumberFormatException for text outside -32768..32767,
				// such as "40000".
				if ( objectValue instanceof String )
					setShort(nParameter, Short.parseShort((String)objectValue));
				else if ( objectValue instanceof Boolean )
					setBoolean(nParameter, ((Boolean)objectValue).booleanValue());
				else if ( objectValue == null )
					setShort(nParameter, (short)0, -1, 0);
				else
					setShort(nParameter, ((Short)objectValue).shortValue());
				break;
			case Types.INTEGER:
				if ( objectValue instanceof String )
					setInt(nParameter, Integer.parseInt((String)objectValue));
				else if ( objectValue == null )
					setInt(nParameter, 0, -1, 0);
				else
					setInt(nParameter, ((Integer)objectValue).intValue());
				break;
			case Types.DECIMAL: // Send as character
				if (objectValue instanceof String)
				{
					if ( DB2eUtil.classFound_java_math_BigDecimal )
						setBigDecimal(nParameter, new BigDecimal((String)objectValue));
					else
						setBigDecimalHelper(nParameter, (String)objectValue, 0);
				}
				else
				{
					// A Float or Double is taken only when DB2eUtil reports java.lang.Float
					// available; otherwise it goes to the final BigDecimal cast.
					if ( DB2eUtil.classFound_java_lang_Float && objectValue instanceof Float )
						setFloat(nParameter, ((Float)objectValue).floatValue() );
					else if ( objectValue instanceof Long )
						setLong(nParameter, ((Long)objectValue).longValue() );
					else if ( DB2eUtil.classFound_java_lang_Float && objectValue instanceof Double )
						setDouble(nParameter, ((Double)objectValue).doubleValue() );
					else if ( objectValue == null )
					{
						if ( DB2eUtil.classFound_java_math_BigDecimal )
							setBigDecimal(nParameter, null);
						else
							setBigDecimalHelper(nParameter, null, 0);
					}
					else
					{
						if ( DB2eUtil.classFound_java_math_BigDecimal )
							setBigDecimal(nParameter, (BigDecimal)objectValue);
						else
							setBigDecimalHelper(nParameter, ((String)objectValue), 0);
					}
				}
				break;
			case Types.DATE:
				// Date.valueOf expects yyyy-[m]m-[d]d text, Time.valueOf hh:mm:ss and
				// Timestamp.valueOf yyyy-[m]m-[d]d hh:mm:ss[.f...]; each throws
				// IllegalArgumentException for other text.
				if ( objectValue instanceof String )
					setDate(nParameter, java.sql.Date.valueOf((String)objectValue));
				else if ( objectValue == null )
					setDate(nParameter, null);
				else
					setDate(nParameter, (java.sql.Date)objectValue);
				break;
				case Types.TIME:
				if ( objectValue instanceof String )
					setTime(nParameter, java.sql.Time.valueOf((String)objectValue));
				else if ( objectValue == null )
					setTime(nParameter, null);
				else
					setTime(nParameter, (java.sql.Time)objectValue);
				break;
			case Types.TIMESTAMP:
				if ( objectValue instanceof String )

					setTimestamp(nParameter, java.sql.Timestamp.valueOf((String)objectValue));
				else if ( objectValue == null )
					setTimestamp(nParameter, null);
				else
					setTimestamp(nParameter, (java.sql.Timestamp)objectValue);
				break;
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				if ( objectValue instanceof String )
					setBytes(nParameter, ((String)objectValue).getBytes());
				else if ( objectValue == null )
					setBytes(nParameter, null);
				else
					setBytes(nParameter, (byte[])objectValue);
				break;
			case Types.CHAR:
			case Types.VARCHAR:
				// A null value passes the String cast, and setString binds it as null;
				// LONGVARCHAR, which setNull accepts, is not listed here and reaches the default
				// rejection.
				setString(nParameter, ((String)objectValue));
				break;
			case Types.BLOB:
				if (DB2eUtil.getJDBCVersion() >= 2)
				{
					// A String is wrapped in a DB2eBlob built from its default-charset bytes, and
					// like setNull this case falls through to the rejection below JDBC version 2.
					if ( objectValue instanceof String )
						setBlob(nParameter, new DB2eBlob(((String)objectValue).getBytes(), syncObj));
					else if ( objectValue == null )
						setBlob(nParameter, (Blob) null);
					else
						setBlob(nParameter, (Blob) objectValue);
					break;
				}
			default:
						throw new DB2eUnsupportedOperationException();
			}
		}
	}

	public void addBatch() throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setArray(int nParameter, Array arrayValue)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setBlob(int nParameter, Blob blobValue)
	throws SQLException {
		synchronized(syncObj){		
			if (blobValue == null)
			{
				setBytes(nParameter, null);
			}
			else
			{
				// The whole blob is copied into one array: getBytes positions are 1-based and
				// length() is narrowed to int, so the blob must fit in a single Java array.
				setBytes(nParameter, blobValue.getBytes(1, (int)blobValue.length()));
			}
		}
	}

	public void setCharacterStream(int nParameter, Reader readerValue,
								   int nLength) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setClob(int nParameter, Clob clobValue)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNull(int nParameter, int nType, String strTypeName)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setRef(int nParameter, Ref refValue)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setDate(int nParameterIndex, java.sql.Date dateValue,
						Calendar calendarValue) throws SQLException {
		// The Calendar forms are rejected; the two-argument setDate, setTime and setTimestamp use
		// the default zone of Calendar.getInstance instead.
		throw new DB2eUnsupportedOperationException();
	}

	public void setTime(int nParameterIndex, java.sql.Time timeValue,
						Calendar calendarValue) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setTimestamp(int nParameterIndex, java.sql.Timestamp timestampValue,
							 Calendar calendarValue) throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public ParameterMetaData getParameterMetaData()
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setURL(int parameterIndex, URL x)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	/* JDBC 4 methods: not supported */

	public void setRowId(int parameterIndex, RowId x)
	throws SQLException {
		// Every JDBC 4 setter below throws, and streams can be bound only through setBinaryStream
		// with an int length.
		throw new DB2eUnsupportedOperationException();
	}

	public void setNString(int parameterIndex, String value)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNCharacterStream(int parameterIndex, Reader value)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNClob(int parameterIndex, NClob value)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNClob(int parameterIndex, Reader reader, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setNClob(int parameterIndex, Reader reader)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setClob(int parameterIndex, Reader reader, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setClob(int parameterIndex, Reader reader)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setBlob(int parameterIndex, InputStream inputStream)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setAsciiStream(int parameterIndex, InputStream x)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length)
	throws SQLException {
		// The long-length stream form is rejected; the int-length overload is the one that stores
		// the stream in aStream.
		throw new DB2eUnsupportedOperationException();
	}

	public void setBinaryStream(int parameterIndex, InputStream x)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}

	public void setCharacterStream(int parameterIndex, Reader reader)
	throws SQLException {
		throw new DB2eUnsupportedOperationException();
	}
}
