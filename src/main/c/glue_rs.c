/*
 * The driver's JNI glue: takes the Java arguments, calls the engine's CLI, writes the results
 * into the Java fields. This file: the natives that read results: DB2eResultSet, DB2eCol,
 * DB2eBlob, DB2eInputStream and DB2eDatabaseMetaData.
 */
#include <stdlib.h>
#include <string.h>
#include "glue.h"

#define SMALL_BUF 256

/* DB2eResultSet */

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eResultSet_SQLFetchScroll(JNIEnv *env,
                                                                           jobject self,
                                                                           jint pIDs, jint stmt,
                                                                           jint orientation,
                                                                           jint offset)
{
  return SQLFetchScroll(stmt, (SQLSMALLINT)orientation, offset);
}

/* Reads text or bytes of any length: a first call into a small buffer, and when the value did
   not fit, a second one (the engine answers from the start) into a buffer of the full length. */
static SQLRETURN get_var(SQLHSTMT stmt, int col, SQLSMALLINT ctype, char *small, char **p,
                         SQLINTEGER *ind)
{
  int extra = ctype == SQL_C_CHAR ? 1 : 0;
  SQLRETURN rc;

  *p = small;
  rc = SQLGetData(stmt, (SQLUSMALLINT)col, ctype, small, SMALL_BUF, ind);
  if (rc == SQL_SUCCESS_WITH_INFO && *ind + extra > SMALL_BUF)
  {
    *p = malloc(*ind + extra);
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, ctype, *p, *ind + extra, ind);
  }
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eResultSet_SQLGetData(JNIEnv *env, jobject self,
                                                                       jint pIDs, jint stmt,
                                                                       jint col, jint type,
                                                                       jstring enc)
{
  char small[SMALL_BUF];
  char *p = NULL;
  SQLINTEGER ind = 0;
  SQLINTEGER n = 0;
  SQLSMALLINT s = 0;
  DATE_STRUCT d;
  TIME_STRUCT t;
  TIMESTAMP_STRUCT ts;
  SQLRETURN rc;

  switch (type)
  {
  case SQL_VARCHAR:
  case SQL_BLOB:
    rc = get_var(stmt, col, type == SQL_VARCHAR ? SQL_C_CHAR : SQL_C_BINARY, small, &p, &ind);
    if ((rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO) && ind != SQL_NULL_DATA)
    {
      if (type == SQL_VARCHAR)
        glue_set_obj(env, self, "strData", "Ljava/lang/String;", glue_jstr(env, p, ind, enc));
      else
        glue_set_bytes(env, self, "baData", p, ind);
    }
    if (p != small)
      free(p);
    break;
  case SQL_SMALLINT:
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, SQL_C_SHORT, &s, sizeof s, &ind);
    if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO)
      glue_set_short(env, self, "sShort", s);
    break;
  case SQL_INTEGER:
  case SQL_BLOB_LOCATOR:
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, type == SQL_INTEGER ? SQL_C_LONG : SQL_C_BLOB_LOCATOR,
                    &n, sizeof n, &ind);
    if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO)
      glue_set_int(env, self, "nInt", n);
    break;
  case SQL_TYPE_DATE:
    memset(&d, 0, sizeof d);
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, SQL_C_TYPE_DATE, &d, sizeof d, &ind);
    glue_set_int(env, self, "year", d.year);
    glue_set_int(env, self, "month", d.month);
    glue_set_int(env, self, "date", d.day);
    break;
  case SQL_TYPE_TIME:
    memset(&t, 0, sizeof t);
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, SQL_C_TYPE_TIME, &t, sizeof t, &ind);
    glue_set_int(env, self, "hour", t.hour);
    glue_set_int(env, self, "minute", t.minute);
    glue_set_int(env, self, "second", t.second);
    break;
  case SQL_TYPE_TIMESTAMP:
    memset(&ts, 0, sizeof ts);
    rc = SQLGetData(stmt, (SQLUSMALLINT)col, SQL_C_TYPE_TIMESTAMP, &ts, sizeof ts, &ind);
    glue_set_int(env, self, "year", ts.year);
    glue_set_int(env, self, "month", ts.month);
    glue_set_int(env, self, "date", ts.day);
    glue_set_int(env, self, "hour", ts.hour);
    glue_set_int(env, self, "minute", ts.minute);
    glue_set_int(env, self, "second", ts.second);
    glue_set_int(env, self, "fraction", ts.fraction);
    break;
  default:
    return SQL_ERROR;
  }
  if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO)
    glue_set_int(env, self, "nRetSize", ind == SQL_NULL_DATA ? -1 : ind);
  return rc;
}

