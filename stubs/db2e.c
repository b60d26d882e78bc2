/*
 * Stand-in for the embedded database engine, that is, for its call-level interface (CLI) as
 * declared in sqlcli1.h. The engine itself cannot be had here. This file implements the CLI
 * functions that the driver's native glue calls, over SQLite, which does the real SQL work:
 * each connection is one SQLite database file in the folder named at connect, result rows come
 * from SQLite statements, and the catalog functions read SQLite's own catalog.
 */
#define _GNU_SOURCE
#include <ctype.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <sqlite3.h>
#include "sqlcli1.h"

/* A parameter as SQLBindParameter bound it, plus the data SQLPutData supplies for it */
typedef struct
{
  int bound;
  int dir;
  int ctype;
  int sqltype;
  int size;
  int digits;
  void *ptr;
  int buflen;
  SQLINTEGER *ind;
  int atexec;                           /* its data comes with SQLPutData */
  char *data;
  int datalen;
  int datanull;
} Param;

/* The copy of a value that a locator names */
typedef struct
{
  unsigned char *data;
  int len;
} Lob;

/* Type code, name, size and scale of a column */
typedef struct
{
  int type;
  const char *name;
  int size;
  int scale;
} TypeInfo;

/* Connection attributes kept, and their defaults */
static const int conn_attrs[13] = {SQL_ATTR_AUTOCOMMIT, SQL_ATTR_LOGIN_TIMEOUT,
                                   SQL_ATTR_TXN_ISOLATION, SQL_ATTR_FILENAME_FORMAT,
                                   SQL_ATTR_ENCODING, SQL_ATTR_LOCK_TIMEOUT,
                                   SQL_ATTR_DATABASE_ACCESS, SQL_ATTR_IO_MODE,
                                   SQL_ATTR_TABLE_CHECKSUM, 210, 211, SQL_ATTR_BUFFERPOOL_SIZE,
                                   SQL_ATTR_ACCESS_HIDDEN_VOLUME};
static const int conn_defaults[13] = {SQL_AUTOCOMMIT_ON, 0, SQL_TXN_SERIALIZABLE, 0, 0, 0, 0, 0, 0,
                                      0, 0, 0, 0};

/* Statement attributes kept; all start as 0 */
static const int stmt_attrs[8] = {SQL_ATTR_DELETE_MODE, SQL_ATTR_READ_MODE,
                                  SQL_ATTR_DIRTYBIT_SET_MODE, SQL_ATTR_REORG_MODE,
                                  SQL_ATTR_DROP_MODE, SQL_ATTR_SYS_IDENTIFIERS,
                                  SQL_ATTR_CURSOR_SCROLLABLE, SQL_ATTR_CURSOR_SENSITIVITY};

/* One handle of any kind; the fields of the other kinds stay unused */
typedef struct
{
  int kind;
  int parent;                           /* the env of a dbc, the dbc of a stmt */
  /* the last error */
  int haserr;
  char state[6];
  char msg[SQL_MAX_MESSAGE_LENGTH];
  int native;
  /* connection */
  sqlite3 *db;
  char *folder;
  char *user;
  int cattr[13];
  Lob *lobs;
  int nlobs;
  /* statement */
  sqlite3_stmt *st;
  int ncol;
  int sattr[8];
  int iscall;
  char *callname;
  char *callargs;
  int ncallparams;
  Param *params;
  int nparams;
  int dae;                              /* data at execution under way */
  int daecur;                           /* the parameter SQLPutData appends to */
  int open;                             /* a cursor is open over rows */
  sqlite3_value ***rows;
  int width;                            /* values in each row */
  int nrows;
  int cur;                              /* -1 before the first row, nrows after the last */
  int rowcount;
} Rec;

/* The handle table; a handle is its index + 1. The table never moves, so only allocation locks. */
#define MAX_HANDLES 65536
static Rec *handles[MAX_HANDLES];
static pthread_mutex_t handles_lock = PTHREAD_MUTEX_INITIALIZER;

static int new_handle(int kind, int parent)
{
  int i;

  pthread_mutex_lock(&handles_lock);
  for (i = 0; i < MAX_HANDLES && handles[i] != NULL; i++)
    ;
  if (i < MAX_HANDLES)
  {
    handles[i] = calloc(1, sizeof(Rec));
    handles[i]->kind = kind;
    handles[i]->parent = parent;
  }
  pthread_mutex_unlock(&handles_lock);
  return i < MAX_HANDLES ? i + 1 : 0;
}

static Rec *find(int h, int kind)
{
  if (h < 1 || h > MAX_HANDLES || handles[h - 1] == NULL || handles[h - 1]->kind != kind)
    return NULL;
  return handles[h - 1];
}

/* Finds the handle a call works on and clears its last error */
static Rec *begin(int h, int kind)
{
  Rec *p = find(h, kind);

  if (p != NULL)
    p->haserr = 0;
  return p;
}

/* The connected connection of a statement, or NULL */
static Rec *conn_of(Rec *s)
{
  Rec *c = find(s->parent, SQL_HANDLE_DBC);

  return c != NULL && c->db != NULL ? c : NULL;
}

static SQLRETURN fail(Rec *h, const char *state, int native, const char *msg)
{
  h->haserr = 1;
  snprintf(h->state, sizeof h->state, "%s", state);
  snprintf(h->msg, sizeof h->msg, "%s", msg);
  h->native = native;
  return SQL_ERROR;
}

/* Records SQLite's last error on the connection db as the error of handle h */
static SQLRETURN fail_db(Rec *h, sqlite3 *db, int rc)
{
  const char *msg = sqlite3_errmsg(db);
  const char *state = "HY000";

  if (strstr(msg, "syntax error") || strstr(msg, "incomplete input"))
    state = "42601";
  else if (strstr(msg, "no such table"))
    state = "42704";
  else if (strstr(msg, "no such column"))
    state = "42703";
  else if (strstr(msg, "no such savepoint"))
    state = "3B502";
  else if ((rc & 0xff) == SQLITE_CONSTRAINT)
    state = "23505";
  return fail(h, state, -(rc & 0xff), msg);
}

static SQLRETURN fail_conn(Rec *h)
{
  return fail(h, "08003", -1, "Connection does not exist");
}

/* Copies text given with a length or SQL_NTS; NULL stays NULL */
static char *copy_text(const SQLCHAR *text, int len)
{
  char *p;

  if (text == NULL)
    return NULL;
  if (len < 0)
    len = strlen((const char *) text);
  p = malloc(len + 1);
  memcpy(p, text, len);
  p[len] = 0;
  return p;
}

/* Writes text NUL-terminated into buf of buflen bytes; answers 1 when it was cut short */
static int put_text(const char *text, int len, void *buf, int buflen)
{
  if (buf == NULL || buflen <= 0)
    return 1;
  if (len >= buflen)
  {
    memcpy(buf, text, buflen - 1);
    ((char *) buf)[buflen - 1] = 0;
    return 1;
  }
  memcpy(buf, text, len);
  ((char *) buf)[len] = 0;
  return 0;
}

static int attr_slot(const int *list, int n, int attr)
{
  int i;

  for (i = 0; i < n; i++)
    if (list[i] == attr)
      return i;
  return -1;
}

/* Types */

/* Maps a declared column type such as "DECIMAL(8,2)" to the engine's type; answers 0 when the
   declared type is none of the engine's types */
