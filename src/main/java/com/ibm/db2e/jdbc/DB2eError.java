package com.ibm.db2e.jdbc;

import java.sql.SQLException;

/** A class used for constructing 
  * a SQLException.
  */
public class DB2eError
{

   String  strSQLSTATE;
   String  strSQLMSG;
   int     nSQLCODE;

   /**
    * A prototype of a native method.
    * This method is called by the second constructor
    */
  protected native int SQLGetDiagRec(int pIDs, 
                         int handleType,
                         int handle,
                         String encoding);


   /** Two-argument Constructor.
    *  The constructor used for constructing a SQLException from
    *  inputting SQLSTATE, and error code.
    *
    *  @param sqlState  SQL state
    *  @param sqlCode  native code
    *  @exception SQLException always
    */
   DB2eError(String sqlState, int sqlCode) throws SQLException {
       // This constructor never completes; callers use it only for the exception it throws.
       throw new SQLException("[SQLState:" + sqlState + 
                              ", error code:"  + sqlCode + "]",
                              sqlState, sqlCode);
   }


   /** Six-argument Constructor.
    *  The constructor used when a native method returns an error.  It does a call
    *  to a DB2e native method to obtain SQLSTATE, and SQLCODE, then constructs a
    *  SQLException.
    *
    *  @param pIDs  the pointer to a native pIDS struct
    *  @param errorCode the native error code
    *  @param handleType the handle type passed to the native diagnostics call
    *  @param handle  the handle passed to the native diagnostics call
    *  @param encoding encoding
    *  @param lock a lock related to the connection
    *  @exception SQLException if any error occurs
    */   
   DB2eError(int pIDs, 
             int errorCode, 
             int handleType, 
             int handle, 
             String encoding, 
             Object lock) throws SQLException {

      synchronized (lock) {
        // With no handle there is nothing to query, so the error code itself becomes the SQLCODE.
        if (handle == 0)
          nSQLCODE = errorCode;
        else {
          // These four codes are mapped here without the native diagnostics call and always throw
          // with SQLCODE 0. 57011 and 22005 are used directly as the SQLSTATE text.
          if (errorCode == DB2eConst.DB2eOutOfMemory){
             strSQLSTATE = DB2eConst.SQL_STATE_57011;
             nSQLCODE = 0;
             throw new SQLException(strSQLMSG, strSQLSTATE, nSQLCODE);               
          }
          else if (errorCode==DB2eConst.DB2eNativeException) {
             strSQLSTATE = "58004";
             nSQLCODE = 0;
             throw new SQLException(strSQLMSG, strSQLSTATE, nSQLCODE);               
          }
          else if (errorCode==DB2eConst.DB2eIncompatibleDataType){
             strSQLSTATE = DB2eConst.SQL_STATE_22005;
             nSQLCODE= 0;
             throw new SQLException(strSQLMSG, strSQLSTATE, nSQLCODE);              
          }
          else if (errorCode==DB2eConst.SQL_INVALID_HANDLE) {
             strSQLSTATE = "S1000";
             nSQLCODE= 0;
             throw new SQLException(strSQLMSG, strSQLSTATE, nSQLCODE);               
          }
          else      
             SQLGetDiagRec(pIDs, handleType, handle, encoding); 
        }


        // errorCode 1 is the one value that lets the constructor return without throwing. Any
        // other code ends in an SQLException carrying the state and code gathered above.
        if (errorCode != DB2eConst.SQL_SUCCESS_WITH_INFO)
             throw new SQLException(strSQLMSG + " [SQLState:" + 
                     strSQLSTATE + ", error code:" + nSQLCODE + "]", 
                     strSQLSTATE, nSQLCODE); 
      }
   }

 }
