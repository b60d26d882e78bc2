package com.ibm.db2e.jdbc;

/**
 * Base class for the entire db2e package.
 */

public class DB2eBase  
{

  /**
   * Private and static, so there is one copy per loaded class and subclasses cannot see it.
   */
  private static final String copyrightNotice = "(c) Copyright Sample Vendor 2000-2004 All Rights Reserved." ;

}