static int decl_type(const char *decl, TypeInfo *t)
{
  static const char *words[14] = {"SMALLINT", "INTEGER", "INT", "DECIMAL", "NUMERIC", "DEC", "CHAR",
                                  "CHARACTER", "VARCHAR", "DATE", "TIME", "TIMESTAMP", "BLOB", ""};
  static const int codes[13] = {SQL_SMALLINT, SQL_INTEGER, SQL_INTEGER, SQL_DECIMAL, SQL_DECIMAL,
                                SQL_DECIMAL, SQL_CHAR, SQL_CHAR, SQL_VARCHAR, SQL_TYPE_DATE,
                                SQL_TYPE_TIME, SQL_TYPE_TIMESTAMP, SQL_BLOB};
  static const char *names[13] = {"SMALLINT", "INTEGER", "INTEGER", "DECIMAL", "DECIMAL", "DECIMAL",
                                  "CHAR", "CHAR", "VARCHAR", "DATE", "TIME", "TIMESTAMP", "BLOB"};
  char word[16];
  const char *p;
  char *e;
  int n = 0, i, a = -1, b = -1;

  if (decl == NULL)
    return 0;
  while (isspace((unsigned char) *decl))
    decl++;
  while (isalpha((unsigned char) decl[n]) && n < 15)
  {
    word[n] = toupper((unsigned char) decl[n]);
    n++;
  }
  word[n] = 0;
  for (i = 0; i < 13 && strcmp(word, words[i]) != 0; i++)
    ;
  if (i == 13)
    return 0;
  p = decl + n;
  while (isspace((unsigned char) *p))
    p++;
  if (toupper((unsigned char) *p) == 'V' && codes[i] == SQL_CHAR)
    i = 8;                              /* CHAR VARYING */
  p = strchr(p, '(');
  if (p != NULL)
  {
    a = strtol(p + 1, &e, 10);
    e = strchr(e, ',');
    if (e != NULL)
      b = strtol(e + 1, NULL, 10);
  }
  t->type = codes[i];
  t->name = names[i];
  t->scale = 0;
  switch (t->type)
  {
  case SQL_CHAR:
    t->size = a > 0 ? a : 1;
    break;
  case SQL_VARCHAR:
    t->size = a > 0 ? a : 254;
    break;
  case SQL_DECIMAL:
    t->size = a > 0 ? a : 5;
    t->scale = b > 0 ? b : 0;
    break;
  case SQL_SMALLINT:
    t->size = 5;
    break;
  case SQL_INTEGER:
    t->size = 10;
    break;
  case SQL_TYPE_DATE:
    t->size = 10;
    break;
  case SQL_TYPE_TIME:
    t->size = 8;
    break;
  case SQL_TYPE_TIMESTAMP:
    t->size = 26;
    t->scale = 6;
    break;
  default:
    t->size = a > 0 ? a : 1024 * 1024;
    break;
  }
  return 1;
}

/* The type of an undeclared column: INTEGER for an integer value, else VARCHAR */
static void value_type(sqlite3_value *v, TypeInfo *t)
{
  if (v != NULL && sqlite3_value_type(v) == SQLITE_INTEGER)
    decl_type("INTEGER", t);
  else
    decl_type("VARCHAR", t);
}

static int display_size(TypeInfo *t)
{
  switch (t->type)
  {
  case SQL_SMALLINT:
    return 6;
  case SQL_INTEGER:
    return 11;
  case SQL_DECIMAL:
    return t->size + 2;
  case SQL_BLOB:
    return 2 * t->size;
  default:
    return t->size;
  }
}

/* Bytes a value of the type takes in its C form */
static int octet_length(TypeInfo *t)
{
  switch (t->type)
  {
  case SQL_SMALLINT:
    return 2;
  case SQL_INTEGER:
    return 4;
  case SQL_DECIMAL:
    return t->size + 2;
  case SQL_TYPE_DATE:
  case SQL_TYPE_TIME:
    return 6;
  case SQL_TYPE_TIMESTAMP:
    return 16;
  default:
    return t->size;
  }
}

/* The type of result column col (0-based) of a statement */
static void col_type(Rec *s, int col, TypeInfo *t)
{
  sqlite3_value *v = NULL;

  if (decl_type(sqlite3_column_decltype(s->st, col), t))
    return;
  if (s->open && s->cur >= 0 && s->cur < s->nrows)
    v = s->rows[s->cur][col];
  else if (s->open && s->nrows > 0)
    v = s->rows[0][col];
  value_type(v, t);
}

/* SQL function cli_typeinfo(declared type, field) for the catalog queries: field 0 type code,
   1 type name, 2 size, 3 scale (NULL where none), 4 octet length, 5 display size */
static void sql_typeinfo(sqlite3_context *ctx, int argc, sqlite3_value **argv)
{
  TypeInfo t;

  if (!decl_type((const char *) sqlite3_value_text(argv[0]), &t))
    decl_type("VARCHAR", &t);
  switch (sqlite3_value_int(argv[1]))
  {
  case 0:
    sqlite3_result_int(ctx, t.type);
    break;
  case 1:
    sqlite3_result_text(ctx, t.name, -1, SQLITE_STATIC);
    break;
  case 2:
    sqlite3_result_int(ctx, t.size);
    break;
  case 3:
    if (t.type == SQL_DECIMAL || t.type == SQL_INTEGER || t.type == SQL_SMALLINT
        || t.type == SQL_TYPE_TIMESTAMP)
      sqlite3_result_int(ctx, t.scale);
    else
      sqlite3_result_null(ctx);
    break;
  case 4:
    sqlite3_result_int(ctx, octet_length(&t));
    break;
  default:
    sqlite3_result_int(ctx, display_size(&t));
    break;
  }
}

/* Dates and times */

/* Reads 'YYYY-MM-DD', 'HH:MM:SS' or 'YYYY-MM-DD HH:MM:SS.fff...' into year, month, day, hour,
   minute, second and nanoseconds (missing parts 0); answers 0 when the text is none of these */
static int parse_datetime(const char *t, int f[7])
{
  int n = 0, i, found = 0;

  memset(f, 0, 7 * sizeof(int));
  if (t == NULL)
    return 0;
  if (sscanf(t, "%d-%d-%d%n", &f[0], &f[1], &f[2], &n) == 3)
  {
    found = 1;
    t += n;
    if (*t != ' ' && *t != 'T')
      return 1;
    t++;
  }
  if (sscanf(t, "%d:%d:%d%n", &f[3], &f[4], &f[5], &n) != 3)
    return found;
  t += n;
  if (*t == '.')
  {
    t++;
    for (i = 0; i < 9; i++)
    {
      f[6] *= 10;
      if (*t >= '0' && *t <= '9')
        f[6] += *t++ - '0';
    }
  }
  return 1;
}

static void format_timestamp(char *buf, int size, int f[7])
{
  snprintf(buf, size, "%04d-%02d-%02d %02d:%02d:%02d.%06d", f[0], f[1], f[2], f[3], f[4], f[5],
           f[6] / 1000);
}

/* Locators */

static int new_locator(Rec *c, const void *data, int len)
{
  Lob *l;

  c->lobs = realloc(c->lobs, (c->nlobs + 1) * sizeof(Lob));
  l = &c->lobs[c->nlobs];
  l->data = malloc(len > 0 ? len : 1);
  memcpy(l->data, data, len);
  l->len = len;
  c->nlobs++;
  return c->nlobs;
}

static Lob *find_locator(Rec *s, int loc)
{
  Rec *c = conn_of(s);

  if (c == NULL || loc < 1 || loc > c->nlobs)
  {
    fail(s, "0F001", -1, "Invalid locator");
    return NULL;
  }
  return &c->lobs[loc - 1];
}

/* Converting values to C types */

/* Writes value v (of SQL type type with scale scale, 0 when not known) as C type ctype into buf;
   used for SQLGetData and for output parameters */
