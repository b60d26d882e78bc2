package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * A DB2e-defined implementation of DatabaseMetaData. The catalog methods run the
 * DB2e C API catalog functions on one internal statement; the values the C API
 * keeps are asked through SQLGetInfo; the rest are answered by the driver itself.
 *
 * <B>Implementation:</B> one object is kept per connection (see
 * DB2eConnection.getMetaData). All catalog result sets share the internal statement
 * <i>aStmt</i>, so each catalog call closes the result set of the one before it.
 * Methods not listed as supported throw a DB2eUnsupportedOperationException
 * (SQLState HYC00).
 */
public class DB2eDatabaseMetaData extends DB2eBase implements DatabaseMetaData, DB2eConst
{
	/** Underlying connection. */
	DB2eConnection 	con;
	/** Internal statement for the catalog result sets; created on first use, closed by the connection. */
	DB2eStatement 	aStmt;
	/** Text answer of the most recent SQLGetInfoString call (written by the native code). */
	String 			strInfo;
	/** Integer answer of the most recent SQLGetInfoInt call (written by the native code). */
	int 			nInfo;
	/** Number of result columns of the most recent catalog call (written by the native code). */
	int 			nCol;

	/** Result set kinds that DB2eCol uses to give the catalog columns their JDBC labels. */
	private static final int RS_PRIMARY_KEYS = 100;
	private static final int RS_FOREIGN_KEYS = 101;
	private static final int RS_TABLES = 102;
	private static final int RS_COLUMNS = 103;
	private static final int RS_INDEX_INFO = 104;

	/**
	 * Native calls. Each returns the C API return code; a nonzero code goes to DB2eError
	 * with handle type 2 and the connection handle (GetInfo) or handle type 3 and the
	 * statement handle (catalog functions). A null String reaches the C API as a NULL
	 * pointer, which means no restriction.
	 */
	protected native int SQLGetInfoString(int pIDs, int nDbc, short nInfoType, String strEncoding);
	protected native int SQLGetInfoInt(int pIDs, int nDbc, short nInfoType);
	protected native int SQLTables(int pIDs, int nStmt, String cat, String schema, String table, String types, String enc);
	protected native int SQLColumns(int pIDs, int nStmt, String cat, String schema, String table, String column, String enc);
	protected native int SQLPrimaryKeys(int pIDs, int nStmt, String cat, String schema, String table, String enc);
	protected native int SQLForeignKeys(int pIDs, int nStmt, String pkCat, String pkSchema, String pkTable,
										String fkCat, String fkSchema, String fkTable, String enc);
	protected native int SQLStatistics(int pIDs, int nStmt, String cat, String schema, String table, int nUnique,
									   int nReserved, String enc);

	/**
	 * Creates the metadata object of a connection.
	 *
	 * @param con DB2e connection.
	 */
	DB2eDatabaseMetaData(DB2eConnection con)
	{
		this.con = con;
	}

	/**
	 * Asks SQLGetInfo for a text value.
	 *
	 * @param nInfoType a GetInfo type of DB2eConst
	 * @return the text the C API answers
	 */
	private String getInfoString(short nInfoType) throws SQLException
	{
		synchronized (con.conLock)	// MT
		{
			int nRetCode = SQLGetInfoString(con.pIDs, con.nDbc, nInfoType, con.strEncoding);
			if ( nRetCode != 0 )
				new DB2eError(con.pIDs, nRetCode, SQL_HANDLE_DBC, con.nDbc, con.strEncoding, con.conLock);
			return strInfo;
		}
	}

	/**
	 * Asks SQLGetInfo for an integer value.
	 *
	 * @param nInfoType a GetInfo type of DB2eConst
	 * @return the number the C API answers
	 */
	private int getInfoInt(short nInfoType) throws SQLException
	{
		synchronized (con.conLock)	// MT
		{
			int nRetCode = SQLGetInfoInt(con.pIDs, con.nDbc, nInfoType);
			if ( nRetCode != 0 )
				new DB2eError(con.pIDs, nRetCode, SQL_HANDLE_DBC, con.nDbc, con.strEncoding, con.conLock);
			return nInfo;
		}
	}

