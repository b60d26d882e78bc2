package com.ibm.db2e.jdbc;

/**
 * Contains the constants definition for DB2e and JDBC
 */
public interface DB2eConst
{

        //------------- DB2e Constanst ----------------------
	final static String DB2ePro = "jdbc";										//protocol
	/**
	 * Fields of an interface are implicitly public, static and final, so any class implementing
	 * this interface can use these names unqualified; the explicit modifiers add nothing.
	 */
	final static String DB2eSubPro = "db2e"; 									// sub protocol
	final static String DB2e_LIB = "db2e";  		// library name
        final static String DB2eJDBC_LIB = "db2ejdbc";                             //  DB2e JDBC library name
        final static String DB2eJDBC_NATIVE_LIB = "DB2eJDBCNatives";                 //  DB2e JDBC native library name
        final static int 	DB2eMajorVesion = 9;
        final static int  	DB2eMinorVesion = 1;
 
        // DB2e error codes -- 57011	out of memory condition
    	final static int DB2eOutOfMemory = 57011;
    	/**
    	 * This is the same code as SQL_STATE_22005 in int form, just as DB2eOutOfMemory matches
    	 * SQL_STATE_57011.
    	 */
    	final static int DB2eIncompatibleDataType = 22005;
    	/**
    	 * SQL_NEED_DATA also has the value 99, so a 99 can only be told apart by where it came
    	 * from.
    	 */
    	final static int DB2eNativeException = 99;         // this is CLI internal code

    	// -------------- JDBC Constanst ----------------------
    	// SQL Handle
    	final static int SQL_HANDLE_ENV = 1;
    	final static int SQL_HANDLE_DBC = 2;
    	final static int SQL_HANDLE_STMT= 3;
    	final static int SQL_HANDLE_DESC = 4;

    	// SQLEndTran
    	final static int SQL_COMMIT = 0;
    	final static int SQL_ROLLBACK = 1;
	
    	// SetConnectOption
    	final static int SQL_AUTOCOMMIT = 102;
    	final static int SQL_AUTOCOMMIT_OFF = 0;
    	final static int SQL_AUTOCOMMIT_ON = 1;
    	/**
    	 * Autocommit is on unless it is switched off.
    	 */
    	final static int SQL_AUTOCOMMIT_DEFAULT = SQL_AUTOCOMMIT_ON;
    	/**
    	 * SQL_AUTOCOMMIT and SQL_ATTR_AUTOCOMMIT are the same id, 102, as are SQL_TXN_ISOLATION
    	 * and SQL_ATTR_TXN_ISOLATION at 108. Either name selects the same attribute.
    	 */
    	final static int SQL_ATTR_AUTOCOMMIT = 102;
    	final static int SQL_LOGIN_TIMEOUT = 103;
    	final static int SQL_TXN_ISOLATION = 108;
    	final static int SQL_ATTR_TXN_ISOLATION = 108;

    	// DB2e attributes
    	final static int SQL_ATTR_DELETE_MODE = 200;     //DB2e_DeleteMode: ENABLE_REORG flag
    	final static int SQL_DELETE_MARK_ONLY = 0x00000000;
    	final static int SQL_DELETE_PHYSICAL_REMOVE = 0x00000001;
	    
    	final static int SQL_ATTR_READ_MODE = 201;	    //DB2e_ReadMode: DIRTY_READ flag
    	final static int SQL_READ_EXCLUDE_MARKED_DELETE = 0x00000000;
    	final static int SQL_READ_INCLUDE_MARKED_DELETE = 0x00000002;

    	final static int SQL_ATTR_DIRTYBIT_SET_MODE = 202;  //DB2e_DirtyBitSetMode:DIRTY_BIT_SET_BY_APPLICATION flag
    	final static int SQL_DIRTYBIT_SET_BY_SYSTEM = 0x00000000;
    	final static int SQL_DIRTYBIT_SET_BY_APPLICATION =  0x00000004;