static SQLRETURN convert(Rec *s, sqlite3_value *v, int type, int scale, int ctype, void *buf,
                         int buflen, SQLINTEGER *ind)
{
  char tmp[512];
  const char *text;
  const void *data;
  int len, f[7];
  Rec *c;

  if (v == NULL || sqlite3_value_type(v) == SQLITE_NULL)
  {
    if (ind != NULL)
      *ind = SQL_NULL_DATA;
    return SQL_SUCCESS;
  }
  switch (ctype)
  {
  case SQL_C_SHORT:
    *(SQLSMALLINT *) buf = (SQLSMALLINT) sqlite3_value_int(v);
    len = sizeof(SQLSMALLINT);
    break;
  case SQL_C_LONG:
    *(SQLINTEGER *) buf = sqlite3_value_int(v);
    len = sizeof(SQLINTEGER);
    break;
  case SQL_C_TYPE_DATE:
    parse_datetime((const char *) sqlite3_value_text(v), f);
    ((DATE_STRUCT *) buf)->year = f[0];
    ((DATE_STRUCT *) buf)->month = f[1];
    ((DATE_STRUCT *) buf)->day = f[2];
    len = sizeof(DATE_STRUCT);
    break;
  case SQL_C_TYPE_TIME:
    parse_datetime((const char *) sqlite3_value_text(v), f);
    ((TIME_STRUCT *) buf)->hour = f[3];
    ((TIME_STRUCT *) buf)->minute = f[4];
    ((TIME_STRUCT *) buf)->second = f[5];
    len = sizeof(TIME_STRUCT);
    break;
  case SQL_C_TYPE_TIMESTAMP:
    parse_datetime((const char *) sqlite3_value_text(v), f);
    ((TIMESTAMP_STRUCT *) buf)->year = f[0];
    ((TIMESTAMP_STRUCT *) buf)->month = f[1];
    ((TIMESTAMP_STRUCT *) buf)->day = f[2];
    ((TIMESTAMP_STRUCT *) buf)->hour = f[3];
    ((TIMESTAMP_STRUCT *) buf)->minute = f[4];
    ((TIMESTAMP_STRUCT *) buf)->second = f[5];
    ((TIMESTAMP_STRUCT *) buf)->fraction = f[6];
    len = sizeof(TIMESTAMP_STRUCT);
    break;
  case SQL_C_BLOB_LOCATOR:
    c = conn_of(s);
    if (c == NULL)
      return fail_conn(s);
    data = sqlite3_value_blob(v);
    *(SQLINTEGER *) buf = new_locator(c, data, sqlite3_value_bytes(v));
    len = sizeof(SQLINTEGER);
    break;
  case SQL_C_BINARY:
    data = sqlite3_value_blob(v);
    len = sqlite3_value_bytes(v);
    if (ind != NULL)
      *ind = len;
    if (len > buflen)
    {
      if (buflen > 0)
        memcpy(buf, data, buflen);
      return SQL_SUCCESS_WITH_INFO;
    }
    memcpy(buf, data, len);
    return SQL_SUCCESS;
  default:
    text = (const char *) sqlite3_value_text(v);
    len = sqlite3_value_bytes(v);
    if (type == SQL_DECIMAL && sqlite3_value_type(v) == SQLITE_INTEGER)
    {
      if (scale > 0)
        len = snprintf(tmp, sizeof tmp, "%lld.%0*d", sqlite3_value_int64(v), scale, 0);
      else
        len = snprintf(tmp, sizeof tmp, "%lld", sqlite3_value_int64(v));
      text = tmp;
    }
    else if (type == SQL_DECIMAL && sqlite3_value_type(v) == SQLITE_FLOAT)
    {
      len = snprintf(tmp, sizeof tmp, "%.*f", scale, sqlite3_value_double(v));
      text = tmp;
    }
    else if (type == SQL_TYPE_TIMESTAMP && parse_datetime(text, f))
    {
      format_timestamp(tmp, sizeof tmp, f);
      text = tmp;
      len = strlen(tmp);
    }
    if (ind != NULL)
      *ind = len;
    return put_text(text, len, buf, buflen) ? SQL_SUCCESS_WITH_INFO : SQL_SUCCESS;
  }
  if (ind != NULL)
    *ind = len;
  return SQL_SUCCESS;
}

/* Handles and connections */

SQLRETURN SQLAllocHandle(SQLSMALLINT HandleType, SQLHANDLE InputHandle, SQLHANDLE *OutputHandle)
{
  Rec *in = NULL;
  int h, i;

  *OutputHandle = 0;
  if (HandleType == SQL_HANDLE_DBC)
    in = begin(InputHandle, SQL_HANDLE_ENV);
  else if (HandleType == SQL_HANDLE_STMT)
    in = begin(InputHandle, SQL_HANDLE_DBC);
  else if (HandleType != SQL_HANDLE_ENV)
    return SQL_ERROR;
  if (HandleType != SQL_HANDLE_ENV && in == NULL)
    return SQL_INVALID_HANDLE;
  if (HandleType == SQL_HANDLE_STMT && in->db == NULL)
    return fail_conn(in);
  h = new_handle(HandleType, InputHandle);
  if (h == 0)
    return in != NULL ? fail(in, "HY014", -1, "Limit on the number of handles exceeded") : SQL_ERROR;
  if (HandleType == SQL_HANDLE_DBC)
    for (i = 0; i < 13; i++)
      handles[h - 1]->cattr[i] = conn_defaults[i];
  *OutputHandle = h;
  return SQL_SUCCESS;
}

/* Closes the cursor: drops the rows kept */
static void close_cursor(Rec *s)
{
  int i, j;

  for (i = 0; i < s->nrows; i++)
  {
    for (j = 0; j < s->width; j++)
      sqlite3_value_free(s->rows[i][j]);
    free(s->rows[i]);
  }
  free(s->rows);
  s->rows = NULL;
  s->nrows = 0;
  s->open = 0;
  s->cur = -1;
}

/* Ends a data-at-exec exchange and drops the data supplied */
static void end_dae(Rec *s)
{
  int i;

  for (i = 0; i < s->nparams; i++)
  {
    free(s->params[i].data);
    s->params[i].data = NULL;
    s->params[i].datalen = 0;
    s->params[i].datanull = 0;
    s->params[i].atexec = 0;
  }
  s->dae = 0;
}

/* Drops what the statement holds from its last SQL, but not its bound parameters */
static void reset_stmt(Rec *s)
{
  close_cursor(s);
  end_dae(s);
  sqlite3_finalize(s->st);
  s->st = NULL;
  s->ncol = 0;
  s->iscall = 0;
  free(s->callname);
  free(s->callargs);
  s->callname = NULL;
  s->callargs = NULL;
  s->ncallparams = 0;
  s->rowcount = 0;
}

static void reset_params(Rec *s)
{
  end_dae(s);
  free(s->params);
  s->params = NULL;
  s->nparams = 0;
}

SQLRETURN SQLDisconnect(SQLHDBC hdbc)
{
  Rec *c = begin(hdbc, SQL_HANDLE_DBC);
  int i;

  if (c == NULL)
    return SQL_INVALID_HANDLE;
  if (c->db == NULL)
    return fail_conn(c);
  for (i = 0; i < MAX_HANDLES; i++)
    if (handles[i] != NULL && handles[i]->kind == SQL_HANDLE_STMT && handles[i]->parent == hdbc)
      reset_stmt(handles[i]);
  sqlite3_close_v2(c->db);
  c->db = NULL;
  for (i = 0; i < c->nlobs; i++)
    free(c->lobs[i].data);
  free(c->lobs);
  c->lobs = NULL;
  c->nlobs = 0;
  free(c->folder);
  free(c->user);
  c->folder = NULL;
  c->user = NULL;
  return SQL_SUCCESS;
}

SQLRETURN SQLFreeHandle(SQLSMALLINT HandleType, SQLHANDLE Handle)
{
  Rec *h = begin(Handle, HandleType);
  int i;

  if (h == NULL)
    return SQL_INVALID_HANDLE;
  if (HandleType == SQL_HANDLE_DBC && h->db != NULL)
    SQLDisconnect(Handle);
  if (HandleType == SQL_HANDLE_STMT)
  {
    reset_stmt(h);
    reset_params(h);
  }
  /* the dbcs of an env and the stmts of a dbc lose their parent */
  pthread_mutex_lock(&handles_lock);
  for (i = 0; i < MAX_HANDLES; i++)
    if (handles[i] != NULL && handles[i]->parent == Handle && handles[i]->kind == HandleType + 1)
      handles[i]->parent = 0;
  handles[Handle - 1] = NULL;
  pthread_mutex_unlock(&handles_lock);
  free(h);
  return SQL_SUCCESS;
}

/* Makes the folder and its parents */
static void make_dirs(char *path)
{
  char *p;

  for (p = path + 1; *p; p++)
    if (*p == '/')
    {
      *p = 0;
      mkdir(path, 0777);
      *p = '/';
    }
  mkdir(path, 0777);
}

SQLRETURN SQLConnect(SQLHDBC hdbc, SQLCHAR *ServerName, SQLSMALLINT NameLength1,
                     SQLCHAR *UserName, SQLSMALLINT NameLength2,
                     SQLCHAR *Authentication, SQLSMALLINT NameLength3)
{
  Rec *c = begin(hdbc, SQL_HANDLE_DBC);
  char *folder, *file, msg[512];
  sqlite3 *db = NULL;
  int rc;

  if (c == NULL)
    return SQL_INVALID_HANDLE;
  if (c->db != NULL)
    return fail(c, "08002", -1, "Connection name in use");
  folder = copy_text(ServerName, NameLength1);
  if (folder == NULL || folder[0] == 0)
  {
    free(folder);
    return fail(c, "08001", -1, "No database folder given");
  }
  make_dirs(folder);
  file = sqlite3_mprintf("%s/db2e.db", folder);
  rc = sqlite3_open_v2(file, &db, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE, NULL);
  if (rc == SQLITE_OK)
    rc = sqlite3_exec(db, "SELECT count(*) FROM sqlite_master", NULL, NULL, NULL);
  if (rc != SQLITE_OK)
  {
    snprintf(msg, sizeof msg, "Cannot open database %s: %s", file,
             db != NULL ? sqlite3_errmsg(db) : sqlite3_errstr(rc));
    sqlite3_close(db);
    sqlite3_free(file);
    free(folder);
    return fail(c, "08001", -(rc & 0xff), msg);
  }
  sqlite3_free(file);
  sqlite3_db_config(db, SQLITE_DBCONFIG_ENABLE_FKEY, 1, NULL);
  sqlite3_create_function(db, "cli_typeinfo", 2, SQLITE_UTF8 | SQLITE_DETERMINISTIC, NULL,
                          sql_typeinfo, NULL, NULL);
  c->db = db;
  c->folder = folder;
  c->user = copy_text(UserName, NameLength2);
  return SQL_SUCCESS;
}

