package com.ibm.db2e.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DB2e-defined derivation of ResultSetMetaData that provides result set meta data. This
 * class needs to be defined by each JDBC driver vendor.
 *
 * @see ResultSet#getMetaData
 */
public class DB2eResultSetMetaData extends DB2eBase implements ResultSetMetaData
{
	/**
	 * Result set.
	 */
	private DB2eResultSet aResultSet;
	/**
	 * Number of columns.
	 */
	private int nCol;

	/**
	 * Creates a new result set meta data object.
	 */
	DB2eResultSetMetaData(int nCol, DB2eResultSet aResultSet)
	{
		// nCol is fixed here. Column numbers passed to the getters must lie in 1..nCol, while
		// arCol is 0-based, so column 3 is held in arCol[2].
		this.aResultSet = aResultSet;
		this.nCol = nCol;
	}
	
    /**
	 * Adjusts API type for BLOB/CLOB data types. The DB2e API returns
	 * the type codes for the internal DB2e types, which must be adjusted
	 * for the JDBC types.
     * 
     * @param   nColType API type code.
     * @return  JDBC type code.
     * @see     java.sql.Types
	 */
	int adjust(int nColType)
	{
        // Codes not handled below, including the standard JDBC ones, are returned unchanged.
        int nJDBCType = nColType;
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// DBCLOB is first set to -99 and then converted by the -99 check after the switch.
			// That is why both DBCLOB and a raw -99 come out as LONGVARCHAR.
			switch (nColType)
    		{
    			case DB2eConst.SQL_GRAPHIC:	// GRAPHIC
    				nJDBCType = Types.CHAR;
    				break;
    			case DB2eConst.SQL_VARGRAPHIC:	// VARGRAPHIC
    				nJDBCType = Types.VARCHAR;
    				break;
    			case DB2eConst.SQL_LONGVARGRAPHIC:	// LONG VARGRAPHIC
    				nJDBCType = Types.LONGVARCHAR;
    				break;
    			case DB2eConst.SQL_DBCLOB:	// DBCLOB
    				nJDBCType = DB2eConst.SQL_CLOB;
    				break;
    		}
    		
		// This check must stay after the switch, because it also catches the value that the DBCLOB
		// case assigns.
		if ( nJDBCType == DB2eConst.SQL_CLOB )
			nJDBCType = Types.LONGVARCHAR;

		// -98 is the internal DB2e BLOB type; its JDBC type depends on the JDBC version
		if( nJDBCType == DB2eConst.SQL_BLOB ) 
		{
			// Types.BLOB exists only from JDBC 2 on. getColumnTypeName applies the same version
			// test, so its BLOB name stays in step with this mapping.
			if ( DB2eUtil.getJDBCVersion() >= 2 )
			{	
				nJDBCType = Types.BLOB;
			}
			else
			{
				nJDBCType = Types.LONGVARBINARY;
			}
		}

        }
		return nJDBCType;
	}

	/**
	 * Ensures the column number is valid.
	 */
	void checkColumnNumber(int num) throws SQLException
	{
		// An out-of-range number is handed to getColMsg. An in-range column has its description
		// loaded once, on first use, which a null colName detects. This runs under the connection
		// lock that the statements also use.
		synchronized (aResultSet.aStmt.con.conLock)
		{

			// check to see if column number is valid
			if (num <= 0 || num > nCol) 
				aResultSet.getColMsg(num);
			// initialize the column if column info is not collected yet.
			else if (aResultSet.arCol[num-1].colName == null) {
				// The column number is passed as a 1-based short, while arCol is indexed from 0.
				aResultSet.arCol[num-1].init(aResultSet.aStmt.con.pIDs,
										aResultSet.nStmt, (short) num, aResultSet.aStmt.dbMD_rsType);

			}
		}
	}

	/**
	 * Gets the number of columns in this result set.
	 *
	 * @return	the number of columns
	 */
	public int getColumnCount() throws SQLException
	{
			// No lock or native call is needed, because the count is fixed at construction.
			return nCol;
	}

	/**
	 * Indicates whether the designated column is automatically numbered.
	 * 
	 * <B>Implementation:</B> this method is not implemented since DB2e the 
	 * attribute is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if automatically numbered, otherwise false
	 */
	public boolean isAutoIncrement(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates whether a column's case matters.
	 * 
	 * <B>Implementation:</B> this method is not implemented since DB2e the 
	 * attribute is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if case matters, otherwise false
	 */
	public boolean isCaseSensitive(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates whether the designated column can be used in a where clause.
	 *
	 * <B>Implementation:</B> this method is not implemented since DB2e the 
	 * attribute is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if used in where clause, otherwise false
	 */
	public boolean isSearchable(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates whether the designated column is a cash value.
	 *
	 * <B>Implementation:</B> this method is not implemented since DB2e the 
	 * attribute is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if cash value, otherwise false
	 */
	public boolean isCurrency(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates the nullability of a column's values.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	one of the columnNullable values
	 */
	public int isNullable(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				// If getColMsg returns rather than throws, the caller gets 999. That value is not
				// one of the columnNullable constants.
				aResultSet.getColMsg(nCol);
				return 999;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);
	
			// colNullable is read only after the null-colName test above has ensured init has run.
			return aResultSet.arCol[nCol - 1].colNullable;

        }
    }

	/**
	 * Indicates whether values in the designated column are signed numbers.
	 *
	 * <B>Implementation:</B> this method is not implemented since DB2e the 
	 * attribute is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if signed numbers, otherwise false
	 */
	public boolean isSigned(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates the designated column's normal maximum width in characters.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	the number of characters
	 */
	public int getColumnDisplaySize(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				// As in isNullable, 999 marks an invalid column number when getColMsg returns
				// normally.
				aResultSet.getColMsg(nCol);
				return 999;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);

			// 6 is the display size descriptor field
			aResultSet.arCol[nCol-1]._SQLColAttributeInt(aResultSet.aStmt.con.pIDs,
									aResultSet.nStmt, (short) nCol, DB2eConst.SQL_COLUMN_DISPLAY_SIZE);
			// nNumDesc is read only after the query for field 6 above. That query runs on every
			// call and is not cached by init.
			return aResultSet.arCol[nCol-1].nNumDesc;

        }
    }

	/**
	 * Gets the designated column's suggested title for use in printouts and
	 * displays.
	 *
	 * <B>Implementation:</B> this method is the same as <I>getColumnName()</I>,
	 * since DB2e supports only on type of column name.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	the suggested column title
	 */
	public String getColumnLabel(int nCol) throws SQLException
	{
		// This delegates to getColumnName, so labels get the same validation and lazy loading, and
		// an invalid number gives null.
		return getColumnName(nCol);
	}

	/**
	 * Gets the designated column's name.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	the column name
	 */
	public String getColumnName(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				// An invalid number yields null when getColMsg returns normally.
				aResultSet.getColMsg(nCol);
				return null;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);

			return aResultSet.arCol[nCol - 1].colName;
        }
	}

	/**
	 * Gets the designated column's table's schema.
	 *
	 * <B>Implementation:</B> this method not implemented since DB2e does
	 * not support database schemas.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	schema name, or "" if not applicable
	 */
	public String getSchemaName(int nCol) throws SQLException
	{
		// The column number is checked even though the answer is constant, so an out-of-range
		// number is still reported.
		checkColumnNumber(nCol);
		return "";
	}

	/**
	 * Gets the designated column's number of decimal digits.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	precision
	 */
	public int getPrecision(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				aResultSet.getColMsg(nCol);
				// 999 marks an invalid column. Precision is taken from colSize, which init
				// records.
				return 999;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);

			return aResultSet.arCol[nCol - 1].colSize;

        }
    }

	/**
	 * Gets the designated column's number of digits to right of the decimal point.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	scale
	 */
	public  int getScale(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				// 999 marks an invalid column number, as in the other getters.
				aResultSet.getColMsg(nCol);
				return 999;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);

			return aResultSet.arCol[nCol - 1].colDecimal;

        }
    }

	/**
	 * Gets the designated column's table name.
	 *
	 * <B>Implementation:</B> this method is not implemented since the attribute
	 * is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	table name, or "" if not applicable
	 */
	public String getTableName(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Gets the designated column's table's catalog name.
	 *
	 * <B>Implementation:</B> this method not implemented since DB2e does
	 * not support database catalogs.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	catalog name, or "" if not applicable
	 */
	public String getCatalogName(int nCol) throws SQLException
	{
		// The column number is checked before the constant answer, as in getSchemaName.
		checkColumnNumber(nCol);
		return "";
	}

	/**
	 * Gets the designated column's SQL type.
	 *
	 * NOTE: the column description is initialized first if it has not
	 * 		been collected yet.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	SQL type from java.sql.Types
	 * @see		java.sql.Types
	 */
	public int getColumnType(int nCol) throws SQLException
	{
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			// check to see if column number is valid
			if (nCol <= 0 || nCol > this.nCol)
			{
				// 999 marks an invalid column. getColumnTypeName then sees it as an unknown type.
				aResultSet.getColMsg(nCol);
				return 999;
			}
			
			// initialize the column if column info is not collected yet.
			if (aResultSet.arCol[nCol-1].colName == null)
				aResultSet.arCol[nCol-1].init(aResultSet.aStmt.con.pIDs,
						aResultSet.nStmt, (short) nCol,aResultSet.aStmt.dbMD_rsType);

			// The raw DB2e type goes through adjust, so callers see JDBC codes. For example, a
			// GRAPHIC column (-95) reports Types.CHAR.
			return adjust(aResultSet.arCol[nCol - 1].colType);

        }
    }

	/**
	 * Gets the designated column's database-specific type name.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	type name used by the database. If the column type is
	 * 			a user-defined type then a fully-qualified type name is returned.
	 */
	public String getColumnTypeName(int nCol) throws SQLException
	{
		// getColumnType initializes the column description if it has
		// not been collected yet
		int type = getColumnType(nCol);
		// This stays null for every type not named below, such as the 999 sentinel. LONGVARCHAR,
		// which adjust produces for LONG VARGRAPHIC, DBCLOB and CLOB, is named by the engine type.
		String str = null;
    	synchronized (aResultSet.aStmt.con.conLock)
    	{

			switch(type)
			{
				case Types.SMALLINT:
					str = "SMALLINT";
					break;
				case Types.INTEGER:
					str = "INTEGER";
					break;
				case Types.DECIMAL:
					str = "DECIMAL";
					break;
				case Types.VARCHAR:
					str = "VARCHAR";
					break;
				case Types.CHAR:
					str = "CHAR";
					break;
				case Types.DATE:
					str = "DATE";
					break;
				case Types.TIME:
					str = "TIME";
					break;
				case Types.TIMESTAMP:
					str = "TIMESTAMP";
					break;
				case Types.VARBINARY:
					str = "VARCHAR FOR BIT DATA";
					break;
				// LONGVARBINARY is what adjust yields for the BLOB type below JDBC 2, so it is
				// also named BLOB here.
				case Types.LONGVARBINARY:
					str = "BLOB";
					break;
				case Types.BINARY:
					str = "CHAR FOR BIT DATA";
					break;
				case Types.LONGVARCHAR:
					int nColType = aResultSet.arCol[nCol - 1].colType;
					str = nColType == DB2eConst.SQL_LONGVARGRAPHIC ? "LONG VARGRAPHIC" : nColType == DB2eConst.SQL_DBCLOB ? "DBCLOB"
						: nColType == DB2eConst.SQL_CLOB ? "CLOB" : "LONG VARCHAR";
					break;
				default:
					// The blob type is enabled if JDBC version is 2.
					if( DB2eUtil.getJDBCVersion() >= 2 && type == Types.BLOB )
						str = "BLOB";
					break;
			}
     	
        }
		return str;
    }

	/**
	 * Indicates whether the designated column is definitely not writable.
	 *
	 * <B>Implementation:</B> this method is not implemented since the attribute
	 * is not implemented in DB2e.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if not writable, otherwise false
	 */
	public boolean isReadOnly(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Indicates whether it is possible for a write on the designated column to succeed.
	 * 
	 * <B>Implementation:</B> this method returns <i>false</i> since a result set
	 * in DB2e is not updatable.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if potentially writable, otherwise false
	 */
	public boolean isWritable(int nCol) throws SQLException
	{
		checkColumnNumber(nCol);
		// The result is always false, but only after the column number has been checked.
		return false;
	}

	/**
	 * Indicates whether it is definitely possible for a write on the
	 * designated column to succeed.
	 * 
	 * <B>Implementation:</B> this method is not implemented since a result set
	 * in DB2e is not writable.
	 * 
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	true if definitely writable, otherwise false
	 */
	public boolean isDefinitelyWritable(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Gets the fully-qualified name of the Java class whose instances should be created
    * by the method ResultSet.getObject to construct a value for this column.
	 *
	 * <B>Implementation:</B> this method is not supported.
	 *
	 * @param	nCol	the first column is 1, the second is 2, ...
	 * @return	the name of the Java class
	 */
	public String getColumnClassName(int nCol) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/*
	 * JDBC 4 wrapper methods.
	 *
	 * <B>Implementation:</B> these methods are not supported.
	 */

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}
}