    	final static int SQL_ATTR_REORG_MODE = 203;    // DB2e_ReorgMode: ENABLE_REORG flag
    	/**
    	 * The zero value means enabled, so a word without the 0x20 bit keeps reorg on.
    	 */
    	final static int SQL_REORG_ENABLED = 0x00000000;
    	final static int SQL_REORG_DISABLED = 0x00000020; 

    	final static int SQL_ATTR_SYS_IDENTIFIERS = 208;  // DB2e_AllowSysIdentifer: ALLOW_SYS_IDENTIFIERS flag
    	final static int SQL_DISALLOW_SYS_IDENTIFIERS = 0x00000000;
    	final static int SQL_ALLOW_SYS_IDENTIFIERS = 0x00000080;

    	final static int SQL_ATTR_FILENAME_FORMAT = 204;
    	final static int SQL_FILENAME_FORMAT_LONG = 0x00000000;
    	/**
    	 * 0x1 is also SQL_DELETE_PHYSICAL_REMOVE, so this value only has meaning together with its
    	 * attribute id 204.
    	 */
    	final static int SQL_FILENAME_FORMAT_83  = 0x00000001;   

    	final static int SQL_ATTR_DROP_MODE = 206;        // DB2e_DropMode off is default
    	final static int SQL_DROPSYS_OFF_VALUE= 0x00000000; 
    	/**
    	 * 0x300 sets two bits, 0x100 and 0x200, and both are clear when off.
    	 */
    	final static int SQL_DROPSYS_ON_VALUE=  0x00000300;

    	/**
    	 * Negative ids such as -2 and -1 also appear as return codes, type codes, indicators and
    	 * row markers (SQL_INVALID_HANDLE, SQL_BINARY, SQL_DATA_AT_EXEC, AFTER_END). Each value is
    	 * only meaningful within its own group.
    	 */
    	final static int SQL_ATTR_CURSOR_SENSITIVITY = -2;
    	final static int SQL_UNSPECIFIED = 0x0;
    	final static int SQL_INSENSITIVE = 0x1;

    	final static int SQL_ATTR_CURSOR_SCROLLABLE = -1; 
    	final static int SQL_SCROLLABLE = 0x1;    
        //
    	// Row Number for scrollable cursor
    	//
    	final static int SQL_ATTR_ROW_NUMBER = 14;                           // Get the current row number
    	/**
    	 * 0xCC is 12*16 + 12 = 204, the same number as SQL_ATTR_FILENAME_FORMAT.
    	 */
    	final static int SQL_ATTR_DB2e_ROW_NUMBER    = 0x000000CC;         // Restricted Cursor Functionality.
    	                                                                    // Determines the position of the cursor 
    	                                                                    // within the block of data to retrieve from disk.
    	                                                                    // Internal use.
		
    	final static int SQL_FETCH_NEXT = 1;
    	final static int SQL_FETCH_FIRST = 2;
    	final static int SQL_FETCH_LAST  = 3;
    	final static int SQL_FETCH_PRIOR  = 4;
    	final static int SQL_FETCH_ABSOLUTE = 5;
    	final static int SQL_FETCH_RELATIVE = 6;

    	final static String SQL_FETCH_ABSOLUTE_0 = "java.sql.ResultSet absolute(0)";

        // Constants for addRow()                                                                    
    	final static       int BEFORE_START = -1;                                                  
    	final static       int AFTER_END = -2;
        final static       int DB2_INAPPL    = -4;
	
    	final static int SQL_SUCCESS = 0;
    	final static int SQL_SUCCESS_WITH_INFO = 1;
    	final static int SQL_NO_DATA_FOUND = 100;
    	final static int SQL_NEED_DATA = 99;
    	/**
    	 * This is the same value as SQL_NO_DATA_FOUND, so either name matches a return of 100.
    	 */
    	final static int SQL_NO_DATA = 100;
    	final static int SQL_STILL_EXECUTING = 2;
    	final static int SQL_ERROR = -1;
    	final static int SQL_INVALID_HANDLE = -2;
    	final static int SQL_NOTHING = 999;       // nothing to do