SQLRETURN SQLSetConnectAttr(SQLHDBC hdbc, SQLINTEGER Attribute, SQLPOINTER Value,
                            SQLINTEGER StringLength)
{
  Rec *c = begin(hdbc, SQL_HANDLE_DBC);
  int slot = attr_slot(conn_attrs, 13, Attribute), v = (int) (intptr_t) Value, rc;

  if (c == NULL)
    return SQL_INVALID_HANDLE;
  if (slot < 0)
    return fail(c, "HY092", -1, "Invalid attribute");
  if (Attribute == SQL_ATTR_AUTOCOMMIT && v && c->db != NULL && !sqlite3_get_autocommit(c->db))
  {
    rc = sqlite3_exec(c->db, "COMMIT", NULL, NULL, NULL);
    if (rc != SQLITE_OK)
      return fail_db(c, c->db, rc);
  }
  if (Attribute == SQL_ATTR_TXN_ISOLATION && c->db != NULL)
    sqlite3_exec(c->db, v == SQL_TXN_READ_UNCOMMITTED ? "PRAGMA read_uncommitted = 1"
                 : "PRAGMA read_uncommitted = 0", NULL, NULL, NULL);
  c->cattr[slot] = v;
  return SQL_SUCCESS;
}

SQLRETURN SQLGetConnectAttr(SQLHDBC hdbc, SQLINTEGER Attribute, SQLPOINTER Value,
                            SQLINTEGER BufferLength, SQLINTEGER *StringLength)
{
  Rec *c = begin(hdbc, SQL_HANDLE_DBC);
  int slot = attr_slot(conn_attrs, 13, Attribute);

  if (c == NULL)
    return SQL_INVALID_HANDLE;
  if (slot < 0)
    return fail(c, "HY092", -1, "Invalid attribute");
  *(SQLINTEGER *) Value = c->cattr[slot];
  if (StringLength != NULL)
    *StringLength = sizeof(SQLINTEGER);
  return SQL_SUCCESS;
}

static SQLRETURN end_tran(Rec *c, int completion)
{
  int rc;

  if (c->db == NULL || sqlite3_get_autocommit(c->db))
    return SQL_SUCCESS;
  rc = sqlite3_exec(c->db, completion == SQL_ROLLBACK ? "ROLLBACK" : "COMMIT", NULL, NULL, NULL);
  return rc == SQLITE_OK ? SQL_SUCCESS : fail_db(c, c->db, rc);
}

SQLRETURN SQLEndTran(SQLSMALLINT HandleType, SQLHANDLE Handle, SQLSMALLINT CompletionType)
{
  Rec *h = begin(Handle, HandleType);
  SQLRETURN rc = SQL_SUCCESS;
  int i;

  if (h == NULL || HandleType == SQL_HANDLE_STMT)
    return SQL_INVALID_HANDLE;
  if (HandleType == SQL_HANDLE_DBC)
    return end_tran(h, CompletionType);
  for (i = 0; i < MAX_HANDLES; i++)
    if (handles[i] != NULL && handles[i]->kind == SQL_HANDLE_DBC && handles[i]->parent == Handle
        && end_tran(handles[i], CompletionType) != SQL_SUCCESS)
      rc = SQL_ERROR;
  return rc;
}

/* Statements */

/* The end of the CALL argument that starts at p: the next comma outside quotes and parentheses */
static const char *arg_end(const char *p)
{
  int depth = 0;
  char q = 0;

  for (; *p; p++)
  {
    if (q)
    {
      if (*p == q)
        q = 0;
    }
    else if (*p == '\'' || *p == '"')
      q = *p;
    else if (*p == '(')
      depth++;
    else if (*p == ')')
      depth--;
    else if (*p == ',' && depth == 0)
      break;
  }
  return p;
}

/* Whether the argument from a to e is a lone parameter marker */
static int is_marker(const char *a, const char *e)
{
  while (a < e && isspace((unsigned char) *a))
    a++;
  while (e > a && isspace((unsigned char) e[-1]))
    e--;
  return e - a == 1 && *a == '?';
}

/* Refuses a text with more than blanks and semicolons after the statement prepared; nothing of
   it is kept to run */
static SQLRETURN check_tail(Rec *s, const char *tail)
{
  if (tail[strspn(tail, " \t\n\v\f\r;")] == 0)
    return SQL_SUCCESS;
  sqlite3_finalize(s->st);
  s->st = NULL;
  return fail(s, "42601", -1, "The text holds more than one statement");
}

/* Keeps CALL name(args) to be turned into a SELECT at execution; text after the closing
   parenthesis is refused */
static SQLRETURN prepare_call_text(Rec *s, char *p)
{
  char *name, *open, *close = strrchr(p, ')');
  const char *a, *e;

  if (check_tail(s, close != NULL ? close + 1 : "") != SQL_SUCCESS)
    return SQL_ERROR;
  p += 4;
  while (isspace((unsigned char) *p))
    p++;
  name = p;
  while (*p && *p != '(' && !isspace((unsigned char) *p))
    p++;
  s->callname = copy_text((SQLCHAR *) name, p - name);
  open = strchr(p, '(');
  if (open != NULL && close != NULL && close > open)
    s->callargs = copy_text((SQLCHAR *) open + 1, close - open - 1);
  else
    s->callargs = copy_text((SQLCHAR *) "", 0);
  s->iscall = 1;
  for (a = s->callargs; ; a = e + 1)
  {
    e = arg_end(a);
    if (is_marker(a, e))
      s->ncallparams++;
    if (*e == 0)
      break;
  }
  return SQL_SUCCESS;
}

/* Copies sql with each BLOB length written with K, M or G, such as BLOB(64K), given in bytes,
   since SQLite takes only a number there; decl_type reads the length from the declared type */
static char *blob_lengths(const char *sql)
{
  char *out = malloc(5 * strlen(sql) + 1), *o = out, *e, q = 0;
  const char *p = sql, *d;
  long n;
  int shift;

  while (*p)
  {
    if (q == 0 && strncasecmp(p, "BLOB", 4) == 0)
    {
      for (d = p + 4; isspace((unsigned char) *d); d++)
        ;
      n = *d == '(' ? strtol(d + 1, &e, 10) : 0;
      shift = n <= 0 ? 0 : toupper((unsigned char) *e) == 'K' ? 10
              : toupper((unsigned char) *e) == 'M' ? 20 : toupper((unsigned char) *e) == 'G' ? 30 : 0;
      if (shift)
      {
        o += sprintf(o, "BLOB(%ld", n << shift);
        p = e + 1;
        continue;
      }
    }
    if (q ? *p == q : (*p == '\'' || *p == '"'))
      q = q ? 0 : *p;
    *o++ = *p++;
  }
  *o = 0;
  return out;
}

static SQLRETURN prepare(Rec *s, SQLCHAR *text, int len)
{
  static const char *clause = " UNIQUE ON ROLLBACK RETAIN CURSORS";
  Rec *c = conn_of(s);
  char *sql, *p, *q;
  const char *tail;
  SQLRETURN ret;
  int rc;

  reset_stmt(s);
  if (c == NULL)
    return fail_conn(s);
  q = copy_text(text, len);
  sql = blob_lengths(q);
  free(q);
  for (p = sql; isspace((unsigned char) *p); p++)
    ;
  if (strncasecmp(p, "CALL", 4) == 0 && isspace((unsigned char) p[4]))
  {
    ret = prepare_call_text(s, p);
    free(sql);
    return ret;
  }
  if (strncasecmp(p, "SAVEPOINT", 9) == 0 && (q = strcasestr(p, clause)) != NULL)
    memmove(q, q + strlen(clause), strlen(q + strlen(clause)) + 1);
  rc = sqlite3_prepare_v2(c->db, sql, -1, &s->st, &tail);
  if (rc != SQLITE_OK)
    ret = fail_db(s, c->db, rc);
  else if (s->st == NULL)
    ret = fail(s, "42601", -1, "The statement is empty");
  else
    ret = check_tail(s, tail);
  free(sql);
  if (ret != SQL_SUCCESS)
    return ret;
  s->ncol = sqlite3_column_count(s->st);
  return SQL_SUCCESS;
}