	/**
	 * Makes the internal statement ready for a catalog call: creates it on first use,
	 * closes the result set left open by the previous catalog call, and records the
	 * result set kind so that the columns get their JDBC labels. The caller holds
	 * con.conLock.
	 *
	 * @param rsKind the result set kind (100 to 104)
	 */
	private void startCatalog(int rsKind) throws SQLException
	{
		if ( aStmt == null )
			aStmt = new DB2eStatement(con, true);
		if ( aStmt.rs != null )
		{
			aStmt.rs.close();
			aStmt.rs = null;
		}
		aStmt.dbMD_rsType = rsKind;
		nCol = 0;
	}

	/**
	 * Checks the return code of a catalog call and wraps its result in a result set.
	 * The caller holds con.conLock.
	 *
	 * @param nRetCode the return code of the catalog call
	 * @return the result set over the internal statement
	 */
	private ResultSet endCatalog(int nRetCode) throws SQLException
	{
		if ( nRetCode != 0 )
			new DB2eError(con.pIDs, nRetCode, SQL_HANDLE_STMT, aStmt.nStmt, con.strEncoding, con.conLock);
		aStmt.rs = new DB2eResultSet(aStmt.nStmt, nCol, aStmt);
		return aStmt.rs;
	}

	/*
	 * Catalog result sets
	 */