    	/**
    	 * These codes are negative like SQL_ERROR and SQL_INVALID_HANDLE, but sit at -100 and
    	 * below, so they never equal -1 or -2.
    	 */
    	final static int NOT_ENOUGH_MEMORY = -100;
    	final static int NOT_VALID_ID =  -101;
    	final static int NO_CONVERSIONTABLE = -200;
    	final static int CONVERSIONTABLE_NOTLOADED = -201;
  
    	// Types for temparay data, internal use for memory handle
    	final static int SQL_BINARY = -2; 
    	final static int SQL_VARBINARY = -3;
    	final static int SQL_GRAPHIC = -95; 
    	final static int SQL_VARGRAPHIC = -96;
    	final static int SQL_LONGVARGRAPHIC = -97; 
    	final static int SQL_BLOB =  -98; 
    	final static int SQL_CLOB = -99;
    	final static int SQL_DBCLOB  = -350;          // external defined

    	// SQL_NEED_DATA length/indicator value
    	final static int SQL_NULL_DATA = -1;
    	final static int SQL_DATA_AT_EXEC = -2;
    	final static int SQL_NTS =    -3;

    	// DB2e native types
    	final static int SQL_CHAR = 1;         // also C types
    	final static int SQL_DECIMAL = 3;         // after CVT
    	final static int SQL_INTEGER = 4;     
    	final static int SQL_SMALLINT = 5; 
    	final static int SQL_VARCHAR = 12; 
    	final static int SQL_TYPE_DATE = 91;      // after CVT  
    	final static int SQL_TYPE_TIME = 92;
    	final static int SQL_TYPE_TIMESTAMP  = 93;
    	/**
    	 * The locator has the same code, 31, in both its SQL and C forms.
    	 */
    	final static int SQL_BLOB_LOCATOR = 31;
    	final static int SQL_C_BLOB_LOCATOR = 31;

    	final static int MAXVCHAR = 4000;

    	//get infor data types
    	final static String DB2e_DRIVER_NAME = "DB2 Everyplace JDBC Driver";

        //get.Info types
	    
    	final static short SQL_MAX_DRIVER_CONNECTIONS = 0;
    	final static short SQL_MAX_CONCURRENT_ACTIVITIES = 1;
    	final static short SQL_DATA_SOURCE_NAME = 2;
    	final static short SQL_SEARCH_PATTERN_ESCAPE = 14;
    	final static short SQL_DBMS_NAME = 17;
    	final static short SQL_DBMS_VER = 18;
    	final static short SQL_DEFAULT_TXN_ISOLATION = 26;
    	final static short SQL_IDENTIFIER_QUOTE_CHAR = 29;
    	final static short SQL_MAX_COLUMN_NAME_LEN = 30;
    	final static short SQL_MAX_TABLE_NAME_LEN = 35;
    	final static short SQL_TXN_CAPABLE = 46;
    	final static short SQL_USER_NAME = 47;
    	final static short SQL_TXN_ISOLATION_OPTION = 72;
    	final static short SQL_MAX_COLUMNS_IN_GROUP_BY = 97;
    	final static short SQL_MAX_COLUMNS_IN_INDEX = 98;
    	final static short SQL_MAX_COLUMNS_IN_ORDER_BY = 99;
    	final static short SQL_MAX_COLUMNS_IN_SELECT = 100;
    	final static short SQL_MAX_INDEX_SIZE = 102;
    	final static short SQL_MAX_ROW_SIZE = 104;
    	final static short SQL_MAX_STATEMENT_LEN = 105;
    	final static short SQL_MAX_TABLES_IN_SELECT = 106;
    	final static short SQL_MAX_USER_NAME_LEN = 107;