SQLRETURN SQLPrepare(SQLHSTMT hstmt, SQLCHAR *StatementText, SQLINTEGER TextLength)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  return prepare(s, StatementText, TextLength);
}

/* Builds and prepares SELECT name(args) for a CALL; output parameters are left out, and input
   markers become ?N so that parameter N binds to its own number */
static SQLRETURN prepare_call(Rec *s, Rec *c)
{
  char *sql, *o;
  const char *a, *e, *tail;
  int n = 0, first = 1, rc;
  SQLRETURN ret;

  sql = malloc(strlen(s->callname) + 4 * strlen(s->callargs) + 32);
  o = sql + sprintf(sql, "SELECT %s(", s->callname);
  for (a = s->callargs; isspace((unsigned char) *a); a++)
    ;
  for (a = *a ? s->callargs : a; *a; a = e + 1)
  {
    e = arg_end(a);
    if (is_marker(a, e))
    {
      n++;
      if (n > s->nparams || !s->params[n - 1].bound || s->params[n - 1].dir != SQL_PARAM_OUTPUT)
      {
        o += sprintf(o, "%s?%d", first ? "" : ", ", n);
        first = 0;
      }
    }
    else
    {
      o += sprintf(o, "%s%.*s", first ? "" : ", ", (int) (e - a), a);
      first = 0;
    }
    if (*e == 0)
      break;
  }
  strcpy(o, ")");
  sqlite3_finalize(s->st);
  rc = sqlite3_prepare_v2(c->db, sql, -1, &s->st, &tail);
  ret = rc == SQLITE_OK ? check_tail(s, tail) : fail_db(s, c->db, rc);
  free(sql);
  return ret;
}

/* Binds parameter p as number idx of st from its buffer */
static void bind_param(sqlite3_stmt *st, int idx, Param *p)
{
  char buf[64];
  int len;
  DATE_STRUCT *d;
  TIME_STRUCT *t;
  TIMESTAMP_STRUCT *ts;

  if (p->atexec)
  {
    if (p->datanull)
      sqlite3_bind_null(st, idx);
    else if (p->ctype == SQL_C_CHAR)
      sqlite3_bind_text(st, idx, p->data ? p->data : "", p->datalen, SQLITE_TRANSIENT);
    else
      sqlite3_bind_blob(st, idx, p->data ? p->data : "", p->datalen, SQLITE_TRANSIENT);
    return;
  }
  if ((p->ind != NULL && *p->ind == SQL_NULL_DATA) || p->ptr == NULL)
  {
    sqlite3_bind_null(st, idx);
    return;
  }
  switch (p->ctype)
  {
  case SQL_C_LONG:
    sqlite3_bind_int(st, idx, *(SQLINTEGER *) p->ptr);
    break;
  case SQL_C_SHORT:
    sqlite3_bind_int(st, idx, *(SQLSMALLINT *) p->ptr);
    break;
  case SQL_C_TYPE_DATE:
    d = p->ptr;
    snprintf(buf, sizeof buf, "%04d-%02u-%02u", d->year, d->month, d->day);
    sqlite3_bind_text(st, idx, buf, -1, SQLITE_TRANSIENT);
    break;
  case SQL_C_TYPE_TIME:
    t = p->ptr;
    snprintf(buf, sizeof buf, "%02u:%02u:%02u", t->hour, t->minute, t->second);
    sqlite3_bind_text(st, idx, buf, -1, SQLITE_TRANSIENT);
    break;
  case SQL_C_TYPE_TIMESTAMP:
    ts = p->ptr;
    snprintf(buf, sizeof buf, "%04d-%02u-%02u %02u:%02u:%02u.%06u", ts->year, ts->month, ts->day,
             ts->hour, ts->minute, ts->second, ts->fraction / 1000);
    sqlite3_bind_text(st, idx, buf, -1, SQLITE_TRANSIENT);
    break;
  case SQL_C_BINARY:
    len = p->ind != NULL ? *p->ind : p->buflen;
    if (len == SQL_NTS)
      len = strlen(p->ptr);
    sqlite3_bind_blob(st, idx, p->ptr, len, SQLITE_TRANSIENT);
    break;
  default:
    if (p->ind != NULL && *p->ind >= 0)
      len = *p->ind;
    else if (p->ind == NULL && p->buflen > 0)
      len = strnlen(p->ptr, p->buflen);
    else
      len = strlen(p->ptr);
    sqlite3_bind_text(st, idx, p->ptr, len, SQLITE_TRANSIENT);
    break;
  }
}

/* Steps through all rows of the prepared statement and keeps copies of them */
static SQLRETURN step_all(Rec *s, Rec *c)
{
  int rc, i, n = sqlite3_column_count(s->st), total;
  sqlite3_value **row;

  if (!c->cattr[0] && sqlite3_get_autocommit(c->db))
  {
    rc = sqlite3_exec(c->db, "BEGIN", NULL, NULL, NULL);
    if (rc != SQLITE_OK)
      return fail_db(s, c->db, rc);
  }
  total = sqlite3_total_changes(c->db);
  s->width = n;
  while ((rc = sqlite3_step(s->st)) == SQLITE_ROW)
  {
    row = malloc(n * sizeof(sqlite3_value *));
    for (i = 0; i < n; i++)
      row[i] = sqlite3_value_dup(sqlite3_column_value(s->st, i));
    s->rows = realloc(s->rows, (s->nrows + 1) * sizeof(sqlite3_value **));
    s->rows[s->nrows++] = row;
  }
  if (rc != SQLITE_DONE)
  {
    rc = fail_db(s, c->db, rc);
    sqlite3_reset(s->st);
    close_cursor(s);
    return rc;
  }
  sqlite3_reset(s->st);
  s->rowcount = sqlite3_total_changes(c->db) - total;
  s->open = n > 0;
  s->cur = -1;
  return SQL_SUCCESS;
}

/* Runs the statement with the values of its bound parameters */
static SQLRETURN run(Rec *s)
{
  Rec *c = conn_of(s);
  SQLRETURN rc;
  Param *p;
  int i, n;

  if (c == NULL)
    return fail_conn(s);
  if (s->iscall && (rc = prepare_call(s, c)) != SQL_SUCCESS)
    return rc;
  sqlite3_reset(s->st);
  sqlite3_clear_bindings(s->st);
  n = sqlite3_bind_parameter_count(s->st);
  for (i = 0; i < s->nparams && i < n; i++)
    if (s->params[i].bound && s->params[i].dir != SQL_PARAM_OUTPUT)
      bind_param(s->st, i + 1, &s->params[i]);
  rc = step_all(s, c);
  if (rc != SQL_SUCCESS || !s->iscall)
    return rc;
  /* a CALL writes its one value into every output parameter; the value pointer of a parameter
     whose data came at execution is only a token, so nothing is written there */
  for (i = 0; i < s->nparams; i++)
  {
    p = &s->params[i];
    if (p->bound && !p->atexec && (p->dir == SQL_PARAM_OUTPUT || p->dir == SQL_PARAM_INPUT_OUTPUT))
      convert(s, s->nrows > 0 ? s->rows[0][0] : NULL, 0, 0, p->ctype, p->ptr, p->buflen, p->ind);
  }
  close_cursor(s);
  return SQL_SUCCESS;
}

static SQLRETURN execute(Rec *s)
{
  Param *p;
  int i, n, any = 0;

  close_cursor(s);
  end_dae(s);
  s->rowcount = 0;
  if (s->st == NULL && !s->iscall)
    return fail(s, "HY010", -1, "Function sequence error");
  n = s->iscall ? s->ncallparams : sqlite3_bind_parameter_count(s->st);
  for (i = 0; i < n; i++)
    if (i >= s->nparams || !s->params[i].bound)
      return fail(s, "07002", -1, "A parameter marker has no value bound");
  for (i = 0; i < s->nparams; i++)
  {
    p = &s->params[i];
    if (p->bound && p->dir != SQL_PARAM_OUTPUT && p->ind != NULL
        && (*p->ind == SQL_DATA_AT_EXEC || *p->ind <= -100))
    {
      p->atexec = 1;
      any = 1;
    }
  }
  if (any)
  {
    s->dae = 1;
    s->daecur = -1;
    return SQL_NEED_DATA;
  }
  return run(s);
}

