package com.ibm.db2e.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * <P>The interface used to execute SQL stored procedures.
 * <P>Note: All (DB2e specific) arguments to a stored procedure must be registered
 * before the procedure can be executed.
 */


public class DB2eCallableStatement extends DB2ePreparedStatement implements CallableStatement {
    
  /**
   * wasNull treats -1 as SQL NULL. The field starts at 0, so wasNull is false before any get call.
   */
  int nRetSize;
        
  /**
   * Each getter returns one of these fields right after DB2eGetData, so they hold the most
   * recently fetched value and are shared by all parameters.
   */
  String strData;
  int nInt;
  short sShort;
  double dDouble;
        
  long lLong;
  byte[] baData;
  int year;
  int month;
  int date;			
  int hour;			
  int minute;			
  int second;
  int fraction;	


  /**
   * The type code picks the value form: 12 character, 5 SMALLINT, 4 INTEGER, 91 DATE, 92 TIME, 93
   * TIMESTAMP, matching java.sql.Types; binary reads use -98.
   */
  protected native int DB2eGetData(int pIDs, int nparameter, int [] values, int nDb2eType, String strEncoding);
        

  /**
   * aInputOutputType and aSQLType come from the superclass and are indexed by parameter number
   * minus 1.
   */
  DB2eCallableStatement( DB2eConnection con,  int iResultSetType, int iResultSetConcurrency, String sql ) throws SQLException
  {
    super(con, iResultSetType, iResultSetConcurrency, sql);
  }

/*
 * Parameter direction codes: 0 unknown, 1 input, 2 input/output, 4 output.
 */
void      chkParameter(int  nparameter,   int expectedSqlType) throws  SQLException {
	// Checks run in order: index in 1..nMarkers, direction output or input/output, then type.
	// Passing Types.NULL (0) skips the type check, which getObject relies on.
	if (nparameter < 1 || nparameter > nMarkers ) throw new SQLException(null, "HY093");
	if (aInputOutputType[nparameter-1] != DB2eConst.SQL_PARAM_INPUT_OUTPUT && aInputOutputType[nparameter-1] != DB2eConst.SQL_PARAM_OUTPUT)
		throw new SQLException(null, "S1010");
	// A parameter registered as LONGVARBINARY or BLOB is read through getBytes.
	if (expectedSqlType == java.sql.Types.BINARY && (aSQLType[nparameter-1] == java.sql.Types.LONGVARBINARY
		|| aSQLType[nparameter-1] == java.sql.Types.BLOB)) return;
	if (expectedSqlType != aSQLType[nparameter-1] && expectedSqlType != java.sql.Types.NULL ) throw new SQLException(null, "22005");
}

/**
 * Records that an input value was supplied: output becomes input/output and unknown becomes input;
 * 1 and 2 are left as they are. Returns true only when the code changed. The index is not
 * range-checked here.
 */
protected boolean setInputOuputType(int  nparameter) 
{
  boolean bchanged = false;
  if ( aInputOutputType[nparameter-1] == DB2eConst.SQL_PARAM_OUTPUT ) {  // output -> input/output
	aInputOutputType[nparameter-1] = DB2eConst.SQL_PARAM_INPUT_OUTPUT;
	bchanged = true;
  } else if ( aInputOutputType[nparameter-1] == DB2eConst.SQL_PARAM_TYPE_UNKNOWN ) {  // unknown -> input
	aInputOutputType[nparameter-1] = DB2eConst.SQL_PARAM_INPUT;
	bchanged = true;
  }
  return bchanged;
}

