/*
 * Stand-in for the call-level interface header of the embedded database engine that the
 * driver's native glue is written against. The engine itself cannot be had here; stubs/db2e.c
 * implements these functions over SQLite. Only the functions, types and constants that the glue
 * calls are declared. Names, argument order and values follow the ODBC-style CLI and the values
 * kept in DB2eConst.java.
 */
#ifndef SQLCLI1_H
#define SQLCLI1_H

#ifdef __cplusplus
extern "C" {
#endif

typedef int SQLINTEGER;
typedef unsigned int SQLUINTEGER;
typedef short SQLSMALLINT;
typedef unsigned short SQLUSMALLINT;
typedef unsigned char SQLCHAR;
typedef void *SQLPOINTER;
typedef SQLSMALLINT SQLRETURN;

/* handles are 32-bit integers; 0 is no handle */
typedef SQLINTEGER SQLHANDLE;
typedef SQLHANDLE SQLHENV;
typedef SQLHANDLE SQLHDBC;
typedef SQLHANDLE SQLHSTMT;

typedef struct
{
  SQLSMALLINT year;
  SQLUSMALLINT month;
  SQLUSMALLINT day;
} DATE_STRUCT;

typedef struct
{
  SQLUSMALLINT hour;
  SQLUSMALLINT minute;
  SQLUSMALLINT second;
} TIME_STRUCT;

typedef struct
{
  SQLSMALLINT year;
  SQLUSMALLINT month;
  SQLUSMALLINT day;
  SQLUSMALLINT hour;
  SQLUSMALLINT minute;
  SQLUSMALLINT second;
  SQLUINTEGER fraction;                 /* nanoseconds */
} TIMESTAMP_STRUCT;

/* return codes */
#define SQL_SUCCESS 0
#define SQL_SUCCESS_WITH_INFO 1
#define SQL_NEED_DATA 99
#define SQL_NO_DATA_FOUND 100
#define SQL_NO_DATA 100
#define SQL_ERROR (-1)
#define SQL_INVALID_HANDLE (-2)

/* handle types */
#define SQL_HANDLE_ENV 1
#define SQL_HANDLE_DBC 2
#define SQL_HANDLE_STMT 3
#define SQL_NULL_HANDLE 0

/* SQLEndTran */
#define SQL_COMMIT 0
#define SQL_ROLLBACK 1

/* SQLFreeStmt options */
#define SQL_CLOSE 0
#define SQL_DROP 1
#define SQL_UNBIND 2
#define SQL_RESET_PARAMS 3

/* lengths and indicators */
#define SQL_NULL_DATA (-1)
#define SQL_DATA_AT_EXEC (-2)
#define SQL_NTS (-3)

/* connection attributes (values are passed in the SQLPOINTER as integers) */
#define SQL_ATTR_AUTOCOMMIT 102
#define SQL_AUTOCOMMIT_OFF 0
#define SQL_AUTOCOMMIT_ON 1
#define SQL_ATTR_LOGIN_TIMEOUT 103
#define SQL_ATTR_TXN_ISOLATION 108
#define SQL_ATTR_FILENAME_FORMAT 204
#define SQL_ATTR_ENCODING 205
#define SQL_ATTR_LOCK_TIMEOUT 206
#define SQL_ATTR_DATABASE_ACCESS 207
#define SQL_ATTR_IO_MODE 208
#define SQL_ATTR_TABLE_CHECKSUM 209
#define SQL_ATTR_BUFFERPOOL_SIZE 212
#define SQL_ATTR_ACCESS_HIDDEN_VOLUME 213

/* statement attributes */
#define SQL_ATTR_ROW_NUMBER 14
#define SQL_ATTR_DELETE_MODE 200
#define SQL_ATTR_READ_MODE 201
#define SQL_ATTR_DIRTYBIT_SET_MODE 202
#define SQL_ATTR_REORG_MODE 203
#define SQL_ATTR_DROP_MODE 206
#define SQL_ATTR_SYS_IDENTIFIERS 208
#define SQL_ATTR_CURSOR_SCROLLABLE (-1)
#define SQL_ATTR_CURSOR_SENSITIVITY (-2)
#define SQL_NONSCROLLABLE 0
#define SQL_SCROLLABLE 1

/* SQLFetchScroll orientations */
#define SQL_FETCH_NEXT 1
#define SQL_FETCH_FIRST 2
#define SQL_FETCH_LAST 3
#define SQL_FETCH_PRIOR 4
#define SQL_FETCH_ABSOLUTE 5
#define SQL_FETCH_RELATIVE 6

/* SQL data types */
#define SQL_UNKNOWN_TYPE 0
#define SQL_CHAR 1
#define SQL_DECIMAL 3
#define SQL_INTEGER 4
#define SQL_SMALLINT 5
#define SQL_VARCHAR 12
#define SQL_TYPE_DATE 91
#define SQL_TYPE_TIME 92
#define SQL_TYPE_TIMESTAMP 93
#define SQL_BINARY (-2)
#define SQL_VARBINARY (-3)
#define SQL_BLOB (-98)
#define SQL_BLOB_LOCATOR 31

/* C data types */
#define SQL_C_CHAR 1
#define SQL_C_LONG 4
#define SQL_C_SHORT 5
#define SQL_C_BINARY (-2)
#define SQL_C_TYPE_DATE 91
#define SQL_C_TYPE_TIME 92
#define SQL_C_TYPE_TIMESTAMP 93
#define SQL_C_BLOB_LOCATOR 31
#define SQL_C_DEFAULT 99

/* parameter directions */
#define SQL_PARAM_INPUT 1
#define SQL_PARAM_INPUT_OUTPUT 2
#define SQL_PARAM_OUTPUT 4

/* nullability */
#define SQL_NO_NULLS 0
#define SQL_NULLABLE 1
#define SQL_NULLABLE_UNKNOWN 2

/* SQLColAttribute fields */
#define SQL_COLUMN_DISPLAY_SIZE 6

/* SQLStatistics */
#define SQL_INDEX_UNIQUE 0
#define SQL_INDEX_ALL 1
#define SQL_QUICK 0
#define SQL_ENSURE 1

/* SQLGetInfo types; text answers are NUL-terminated, all others are one SQLUINTEGER */
#define SQL_MAX_DRIVER_CONNECTIONS 0
#define SQL_MAX_CONCURRENT_ACTIVITIES 1
#define SQL_DATA_SOURCE_NAME 2
#define SQL_SEARCH_PATTERN_ESCAPE 14
#define SQL_DBMS_NAME 17
#define SQL_DBMS_VER 18
#define SQL_DEFAULT_TXN_ISOLATION 26
#define SQL_IDENTIFIER_QUOTE_CHAR 29
#define SQL_MAX_COLUMN_NAME_LEN 30
#define SQL_MAX_TABLE_NAME_LEN 35
#define SQL_TXN_CAPABLE 46
#define SQL_USER_NAME 47
#define SQL_TXN_ISOLATION_OPTION 72
#define SQL_MAX_COLUMNS_IN_GROUP_BY 97
#define SQL_MAX_COLUMNS_IN_INDEX 98
#define SQL_MAX_COLUMNS_IN_ORDER_BY 99
#define SQL_MAX_COLUMNS_IN_SELECT 100
#define SQL_MAX_INDEX_SIZE 102
#define SQL_MAX_ROW_SIZE 104
#define SQL_MAX_STATEMENT_LEN 105
#define SQL_MAX_TABLES_IN_SELECT 106
#define SQL_MAX_USER_NAME_LEN 107
#define SQL_MAX_CHAR_LITERAL_LEN 108
#define SQL_MAX_BINARY_LITERAL_LEN 112

#define SQL_TC_NONE 0
#define SQL_TC_DML 1
#define SQL_TC_ALL 2
#define SQL_TC_DDL_COMMIT 3
#define SQL_TC_DDL_IGNORE 4
#define SQL_TXN_READ_UNCOMMITTED 0x1
#define SQL_TXN_READ_COMMITTED 0x2
#define SQL_TXN_REPEATABLE_READ 0x4
#define SQL_TXN_SERIALIZABLE 0x8

#define SQL_SQLSTATE_SIZE 5
#define SQL_MAX_MESSAGE_LENGTH 1024

/* handles and connections */
SQLRETURN SQLAllocHandle(SQLSMALLINT HandleType, SQLHANDLE InputHandle, SQLHANDLE *OutputHandle);
SQLRETURN SQLFreeHandle(SQLSMALLINT HandleType, SQLHANDLE Handle);
SQLRETURN SQLConnect(SQLHDBC hdbc, SQLCHAR *ServerName, SQLSMALLINT NameLength1,
                     SQLCHAR *UserName, SQLSMALLINT NameLength2,
                     SQLCHAR *Authentication, SQLSMALLINT NameLength3);
SQLRETURN SQLDisconnect(SQLHDBC hdbc);
SQLRETURN SQLSetConnectAttr(SQLHDBC hdbc, SQLINTEGER Attribute, SQLPOINTER Value,
                            SQLINTEGER StringLength);
SQLRETURN SQLGetConnectAttr(SQLHDBC hdbc, SQLINTEGER Attribute, SQLPOINTER Value,
                            SQLINTEGER BufferLength, SQLINTEGER *StringLength);
SQLRETURN SQLEndTran(SQLSMALLINT HandleType, SQLHANDLE Handle, SQLSMALLINT CompletionType);

/* statements */
SQLRETURN SQLPrepare(SQLHSTMT hstmt, SQLCHAR *StatementText, SQLINTEGER TextLength);
SQLRETURN SQLExecDirect(SQLHSTMT hstmt, SQLCHAR *StatementText, SQLINTEGER TextLength);
SQLRETURN SQLExecute(SQLHSTMT hstmt);
SQLRETURN SQLNumParams(SQLHSTMT hstmt, SQLSMALLINT *ParameterCount);
SQLRETURN SQLBindParameter(SQLHSTMT hstmt, SQLUSMALLINT ParameterNumber,
                           SQLSMALLINT InputOutputType, SQLSMALLINT ValueType,
                           SQLSMALLINT ParameterType, SQLUINTEGER ColumnSize,
                           SQLSMALLINT DecimalDigits, SQLPOINTER ParameterValuePtr,
                           SQLINTEGER BufferLength, SQLINTEGER *StrLen_or_IndPtr);
SQLRETURN SQLParamData(SQLHSTMT hstmt, SQLPOINTER *Value);
SQLRETURN SQLPutData(SQLHSTMT hstmt, SQLPOINTER Data, SQLINTEGER StrLen_or_Ind);
SQLRETURN SQLNumResultCols(SQLHSTMT hstmt, SQLSMALLINT *ColumnCount);
SQLRETURN SQLDescribeCol(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLCHAR *ColumnName,
                         SQLSMALLINT BufferLength, SQLSMALLINT *NameLength,
                         SQLSMALLINT *DataType, SQLUINTEGER *ColumnSize,
                         SQLSMALLINT *DecimalDigits, SQLSMALLINT *Nullable);
SQLRETURN SQLColAttribute(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLUSMALLINT FieldIdentifier,
                          SQLPOINTER CharacterAttribute, SQLSMALLINT BufferLength,
                          SQLSMALLINT *StringLength, SQLINTEGER *NumericAttribute);
SQLRETURN SQLFetchScroll(SQLHSTMT hstmt, SQLSMALLINT FetchOrientation, SQLINTEGER FetchOffset);
/* Each call answers the value from its start. When BufferLength is too small, what fits is
   written (text NUL-terminated), SQL_SUCCESS_WITH_INFO is returned and *StrLen_or_Ind holds
   the whole length, so the caller may ask again with a larger buffer. */
SQLRETURN SQLGetData(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLSMALLINT TargetType,
                     SQLPOINTER TargetValue, SQLINTEGER BufferLength, SQLINTEGER *StrLen_or_Ind);
SQLRETURN SQLRowCount(SQLHSTMT hstmt, SQLINTEGER *RowCount);
SQLRETURN SQLFreeStmt(SQLHSTMT hstmt, SQLUSMALLINT Option);
SQLRETURN SQLCancel(SQLHSTMT hstmt);
SQLRETURN SQLSetStmtAttr(SQLHSTMT hstmt, SQLINTEGER Attribute, SQLPOINTER Value,
                         SQLINTEGER StringLength);
SQLRETURN SQLGetStmtAttr(SQLHSTMT hstmt, SQLINTEGER Attribute, SQLPOINTER Value,
                         SQLINTEGER BufferLength, SQLINTEGER *StringLength);

/* diagnostics and information */
SQLRETURN SQLGetDiagRec(SQLSMALLINT HandleType, SQLHANDLE Handle, SQLSMALLINT RecNumber,
                        SQLCHAR *SQLState, SQLINTEGER *NativeError, SQLCHAR *MessageText,
                        SQLSMALLINT BufferLength, SQLSMALLINT *TextLength);
SQLRETURN SQLGetInfo(SQLHDBC hdbc, SQLUSMALLINT InfoType, SQLPOINTER InfoValue,
                     SQLSMALLINT BufferLength, SQLSMALLINT *StringLength);

/* LOB locators */
SQLRETURN SQLGetLength(SQLHSTMT hstmt, SQLSMALLINT LocatorCType, SQLINTEGER Locator,
                       SQLINTEGER *StringLength, SQLINTEGER *IndicatorValue);
SQLRETURN SQLGetSubString(SQLHSTMT hstmt, SQLSMALLINT LocatorCType, SQLINTEGER SourceLocator,
                          SQLUINTEGER FromPosition, SQLUINTEGER ForLength,
                          SQLSMALLINT TargetCType, SQLPOINTER RgbValue,
                          SQLINTEGER ValueMax, SQLINTEGER *StringLength,
                          SQLINTEGER *IndicatorValue);

/* catalog */
SQLRETURN SQLTables(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                    SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                    SQLCHAR *TableName, SQLSMALLINT NameLength3,
                    SQLCHAR *TableType, SQLSMALLINT NameLength4);
SQLRETURN SQLColumns(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                     SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                     SQLCHAR *TableName, SQLSMALLINT NameLength3,
                     SQLCHAR *ColumnName, SQLSMALLINT NameLength4);
SQLRETURN SQLPrimaryKeys(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                         SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                         SQLCHAR *TableName, SQLSMALLINT NameLength3);
SQLRETURN SQLForeignKeys(SQLHSTMT hstmt, SQLCHAR *PKCatalogName, SQLSMALLINT NameLength1,
                         SQLCHAR *PKSchemaName, SQLSMALLINT NameLength2,
                         SQLCHAR *PKTableName, SQLSMALLINT NameLength3,
                         SQLCHAR *FKCatalogName, SQLSMALLINT NameLength4,
                         SQLCHAR *FKSchemaName, SQLSMALLINT NameLength5,
                         SQLCHAR *FKTableName, SQLSMALLINT NameLength6);
SQLRETURN SQLStatistics(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                        SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                        SQLCHAR *TableName, SQLSMALLINT NameLength3,
                        SQLUSMALLINT Unique, SQLUSMALLINT Reserved);

#ifdef __cplusplus
}
#endif

#endif
