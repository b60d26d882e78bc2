/*
 * Describes one result-set column for the driver. init takes the connection lock, calls the native
 * describe wrapper for the given statement handle and 1-based column number, and, when rsKind is
 * not -1, overwrites colName with a fixed catalog-result name chosen by rsKind and column number.
 * Each native wrapper treats a nonzero return as an error code and passes it, with the statement
 * handle, encoding and lock, to DB2eError. The encoding and lock are fixed at construction and
 * reused by every call.
 */
package com.ibm.db2e.jdbc;

import java.sql.SQLException;

// DB2eCol is a structure (class with only package attributes and
// constructor for easy initialization) representing a result-set column.
public class DB2eCol
{
	// Attributes
	String colName;
	short colType;
	int colSize;
	short colDecimal;
	short colNullable;

	/**
	 * Character encoding handed to both native calls and to DB2eError; set only by the
	 * constructor.
	 */
	String strEncoding;
	/**
	 * Lock object from the creator; init and renameColName synchronize on it, so describing and
	 * renaming a column never interleave with other code holding the same lock.
	 */
	Object conLock;
	int nNumDesc;
	String nCharDesc;

	// DB2e-library JNI functions

	protected native int SQLDescribeCol(int nConHandle,
		int nCleverHandle,
		short colNum,
		String strEncoding);


	protected native int SQLColAttributeInt(int nConHandle,
		int nCleverHandle,
		short colNum,
		short ColDescType,
		String strEncoding);


	// Internal-use functions, pretty much wrappers for the native functions

	void _SQLDescribeCol(int pIDs, int nStmt, short colNum) throws SQLException
	{
		int nError;

		// Zero means success; any other value is an error code forwarded to DB2eError along with
		// this statement handle.
		nError = SQLDescribeCol(pIDs, nStmt, colNum, strEncoding);
		if (nError != 0)
			new DB2eError(pIDs, nError, DB2eConst.SQL_HANDLE_STMT, nStmt, strEncoding, conLock);
	}

	/**
	 * Queries one numeric attribute of the column, selected by fieldId, with the same error
	 * handling as _SQLDescribeCol; the native return is treated only as an error code.
	 */
	void _SQLColAttributeInt(int pIDs, int nStmt, short colNum, short fieldId) throws SQLException
	{
		int nError;

		nError = SQLColAttributeInt(pIDs, nStmt, colNum, fieldId, strEncoding);
		if (nError != 0)
			new DB2eError(pIDs, nError, DB2eConst.SQL_HANDLE_STMT, nStmt, strEncoding, conLock);
	}


	/**
	 * Stores only the encoding and lock; the column is described later through init once a
	 * statement handle and column number are known.
	 */
	DB2eCol(String strEncoding, Object conLock)
	{
		this.strEncoding = strEncoding;
		this.conLock = conLock;
	}

	/**
	 * Runs under conLock so the native describe and the optional rename happen as one step;
	 * renameColName takes the same lock again, which Java monitors allow.
	 */
	void init(int pIDs, int nStmt, short colNum, int rsKind) throws SQLException
	{
		synchronized(conLock)
		{
			_SQLDescribeCol(pIDs, nStmt, colNum);

			// -1 keeps the name as described; any rsKind outside 100 to 104 also leaves it
			// unchanged, since no branch below matches.
			if(rsKind != -1)
			renameColName(colNum,rsKind);
		}
	}

