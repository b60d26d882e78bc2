/*
 * The driver's JNI glue: takes the Java arguments, calls the engine's CLI, writes the results
 * into the Java fields. This file: the natives of DB2eConnection and DB2eError.
 */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "glue.h"

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_cacheIDs(JNIEnv *env, jobject self,
                                                                      jint sndlcl)
{
  int id = glue_ids_new();

  if (id == 0)
    return SQL_ERROR;
  glue_set_int(env, self, "pIDs", id);
  return SQL_SUCCESS;
}

JNIEXPORT void JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_freeIDs(JNIEnv *env, jobject self,
                                                                     jint pIDs)
{
  glue_ids_free(pIDs);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLAllocHandle(JNIEnv *env,
                                                                            jobject self,
                                                                            jint pIDs, jint type,
                                                                            jint input)
{
  SQLHANDLE h = 0;
  SQLRETURN rc = SQLAllocHandle((SQLSMALLINT)type, input, &h);

  glue_set_int(env, self, "nError", rc);
  return h;
}

/* a connection handle is disconnected before it is freed */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLFreeHandle(JNIEnv *env,
                                                                           jobject self,
                                                                           jint type, jint h)
{
  if (type == SQL_HANDLE_DBC)
    SQLDisconnect(h);
  return SQLFreeHandle((SQLSMALLINT)type, h);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLConnect(JNIEnv *env, jobject self,
                                                                        jint pIDs, jint dbc,
                                                                        jstring name,
                                                                        jstring user,
                                                                        jstring password,
                                                                        jstring enc)
{
  char *n = glue_cstr(env, name, enc, NULL);
  char *u = glue_cstr(env, user, enc, NULL);
  char *p = glue_cstr(env, password, enc, NULL);
  SQLRETURN rc;

  rc = SQLConnect(dbc, (SQLCHAR *)n, n ? SQL_NTS : 0, (SQLCHAR *)u, u ? SQL_NTS : 0,
                  (SQLCHAR *)p, p ? SQL_NTS : 0);
  free(n);
  free(u);
  free(p);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLPrepare(JNIEnv *env, jobject self,
                                                                        jint pIDs, jint stmt,
                                                                        jstring sql, jstring enc)
{
  char *s = glue_cstr(env, sql, enc, NULL);
  SQLRETURN rc;

  if (s == NULL)
    return SQL_ERROR;
  rc = SQLPrepare(stmt, (SQLCHAR *)s, SQL_NTS);
  free(s);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLEndTran(JNIEnv *env, jobject self,
                                                                        jint dbc, jint completion)
{
  return SQLEndTran(SQL_HANDLE_DBC, dbc, (SQLSMALLINT)completion);
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLSetConnectAttr(JNIEnv *env,
                                                                               jobject self,
                                                                               jint dbc,
                                                                               jint attr,
                                                                               jint value,
                                                                               jint len)
{
  return SQLSetConnectAttr(dbc, attr, (SQLPOINTER)(intptr_t)value, len);
}

/* the engine's text is UTF-8 */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_getDefaultEncoding(JNIEnv *env,
                                                                                jobject self)
{
  return 1;
}

JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eConnection_SQLGetConnectAttr(JNIEnv *env,
                                                                               jobject self,
                                                                               jint pIDs,
                                                                               jint dbc,
                                                                               jint attr)
{
  SQLINTEGER value = 0;
  SQLRETURN rc = SQLGetConnectAttr(dbc, attr, &value, sizeof value, NULL);

  glue_set_int(env, self, "attrVal", value);
  return rc;
}

/* record 1 of the handle's diagnostics; with none, the state is HY000 */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eError_SQLGetDiagRec(JNIEnv *env, jobject self,
                                                                      jint pIDs, jint type,
                                                                      jint h, jstring enc)
{
  SQLCHAR state[SQL_SQLSTATE_SIZE + 1];
  SQLCHAR msg[SQL_MAX_MESSAGE_LENGTH + 1];
  SQLINTEGER code = 0;
  SQLSMALLINT len = 0;
  SQLRETURN rc;

  memset(state, 0, sizeof state);
  rc = SQLGetDiagRec((SQLSMALLINT)type, h, 1, state, &code, msg, sizeof msg, &len);
  if (rc != SQL_SUCCESS && rc != SQL_SUCCESS_WITH_INFO)
  {
    glue_set_obj(env, self, "strSQLSTATE", "Ljava/lang/String;", glue_jstr(env, "HY000", 5, NULL));
    return rc;
  }
  if (len > SQL_MAX_MESSAGE_LENGTH)
    len = SQL_MAX_MESSAGE_LENGTH;
  glue_set_obj(env, self, "strSQLSTATE", "Ljava/lang/String;",
               glue_jstr(env, (char *)state, strlen((char *)state), NULL));
  glue_set_obj(env, self, "strSQLMSG", "Ljava/lang/String;",
               glue_jstr(env, (char *)msg, len, enc));
  glue_set_int(env, self, "nSQLCODE", code);
  return rc;
}