/* DB2eCol */

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eCol_SQLDescribeCol(JNIEnv *env, jobject self,
                                                                     jint pIDs, jint stmt,
                                                                     jshort col, jstring enc)
{
  SQLCHAR name[SMALL_BUF];
  SQLSMALLINT len = 0, type = 0, scale = 0, nullable = 0;
  SQLUINTEGER size = 0;
  SQLRETURN rc;

  rc = SQLDescribeCol(stmt, col, name, sizeof name, &len, &type, &size, &scale, &nullable);
  if (rc != SQL_SUCCESS && rc != SQL_SUCCESS_WITH_INFO)
    return rc;
  if (len > SMALL_BUF - 1)
    len = SMALL_BUF - 1;
  glue_set_obj(env, self, "colName", "Ljava/lang/String;", glue_jstr(env, (char *)name, len, enc));
  glue_set_short(env, self, "colType", type);
  glue_set_int(env, self, "colSize", size);
  glue_set_short(env, self, "colDecimal", scale);
  glue_set_short(env, self, "colNullable", nullable);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eCol_SQLColAttributeInt(JNIEnv *env,
                                                                         jobject self,
                                                                         jint pIDs, jint stmt,
                                                                         jshort col,
                                                                         jshort field,
                                                                         jstring enc)
{
  SQLINTEGER n = 0;
  SQLRETURN rc = SQLColAttribute(stmt, col, field, NULL, 0, NULL, &n);

  glue_set_int(env, self, "nNumDesc", n);
  return rc;
}

/* LOB locators, for DB2eBlob and DB2eInputStream alike */

static jint get_length(JNIEnv *env, jobject self, jint stmt, jint lobtype, jint locator)
{
  SQLINTEGER len = 0, ind = 0;
  SQLRETURN rc = SQLGetLength(stmt, (SQLSMALLINT)lobtype, locator, &len, &ind);

  glue_set_int(env, self, "nError", rc);
  return rc == SQL_SUCCESS ? len : 0;
}

/* reads up to len bytes from 1-based position start into buf[0..]; returns the bytes read */
static jint get_substring(JNIEnv *env, jobject self, jint stmt, jint lobtype, jint locator,
                          jlong start, jbyteArray buf, jint len)
{
  char *p = malloc(len > 0 ? len : 1);
  SQLINTEGER n = 0, ind = 0;
  SQLRETURN rc;

  rc = SQLGetSubString(stmt, (SQLSMALLINT)lobtype, locator, (SQLUINTEGER)start, len,
                       SQL_C_BINARY, p, len, &n, &ind);
  glue_set_int(env, self, "nError", rc == SQL_SUCCESS_WITH_INFO ? SQL_SUCCESS : rc);
  if (rc != SQL_SUCCESS && rc != SQL_SUCCESS_WITH_INFO)
    n = 0;
  if (n > len)
    n = len;
  if (n > 0)
    (*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *)p);
  free(p);
  return n;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eBlob_SQLGetLength(JNIEnv *env, jobject self,
                                                                    jint pIDs, jint stmt,
                                                                    jint lobtype, jint locator)
{
  return get_length(env, self, stmt, lobtype, locator);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eBlob_SQLGetSubString(JNIEnv *env, jobject self,
                                                                       jint pIDs, jint stmt,
                                                                       jint lobtype,
                                                                       jint locator, jlong start,
                                                                       jbyteArray buf, jint len)
{
  return get_substring(env, self, stmt, lobtype, locator, start, buf, len);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eInputStream_SQLGetLength(JNIEnv *env,
                                                                           jobject self,
                                                                           jint pIDs, jint stmt,
                                                                           jint lobtype,
                                                                           jint locator)
{
  return get_length(env, self, stmt, lobtype, locator);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eInputStream_SQLGetSubString(JNIEnv *env,
                                                                              jobject self,
                                                                              jint pIDs,
                                                                              jint stmt,
                                                                              jint lobtype,
                                                                              jint locator,
                                                                              jlong start,
                                                                              jbyteArray buf,
                                                                              jint len)
{
  return get_substring(env, self, stmt, lobtype, locator, start, buf, len);
}

/* DB2eDatabaseMetaData */

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLGetInfoString(JNIEnv *env,
                                                                                    jobject self,
                                                                                    jint pIDs,
                                                                                    jint dbc,
                                                                                    jshort info,
                                                                                    jstring enc)
{
  char buf[SQL_MAX_MESSAGE_LENGTH];
  SQLSMALLINT len = 0;
  SQLRETURN rc;

  buf[0] = 0;
  rc = SQLGetInfo(dbc, info, buf, sizeof buf, &len);
  if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO)
    glue_set_obj(env, self, "strInfo", "Ljava/lang/String;",
                 glue_jstr(env, buf, strlen(buf), enc));
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLGetInfoInt(JNIEnv *env,
                                                                                 jobject self,
                                                                                 jint pIDs,
                                                                                 jint dbc,
                                                                                 jshort info)
{
  SQLUINTEGER n = 0;
  SQLRETURN rc = SQLGetInfo(dbc, info, &n, sizeof n, NULL);

  if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO)
    glue_set_int(env, self, "nInfo", n);
  return rc;
}

/* the catalog natives: a null String goes as a NULL pointer (no restriction) */

static void catalog_done(JNIEnv *env, jobject self, SQLHSTMT stmt, SQLRETURN rc)
{
  SQLSMALLINT n = 0;

  if (rc == SQL_SUCCESS || rc == SQL_SUCCESS_WITH_INFO || rc == SQL_NO_DATA)
  {
    SQLNumResultCols(stmt, &n);
    glue_set_int(env, self, "nCol", n);
  }
}

static SQLSMALLINT nts(char *s)
{
  return s ? SQL_NTS : 0;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLTables(JNIEnv *env,
                                                                             jobject self,
                                                                             jint pIDs, jint stmt,
                                                                             jstring cat,
                                                                             jstring schema,
                                                                             jstring table,
                                                                             jstring types,
                                                                             jstring enc)
{
  char *c = glue_cstr(env, cat, enc, NULL);
  char *s = glue_cstr(env, schema, enc, NULL);
  char *t = glue_cstr(env, table, enc, NULL);
  char *y = glue_cstr(env, types, enc, NULL);
  SQLRETURN rc;

  rc = SQLTables(stmt, (SQLCHAR *)c, nts(c), (SQLCHAR *)s, nts(s), (SQLCHAR *)t, nts(t),
                 (SQLCHAR *)y, nts(y));
  free(c);
  free(s);
  free(t);
  free(y);
  catalog_done(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLColumns(JNIEnv *env,
                                                                              jobject self,
                                                                              jint pIDs,
                                                                              jint stmt,
                                                                              jstring cat,
                                                                              jstring schema,
                                                                              jstring table,
                                                                              jstring column,
                                                                              jstring enc)
{
  char *c = glue_cstr(env, cat, enc, NULL);
  char *s = glue_cstr(env, schema, enc, NULL);
  char *t = glue_cstr(env, table, enc, NULL);
  char *n = glue_cstr(env, column, enc, NULL);
  SQLRETURN rc;

  rc = SQLColumns(stmt, (SQLCHAR *)c, nts(c), (SQLCHAR *)s, nts(s), (SQLCHAR *)t, nts(t),
                  (SQLCHAR *)n, nts(n));
  free(c);
  free(s);
  free(t);
  free(n);
  catalog_done(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLPrimaryKeys(JNIEnv *env,
                                                                                  jobject self,
                                                                                  jint pIDs,
                                                                                  jint stmt,
                                                                                  jstring cat,
                                                                                  jstring schema,
                                                                                  jstring table,
                                                                                  jstring enc)
{
  char *c = glue_cstr(env, cat, enc, NULL);
  char *s = glue_cstr(env, schema, enc, NULL);
  char *t = glue_cstr(env, table, enc, NULL);
  SQLRETURN rc;

  rc = SQLPrimaryKeys(stmt, (SQLCHAR *)c, nts(c), (SQLCHAR *)s, nts(s), (SQLCHAR *)t, nts(t));
  free(c);
  free(s);
  free(t);
  catalog_done(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLForeignKeys(JNIEnv *env,
                                                                                  jobject self,
                                                                                  jint pIDs,
                                                                                  jint stmt,
                                                                                  jstring pkcat,
                                                                                  jstring pkschema,
                                                                                  jstring pktable,
                                                                                  jstring fkcat,
                                                                                  jstring fkschema,
                                                                                  jstring fktable,
                                                                                  jstring enc)
{
  char *pc = glue_cstr(env, pkcat, enc, NULL);
  char *ps = glue_cstr(env, pkschema, enc, NULL);
  char *pt = glue_cstr(env, pktable, enc, NULL);
  char *fc = glue_cstr(env, fkcat, enc, NULL);
  char *fs = glue_cstr(env, fkschema, enc, NULL);
  char *ft = glue_cstr(env, fktable, enc, NULL);
  SQLRETURN rc;

  rc = SQLForeignKeys(stmt, (SQLCHAR *)pc, nts(pc), (SQLCHAR *)ps, nts(ps), (SQLCHAR *)pt,
                      nts(pt), (SQLCHAR *)fc, nts(fc), (SQLCHAR *)fs, nts(fs), (SQLCHAR *)ft,
                      nts(ft));
  free(pc);
  free(ps);
  free(pt);
  free(fc);
  free(fs);
  free(ft);
  catalog_done(env, self, stmt, rc);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eDatabaseMetaData_SQLStatistics(JNIEnv *env,
                                                                                 jobject self,
                                                                                 jint pIDs,
                                                                                 jint stmt,
                                                                                 jstring cat,
                                                                                 jstring schema,
                                                                                 jstring table,
                                                                                 jint unique,
                                                                                 jint reserved,
                                                                                 jstring enc)
{
  char *c = glue_cstr(env, cat, enc, NULL);
  char *s = glue_cstr(env, schema, enc, NULL);
  char *t = glue_cstr(env, table, enc, NULL);
  SQLRETURN rc;

  rc = SQLStatistics(stmt, (SQLCHAR *)c, nts(c), (SQLCHAR *)s, nts(s), (SQLCHAR *)t, nts(t),
                     (SQLUSMALLINT)unique, (SQLUSMALLINT)reserved);
  free(c);
  free(s);
  free(t);
  catalog_done(env, self, stmt, rc);
  return rc;
}