SQLRETURN SQLExecDirect(SQLHSTMT hstmt, SQLCHAR *StatementText, SQLINTEGER TextLength)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  SQLRETURN rc;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  rc = prepare(s, StatementText, TextLength);
  return rc != SQL_SUCCESS ? rc : execute(s);
}

SQLRETURN SQLExecute(SQLHSTMT hstmt)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  return execute(s);
}

SQLRETURN SQLNumParams(SQLHSTMT hstmt, SQLSMALLINT *ParameterCount)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (s->iscall)
    *ParameterCount = s->ncallparams;
  else
    *ParameterCount = s->st != NULL ? sqlite3_bind_parameter_count(s->st) : 0;
  return SQL_SUCCESS;
}

SQLRETURN SQLBindParameter(SQLHSTMT hstmt, SQLUSMALLINT ParameterNumber,
                           SQLSMALLINT InputOutputType, SQLSMALLINT ValueType,
                           SQLSMALLINT ParameterType, SQLUINTEGER ColumnSize,
                           SQLSMALLINT DecimalDigits, SQLPOINTER ParameterValuePtr,
                           SQLINTEGER BufferLength, SQLINTEGER *StrLen_or_IndPtr)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Param *p;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (ParameterNumber < 1)
    return fail(s, "07009", -1, "Invalid descriptor index");
  if (ParameterNumber > s->nparams)
  {
    s->params = realloc(s->params, ParameterNumber * sizeof(Param));
    memset(s->params + s->nparams, 0, (ParameterNumber - s->nparams) * sizeof(Param));
    s->nparams = ParameterNumber;
  }
  p = &s->params[ParameterNumber - 1];
  free(p->data);
  memset(p, 0, sizeof(Param));
  p->bound = 1;
  p->dir = InputOutputType;
  p->ctype = ValueType;
  p->sqltype = ParameterType;
  p->size = ColumnSize;
  p->digits = DecimalDigits;
  p->ptr = ParameterValuePtr;
  p->buflen = BufferLength;
  p->ind = StrLen_or_IndPtr;
  return SQL_SUCCESS;
}

SQLRETURN SQLParamData(SQLHSTMT hstmt, SQLPOINTER *Value)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  SQLRETURN rc;
  int i;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (!s->dae)
    return fail(s, "HY010", -1, "Function sequence error");
  for (i = s->daecur + 1; i < s->nparams && !s->params[i].atexec; i++)
    ;
  if (i < s->nparams)
  {
    s->daecur = i;
    if (Value != NULL)
      *Value = s->params[i].ptr;
    return SQL_NEED_DATA;
  }
  rc = run(s);
  end_dae(s);
  return rc;
}

SQLRETURN SQLPutData(SQLHSTMT hstmt, SQLPOINTER Data, SQLINTEGER StrLen_or_Ind)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Param *p;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (!s->dae || s->daecur < 0)
    return fail(s, "HY010", -1, "Function sequence error");
  p = &s->params[s->daecur];
  if (StrLen_or_Ind == SQL_NULL_DATA)
  {
    p->datanull = 1;
    return SQL_SUCCESS;
  }
  if (StrLen_or_Ind == SQL_NTS)
    StrLen_or_Ind = strlen(Data);
  p->data = realloc(p->data, p->datalen + StrLen_or_Ind + 1);
  memcpy(p->data + p->datalen, Data, StrLen_or_Ind);
  p->datalen += StrLen_or_Ind;
  return SQL_SUCCESS;
}

/* Results */

SQLRETURN SQLNumResultCols(SQLHSTMT hstmt, SQLSMALLINT *ColumnCount)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  *ColumnCount = s->ncol;
  return SQL_SUCCESS;
}

SQLRETURN SQLDescribeCol(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLCHAR *ColumnName,
                         SQLSMALLINT BufferLength, SQLSMALLINT *NameLength,
                         SQLSMALLINT *DataType, SQLUINTEGER *ColumnSize,
                         SQLSMALLINT *DecimalDigits, SQLSMALLINT *Nullable)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Rec *c;
  const char *name, *table, *column;
  TypeInfo t;
  int notnull, cut, col = ColumnNumber - 1;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (ColumnNumber < 1 || ColumnNumber > s->ncol)
    return fail(s, "07009", -1, "Invalid descriptor index");
  name = sqlite3_column_name(s->st, col);
  cut = put_text(name, strlen(name), ColumnName, BufferLength);
  if (NameLength != NULL)
    *NameLength = strlen(name);
  col_type(s, col, &t);
  if (DataType != NULL)
    *DataType = t.type;
  if (ColumnSize != NULL)
    *ColumnSize = t.size;
  if (DecimalDigits != NULL)
    *DecimalDigits = t.scale;
  if (Nullable != NULL)
  {
    c = conn_of(s);
    table = sqlite3_column_table_name(s->st, col);
    column = sqlite3_column_origin_name(s->st, col);
    *Nullable = SQL_NULLABLE_UNKNOWN;
    if (c != NULL && table != NULL && column != NULL
        && sqlite3_table_column_metadata(c->db, sqlite3_column_database_name(s->st, col), table,
                                         column, NULL, NULL, &notnull, NULL, NULL) == SQLITE_OK)
      *Nullable = notnull ? SQL_NO_NULLS : SQL_NULLABLE;
  }
  return cut && ColumnName != NULL ? SQL_SUCCESS_WITH_INFO : SQL_SUCCESS;
}

SQLRETURN SQLColAttribute(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLUSMALLINT FieldIdentifier,
                          SQLPOINTER CharacterAttribute, SQLSMALLINT BufferLength,
                          SQLSMALLINT *StringLength, SQLINTEGER *NumericAttribute)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  TypeInfo t;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (ColumnNumber < 1 || ColumnNumber > s->ncol)
    return fail(s, "07009", -1, "Invalid descriptor index");
  if (FieldIdentifier != SQL_COLUMN_DISPLAY_SIZE)
    return fail(s, "HY091", -1, "Invalid descriptor field identifier");
  col_type(s, ColumnNumber - 1, &t);
  *NumericAttribute = display_size(&t);
  return SQL_SUCCESS;
}

SQLRETURN SQLFetchScroll(SQLHSTMT hstmt, SQLSMALLINT FetchOrientation, SQLINTEGER FetchOffset)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  int n, pos;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (!s->open)
    return fail(s, "24000", -1, "Invalid cursor state");
  if (FetchOrientation != SQL_FETCH_NEXT && s->sattr[6] != SQL_SCROLLABLE)
    return fail(s, "HY106", -1, "Fetch type out of range");
  n = s->nrows;
  switch (FetchOrientation)
  {
  case SQL_FETCH_NEXT:
    pos = s->cur + 1;
    break;
  case SQL_FETCH_FIRST:
    pos = 0;
    break;
  case SQL_FETCH_LAST:
    pos = n - 1;
    break;
  case SQL_FETCH_PRIOR:
    pos = s->cur - 1;
    break;
  case SQL_FETCH_ABSOLUTE:
    pos = FetchOffset > 0 ? FetchOffset - 1 : FetchOffset < 0 ? n + FetchOffset : -1;
    break;
  case SQL_FETCH_RELATIVE:
    pos = s->cur + FetchOffset;
    break;
  default:
    return fail(s, "HY106", -1, "Fetch type out of range");
  }
  if (pos < -1)
    pos = -1;
  if (pos > n)
    pos = n;
  s->cur = pos;
  return pos >= 0 && pos < n ? SQL_SUCCESS : SQL_NO_DATA;
}

SQLRETURN SQLGetData(SQLHSTMT hstmt, SQLUSMALLINT ColumnNumber, SQLSMALLINT TargetType,
                     SQLPOINTER TargetValue, SQLINTEGER BufferLength, SQLINTEGER *StrLen_or_Ind)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  TypeInfo t;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (!s->open || s->cur < 0 || s->cur >= s->nrows)
    return fail(s, "24000", -1, "Invalid cursor state");
  if (ColumnNumber < 1 || ColumnNumber > s->ncol)
    return fail(s, "07009", -1, "Invalid descriptor index");
  col_type(s, ColumnNumber - 1, &t);
  return convert(s, s->rows[s->cur][ColumnNumber - 1], t.type, t.scale, TargetType, TargetValue,
                 BufferLength, StrLen_or_Ind);
}

SQLRETURN SQLRowCount(SQLHSTMT hstmt, SQLINTEGER *RowCount)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  *RowCount = s->rowcount;
  return SQL_SUCCESS;
}

