/*
 * The driver's JNI glue: takes the Java arguments, calls the engine's CLI, writes the results
 * into the Java fields. This file: the natives of DB2eStatement, DB2ePreparedStatement (the
 * parameter binds into glue-owned buffers) and DB2eCallableStatement (outputs read back from them).
 */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "glue.h"

/* sets nCol after an execution that ran */
static void set_ncol(JNIEnv *env, jobject self, SQLHSTMT stmt, SQLRETURN rc)
{
  SQLSMALLINT n = 0;

  if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO || rc == SQL_NO_DATA)
  {
    SQLNumResultCols(stmt, &n);
    glue_set_int(env, self, "nCol", n);
  }
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLExecDirect(JNIEnv *env,
                                                                          jobject self,
                                                                          jint pIDs, jint stmt,
                                                                          jstring sql,
                                                                          jstring enc)
{
  char *s = glue_cstr(env, sql, enc, NULL);
  SQLRETURN rc;

  if (s == NULL)
    return SQL_ERROR;
  rc = SQLExecDirect(stmt, (SQLCHAR *)s, SQL_NTS);
  free(s);
  set_ncol(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLFreeStmt(JNIEnv *env, jobject self,
                                                                        jint stmt)
{
  return SQLFreeStmt(stmt, SQL_DROP);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLCloseStmt(JNIEnv *env,
                                                                         jobject self, jint stmt)
{
  return SQLFreeStmt(stmt, SQL_CLOSE);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLGetStmtAttr(JNIEnv *env,
                                                                           jobject self,
                                                                           jint pIDs, jint stmt,
                                                                           jint attr)
{
  SQLINTEGER value = 0;
  SQLRETURN rc = SQLGetStmtAttr(stmt, attr, &value, sizeof value, NULL);

  glue_set_int(env, self, "attrVal", value);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLSetStmtAttr(JNIEnv *env,
                                                                           jobject self,
                                                                           jint stmt, jint attr,
                                                                           jint value)
{
  return SQLSetStmtAttr(stmt, attr, (SQLPOINTER)(intptr_t)value, 0);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLRowCount(JNIEnv *env, jobject self,
                                                                        jint pIDs, jint stmt)
{
  SQLINTEGER n = 0;
  SQLRETURN rc = SQLRowCount(stmt, &n);

  glue_set_int(env, self, "nRow", n);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eStatement_SQLCancel(JNIEnv *env, jobject self,
                                                                      jint stmt)
{
  return SQLCancel(stmt);
}

/* DB2ePreparedStatement */

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLExecute(JNIEnv *env,
                                                                               jobject self,
                                                                               jint pIDs,
                                                                               jint stmt)
{
  SQLRETURN rc = SQLExecute(stmt);

  set_ncol(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLNumParams(JNIEnv *env,
                                                                                 jobject self,
                                                                                 jint stmt)
{
  SQLSMALLINT n = 0;
  SQLRETURN rc = SQLNumParams(stmt, &n);

  glue_set_int(env, self, "nMarkers", n);
  return rc;
}

/* binds buffer b as parameter param; value is the ParameterValuePtr when not the buffer */
static SQLRETURN bind(ParmBuf *b, SQLHSTMT stmt, int param, int dir, SQLSMALLINT sqltype,
                      int colsize, SQLPOINTER value)
{
  if (dir == 0)
    dir = SQL_PARAM_INPUT;
  return SQLBindParameter(stmt, (SQLUSMALLINT)param, (SQLSMALLINT)dir, b->ctype, sqltype,
                          colsize, 0, value ? value : b->data, b->size, &b->ind);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindInteger(JNIEnv *env,
                                                                                   jobject self,
                                                                                   jint stmt,
                                                                                   jint param,
                                                                                   jint value,
                                                                                   jintArray ids,
                                                                                   jint options,
                                                                                   jint intype,
                                                                                   jint dir)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_LONG, sizeof(SQLINTEGER));

  *(SQLINTEGER *)b->data = value;
  b->ind = intype == -1 ? SQL_NULL_DATA : (SQLINTEGER)sizeof(SQLINTEGER);
  return bind(b, stmt, param, dir, SQL_INTEGER, 0, NULL);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindSmallInt(JNIEnv *env,
                                                                                    jobject self,
                                                                                    jint stmt,
                                                                                    jint param,
                                                                                    jint value,
                                                                                    jintArray ids,
                                                                                    jint options,
                                                                                    jint intype,
                                                                                    jint dir)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_SHORT, sizeof(SQLSMALLINT));

  *(SQLSMALLINT *)b->data = (SQLSMALLINT)value;
  b->ind = intype == -1 ? SQL_NULL_DATA : (SQLINTEGER)sizeof(SQLSMALLINT);
  return bind(b, stmt, param, dir, SQL_SMALLINT, 0, NULL);
}

/* text, bound as the SQL type given (VARCHAR or DECIMAL); outputs get room for 254 characters */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindString(JNIEnv *env,
                                                                                  jobject self,
                                                                                  jint pIDs,
                                                                                  jint stmt,
                                                                                  jint param,
                                                                                  jstring value,
                                                                                  jintArray ids,
                                                                                  jint sqltype,
                                                                                  jint options,
                                                                                  jint intype,
                                                                                  jint dir,
                                                                                  jstring enc)
{
  int len = 0;
  int size;
  char *s = glue_cstr(env, value, enc, &len);
  ParmBuf *b;

  if (s == NULL && value != NULL)
    return SQL_ERROR;
  if (intype == -1)
    len = 0;
  size = len + 1;
  if (dir != SQL_PARAM_INPUT && size < 4 * DB2e_DEFAULT_STRINGSIZE + 1)
    size = 4 * DB2e_DEFAULT_STRINGSIZE + 1;
  b = glue_buf_bind(env, ids, param, stmt, SQL_C_CHAR, size);
  memcpy(b->data, s ? s : "", len);
  b->data[len] = 0;
  b->ind = intype == -1 ? SQL_NULL_DATA : len;
  free(s);
  return bind(b, stmt, param, dir, (SQLSMALLINT)sqltype, len, NULL);
}

/* bytes; a length of -1 is NULL; outputs get room for 32767 bytes */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindBytes(JNIEnv *env,
                                                                                 jobject self,
                                                                                 jint stmt,
                                                                                 jint param,
                                                                                 jbyteArray value,
                                                                                 jintArray ids,
                                                                                 jint options,
                                                                                 jint len,
                                                                                 jint dir)
{
  int n = len < 0 ? 0 : len;
  int size = n;
  ParmBuf *b;

  if (dir != SQL_PARAM_INPUT && size < BLOB_CACHE_SIZE)
    size = BLOB_CACHE_SIZE;
  b = glue_buf_bind(env, ids, param, stmt, SQL_C_BINARY, size);
  if (n > 0)
    (*env)->GetByteArrayRegion(env, value, 0, n, (jbyte *)b->data);
  b->ind = len < 0 ? SQL_NULL_DATA : len;
  return bind(b, stmt, param, dir, SQL_BLOB, n, NULL);
}

/* the longs as 8*n bytes in host order; len -1 is NULL */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindBytesLong(JNIEnv *env,
                                                                                     jobject self,
                                                                                     jint stmt,
                                                                                     jint param,
                                                                                     jlongArray value,
                                                                                     jintArray ids,
                                                                                     jint options,
                                                                                     jint len,
                                                                                     jint dir)
{
  int n = len < 0 ? 0 : len;
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_BINARY, n);

  if (n > 0)
    (*env)->GetLongArrayRegion(env, value, 0, n / 8, (jlong *)b->data);
  b->ind = len < 0 ? SQL_NULL_DATA : len;
  return bind(b, stmt, param, dir, SQL_BLOB, n, NULL);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindDate(JNIEnv *env,
                                                                                jobject self,
                                                                                jint pIDs,
                                                                                jint stmt,
                                                                                jint param,
                                                                                jintArray ids,
                                                                                jint options,
                                                                                jint intype,
                                                                                jint dir,
                                                                                jshort year,
                                                                                jshort month,
                                                                                jshort day)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_TYPE_DATE, sizeof(DATE_STRUCT));
  DATE_STRUCT *d = (DATE_STRUCT *)b->data;

  d->year = year;
  d->month = month;
  d->day = day;
  b->ind = intype == -1 ? SQL_NULL_DATA : (SQLINTEGER)sizeof(DATE_STRUCT);
  return bind(b, stmt, param, dir, SQL_TYPE_DATE, 0, NULL);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindTime(JNIEnv *env,
                                                                                jobject self,
                                                                                jint pIDs,
                                                                                jint stmt,
                                                                                jint param,
                                                                                jintArray ids,
                                                                                jint options,
                                                                                jint intype,
                                                                                jint dir,
                                                                                jshort hour,
                                                                                jshort minute,
                                                                                jshort second)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_TYPE_TIME, sizeof(TIME_STRUCT));
  TIME_STRUCT *t = (TIME_STRUCT *)b->data;

  t->hour = hour;
  t->minute = minute;
  t->second = second;
  b->ind = intype == -1 ? SQL_NULL_DATA : (SQLINTEGER)sizeof(TIME_STRUCT);
  return bind(b, stmt, param, dir, SQL_TYPE_TIME, 0, NULL);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindTs(JNIEnv *env,
                                                                              jobject self,
                                                                              jint pIDs,
                                                                              jint stmt,
                                                                              jint param,
                                                                              jintArray ids,
                                                                              jint options,
                                                                              jint intype,
                                                                              jint dir,
                                                                              jshort year,
                                                                              jshort month,
                                                                              jshort day,
                                                                              jshort hour,
                                                                              jshort minute,
                                                                              jshort second,
                                                                              jint fraction)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_TYPE_TIMESTAMP,
                             sizeof(TIMESTAMP_STRUCT));
  TIMESTAMP_STRUCT *ts = (TIMESTAMP_STRUCT *)b->data;

  ts->year = year;
  ts->month = month;
  ts->day = day;
  ts->hour = hour;
  ts->minute = minute;
  ts->second = second;
  ts->fraction = fraction;
  b->ind = intype == -1 ? SQL_NULL_DATA : (SQLINTEGER)sizeof(TIMESTAMP_STRUCT);
  return bind(b, stmt, param, dir, SQL_TYPE_TIMESTAMP, 0, NULL);
}

/* a stream: data at execution, the parameter number as the value pointer; -1 is NULL */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLBindStream(JNIEnv *env,
                                                                                  jobject self,
                                                                                  jint pIDs,
                                                                                  jint stmt,
                                                                                  jint param,
                                                                                  jintArray ids,
                                                                                  jint options,
                                                                                  jint intype,
                                                                                  jint len,
                                                                                  jint dir)
{
  ParmBuf *b = glue_buf_bind(env, ids, param, stmt, SQL_C_BINARY, 0);

  if (intype == -1)
  {
    b->ind = SQL_NULL_DATA;
    return bind(b, stmt, param, dir, SQL_BLOB, 0, NULL);
  }
  b->ind = SQL_DATA_AT_EXEC;
  return bind(b, stmt, param, dir, SQL_BLOB, len < 0 ? 0 : len, (SQLPOINTER)(intptr_t)param);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLClear(JNIEnv *env,
                                                                             jobject self,
                                                                             jint count,
                                                                             jintArray ids)
{
  glue_buf_clear(env, count, ids);
  return SQL_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLPutByteData(JNIEnv *env,
                                                                                   jobject self,
                                                                                   jbyteArray data,
                                                                                   jint len,
                                                                                   jint stmt)
{
  char *p = malloc(len > 0 ? len : 1);
  SQLRETURN rc;

  if (len > 0)
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *)p);
  rc = SQLPutData(stmt, p, len);
  free(p);
  return rc;
}

/* returns the number of the parameter whose data is wanted (rc 99); nError = rc */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2ePreparedStatement_SQLParamData(JNIEnv *env,
                                                                                 jobject self,
                                                                                 jint pIDs,
                                                                                 jint stmt)
{
  SQLPOINTER value = NULL;
  SQLRETURN rc = SQLParamData(stmt, &value);

  glue_set_int(env, self, "nError", rc);
  if (rc == SQL_NEED_DATA)
    return (jint)(intptr_t)value;
  set_ncol(env, self, stmt, rc);
  return 0;
}

/* DB2eCallableStatement: reads the output the engine wrote into the parameter's buffer */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eCallableStatement_DB2eGetData(JNIEnv *env,
                                                                                jobject self,
                                                                                jint pIDs,
                                                                                jint param,
                                                                                jintArray ids,
                                                                                jint type,
                                                                                jstring enc)
{
  jint id;
  ParmBuf *b;
  int len;

  (*env)->GetIntArrayRegion(env, ids, param - 1, 1, &id);
  b = glue_buf_get(id);
  if (b == NULL)
    return SQL_ERROR;
  if (b->ind == SQL_NULL_DATA)
  {
    glue_set_int(env, self, "nRetSize", -1);
    return SQL_SUCCESS;
  }
  len = b->ind;
  switch (type)
  {
  case SQL_VARCHAR:
    if (len < 0 || len > b->size - 1)
      len = strlen(b->data);
    glue_set_obj(env, self, "strData", "Ljava/lang/String;", glue_jstr(env, b->data, len, enc));
    break;
  case SQL_SMALLINT:
    glue_set_short(env, self, "sShort", *(SQLSMALLINT *)b->data);
    break;
  case SQL_INTEGER:
    glue_set_int(env, self, "nInt", *(SQLINTEGER *)b->data);
    break;
  case SQL_BLOB:
    if (len < 0 || len > b->size)
      len = b->size;
    glue_set_bytes(env, self, "baData", b->data, len);
    break;
  case SQL_TYPE_DATE:
  case SQL_TYPE_TIME:
  case SQL_TYPE_TIMESTAMP:
    if (b->ctype == SQL_C_TYPE_DATE)
    {
      DATE_STRUCT *d = (DATE_STRUCT *)b->data;

      glue_set_int(env, self, "year", d->year);
      glue_set_int(env, self, "month", d->month);
      glue_set_int(env, self, "date", d->day);
    }
    else if (b->ctype == SQL_C_TYPE_TIME)
    {
      TIME_STRUCT *t = (TIME_STRUCT *)b->data;

      glue_set_int(env, self, "hour", t->hour);
      glue_set_int(env, self, "minute", t->minute);
      glue_set_int(env, self, "second", t->second);
    }
    else if (b->ctype == SQL_C_TYPE_TIMESTAMP)
    {
      TIMESTAMP_STRUCT *ts = (TIMESTAMP_STRUCT *)b->data;

      glue_set_int(env, self, "year", ts->year);
      glue_set_int(env, self, "month", ts->month);
      glue_set_int(env, self, "date", ts->day);
      glue_set_int(env, self, "hour", ts->hour);
      glue_set_int(env, self, "minute", ts->minute);
      glue_set_int(env, self, "second", ts->second);
      glue_set_int(env, self, "fraction", ts->fraction);
    }
    break;
  default:
    return SQL_ERROR;
  }
  glue_set_int(env, self, "nRetSize", len);
  return SQL_SUCCESS;
}