    	final static short SQL_MAX_CHAR_LITERAL_LEN = 108;
    	final static short SQL_MAX_BINARY_LITERAL_LEN = 112;
    	
    	/**
    	 * The SQL_TC_* values are consecutive levels from 0 to 4, not bits, so they are compared
    	 * as whole values.
    	 */
    	final static int   SQL_TC_NONE = 0;
	    
    	final static int   SQL_TC_DML = 1;      /* Data Manipulation transactable    */
    	final static int   SQL_TC_ALL = 2;      /* Use of DDL forces an imlpcit cmt  */
    	final static int   SQL_TC_DDL_COMMIT = 3;      /* Use of DDL forces an imlpcit cmt  */
    	final static int   SQL_TC_DDL_IGNORE = 4;      /* Ignore DDL statements             */
    
    	/**
    	 * Each isolation level is a single bit, so a set of levels fits in one int. For example,
    	 * read committed plus serializable is 0x2 | 0x8 = 0xA.
    	 */
    	final static int   SQL_TXN_READ_UNCOMMITTED = 0x00000001;
    	final static int   SQL_TXN_READ_COMMITTED = 0x00000002;
    	final static int   SQL_TXN_REPEATABLE_READ = 0x00000004;
    	final static int   SQL_TXN_SERIALIZABLE = 0x00000008;
    	final static int   SQL_TXN_NOCOMMIT = 0x00000020;
   
    	// =============== Encoding type ======================
    	final static int ENCODING_UTF8 =  1;
    	/**
    	 * 0 selects the system encoding and 1 selects UTF-8. These are separate from
    	 * SQL_ENCODING_UTF8, the attribute value 1208.
    	 */
    	final static int ENCODING_SYSTEM = 0;
    	final static String DB2e_ENCODING = "DB2e_ENCODING";
    	final static String DB2e_UTF8 = "UTF8";
    	/**
    	 * This is a second spelling of the same encoding name.
    	 */
    	final static String DB2e_UTF8_ALT = "UTF-8";
    	/**
    	 * This is the standard Java system property holding the default file encoding.
    	 */
    	final static String DB2e_FILE_ENCODINGF = "file.encoding";
    	final static String DB2e_NO_ENCODING = "NONE";
    	final static int SQL_ENCODING = 205;                            // Attribute for encoding
    	final static int SQL_ENCODING_UTF8 = 1208;	                    // Equivalent to the UTF8 encoding
    	final static int SQL_INVALID_ENCODING = -1;

    	final static short SQL_COLUMN_DISPLAY_SIZE = 6;
	    