	/**
	 * Picks the name by rsKind, then by column number; numbers outside a kind's listed cases leave
	 * colName as it was. Example: rsKind 101 with colNum 4 sets PKCOLUMN_NAME, while rsKind 102
	 * with colNum 6 changes nothing.
	 */
	private void renameColName(int colNum , int rsKind)
	{
		synchronized(conLock)
		{
			/* which ever resultset this is for, rename the column name
			 * to pre-defined names.*/
			 if(rsKind == 100) // primary key info
			 {
				 // Primary-key results name columns 1 to 6.
				 switch(colNum)
				 {
				
					case 1: /* TABLE_CAT */
					{
						colName = "TABLE_CAT";
						break;
					}
					case 2: /* TABLE_SCHEM */
					{
						colName = "TABLE_SCHEM";
						break;
					}
					case 3: /* TABLE_NAME */
					{
						colName = "TABLE_NAME";
						break;
					}
					case 4: /* COLUMN_NAME */
					{
						colName = "COLUMN_NAME";
						break;
					}
					case 5: /* KEY_SEQ */
					{
						colName = "KEY_SEQ";
						break;
					}
					case 6: /* PK_NAME */
					{
						colName = "PK_NAME";
						break;
					}
				 }
			 }
			 else if(rsKind == 101) // foreign key info
			{
				// Foreign-key results name columns 1 to 14, primary-table columns first, then
				// foreign-table columns.
				switch(colNum)
				{
					case 1: /* PKTABLE_CAT */
					{
						colName = "PKTABLE_CAT";
						break;
					}
					case 2: /* PKTABLE_SCHEM */
					{
						colName = "PKTABLE_SCHEM";
						break;
					}
					case 3: /* PKTABLE_NAME */
					{
						colName = "PKTABLE_NAME";
						break;
					}
					case 4: /* PKCOLUMN_NAME */
					{
						colName = "PKCOLUMN_NAME";
						break;
					}
					case 5: /* FKTABLE_CAT */
					{
						colName = "FKTABLE_CAT";
						break;
					}
					case 6: /* FKTABLE_SCHEM */
					{
						colName = "FKTABLE_SCHEM";
						break;
					}
					case 7: /* FKTABLE_NAME */
					{
						colName = "FKTABLE_NAME";
						break;
					}
					case 8: /* FKCOLUMN_NAME */
					{
						colName = "FKCOLUMN_NAME";
						break;
					}
					case 9: /* KEY_SEQ */
					{
						colName = "KEY_SEQ";
						break;
					}
					case 10: /* UPDATE_RULE */
					{
						colName = "UPDATE_RULE";
						break;
					}
					case 11: /* DELETE_RULE */
					{
						colName = "DELETE_RULE";
						break;
					}
					case 12: /* FK_NAME */
					{
						colName = "FK_NAME";
						break;
					}
					case 13: /* PK_NAME */
					{
						colName = "PK_NAME";
						break;
					}
					case 14: /* DEFERRABILITY */
					{
						colName = "DEFERRABILITY";
						break;
					}
				}
			}
			else if(rsKind == 102) // table info
			{
				// Table results name only columns 1 to 5.
				switch(colNum)
				{
					case 1: /* TABLE_CAT */
					{
						colName = "TABLE_CAT";
						break;
					}
					case 2: /* TABLE_SCHEM */
					{
						colName = "TABLE_SCHEM";
						break;
					}
					case 3: /* TABLE_NAME */
					{
						colName = "TABLE_NAME";
						break;
					}
					case 4: /* TABLE_TYPE */
					{
						colName = "TABLE_TYPE";
						break;
					}
					case 5: /* REMARKS */
					{
						colName = "REMARKS";
						break;
					}
				}
			}
			else if(rsKind == 103) // column info
			{
				// Column results name columns 1 to 18.
				switch(colNum)
				{
					case 1: /* TABLE_CAT */
					{
						colName = "TABLE_CAT";
						break;
					}
					case 2: /* TABLE_SCHEM */
					{
						colName = "TABLE_SCHEM";
						break;
					}
					case 3: /* TABLE_NAME */
					{
						colName = "TABLE_NAME";
						break;
					}
					case 4: /* COLUMN_NAME */
					{
						colName = "COLUMN_NAME";
						break;
					}
					case 5: /* DATA_TYPE */
					{
						colName = "DATA_TYPE";
						break;
					}
					case 6: /* TYPE_NAME */
					{
						colName = "TYPE_NAME";
						break;
					}
					case 7: /* COLUMN_SIZE */
					{
						colName = "COLUMN_SIZE";
						break;
					}
					case 8:  /* BUFFER_LENGTH */
					{
						colName = "BUFFER_LENGTH";
						break;
					}
					case 9: /* DECIMAL_DIGITS */
					{
						colName = "DECIMAL_DIGITS";
						break;
					}
					case 10: /* NUM_PREC_RADIX */
					{
						colName = "NUM_PREC_RADIX";
						break;
					}
					case 11: /* NULLABLE */
					{
						colName = "NULLABLE";
						break;
					}
					case 12: /* REMARKS */
					{
						colName = "REMARKS";
						break;
					}
					case 13: /* COLUMN_DEF*/
					{
						colName = "COLUMN_DEF";
						break;
					}
					case 14: /* SQL_DATA_TYPE */
					{
						colName = "SQL_DATA_TYPE";
						break;
					}
					case 15:/* SQL_DATETIME_SUB */
					{
						colName = "SQL_DATETIME_SUB";
						break;
					}
					case 16: /* CHAR_OCTET_LENGTH */
					{
						colName = "CHAR_OCTET_LENGTH";
						break;
					}
					case 17: /* ORDINAL_POSITION*/
					{
						colName = "ORDINAL_POSITION";
						break;
					}
					case 18:/* IS_NULLABLE */
					{
						colName = "IS_NULLABLE";
						break;
					}
				}
			}
			else if(rsKind == 104) // index info
			{
				// Index results name columns 1 to 13.
				switch(colNum)
				{
					case 1 : /* TABLE_CAT */
					{
						colName = "TABLE_CAT";
						break;
					}
					case 2: /* TABLE_SCHEM */
					{
						colName = "TABLE_SCHEM";
						break;
					}
					case 3: /* TABLE_NAME */
					{
						colName = "TABLE_NAME";
						break;
					}
					case 4: /* NON_UNIQUE */
					{
						colName = "NON_UNIQUE";
						break;
					}
					case 5: /* INDEX_QUALIFIER */
					{
						colName = "INDEX_QUALIFIER";
						break;
					}
					case 6: /* INDEX_NAME */
					{
						colName = "INDEX_NAME";
						break;
					}
					case 7: /* TYPE */
					{
						// Column 7 of index results is named plain TYPE, not TYPE_NAME as in
						// column results.
						colName = "TYPE";
						break;
					}
					case 8: /* ORDINAL_POSITION */
					{
						colName = "ORDINAL_POSITION";
						break;
					}
					case 9: /* COLUMN_NAME */
					{
						colName = "COLUMN_NAME";
						break;
					}
					case 10: /* ASC_OR_DESC */
					{
						colName = "ASC_OR_DESC";
						break;
					}
					case 11: /* CARDINALITY */
					{
						colName = "CARDINALITY";
						break;
					}
					case 12: /* PAGES */
					{
						colName = "PAGES";
						break;
					}
					case 13: /* FILTER_CONDITION */ 
					{
						colName = "FILTER_CONDITION";
						break;
					}
				}
			}
		}
	}
}