  /**
   * Registers the OUT parameter in ordinal position
   * <I>parameterIndex</I> to the JDBC type <I>sqlType</I>. All OUT parameters
   * must be registered before a stored procedure is executed.
   *
   * <p>The JDBC type specified by <I>sqlType</I> for an OUT
   * parameter determines the Java type that must be used
   * in the <I>get<type></I> method to read the DB2E value of that parameter.
   *
   * @param parameterIndex the first parameter is 1, the second is 2, ..
   * @param sqlType SQL type code defined by <code>java.sql.Types</code>.
   *
   * @exception SQLException thrown when any error occurs or the type is not supported.
   *
   */
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
  	// Same lock as the getters, so registration and reads of this statement's parameters do not
  	// interleave.
  	synchronized (con.conLock) {
    int savedInputOutputType = 0;

	if (parameterIndex < 1 || parameterIndex > nMarkers ) throw new SQLException(null,"HY093");
	savedInputOutputType = aInputOutputType[parameterIndex-1];
	// Input becomes input/output and unknown becomes output. A parameter already at 2 or 4 returns
	// early, so a second registration binds nothing new.
	if ( aInputOutputType[parameterIndex-1] == DB2eConst.SQL_PARAM_INPUT ) { // it is known that the parameter is INPUT visible
	  aInputOutputType[parameterIndex-1] = DB2eConst.SQL_PARAM_INPUT_OUTPUT;
	} else if ( aInputOutputType[parameterIndex-1] != DB2eConst.SQL_PARAM_TYPE_UNKNOWN )
		return;
	else // direction still unknown
	  aInputOutputType[parameterIndex-1] = DB2eConst.SQL_PARAM_OUTPUT;
	// An unsupported type puts the direction code back before it throws below. Each supported
	// type binds a placeholder through its setter, with null or zero as the value.
	switch (sqlType) {
	// All three are bound as short, so getObject later returns a Short for BIT and TINYINT.
	case java.sql.Types.BIT:
        case java.sql.Types.SMALLINT:
      	case java.sql.Types.TINYINT:
		setShort(parameterIndex, (short)0, -1, 1);
		break;
	case java.sql.Types.INTEGER:
		setInt(parameterIndex, 0, -1, 1);
		break;
	case java.sql.Types.LONGVARBINARY:
	case java.sql.Types.BLOB:
		setBytes(parameterIndex, null, 1);
		// setBytes records BINARY; the registered type tells getObject which one to answer.
		aSQLType[parameterIndex-1] = sqlType;
		break;
	case java.sql.Types.CHAR:
	case java.sql.Types.VARCHAR:
	case java.sql.Types.LONGVARCHAR:
    		setString(parameterIndex, null, 1);
		break;
	// DECIMAL is accepted here, but the scale overload of registerOutParameter always throws.
	case java.sql.Types.DECIMAL:
		setBigDecimal(parameterIndex, null, 1);
		break;
	case java.sql.Types.DATE:
		setDate(parameterIndex, null, 1);
		break;
	case java.sql.Types.TIME:
		setTime(parameterIndex, null, 1);
		break;
	case java.sql.Types.TIMESTAMP:
		setTimestamp(parameterIndex, null, 1);
		break;
	default:
		// Types such as BIGINT, FLOAT and DOUBLE cannot be registered.
		aInputOutputType[parameterIndex-1] = savedInputOutputType;
		throw new DB2eUnsupportedOperationException();
	}
  	}
  }
  
  /**
   * Registers the parameter in ordinal position
   * <I>parameterIndex</I> to be of JDBC type
   * <I>sqlType</I>.  This method must be called
   * on all OUT parameters prior to executing the stored
   * procedure; see <code>registerOutParameter(int, int)</code>
   *
   * <p>This version of <code> registerOutParameter</code>
   * should be used when the parameter is of JDBC type
   * <code>Numeric</code> or <code>Decimal</code>.
   *   
   */
    public void registerOutParameter (int parameterIndex, int sqlType, int scale) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();  	
  }

  /**
   * Indicates whether the last parameter returned
   * is SQL <code>NULL</code> or not.
   *
   * <p><B>Note:</B> You must first call <code>getXXX</code> on a parameter
   * to read its value and then call <code>wasNull()</code>
   * to see if the value read was SQL <code>NULL</code>.
   *
   * @return <code>true</code> if the last parameter returned is SQL <code>NULL</code>.
   */
  public boolean wasNull() throws SQLException
  {
  	synchronized (con.conLock) {
	  // Reflects only the most recent DB2eGetData call on this statement, whichever parameter it
	  // read.
	  if (nRetSize == -1)
		return true;
	  return false;
  	}
  }
        
  //======================================================================
  // Methods for accessing results by parameter index
  //======================================================================

  /**
   * Gets the value of a SQL <code>CHAR</code>, <code>VARCHAR</code>,
   * or <code>LONGVARCHAR</code> parameter as a
   * <code>String</code> in a Java program.
   *
   * @param parameterIndex the <code>OUT</code> or <code>IN OUT</code> parameter number
   * @return the parameter in a Java <code>String</code> object; a <code>null</code> reference if SQL <code>NULL</code>
   */
  public String getString(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
	
		// Validation comes before the native read, so a bad index, direction or type throws
		// without calling native code.
		chkParameter(parameterIndex, java.sql.Types.VARCHAR);
	
		// Character data is decoded with the statement encoding; SQL NULL returns null, not an
		// empty string.
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_VARCHAR, getEncoding());
		if (wasNull()) return null;
		return strData;
  	}
  }
        
  /**	
   * Gets the value of a SQL <code>BIT</code> parameter as a
   * <code>boolean</code> in a Java program.
   *
   */
  public boolean getBoolean(int parameterIndex) throws SQLException
  {
	// Boolean and byte reads throw even though BIT and TINYINT can be registered; read those
	// through getShort or getObject.
	throw new DB2eUnsupportedOperationException();  	
  }
        
  /**
   * Gets the value of a SQL <code>TINYINT</code> parameter as a
   * <code>byte</code> in a Java program.
   *
   */
  public byte getByte(int parameterIndex) throws SQLException
  {
	throw new DB2eUnsupportedOperationException();		      
  }
        
  /**
   * Gets the value of a SQL <code>SMALLINT</code> parameter as a
   * <code>short</code> in a Java program.
   *
   * @param parameterIndex the first parameter is 1, the second is 2,...
   * @return the parameter value; if the value is SQL <code>NULL</code>, the result
   * is 0.
   */
  public short getShort(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {

		chkParameter(parameterIndex, java.sql.Types.SMALLINT);
	
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_SMALLINT, getEncoding());
		// SQL NULL maps to 0, so only wasNull tells NULL from a stored zero.
		if (wasNull()) return (short)0;
		return sShort;
  	}
  }
        
  /**
   * Gets the value of a SQL <code>INTEGER</code> parameter as a
   * <code>int</code> in a Java program.
   *
   * @param parameterIndex the first parameter is 1, the second is 2,...
   * @return the parameter value; if the value is SQL <code>NULL</code>, the result
   * is 0.
   */
  public int getInt(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {

		chkParameter(parameterIndex, java.sql.Types.INTEGER);
	
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_INTEGER, getEncoding());
		if (wasNull()) return 0;
		return nInt;
  	}
  }
        
  /**
   * Gets the value of a SQL <code>BIGINT</code> parameter as a
   * <code>long</code> in a Java program.
   *   
   */
  public long getLong(int parameterIndex) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Gets the value of a SQL <code>FLOAT</code> parameter as a
   * <code>float</code> in a Java program.
   *   
   */
  public float getFloat(int parameterIndex) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Gets the value of a SQL <code>DOUBLE</code> parameter as a
   * <code>double</code> in a Java program.
   *   
   */
  public double getDouble(int parameterIndex) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }


  /**
   * Gets the value of a SQL <code>NUMERIC</code> parameter as a
   * <code>java.math.BigDecimal</code> object in a Java program.
   *   
   */
  public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }

  /**
   * Gets the value of a SQL binary parameter as an array
   * of byte values in a Java program.
   *
   * @param parameterIndex the first parameter is 1, the second is 2,...
   * @return a byte array containing the Java array. If the contents of the field
   * is SQL <code>NULL</code>, the result is <code>null</code>.
   */
  public byte[] getBytes(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
	
		chkParameter(parameterIndex, java.sql.Types.BINARY);
	
		// SQL NULL gives null rather than an empty array.
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_BLOB, getEncoding());
		if (wasNull()) return null;
		return baData;
  	}
  }
        
  /**
   * Gets the value of a SQL <code>DATE</code> parameter as a
   * <code>java.sql.Date</code> in a Java program.
   *
   * @param parameterIndex the first parameter is 1, the second is 2, ...
   * @return the parameter value; if the value is SQL <code>NULL</code>, the result
   * is <code>null</code>.
   */
  public Date getDate(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
		chkParameter(parameterIndex, java.sql.Types.DATE);
	
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_TYPE_DATE, getEncoding());
		if (wasNull()) return null;
		// The date is assembled from the year, month and date fields read just after the native
		// call.
		return DB2eUtil.getDate(year, month, date);
  	}
  }

  /**
   * Gets the value of a SQL <code>TIME</code> parameter as a
   * <code>java.sql.Time</code> in a Java program.
   *
   * @param parameterIndex the first parameter is 1, the second is 2,...
   * @return the parameter value. If the value is SQL <code>NULL</code>, the result
   * is <code>null</code>.
   */
  public Time getTime(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
	
		chkParameter(parameterIndex, java.sql.Types.TIME);
	
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_TYPE_TIME, getEncoding());
		if (wasNull()) return null;
		return DB2eUtil.getTime(hour, minute, second);
  	}
  }
        
  /**
   * Gets the value of a SQL <code>TIMESTAMP</code> parameter as a
   * <code>java.sql.Timestamp</code> object.
   *
   * @return the parameter value. If the value is SQL <code>NULL</code>, the result
   * is <code>null</code>.
   */
  public Timestamp getTimestamp(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
	
		chkParameter(parameterIndex, java.sql.Types.TIMESTAMP);
	
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_TYPE_TIMESTAMP, getEncoding());
		if (wasNull()) return null;
		// Only the timestamp read passes on fraction; DATE and TIME ignore it.
		return DB2eUtil.getTimestamp(year, month, date, hour, minute, second, fraction);
  	}
  }

  //----------------------------------------------------------------------
        
  /**
   * Gets a parameter as an object in the Java
   * programming language. If the value is a SQL <code>NULL</code>, the
   * driver returns a Java <code>null</code>.
   *
   * <p>This method returns a Java object whose type corresponds to the
   * JDBC type that was registered for this parameter using the method
   * <code>registerOutParameter</code>.
   *
   */
  public Object getObject(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
		// Re-checks index and direction, then dispatches on the type recorded for the parameter.
		// Each typed getter validates again under the same lock, which Java monitors allow to be
		// re-entered.
		chkParameter(parameterIndex, 0);
		switch (aSQLType[parameterIndex-1]) {
		case java.sql.Types.BIT:
		case java.sql.Types.TINYINT:
		case java.sql.Types.SMALLINT:
			// Boxed as Short for BIT and TINYINT too, not as Boolean or Byte.
			Short sValue = new Short(getShort(parameterIndex));
			return wasNull() ? null : sValue;
		// LONGVARBINARY yields a raw byte array, while BLOB is wrapped by getBlob.
		case java.sql.Types.LONGVARBINARY:
			return getBytes(parameterIndex);
		case java.sql.Types.CHAR:
		case java.sql.Types.VARCHAR:
		case java.sql.Types.LONGVARCHAR:
			return getString(parameterIndex);
		case java.sql.Types.DECIMAL:
			return getBigDecimal(parameterIndex);
		case java.sql.Types.INTEGER:
			Integer nValue = new Integer(getInt(parameterIndex));
			return wasNull() ? null : nValue;
		case java.sql.Types.DATE:
			return getDate(parameterIndex);
		case java.sql.Types.TIME:
			return getTime(parameterIndex);
		case java.sql.Types.TIMESTAMP:
			return getTimestamp(parameterIndex);
		case java.sql.Types.BLOB:
			return getBlob(parameterIndex);
		default:
			throw new DB2eUnsupportedOperationException();
		}
  	}
  }
        
  //--------------------------JDBC 2.0-----------------------------
        
  /**
   * Gets a parameter as a <code>java.math.BigDecimal</code> object in
   * the Java programming language.
   *
   * @param parameterIndex the first parameter is 1, the second is 2,...
   * @return the parameter value in full precision. If the value is
   * SQL <code>NULL</code>, the result is <code>null</code>.
   *   
   */
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
  {
  	synchronized (con.conLock) {
	
  		chkParameter(parameterIndex, java.sql.Types.DECIMAL);
		// DECIMAL is fetched as character data with code 12 and parsed; text not in BigDecimal
		// syntax throws NumberFormatException.
		DB2eGetData(con.pIDs, parameterIndex, aWorkArea, DB2eConst.SQL_VARCHAR, getEncoding());
		if ( wasNull()) return null;
		return new BigDecimal(strData);
  	}
  }
        
  /**
   * Returns an object representing the value of OUT parameter
   * <i>i</i> and uses <i>map</i> for the custom mapping of the
   * parameter value.
   *
   */
  public Object getObject(int i, Map map) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Returns a REF(&lt;structured-type&gt;) parameter as a ref( structured-type ). 
   */
  public Ref getRef (int i) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        

  //----------------------------------------------------------------------

	
  /**
   * Returns a BLOB parameter as a Blob object in the 
   * Java programming language.
   *   
   */
  public Blob getBlob(int i) throws SQLException
  {
  	synchronized (con.conLock) {
		// getBytes validates against Types.BINARY and takes the same lock again, which Java
		// monitors allow.
		byte[] bytes = getBytes(i);
		if (wasNull()) return null;
		// The Blob wraps the fetched bytes, so it holds no locator and needs no statement to read.
		return new DB2eBlob(bytes, con.conLock);
  	}
  }

  /**
   * Returns a CLOB parameter as a Clob object in the
   * Java programming language.
   *   
   */
  public Clob getClob(int i) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Returns an ARRAY parameter as an Array object in
   * the Java programming language.
   *   
   */
  public Array getArray(int i) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  //--------------------------JDBC 2.0-----------------------------
        
  /**
   * Returns a parameter as a <code>java.sql.Date</code> object.
   *
   */
  public Date getDate(int parameterIndex,  Calendar cal) throws SQLException
  {
  	// Calendar variants throw; only the plain date and time getters convert values.
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Returns a parameter as a <code>java.sql.Time</code> object.
   *
   */	
  public Time getTime(int parameterIndex,  Calendar cal) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }
        
  /**
   * Returns a parameter as a <code>java.sql.Timestamp</code> object.
   *
   */
  public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
  {
  	throw new DB2eUnsupportedOperationException();
  }

  //JDBC 3.0
  public URL getURL(int i) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  /**
   * Named parameters are not offered: this overload and every String-keyed method below always
   * throw.
   */
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName)
                       throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void registerOutParameter(String parameterName, int sqlType)
                       throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void registerOutParameter(String parameterName, int sqlType,
                                   int scale) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void registerOutParameter(String parameterName, int sqlType,
                                   String typeName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setURL(String parameterName, URL val) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNull(String parameterName, int sqlType) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBoolean(String parameterName, boolean x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setByte(String parameterName, byte x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setShort(String parameterName, short x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setInt(String parameterName, int x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setLong(String parameterName, long x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setFloat(String parameterName, float x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setDouble(String parameterName, double x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBigDecimal(String parameterName, BigDecimal x)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setString(String parameterName, String x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBytes(String parameterName, byte x[]) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setDate(String parameterName, Date x)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setTime(String parameterName, Time x)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setTimestamp(String parameterName, Timestamp x)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setAsciiStream(String parameterName, InputStream x,
                             int length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBinaryStream(String parameterName, InputStream x,
                              int length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setObject(String parameterName, Object x, int targetSqlType,
                        int scale) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setObject(String parameterName, Object x, int targetSqlType)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();

  }
  public void setObject(String parameterName, Object x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setCharacterStream(String parameterName, Reader reader,
                                 int length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setDate(String parameterName, Date x, Calendar cal)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setTime(String parameterName, Time x, Calendar cal)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setTimestamp(String parameterName, Timestamp x,
                           Calendar cal) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNull(String parameterName, int sqlType, String typeName)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public String getString(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public boolean getBoolean(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public byte getByte(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public short getShort(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public int getInt(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public long getLong(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public float getFloat(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public double getDouble(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public byte[] getBytes(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Date getDate(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Time getTime(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Timestamp getTimestamp(String parameterName)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Object getObject(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public BigDecimal getBigDecimal(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Object getObject(String parameterName, Map map) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Ref getRef(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Blob getBlob(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Clob getClob(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Array getArray(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Date getDate(String parameterName, Calendar cal)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Time getTime(String parameterName, Calendar cal)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Timestamp getTimestamp(String parameterName, Calendar cal)
                    throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public URL getURL(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }

  //--------------------------JDBC 4-------------------------------
  // Not supported.
  public RowId getRowId(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public RowId getRowId(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setRowId(String parameterName, RowId x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNString(String parameterName, String value) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNClob(String parameterName, NClob value) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setNClob(String parameterName, Reader reader) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setClob(String parameterName, Reader reader, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setClob(String parameterName, Reader reader) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setClob(String parameterName, Clob x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBlob(String parameterName, Blob x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public NClob getNClob(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public NClob getNClob(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public SQLXML getSQLXML(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public String getNString(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public String getNString(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Reader getNCharacterStream(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Reader getNCharacterStream(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Reader getCharacterStream(int parameterIndex) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public Reader getCharacterStream(String parameterName) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
  public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
	throw new DB2eUnsupportedOperationException();
  }
}