SQLRETURN SQLFreeStmt(SQLHSTMT hstmt, SQLUSMALLINT Option)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (Option == SQL_DROP)
    return SQLFreeHandle(SQL_HANDLE_STMT, hstmt);
  if (Option == SQL_CLOSE)
  {
    close_cursor(s);
    end_dae(s);
  }
  else if (Option == SQL_RESET_PARAMS)
    reset_params(s);
  return SQL_SUCCESS;
}

SQLRETURN SQLCancel(SQLHSTMT hstmt)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  end_dae(s);
  return SQL_SUCCESS;
}

SQLRETURN SQLSetStmtAttr(SQLHSTMT hstmt, SQLINTEGER Attribute, SQLPOINTER Value,
                         SQLINTEGER StringLength)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  int slot = attr_slot(stmt_attrs, 8, Attribute);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (slot < 0)
    return fail(s, "HY092", -1, "Invalid attribute");
  s->sattr[slot] = (int) (intptr_t) Value;
  return SQL_SUCCESS;
}

SQLRETURN SQLGetStmtAttr(SQLHSTMT hstmt, SQLINTEGER Attribute, SQLPOINTER Value,
                         SQLINTEGER BufferLength, SQLINTEGER *StringLength)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  int slot = attr_slot(stmt_attrs, 8, Attribute);

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  if (Attribute == SQL_ATTR_ROW_NUMBER)
    *(SQLINTEGER *) Value = s->open && s->cur >= 0 && s->cur < s->nrows ? s->cur + 1 : 0;
  else if (slot < 0)
    return fail(s, "HY092", -1, "Invalid attribute");
  else
    *(SQLINTEGER *) Value = s->sattr[slot];
  if (StringLength != NULL)
    *StringLength = sizeof(SQLINTEGER);
  return SQL_SUCCESS;
}

/* Diagnostics and information */

SQLRETURN SQLGetDiagRec(SQLSMALLINT HandleType, SQLHANDLE Handle, SQLSMALLINT RecNumber,
                        SQLCHAR *SQLState, SQLINTEGER *NativeError, SQLCHAR *MessageText,
                        SQLSMALLINT BufferLength, SQLSMALLINT *TextLength)
{
  Rec *h = find(Handle, HandleType);
  int cut;

  if (h == NULL)
    return SQL_INVALID_HANDLE;
  if (RecNumber != 1 || !h->haserr)
    return SQL_NO_DATA;
  if (SQLState != NULL)
    strcpy((char *) SQLState, h->state);
  if (NativeError != NULL)
    *NativeError = h->native;
  cut = put_text(h->msg, strlen(h->msg), MessageText, BufferLength);
  if (TextLength != NULL)
    *TextLength = strlen(h->msg);
  return cut && MessageText != NULL ? SQL_SUCCESS_WITH_INFO : SQL_SUCCESS;
}

SQLRETURN SQLGetInfo(SQLHDBC hdbc, SQLUSMALLINT InfoType, SQLPOINTER InfoValue,
                     SQLSMALLINT BufferLength, SQLSMALLINT *StringLength)
{
  Rec *c = begin(hdbc, SQL_HANDLE_DBC);
  const char *text = NULL;
  SQLUINTEGER n = 0;

  if (c == NULL)
    return SQL_INVALID_HANDLE;
  if (c->db == NULL)
    return fail_conn(c);
  switch (InfoType)
  {
  case SQL_DATA_SOURCE_NAME:
    text = c->folder;
    break;
  case SQL_SEARCH_PATTERN_ESCAPE:
    text = "\\";
    break;
  case SQL_DBMS_NAME:
    text = "SQLite";
    break;
  case SQL_DBMS_VER:
    text = sqlite3_libversion();
    break;
  case SQL_IDENTIFIER_QUOTE_CHAR:
    text = "\"";
    break;
  case SQL_USER_NAME:
    text = c->user != NULL ? c->user : "";
    break;
  case SQL_MAX_DRIVER_CONNECTIONS:
  case SQL_MAX_CONCURRENT_ACTIVITIES:
  case SQL_MAX_COLUMN_NAME_LEN:
  case SQL_MAX_TABLE_NAME_LEN:
  case SQL_MAX_INDEX_SIZE:
  case SQL_MAX_TABLES_IN_SELECT:
  case SQL_MAX_USER_NAME_LEN:
    n = 0;
    break;
  case SQL_DEFAULT_TXN_ISOLATION:
    n = SQL_TXN_SERIALIZABLE;
    break;
  case SQL_TXN_CAPABLE:
    n = SQL_TC_ALL;
    break;
  case SQL_TXN_ISOLATION_OPTION:
    n = SQL_TXN_READ_UNCOMMITTED | SQL_TXN_SERIALIZABLE;
    break;
  case SQL_MAX_COLUMNS_IN_GROUP_BY:
  case SQL_MAX_COLUMNS_IN_INDEX:
  case SQL_MAX_COLUMNS_IN_ORDER_BY:
  case SQL_MAX_COLUMNS_IN_SELECT:
    n = sqlite3_limit(c->db, SQLITE_LIMIT_COLUMN, -1);
    break;
  case SQL_MAX_STATEMENT_LEN:
    n = sqlite3_limit(c->db, SQLITE_LIMIT_SQL_LENGTH, -1);
    break;
  case SQL_MAX_ROW_SIZE:
  case SQL_MAX_CHAR_LITERAL_LEN:
  case SQL_MAX_BINARY_LITERAL_LEN:
    n = sqlite3_limit(c->db, SQLITE_LIMIT_LENGTH, -1);
    break;
  default:
    return fail(c, "HY096", -1, "Invalid information type");
  }
  if (text == NULL)
  {
    *(SQLUINTEGER *) InfoValue = n;
    if (StringLength != NULL)
      *StringLength = sizeof(SQLUINTEGER);
    return SQL_SUCCESS;
  }
  if (StringLength != NULL)
    *StringLength = strlen(text);
  return put_text(text, strlen(text), InfoValue, BufferLength) ? SQL_SUCCESS_WITH_INFO : SQL_SUCCESS;
}

/* LOB locators */

SQLRETURN SQLGetLength(SQLHSTMT hstmt, SQLSMALLINT LocatorCType, SQLINTEGER Locator,
                       SQLINTEGER *StringLength, SQLINTEGER *IndicatorValue)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Lob *l;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  l = find_locator(s, Locator);
  if (l == NULL)
    return SQL_ERROR;
  if (StringLength != NULL)
    *StringLength = l->len;
  if (IndicatorValue != NULL)
    *IndicatorValue = 0;
  return SQL_SUCCESS;
}

SQLRETURN SQLGetSubString(SQLHSTMT hstmt, SQLSMALLINT LocatorCType, SQLINTEGER SourceLocator,
                          SQLUINTEGER FromPosition, SQLUINTEGER ForLength,
                          SQLSMALLINT TargetCType, SQLPOINTER RgbValue,
                          SQLINTEGER ValueMax, SQLINTEGER *StringLength,
                          SQLINTEGER *IndicatorValue)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Lob *l;
  SQLRETURN rc = SQL_SUCCESS;
  long n;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  l = find_locator(s, SourceLocator);
  if (l == NULL)
    return SQL_ERROR;
  if (FromPosition < 1 || FromPosition > (SQLUINTEGER) l->len + 1)
    return fail(s, "22011", -1, "A substring error occurred");
  n = l->len - (long) (FromPosition - 1);
  if (n > (long) ForLength)
    n = ForLength;
  if (n > ValueMax)
  {
    n = ValueMax;
    rc = SQL_SUCCESS_WITH_INFO;
  }
  memcpy(RgbValue, l->data + FromPosition - 1, n);
  if (StringLength != NULL)
    *StringLength = n;
  if (IndicatorValue != NULL)
    *IndicatorValue = 0;
  return rc;
}

/* Catalog */

/* Answers a catalog query as the statement's result; a and b are bound as ?1 and ?2 (a NULL
   pointer stays NULL, which the queries take as all), n as ?3 */
static SQLRETURN catalog(SQLHSTMT hstmt, const char *sql, SQLCHAR *a, int alen, SQLCHAR *b,
                         int blen, int n)
{
  Rec *s = begin(hstmt, SQL_HANDLE_STMT);
  Rec *c;
  int rc;

  if (s == NULL)
    return SQL_INVALID_HANDLE;
  reset_stmt(s);
  c = conn_of(s);
  if (c == NULL)
    return fail_conn(s);
  rc = sqlite3_prepare_v2(c->db, sql, -1, &s->st, NULL);
  if (rc != SQLITE_OK)
    return fail_db(s, c->db, rc);
  s->ncol = sqlite3_column_count(s->st);
  if (a != NULL)
    sqlite3_bind_text(s->st, 1, (const char *) a, alen < 0 ? -1 : alen, SQLITE_TRANSIENT);
  if (b != NULL)
    sqlite3_bind_text(s->st, 2, (const char *) b, blen < 0 ? -1 : blen, SQLITE_TRANSIENT);
  if (sqlite3_bind_parameter_count(s->st) == 3)
    sqlite3_bind_int(s->st, 3, n);
  return step_all(s, c);
}

