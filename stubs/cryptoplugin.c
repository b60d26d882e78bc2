/* Stand-in for the encryption plug-in library (libcryptoplugin.so) that the host platform
   provides and that DB2eBundleActivator loads on Linux. Nothing in the driver calls into it;
   it only has to exist so that the load succeeds. The typedef is there because a C file must
   declare something. */
typedef int cryptoplugin_empty;