    	final static String DB2e_LOGIN_TIMEOUT = "LOGIN_TIMEOUT";
    	/**
    	 * 206 is also SQL_ATTR_DROP_MODE.
    	 */
    	final static int SQL_ATTR_LOCK_TIMEOUT = 206;                   // Attribute for lock timeout
    	final static String DB2e_LOCK_TIMEOUT  = "LOCK_TIMEOUT";        // Attribute for lock timeout
    	final static int SQL_ATTR_DATABASE_ACCESS = 207;                // Attribute for enabling shared or exclusive database access
    	final static String DB2e_ENABLE_SHARED_DATABASE_ACCESS= "ENABLE_SHARED_DATABASE_ACCESS";
    	final static int SQL_DB_EXCLUSIVE = 0;
    	final static int SQL_DB_SHARED = 1;
    	/**
    	 * 208 is also SQL_ATTR_SYS_IDENTIFIERS.
    	 */
    	final static int SQL_ATTR_IO_MODE=208;                      // Attribute for IO mode (writethrough?)
    	final static String DB2e_ENABLE_IO_WRITETHROUGH = "ENABLE_IO_WRITETHROUGH";
    	final static int SQL_IO_BUFFERED = 0;                           // IO Buffered (default)                   
    	final static int SQL_IO_WRITETHROUGH = 1;                       // IO Writethrough
    	final static int SQL_ATTR_TABLE_CHECKSUM = 209;         // Attribute for enabling table checksum
    	final static String DB2e_ENABLE_TABLE_CHECKSUM = "ENABLE_TABLE_CHECKSUM";
    	final static int SQL_TABLE_CHECKSUM_OFF = 0;            // Table checksum off
    	final static int SQL_TABLE_CHECKSUM_ON = 1;             // Table checksum on
    	final static int SQL_ATTR_BUFFERPOOL_SIZE=212;          // Attribute for buffer pool size
    	final static String DB2e_BUFFERPOOL_SIZE="BUFFERPOOL_SIZE";
    	/**
    	 * Sizes are in bytes and double at each step, from 0x10000 = 65536 up to 0x800000 =
    	 * 8388608.
    	 */
    	final static int SQL_BUFFERPOOL_SIZE_64K = 0x10000;         // 64k
    	final static int SQL_BUFFERPOOL_SIZE_128K = 0x20000;        // 128k
    	final static int SQL_BUFFERPOOL_SIZE_256K = 0x40000;        // 256k
    	final static int SQL_BUFFERPOOL_SIZE_512K = 0x80000;        // 512k
    	final static int SQL_BUFFERPOOL_SIZE_1M = 0x100000;         // 1M
    	final static int SQL_BUFFERPOOL_SIZE_2M = 0x200000;         // 2M
    	final static int SQL_BUFFERPOOL_SIZE_4M = 0x400000;         // 4M
    	final static int SQL_BUFFERPOOL_SIZE_8M  = 0x800000;        // 8M
    	final static int SQL_ATTR_ACCESS_HIDDEN_VOLUME=213;     // Attribute for accessing hidden volume

    	final static String DB2e_ENABLE_HIDDEN_VOLUME="ENABLE_HIDDEN_VOLUME";
    	final static int SQL_ACCESS_HIDDEN_VOLUME_OFF=0;        // Hidden volume feature off
    	final static int SQL_ACCESS_HIDDEN_VOLUME_ON=1;         // Hidden volume feature on
    	
    	// table("OFF", "ON"), alter table enable REORG / alter table disable REORG,  default: ON
    	final static String DB2e_ENABLE_REORG="ENABLE_REORG";

    	// tableMode("OFF", "ON"), deleteRow(pRowNumber) vs. deleteRow(pRowNumber, markOnlyAsDeletedMode), default: OFF
    	final static String DB2e_ENABLE_DELETE_PHYSICAL_REMOVE="ENABLE_DELETE_PHYSICAL_REMOVE";

    	// write("OFF", "ON"), default: OFF (system default), only use this flag if writes are performed, default: OFF
    	final static String DB2e_ENABLE_DIRTY_BIT_SET_BY_APPLICATION="ENABLE_DIRTY_BIT_SET_BY_APPLICATION";

    	// table("OFF", "ON"), search (Shared Read only), default: OFF
    	final static String DB2e_ENABLE_READ_INCLUDE_MARKED_DELETE="ENABLE_READ_INCLUDE_MARKED_DELETE";

    	// bitmap
    	final static int DB2e_REORG = 0x1;
    	/**
    	 * This mask is separate from the attribute values above: here physical remove is 0x2 and
    	 * read-include is 0x8, whereas SQL_DELETE_PHYSICAL_REMOVE is 0x1 and
    	 * SQL_READ_INCLUDE_MARKED_DELETE is 0x2. Values from one set cannot stand in for the
    	 * other.
    	 */
    	final static int DB2e_DELETE_PHYSICAL_REMOVE = 0x2;
    	final static int DB2e_DIRTY_BIT_SET_BY_APPLICATION = 0x4;
    	final static int DB2e_READ_INCLUDE_MARKED_DELETE = 0x8;
    	
    	final static String DB2e_ENABLE_FILENAME_FORMAT_83="ENABLE_FILENAME_FORMAT_83";
	    
