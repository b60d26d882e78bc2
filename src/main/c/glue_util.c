/*
 * The driver's JNI glue: takes the Java arguments, calls the engine's CLI, writes the results
 * into the Java fields. This file holds the shared helpers: text conversion through the Java
 * String methods, field writes, the connection id table and the parameter buffers.
 */
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
#include "glue.h"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Java text to engine bytes in the given encoding (null = JVM default); NUL-terminated, malloc'd.
   A null string gives NULL, and so does any string while an exception (an unknown encoding in an
   earlier call) is pending. */
char *glue_cstr(JNIEnv *env, jstring s, jstring enc, int *len)
{
  jclass cls;
  jmethodID mid;
  jbyteArray ba;
  char *p;
  int n;

  if (s == NULL || (*env)->ExceptionCheck(env))
    return NULL;
  cls = (*env)->FindClass(env, "java/lang/String");
  if (enc == NULL)
  {
    mid = (*env)->GetMethodID(env, cls, "getBytes", "()[B");
    ba = (jbyteArray)(*env)->CallObjectMethod(env, s, mid);
  }
  else
  {
    mid = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    ba = (jbyteArray)(*env)->CallObjectMethod(env, s, mid, enc);
  }
  (*env)->DeleteLocalRef(env, cls);
  if ((*env)->ExceptionCheck(env) || ba == NULL)
    return NULL;
  n = (*env)->GetArrayLength(env, ba);
  p = malloc(n + 1);
  (*env)->GetByteArrayRegion(env, ba, 0, n, (jbyte *)p);
  p[n] = 0;
  (*env)->DeleteLocalRef(env, ba);
  if (len != NULL)
    *len = n;
  return p;
}

/* engine bytes to a Java String, decoded with the given encoding (null = JVM default) */
jstring glue_jstr(JNIEnv *env, const char *p, int len, jstring enc)
{
  jclass cls;
  jmethodID mid;
  jbyteArray ba;
  jstring s;

  ba = (*env)->NewByteArray(env, len);
  (*env)->SetByteArrayRegion(env, ba, 0, len, (const jbyte *)p);
  cls = (*env)->FindClass(env, "java/lang/String");
  if (enc == NULL)
  {
    mid = (*env)->GetMethodID(env, cls, "<init>", "([B)V");
    s = (jstring)(*env)->NewObject(env, cls, mid, ba);
  }
  else
  {
    mid = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    s = (jstring)(*env)->NewObject(env, cls, mid, ba, enc);
  }
  (*env)->DeleteLocalRef(env, cls);
  (*env)->DeleteLocalRef(env, ba);
  if ((*env)->ExceptionCheck(env))
    return NULL;
  return s;
}

void glue_set_int(JNIEnv *env, jobject obj, const char *name, jint value)
{
  jclass cls = (*env)->GetObjectClass(env, obj);
  jfieldID fid = (*env)->GetFieldID(env, cls, name, "I");

  if (fid != NULL)
    (*env)->SetIntField(env, obj, fid, value);
  (*env)->DeleteLocalRef(env, cls);
}

void glue_set_short(JNIEnv *env, jobject obj, const char *name, jshort value)
{
  jclass cls = (*env)->GetObjectClass(env, obj);
  jfieldID fid = (*env)->GetFieldID(env, cls, name, "S");

  if (fid != NULL)
    (*env)->SetShortField(env, obj, fid, value);
  (*env)->DeleteLocalRef(env, cls);
}

void glue_set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value)
{
  jclass cls = (*env)->GetObjectClass(env, obj);
  jfieldID fid = (*env)->GetFieldID(env, cls, name, sig);

  if (fid != NULL)
    (*env)->SetObjectField(env, obj, fid, value);
  (*env)->DeleteLocalRef(env, cls);
}

/* sets a byte[] field to a copy of p[0..len) */
void glue_set_bytes(JNIEnv *env, jobject obj, const char *name, const char *p, int len)
{
  jbyteArray ba = (*env)->NewByteArray(env, len);

  (*env)->SetByteArrayRegion(env, ba, 0, len, (const jbyte *)p);
  glue_set_obj(env, obj, name, "[B", ba);
  (*env)->DeleteLocalRef(env, ba);
}