	/**
	 * Gets a description of the tables available in the database.
	 *
	 * <B>Implementation:</B> the catalog and schema are passed on, but the DB2e C API
	 * ignores them. The types are joined to a comma-separated list such as "TABLE,VIEW";
	 * null lists all types.
	 *
	 * @return a result set with the columns TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE, REMARKS
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
		throws SQLException
	{
		String strTypes = null;
		if ( types != null )
			strTypes = String.join(",", types);
		synchronized (con.conLock)	// MT
		{
			startCatalog(RS_TABLES);
			return endCatalog(SQLTables(con.pIDs, aStmt.nStmt, catalog, schemaPattern,
										tableNamePattern, strTypes, con.strEncoding));
		}
	}

	/**
	 * Gets a description of the table columns available in the database.
	 *
	 * <B>Implementation:</B> the catalog and schema are passed on, but the DB2e C API
	 * ignores them.
	 *
	 * @return a result set with the 18 columns of the ODBC SQLColumns layout, JDBC labels
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
								String columnNamePattern) throws SQLException
	{
		synchronized (con.conLock)	// MT
		{
			startCatalog(RS_COLUMNS);
			return endCatalog(SQLColumns(con.pIDs, aStmt.nStmt, catalog, schemaPattern,
										 tableNamePattern, columnNamePattern, con.strEncoding));
		}
	}

	/**
	 * Gets a description of a table's primary key columns.
	 *
	 * @return a result set with the columns TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, KEY_SEQ, PK_NAME
	 */
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		synchronized (con.conLock)	// MT
		{
			startCatalog(RS_PRIMARY_KEYS);
			return endCatalog(SQLPrimaryKeys(con.pIDs, aStmt.nStmt, catalog, schema, table,
											 con.strEncoding));
		}
	}

	/**
	 * Gets the foreign keys of a table (the primary keys it references).
	 *
	 * @return a result set with the 14 columns of the foreign key layout, JDBC labels
	 */
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		return foreignKeys(null, null, null, catalog, schema, table);
	}

	/**
	 * Gets the foreign keys that reference a table's primary key.
	 *
	 * @return a result set with the 14 columns of the foreign key layout, JDBC labels
	 */
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		return foreignKeys(catalog, schema, table, null, null, null);
	}

	/**
	 * Gets the foreign keys of the foreign table that reference the primary key of the
	 * parent table.
	 *
	 * @return a result set with the 14 columns of the foreign key layout, JDBC labels
	 */
	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
									   String foreignCatalog, String foreignSchema, String foreignTable)
		throws SQLException
	{
		return foreignKeys(parentCatalog, parentSchema, parentTable,
						   foreignCatalog, foreignSchema, foreignTable);
	}

	/**
	 * Runs SQLForeignKeys for the three foreign key methods; a null table is no restriction.
	 */
	private ResultSet foreignKeys(String pkCat, String pkSchema, String pkTable,
								  String fkCat, String fkSchema, String fkTable) throws SQLException
	{
		synchronized (con.conLock)	// MT
		{
			startCatalog(RS_FOREIGN_KEYS);
			return endCatalog(SQLForeignKeys(con.pIDs, aStmt.nStmt, pkCat, pkSchema, pkTable,
											 fkCat, fkSchema, fkTable, con.strEncoding));
		}
	}

	/**
	 * Gets a description of a table's indices and statistics.
	 *
	 * <B>Implementation:</B> <i>unique</i> true asks for unique indices only
	 * (SQL_INDEX_UNIQUE), false for all (SQL_INDEX_ALL); <i>approximate</i> true passes
	 * SQL_QUICK, false SQL_ENSURE.
	 *
	 * @return a result set with the 13 columns of the index information layout, JDBC labels
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
								  boolean approximate) throws SQLException
	{
		int nUnique = unique ? 0 : 1;
		int nReserved = approximate ? 0 : 1;
		synchronized (con.conLock)	// MT
		{
			startCatalog(RS_INDEX_INFO);
			return endCatalog(SQLStatistics(con.pIDs, aStmt.nStmt, catalog, schema, table,
											nUnique, nReserved, con.strEncoding));
		}
	}

	/*
	 * Values answered by SQLGetInfo
	 */

	/** Gets the maximum number of connections (SQL_MAX_DRIVER_CONNECTIONS). */
	public int getMaxConnections() throws SQLException
	{
		return getInfoInt(SQL_MAX_DRIVER_CONNECTIONS);
	}

	/** Gets the maximum number of active statements (SQL_MAX_CONCURRENT_ACTIVITIES). */
	public int getMaxStatements() throws SQLException
	{
		return getInfoInt(SQL_MAX_CONCURRENT_ACTIVITIES);
	}

	/** Gets the string that escapes '_' and '%' in search patterns (SQL_SEARCH_PATTERN_ESCAPE). */
	public String getSearchStringEscape() throws SQLException
	{
		return getInfoString(SQL_SEARCH_PATTERN_ESCAPE);
	}

	/** Gets the name of the database product (SQL_DBMS_NAME). */
	public String getDatabaseProductName() throws SQLException
	{
		return getInfoString(SQL_DBMS_NAME);
	}

	/** Gets the version of the database product (SQL_DBMS_VER). */
	public String getDatabaseProductVersion() throws SQLException
	{
		return getInfoString(SQL_DBMS_VER);
	}

	/**
	 * Gets the default transaction isolation level (SQL_DEFAULT_TXN_ISOLATION).
	 *
	 * <B>Implementation:</B> the SQL_TXN_* bit is mapped to the Connection.TRANSACTION_*
	 * value; anything else answers TRANSACTION_NONE.
	 */
	public int getDefaultTransactionIsolation() throws SQLException
	{
		switch ( getInfoInt(SQL_DEFAULT_TXN_ISOLATION) )
		{
			case SQL_TXN_READ_UNCOMMITTED:	return Connection.TRANSACTION_READ_UNCOMMITTED;
			case SQL_TXN_READ_COMMITTED:	return Connection.TRANSACTION_READ_COMMITTED;
			case SQL_TXN_REPEATABLE_READ:	return Connection.TRANSACTION_REPEATABLE_READ;
			case SQL_TXN_SERIALIZABLE:		return Connection.TRANSACTION_SERIALIZABLE;
			default:						return Connection.TRANSACTION_NONE;
		}
	}

	/** Gets the string used to quote SQL identifiers (SQL_IDENTIFIER_QUOTE_CHAR). */
	public String getIdentifierQuoteString() throws SQLException
	{
		return getInfoString(SQL_IDENTIFIER_QUOTE_CHAR);
	}

	/** Gets the maximum length of a column name (SQL_MAX_COLUMN_NAME_LEN). */
	public int getMaxColumnNameLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_COLUMN_NAME_LEN);
	}

	/** Gets the maximum length of a table name (SQL_MAX_TABLE_NAME_LEN). */
	public int getMaxTableNameLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_TABLE_NAME_LEN);
	}

	/** True unless SQL_TXN_CAPABLE answers SQL_TC_NONE. */
	public boolean supportsTransactions() throws SQLException
	{
		return getInfoInt(SQL_TXN_CAPABLE) != SQL_TC_NONE;
	}

	/** True when SQL_TXN_CAPABLE answers SQL_TC_ALL. */
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		return getInfoInt(SQL_TXN_CAPABLE) == SQL_TC_ALL;
	}

	/** True when SQL_TXN_CAPABLE answers SQL_TC_DML. */
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		return getInfoInt(SQL_TXN_CAPABLE) == SQL_TC_DML;
	}

	/** True when SQL_TXN_CAPABLE answers SQL_TC_DDL_COMMIT. */
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		return getInfoInt(SQL_TXN_CAPABLE) == SQL_TC_DDL_COMMIT;
	}

	/** True when SQL_TXN_CAPABLE answers SQL_TC_DDL_IGNORE. */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		return getInfoInt(SQL_TXN_CAPABLE) == SQL_TC_DDL_IGNORE;
	}

	/** Gets the user name given at connect (SQL_USER_NAME). */
	public String getUserName() throws SQLException
	{
		return getInfoString(SQL_USER_NAME);
	}

	/**
	 * Tells whether the given isolation level is supported (SQL_TXN_ISOLATION_OPTION).
	 *
	 * <B>Implementation:</B> the Connection.TRANSACTION_* values equal the SQL_TXN_* bits,
	 * so the level is tested against the answered bit mask; TRANSACTION_NONE answers false.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		if ( level == Connection.TRANSACTION_NONE )
			return false;
		return (getInfoInt(SQL_TXN_ISOLATION_OPTION) & level) != 0;
	}

	/** Gets the maximum number of columns in a GROUP BY clause (SQL_MAX_COLUMNS_IN_GROUP_BY). */
	public int getMaxColumnsInGroupBy() throws SQLException
	{
		return getInfoInt(SQL_MAX_COLUMNS_IN_GROUP_BY);
	}

	/** Gets the maximum number of columns in an index (SQL_MAX_COLUMNS_IN_INDEX). */
	public int getMaxColumnsInIndex() throws SQLException
	{
		return getInfoInt(SQL_MAX_COLUMNS_IN_INDEX);
	}

	/** Gets the maximum number of columns in an ORDER BY clause (SQL_MAX_COLUMNS_IN_ORDER_BY). */
	public int getMaxColumnsInOrderBy() throws SQLException
	{
		return getInfoInt(SQL_MAX_COLUMNS_IN_ORDER_BY);
	}

	/** Gets the maximum number of columns in a select list (SQL_MAX_COLUMNS_IN_SELECT). */
	public int getMaxColumnsInSelect() throws SQLException
	{
		return getInfoInt(SQL_MAX_COLUMNS_IN_SELECT);
	}

	/** Gets the maximum length of an index in bytes (SQL_MAX_INDEX_SIZE). */
	public int getMaxIndexLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_INDEX_SIZE);
	}

	/** Gets the maximum length of a row in bytes (SQL_MAX_ROW_SIZE). */
	public int getMaxRowSize() throws SQLException
	{
		return getInfoInt(SQL_MAX_ROW_SIZE);
	}

	/** Gets the maximum length of an SQL statement (SQL_MAX_STATEMENT_LEN). */
	public int getMaxStatementLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_STATEMENT_LEN);
	}

	/** Gets the maximum number of tables in a SELECT statement (SQL_MAX_TABLES_IN_SELECT). */
	public int getMaxTablesInSelect() throws SQLException
	{
		return getInfoInt(SQL_MAX_TABLES_IN_SELECT);
	}

	/** Gets the maximum length of a user name (SQL_MAX_USER_NAME_LEN). */
	public int getMaxUserNameLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_USER_NAME_LEN);
	}

	/** Gets the maximum length of a character literal (SQL_MAX_CHAR_LITERAL_LEN). */
	public int getMaxCharLiteralLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_CHAR_LITERAL_LEN);
	}

	/** Gets the maximum length of a binary literal in hex characters (SQL_MAX_BINARY_LITERAL_LEN). */
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		return getInfoInt(SQL_MAX_BINARY_LITERAL_LEN);
	}

	/*
	 * Values answered by the driver
	 */

	/** Gets the name of this JDBC driver, DB2e_DRIVER_NAME. */
	public String getDriverName() throws SQLException
	{
		return DB2e_DRIVER_NAME;
	}

	/**
	 * Gets the version of this JDBC driver as "major.minor".
	 *
	 * <B>Implementation:</B> the numbers are those DB2eDriver.getMajorVersion and
	 * getMinorVersion answer.
	 */
	public String getDriverVersion() throws SQLException
	{
		return getDriverMajorVersion() + "." + getDriverMinorVersion();
	}

	/** Gets the major version of this JDBC driver, as DB2eDriver answers it. */
	public int getDriverMajorVersion()
	{
		return new DB2eDriver().getMajorVersion();
	}

	/** Gets the minor version of this JDBC driver, as DB2eDriver answers it. */
	public int getDriverMinorVersion()
	{
		return new DB2eDriver().getMinorVersion();
	}

	/** Gets the URL the connection was made with. */
	public String getURL() throws SQLException
	{
		return con.url;
	}

	/** Gets the connection that made this metadata object. */
	public Connection getConnection() throws SQLException
	{
		return con;
	}

	/**
	 * Tells whether a result set type is supported.
	 *
	 * <B>Implementation:</B> DB2eStatement takes TYPE_FORWARD_ONLY,
	 * TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE.
	 */
	public boolean supportsResultSetType(int type) throws SQLException
	{
		return type == ResultSet.TYPE_FORWARD_ONLY
			|| type == ResultSet.TYPE_SCROLL_INSENSITIVE
			|| type == ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	/**
	 * Tells whether a concurrency is supported with a result set type.
	 *
	 * <B>Implementation:</B> only CONCUR_READ_ONLY; DB2eStatement downgrades
	 * CONCUR_UPDATABLE to read-only with warning 0100C.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		return concurrency == ResultSet.CONCUR_READ_ONLY && supportsResultSetType(type);
	}

	/** True: DB2eStatement runs batches (executeBatch). */
	public boolean supportsBatchUpdates() throws SQLException
	{
		return true;
	}

	/** True: connections made through the driver take savepoints (DB2eConnectionJDBC3). */
	public boolean supportsSavepoints() throws SQLException
	{
		return true;
	}

	/**
	 * Capabilities the driver lacks.
	 *
	 * <B>Implementation:</B> these answer false: callable statements take no named
	 * parameters, a statement never has more than one result (getMoreResults always
	 * answers false) and auto-generated keys are not supported.
	 */
	public boolean supportsNamedParameters() throws SQLException
	{
		return false;
	}
	public boolean supportsMultipleResultSets() throws SQLException
	{
		return false;
	}
	public boolean supportsMultipleOpenResults() throws SQLException
	{
		return false;
	}
	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		return false;
	}

	/*
	 * JDBC 4.0 wrapper
	 */

	/** Tells whether this object implements the given interface. */
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return iface != null && iface.isInstance(this);
	}

	/**
	 * Answers this object as the given interface.
	 *
	 * <B>Implementation:</B> this object wraps nothing; an interface it does not
	 * implement throws an SQLException.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		if ( isWrapperFor(iface) )
			return iface.cast(this);
		throw new SQLException("Not a wrapper for " + iface, "HYC00");
	}

	/*
	 * UNSUPPORTED METHODS. Everything below throws DB2eUnsupportedOperationException
	 * (SQLState HYC00): the DB2e C API answers none of these questions.
	 */

	/** Unsupported: general properties of the database and its SQL. */
	public boolean allProceduresAreCallable() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean allTablesAreSelectable() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean isReadOnly() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean nullsAreSortedHigh() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean nullsAreSortedLow() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean nullsAreSortedAtStart() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean nullsAreSortedAtEnd() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean usesLocalFiles() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean usesLocalFilePerTable() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getSQLKeywords() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getNumericFunctions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getStringFunctions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getSystemFunctions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getTimeDateFunctions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getExtraNameCharacters() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getDatabaseMajorVersion() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getDatabaseMinorVersion() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getJDBCMajorVersion() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getJDBCMinorVersion() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getSQLStateType() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean locatorsUpdateCopy() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsStatementPooling() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public RowIdLifetime getRowIdLifetime() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean generatedKeyAlwaysReturned() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public long getMaxLogicalLobSize() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsRefCursors() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSharding() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: case of identifiers. */
	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesUpperCaseIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesLowerCaseIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesMixedCaseIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: SQL grammar and features. */
	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsColumnAliasing() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean nullPlusNonNullIsNull() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsConvert() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsTableCorrelationNames() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsExpressionsInOrderBy() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsOrderByUnrelated() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsGroupBy() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsGroupByUnrelated() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsGroupByBeyondSelect() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsLikeEscapeClause() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsMultipleTransactions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsNonNullableColumns() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsMinimumSQLGrammar() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCoreSQLGrammar() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsExtendedSQLGrammar() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsANSI92FullSQL() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsOuterJoins() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsFullOuterJoins() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsLimitedOuterJoins() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsPositionedDelete() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsPositionedUpdate() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSelectForUpdate() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsStoredProcedures() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSubqueriesInComparisons() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSubqueriesInExists() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSubqueriesInIns() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCorrelatedSubqueries() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsUnion() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsUnionAll() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: catalogs, schemas and procedures. */
	public String getSchemaTerm() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getProcedureTerm() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getCatalogTerm() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean isCatalogAtStart() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public String getCatalogSeparator() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSchemasInDataManipulation() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: cursors and statements across transactions, holdability. */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getResultSetHoldability() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: limits that SQLGetInfo does not answer. */
	public int getMaxColumnsInTable() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getMaxCursorNameLength() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getMaxSchemaNameLength() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getMaxProcedureNameLength() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public int getMaxCatalogNameLength() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: visibility and detection of changes in result sets. */
	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean ownDeletesAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean ownInsertsAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean othersDeletesAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean othersInsertsAreVisible(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean updatesAreDetected(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean deletesAreDetected(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public boolean insertsAreDetected(int type) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }

	/** Unsupported: catalog result sets the DB2e C API has no function for. */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
										 String columnNamePattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getSchemas() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getCatalogs() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getTableTypes() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getColumnPrivileges(String catalog, String schema, String table,
										 String columnNamePattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope,
										  boolean nullable) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getTypeInfo() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
								   String attributeNamePattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getClientInfoProperties() throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
		throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern,
										String columnNamePattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern,
									  String columnNamePattern) throws SQLException
	{ throw new DB2eUnsupportedOperationException(); }
}