    	//------------- DB2e SQL STATE Constants ----------------------
    	final static String SQL_STATE_0641E = "0641E";          // Consistency checker detected an error.
    	final static String SQL_STATE_0643E = "0643E";          // Consistency checker detected an error.
    	final static String SQL_STATE_0100C = "0100C";          // Warning close not closed
    	final static String SQL_STATE_08001 = "08001";          // Communication link failure (Driver unable to connect to data source)
    	final static String SQL_STATE_22011 = "22011";          // Substring error (Sub-string start value or substring length out of range)
    	final static String SQL_STATE_22021 = "22021";          // Character not in repertoire (The value of a string contains a character not in the repertoire)
    	final static String SQL_STATE_22005 = "22005";          //internal error: handles bad value for the outputType.
    	final static String SQL_STATE_HY001 = "HY001";          // Memory allocation request failed
    	final static String SQL_STATE_HY010 = "HY010";          // Data source not open
    	final static String SQL_STATE_HY013 = "HY013";          // Management input/output error
    	final static String SQL_STATE_HY106 = "HY106";          // Fetch type out of range
    	final static String SQL_STATE_HY093 = "HY093";          // Invalid parameter number
    	final static String SQL_STATE_HY009 = "HY009";          // converted value is null (Invalid use of null pointer)
    	final static String SQL_STATE_HY090 = "HY090";          // exceeds buffer size (Invalid string or buffer length)
    	final static String SQL_STATE_HYC00 = "HYC00";          // Opitioal feature not implemented
     	final static String SQL_STATE_S1010 = "S1010";          // Function sequence error (Cursor already opened)
    	final static String SQL_STATE_S1093 = "S1093";          // Invalid parameter index
    	final static String SQL_STATE_57011 = "57011";          // Driver unable to allocated shared memory
    	final static String SQL_STATE_58030 = "58030";          // Can't write to file
    	final static String SQL_STATE_58004 = "58004";          // Internal error: (Null field object in <class>)
    	final static String SQL_STATE_3B001 = "3B001";          // Savepoint invalid statement
    	final static String SQL_STATE_3B502 = "3B502";          // Savepoint nested error
		    
    	final static String SQL_STATE_XJ010 = "XJ010";         // Stored Proc not supported. Internal Use only
    	final static String SQL_STATE_XJ011 = "XJ011"; 	       // Driver was compiled for Standard Edition (JSE support)
    	final static String SQL_STATE_XJ013 = "XJ013"; 	       // This connection either has not been commited/rollbacked.
	final static String SQL_STATE_XJ014 = "XJ014";	       // Feature not supported on JDBC2.0.
	final static String SQL_STATE_XJ061 = "XJ061"; 	       // Callable Statement Already has input parameter, could not be registered
    	final static String SQL_STATE_XJ081 = "XJ081";         // JDBC2 is not supported in the Standard Edition of Db2 Everyplace
	    
    	final static int SQL_PARAM_TYPE_UNKNOWN = 0;
    	final static int SQL_PARAM_INPUT = 1;
    	/**
    	 * Input-output is its own value, 2, not SQL_PARAM_INPUT | SQL_PARAM_OUTPUT, which would be
    	 * 5.
    	 */
    	final static int SQL_PARAM_INPUT_OUTPUT = 2;
    	final static int SQL_PARAM_OUTPUT = 4;

    	/**
    	 * These flags are single bits (1, 2, 4, 8), so several states fit in one int. For example,
    	 * allocated and bound is 1 | 2 = 3.
    	 */
    	final static int DB2e_ALLOC = 1;
    	final static int DB2e_BIND =  2;
    	final static int DB2e_REGOUTPUT  =  4;
    	final static int DB2e_COPY  = 8;
    	/**
    	 * 32767 is the largest value a signed 16-bit short can hold.
    	 */
    	final static int BLOB_CACHE_SIZE = 32767;
    	final static int DB2e_DEFAULT_STRINGSIZE = 254;
}
