/*
 * The driver's JNI glue: takes the Java arguments, calls the engine's CLI (sqlcli1.h) and writes
 * the results into the Java fields. This header holds what the glue's files share: text
 * conversion, field writes and the parameter buffers.
 */
#ifndef GLUE_H
#define GLUE_H

#include <jni.h>
#include "sqlcli1.h"

/* room kept for an output parameter: characters of text, bytes of a BLOB */
#define DB2e_DEFAULT_STRINGSIZE 254
#define BLOB_CACHE_SIZE 32767

/* A parameter buffer; its id is kept in the Java aWorkArea array. The data follows the struct. */
typedef struct
{
  SQLHSTMT stmt;                        /* statement it is bound to */
  SQLSMALLINT ctype;                    /* C type of the data */
  SQLINTEGER size;                      /* bytes of data */
  SQLINTEGER ind;                       /* length or indicator, bound as StrLen_or_IndPtr */
  char *data;
} ParmBuf;

/* text */
char *glue_cstr(JNIEnv *env, jstring s, jstring enc, int *len);
jstring glue_jstr(JNIEnv *env, const char *p, int len, jstring enc);

/* field writes */
void glue_set_int(JNIEnv *env, jobject obj, const char *name, jint value);
void glue_set_short(JNIEnv *env, jobject obj, const char *name, jshort value);
void glue_set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value);
void glue_set_bytes(JNIEnv *env, jobject obj, const char *name, const char *p, int len);

/* connection ids */
int glue_ids_new(void);
void glue_ids_free(int id);

/* parameter buffers */
ParmBuf *glue_buf_get(int id);
ParmBuf *glue_buf_bind(JNIEnv *env, jintArray ids, int param, SQLHSTMT stmt, SQLSMALLINT ctype,
                       int size);
void glue_buf_clear(JNIEnv *env, int count, jintArray ids);

#endif