SQLRETURN SQLTables(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                    SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                    SQLCHAR *TableName, SQLSMALLINT NameLength3,
                    SQLCHAR *TableType, SQLSMALLINT NameLength4)
{
  static const char *sql =
    "SELECT NULL AS TABLE_CAT, NULL AS TABLE_SCHEM, name AS TABLE_NAME,"
    " upper(type) AS TABLE_TYPE, NULL AS REMARKS"
    " FROM sqlite_master"
    " WHERE type IN ('table', 'view') AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\'"
    " AND (?1 IS NULL OR name LIKE ?1 ESCAPE '\\')"
    " AND (?2 IS NULL OR ?2 = '%' OR instr(',' || replace(replace(upper(?2), '''', ''), ' ', '')"
    " || ',', ',' || upper(type) || ',') > 0)"
    " ORDER BY 4, 3";

  return catalog(hstmt, sql, TableName, NameLength3, TableType, NameLength4, 0);
}

SQLRETURN SQLColumns(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                     SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                     SQLCHAR *TableName, SQLSMALLINT NameLength3,
                     SQLCHAR *ColumnName, SQLSMALLINT NameLength4)
{
  static const char *sql =
    "SELECT NULL AS TABLE_CAT, NULL AS TABLE_SCHEM, tn AS TABLE_NAME, cn AS COLUMN_NAME,"
    " dt AS DATA_TYPE, cli_typeinfo(decl, 1) AS TYPE_NAME, cli_typeinfo(decl, 2) AS COLUMN_SIZE,"
    " cli_typeinfo(decl, 4) AS BUFFER_LENGTH, cli_typeinfo(decl, 3) AS DECIMAL_DIGITS,"
    " CASE WHEN dt IN (3, 4, 5) THEN 10 END AS NUM_PREC_RADIX, 1 - nn AS NULLABLE,"
    " NULL AS REMARKS, def AS COLUMN_DEF,"
    " CASE WHEN dt IN (91, 92, 93) THEN 9 ELSE dt END AS SQL_DATA_TYPE,"
    " CASE dt WHEN 91 THEN 1 WHEN 92 THEN 2 WHEN 93 THEN 3 END AS SQL_DATETIME_SUB,"
    " CASE WHEN dt IN (1, 12) THEN cli_typeinfo(decl, 2) END AS CHAR_OCTET_LENGTH,"
    " pos AS ORDINAL_POSITION, CASE WHEN nn THEN 'NO' ELSE 'YES' END AS IS_NULLABLE"
    " FROM (SELECT m.name AS tn, p.name AS cn, p.type AS decl, cli_typeinfo(p.type, 0) AS dt,"
    " p.\"notnull\" AS nn, p.dflt_value AS def, p.cid + 1 AS pos"
    " FROM sqlite_master m, pragma_table_info(m.name) p"
    " WHERE m.type IN ('table', 'view') AND m.name NOT LIKE 'sqlite\\_%' ESCAPE '\\'"
    " AND (?1 IS NULL OR m.name LIKE ?1 ESCAPE '\\') AND (?2 IS NULL OR p.name LIKE ?2 ESCAPE '\\'))"
    " ORDER BY tn, pos";

  return catalog(hstmt, sql, TableName, NameLength3, ColumnName, NameLength4, 0);
}

SQLRETURN SQLPrimaryKeys(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                         SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                         SQLCHAR *TableName, SQLSMALLINT NameLength3)
{
  static const char *sql =
    "SELECT NULL AS TABLE_CAT, NULL AS TABLE_SCHEM, m.name AS TABLE_NAME, p.name AS COLUMN_NAME,"
    " p.pk AS KEY_SEQ,"
    " (SELECT i.name FROM pragma_index_list(m.name) i WHERE i.origin = 'pk') AS PK_NAME"
    " FROM sqlite_master m, pragma_table_info(m.name) p"
    " WHERE m.type = 'table' AND p.pk > 0 AND (?1 IS NULL OR m.name = ?1 COLLATE NOCASE)"
    " ORDER BY 3, 5";

  return catalog(hstmt, sql, TableName, NameLength3, NULL, 0, 0);
}

SQLRETURN SQLForeignKeys(SQLHSTMT hstmt, SQLCHAR *PKCatalogName, SQLSMALLINT NameLength1,
                         SQLCHAR *PKSchemaName, SQLSMALLINT NameLength2,
                         SQLCHAR *PKTableName, SQLSMALLINT NameLength3,
                         SQLCHAR *FKCatalogName, SQLSMALLINT NameLength4,
                         SQLCHAR *FKSchemaName, SQLSMALLINT NameLength5,
                         SQLCHAR *FKTableName, SQLSMALLINT NameLength6)
{
  static const char *sql =
    "SELECT NULL AS PKTABLE_CAT, NULL AS PKTABLE_SCHEM, f.\"table\" AS PKTABLE_NAME,"
    " coalesce(f.\"to\", (SELECT p.name FROM pragma_table_info(f.\"table\") p"
    " WHERE p.pk = f.seq + 1)) AS PKCOLUMN_NAME,"
    " NULL AS FKTABLE_CAT, NULL AS FKTABLE_SCHEM, m.name AS FKTABLE_NAME,"
    " f.\"from\" AS FKCOLUMN_NAME, f.seq + 1 AS KEY_SEQ,"
    " CASE f.on_update WHEN 'CASCADE' THEN 0 WHEN 'RESTRICT' THEN 1 WHEN 'SET NULL' THEN 2"
    " WHEN 'SET DEFAULT' THEN 4 ELSE 3 END AS UPDATE_RULE,"
    " CASE f.on_delete WHEN 'CASCADE' THEN 0 WHEN 'RESTRICT' THEN 1 WHEN 'SET NULL' THEN 2"
    " WHEN 'SET DEFAULT' THEN 4 ELSE 3 END AS DELETE_RULE,"
    " NULL AS FK_NAME,"
    " (SELECT i.name FROM pragma_index_list(f.\"table\") i WHERE i.origin = 'pk') AS PK_NAME,"
    " 7 AS DEFERRABILITY"
    " FROM sqlite_master m, pragma_foreign_key_list(m.name) f"
    " WHERE m.type = 'table' AND (?1 IS NULL OR f.\"table\" = ?1 COLLATE NOCASE)"
    " AND (?2 IS NULL OR m.name = ?2 COLLATE NOCASE)"
    " ORDER BY CASE WHEN ?2 IS NULL THEN m.name ELSE f.\"table\" END, m.name, f.id, f.seq";

  return catalog(hstmt, sql, PKTableName, NameLength3, FKTableName, NameLength6, 0);
}

SQLRETURN SQLStatistics(SQLHSTMT hstmt, SQLCHAR *CatalogName, SQLSMALLINT NameLength1,
                        SQLCHAR *SchemaName, SQLSMALLINT NameLength2,
                        SQLCHAR *TableName, SQLSMALLINT NameLength3,
                        SQLUSMALLINT Unique, SQLUSMALLINT Reserved)
{
  static const char *sql =
    "SELECT NULL AS TABLE_CAT, NULL AS TABLE_SCHEM, m.name AS TABLE_NAME,"
    " 1 - l.\"unique\" AS NON_UNIQUE, NULL AS INDEX_QUALIFIER, l.name AS INDEX_NAME, 3 AS TYPE,"
    " x.seqno + 1 AS ORDINAL_POSITION, x.name AS COLUMN_NAME,"
    " CASE x.\"desc\" WHEN 1 THEN 'D' ELSE 'A' END AS ASC_OR_DESC,"
    " NULL AS CARDINALITY, NULL AS PAGES, NULL AS FILTER_CONDITION"
    " FROM sqlite_master m, pragma_index_list(m.name) l, pragma_index_xinfo(l.name) x"
    " WHERE m.type = 'table' AND x.key = 1 AND (?1 IS NULL OR m.name = ?1 COLLATE NOCASE)"
    " AND (?3 = 1 OR l.\"unique\" = 1)"
    " ORDER BY 4, 3, 6, 8";

  return catalog(hstmt, sql, TableName, NameLength3, NULL, 0, Unique == SQL_INDEX_ALL);
}