/* Connection ids: a slot per connection. Field and method IDs are looked up per call, so
   nothing needs caching in it. */
#define MAX_IDS 256
static int ids_used[MAX_IDS];

int glue_ids_new(void)
{
  int i;

  pthread_mutex_lock(&lock);
  for (i = 0; i < MAX_IDS && ids_used[i]; i++)
    ;
  if (i < MAX_IDS)
    ids_used[i] = 1;
  pthread_mutex_unlock(&lock);
  return i < MAX_IDS ? i + 1 : 0;
}

void glue_ids_free(int id)
{
  if (id < 1 || id > MAX_IDS)
    return;
  pthread_mutex_lock(&lock);
  ids_used[id - 1] = 0;
  pthread_mutex_unlock(&lock);
}

/* Parameter buffers: a table of pointers; a buffer's id is its index + 1. */
static ParmBuf **bufs;
static int nbufs;

ParmBuf *glue_buf_get(int id)
{
  ParmBuf *b = NULL;

  pthread_mutex_lock(&lock);
  if (id >= 1 && id <= nbufs)
    b = bufs[id - 1];
  pthread_mutex_unlock(&lock);
  return b;
}

static int buf_add(ParmBuf *b)
{
  int i;

  pthread_mutex_lock(&lock);
  for (i = 0; i < nbufs && bufs[i] != NULL; i++)
    ;
  if (i == nbufs)
  {
    nbufs = nbufs ? 2 * nbufs : 64;
    bufs = realloc(bufs, nbufs * sizeof(ParmBuf *));
    memset(bufs + i, 0, (nbufs - i) * sizeof(ParmBuf *));
  }
  bufs[i] = b;
  pthread_mutex_unlock(&lock);
  return i + 1;
}

static void buf_free(int id)
{
  ParmBuf *b = NULL;

  pthread_mutex_lock(&lock);
  if (id >= 1 && id <= nbufs)
  {
    b = bufs[id - 1];
    bufs[id - 1] = NULL;
  }
  pthread_mutex_unlock(&lock);
  free(b);
}

/* Returns the buffer of parameter param (ids[param-1]) for the statement, made anew when it is
   missing, too small or of another C type; the new id is written back into ids. The caller
   fills it and binds it. */
ParmBuf *glue_buf_bind(JNIEnv *env, jintArray ids, int param, SQLHSTMT stmt, SQLSMALLINT ctype,
                       int size)
{
  jint id;
  ParmBuf *b;

  (*env)->GetIntArrayRegion(env, ids, param - 1, 1, &id);
  b = glue_buf_get(id);
  if (b != NULL && b->ctype == ctype && b->size >= size)
  {
    b->stmt = stmt;
    return b;
  }
  if (b != NULL)
    buf_free(id);
  if (size < 1)
    size = 1;
  b = malloc(sizeof(ParmBuf) + size);
  memset(b, 0, sizeof(ParmBuf) + size);
  b->stmt = stmt;
  b->ctype = ctype;
  b->size = size;
  b->data = (char *)(b + 1);
  id = buf_add(b);
  (*env)->SetIntArrayRegion(env, ids, param - 1, 1, &id);
  return b;
}

/* Frees the buffers of the first count parameters; each statement they were bound to has its
   parameters reset first, so none keeps a pointer to freed memory. */
void glue_buf_clear(JNIEnv *env, int count, jintArray ids)
{
  jint *id;
  ParmBuf *b;
  SQLHSTMT last = 0;
  int i;

  if (ids == NULL || count <= 0)
    return;
  if (count > (*env)->GetArrayLength(env, ids))
    count = (*env)->GetArrayLength(env, ids);
  id = malloc(count * sizeof(jint));
  (*env)->GetIntArrayRegion(env, ids, 0, count, id);
  for (i = 0; i < count; i++)
  {
    b = glue_buf_get(id[i]);
    if (b == NULL)
      continue;
    if (b->stmt != last)
    {
      SQLFreeStmt(b->stmt, SQL_RESET_PARAMS);
      last = b->stmt;
    }
    buf_free(id[i]);
    id[i] = 0;
  }
  (*env)->SetIntArrayRegion(env, ids, 0, count, id);
  free(id);
}
