# Builds the native libraries into target/native: the driver's glue and the host stand-ins.
# Each library is built only when its sources exist.
JAVA_HOME ?= $(shell dirname $$(dirname $$(readlink -f $$(which javac))))
OUT = target/native
CFLAGS = -O2 -fPIC -Wall
GLUE = $(wildcard src/main/c/*.c)

LIBS = $(if $(wildcard stubs/db2e.c),$(OUT)/libdb2e.so) \
       $(if $(GLUE),$(OUT)/libdb2ejdbc.so) \
       $(if $(wildcard stubs/cryptoplugin.c),$(OUT)/libcryptoplugin.so) \
       $(if $(wildcard stubs/pvcpkcs11.c),$(OUT)/libpvcpkcs11.so)

all: $(LIBS)

$(OUT)/libdb2e.so: stubs/db2e.c stubs/sqlcli1.h
	mkdir -p $(OUT)
	gcc $(CFLAGS) -shared -Istubs -o $@ stubs/db2e.c -lsqlite3

$(OUT)/libdb2ejdbc.so: $(GLUE) $(wildcard src/main/c/*.h) stubs/sqlcli1.h $(OUT)/libdb2e.so
	gcc $(CFLAGS) -shared -Istubs -I$(JAVA_HOME)/include -I$(JAVA_HOME)/include/linux \
	  -o $@ $(GLUE) -L$(OUT) -ldb2e -Wl,-rpath,'$$ORIGIN'

$(OUT)/lib%.so: stubs/%.c
	mkdir -p $(OUT)
	gcc $(CFLAGS) -shared -o $@ $<

.PHONY: all
