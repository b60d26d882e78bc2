/*
 * Static helpers for the DB2e JDBC driver. initJDBCDriver loads native libraries chosen from the
 * VM configuration property and probes for optional classes. It sets flags that getDate, getTime
 * and getTimestamp later read to choose between Calendar and the older java.sql constructors.
 * acceptsURL and getDataSourceName parse "jdbc:db2e:..." URLs, and getJDBCVersion caches a JDBC
 * level derived from java.version. Until initJDBCDriver runs, the class flags keep their default
 * false, so the date helpers take the constructor path.
 */
package com.ibm.db2e.jdbc;

import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * This class primarily contains utility functions.
 */

class DB2eUtil
{

    static Object lock = new Object();

	private static String javaVersion;
    /**
     * Holds the cached result of getJDBCVersion; it is meaningful only once javaVersion has been
     * read.
     */
    private static int jdbcVersion;
	
    /**
     * Set to 1 by initJDBCDriver when the configuration string contains "xtr", whatever the
     * configuration otherwise is.
     */
    static int jclXtr = 0;

	static boolean classFound_java_lang_Double;
	static boolean classFound_java_lang_Float;
	static boolean classFound_java_math_BigDecimal;
	static boolean classFound_java_util_Calendar;

    static void printSQLMsg(SQLException e )
    {
		DriverManager.println("[SQLException] SQLState: " + e.getSQLState() + 
								", Message: " + e.getMessage() + 
								", Vendor: " + e.getErrorCode() );
    }

    static int getJDBCVersion()
    {
        // javaVersion serves as the "already computed" marker; if the property is missing it stays
        // null, so the lookup repeats on each call and yields 1 every time.
        if( javaVersion == null )
        {
            javaVersion = System.getProperty( "java.version" );
            // Prefix matching maps, for example, "1.1.8" to 1, "1.3.1" to 2 and "1.4.2" or any
            // unmatched string to 3.
            if(     javaVersion == null || 
                    javaVersion.startsWith( "pjava" ) ||
                    javaVersion.startsWith( "1.00" ) ||
                    javaVersion.startsWith( "1.0." ) ||
                    javaVersion.startsWith( "1.1." ))
            {
                jdbcVersion = 1;
            }
            else if ( javaVersion.startsWith( "1.2." ) ||
                        javaVersion.startsWith( "1.3." ))
            {
                jdbcVersion = 2;
            }
            else
            {
                jdbcVersion = 3;
            }
        }
        return jdbcVersion;
    }

    static void initJDBCDriver()
    {
        String javaConfig;
        String osName, osVersion;

        javaConfig = System.getProperty( "com.ibm.oti.configuration" ) ;
        osName = System.getProperty( "os.name" ) ;
        osVersion = System.getProperty( "os.version" ) ;

        // Without the configuration property, db2e is optional but db2ejdbc is not: an
        // UnsatisfiedLinkError from that load propagates to the caller.
        if( javaConfig == null )
        {
            try
            {
                System.loadLibrary( "db2e" );
            }
            catch( Throwable t )
            {
                // The standalone db2e library is optional; continue without it.
            }
            System.loadLibrary("db2ejdbc");
        }
        else
        {
            String javaConfigLower = javaConfig.toLowerCase();

            // Among CLDC or MIDP configurations, only the exact values cldc20 and midp20 load
            // libraries, through VM.loadLibrary; any other cldc or midp value loads none.
            if(   javaConfigLower.indexOf( "cldc" , 0) != -1
               || javaConfigLower.indexOf( "midp" , 0) != -1 )
            {
                if( javaConfigLower.equals( "cldc20" ) || javaConfigLower.equals( "midp20" ) )
                {
                    try
                    {
                        VM.loadLibrary( "db2e" );
                    }
                    catch( Throwable t )
                    {
                        // The standalone db2e library is optional; continue without it.
                    }

                    try
                    {
                        VM.loadLibrary( "db2ejdbc" );
                    }
                    catch( IOException e )
                    {
                        // Load failures are ignored here.
                    }

                    try
                    {
                        VM.loadLibrary( "DB2eJDBCNatives" );
                    }
                    catch( IOException e )
                    {
                        // This library only contains class natives; its absence is tolerated.
                    }
                }

                // If no IBM JCL is in use or the library could not be loaded,
                // the driver still continues instead of failing to load.
            }
            else
            {
                System.loadLibrary("db2ejdbc");
            }

            // This check runs after either branch above, so a CLDC configuration containing "xtr"
            // also sets the flag.
            if( javaConfigLower.indexOf( "xtr", 0 ) != -1)
            {
                jclXtr = 1;
            }
        }

        // Check for presence of classes that were not implemented in early FP JCLs
		try
		{
		    // Each probe records whether the class can be loaded; a ClassNotFoundException leaves
		    // the matching flag false instead of aborting initialization.
		    Class.forName("java.lang.Double");
			classFound_java_lang_Double = true;
		}
		catch (ClassNotFoundException ce)
		{
			classFound_java_lang_Double = false;
		}
		try
		{
		    Class.forName("java.lang.Float");
			classFound_java_lang_Float = true;
		}
		catch (ClassNotFoundException ce)
		{
			classFound_java_lang_Float = false;
		}
		try
		{
		    Class.forName("java.math.BigDecimal");
			classFound_java_math_BigDecimal = true;
		}
		catch (ClassNotFoundException ce)
		{
			classFound_java_math_BigDecimal = false;
		}
		try
		{
		    Class.forName("java.util.Calendar");
			classFound_java_util_Calendar = true;
		}
		catch (ClassNotFoundException ce)
		{
			classFound_java_util_Calendar = false;
		}
    }

	static boolean acceptsURL(String url) throws SQLException
	{
		boolean foundIt = false;
		String protocol="", subprotocol="";

		if (url == null) 
		{
			return false;
		}
		
		// The protocol is everything before the first colon; a URL with no colon is rejected at
		// once.
		int i = url.indexOf(':', 0);
		if (i != -1)
			protocol = url.substring(0, i);
		else
			return false;

		// If there is no second colon, subprotocol stays empty and the URL is rejected. Matching
		// ignores case, so "JDBC:DB2E:x" is accepted, while "jdbc:db2e" is not.
		int j = url.indexOf(':',	++i);
		if (j != -1)
			subprotocol = url.substring(i, j);
		
		if (protocol.toLowerCase().equals("jdbc".toLowerCase()))
		{
			if (subprotocol.toLowerCase().equals("db2e".toLowerCase())) 
			{
				foundIt = true;
			}
		}

		return foundIt;
	}

	static String getDataSourceName(String url)
	{
		// the name of the data source is after the second colon.  Pick
		// it off from the url...
		int i = url.indexOf(':', 0);
		// The name is taken after the second colon, so "jdbc:db2e:./data" gives "./data". With no
		// second colon, j becomes 0 and the whole URL is returned.
		int j = url.indexOf(':',	++i);
		String dataSourceName = url.substring(++j);

		String fileSeparator = System.getProperty("file.separator");
		// A leading "." plus separator is resolved against user.dir; with "/" and user.dir
		// "/home/app", "./data" becomes "/home/app" + "/data". When user.dir already ends in the
		// separator, both leading characters are dropped instead.
		if (dataSourceName.startsWith("." + fileSeparator, 0))
		{
			String workingDir = System.getProperty("user.dir");

			if (workingDir != null)
			{
				if (workingDir.endsWith(fileSeparator))
				{
					dataSourceName = workingDir + dataSourceName.substring(2);
				} else {
					dataSourceName = workingDir + dataSourceName.substring(1);
				}
			}


		}
		return dataSourceName;
	}

    static Date getDate(int year, int month, int date)
    {
        Date d;
        if( classFound_java_util_Calendar )
        {
            // getInstance starts from the current local time, so every field down to milliseconds
            // is overwritten; otherwise the current time of day would leak into the date.
            Calendar cal = Calendar.getInstance();

            cal.set( Calendar.YEAR, year );
            // Callers pass 1-based months, while Calendar months start at 0.
            cal.set( Calendar.MONTH, month - 1 );
            cal.set( Calendar.DATE, date );

            cal.set( Calendar.HOUR_OF_DAY, 0 );
            cal.set( Calendar.MINUTE, 0 );
            cal.set( Calendar.SECOND, 0 );
            cal.set( Calendar.MILLISECOND, 0 );

            java.util.Date d1 = cal.getTime();
            d = new java.sql.Date( d1.getTime() );
        }
        else
        {
            // The older constructor counts years from 1900, so 2020 is passed as 120.
            d = new Date( year - 1900, month - 1, date );
        }
        return d;
    }

    static Time getTime(int hh, int mm, int ss)
    {
        Time t;
        if( classFound_java_util_Calendar )
        {
            Calendar cal = Calendar.getInstance();

            // The date part is pinned to 1 January 1970 in the local time zone, leaving only the
            // time of day meaningful.
            cal.set( Calendar.YEAR, 1970 );
            cal.set( Calendar.MONTH, 0 );//January
            cal.set( Calendar.DATE, 1 );

            cal.set( Calendar.HOUR_OF_DAY, hh );
            cal.set( Calendar.MINUTE, mm );
            cal.set( Calendar.SECOND, ss );
            cal.set( Calendar.MILLISECOND, 0 );

            java.util.Date d1 = cal.getTime();
            t = new java.sql.Time( d1.getTime() );
        }
        else
        {
            t = new Time( hh, mm, ss );
        }
        return t;
    }

    static Timestamp getTimestamp(int year, int month, int date, int hr, int min, int sec, int nano)
    {
        Timestamp ts;
        if( classFound_java_util_Calendar )
        {
            Calendar cal = Calendar.getInstance();

            cal.set( Calendar.YEAR, year );
            cal.set( Calendar.MONTH, month - 1 );
            cal.set( Calendar.DATE, date );
            cal.set( Calendar.HOUR_OF_DAY, hr );
            cal.set( Calendar.MINUTE, min );
            cal.set( Calendar.SECOND, sec );

            // MILLISECOND is not cleared here; setNanos below replaces the whole fractional
            // second, so leftover milliseconds from getInstance do not survive.
            java.util.Date d1 = cal.getTime();
            java.sql.Timestamp ts2 = new java.sql.Timestamp( d1.getTime() );
            ts2.setNanos( nano );
            ts = ts2;
        }
        else
        {
            ts = new Timestamp( year - 1900, month - 1, date, hr, min, sec, nano );
        }
        return ts;
    }

    static String expDoubleToString(String expDoubleStr)
	{
    	String s="0";
    	int tempIndx=0, movingIndx=0;
    	String beforeDot, afterDot;
    	String formatedDoubleStr;
    		
    	// Only an uppercase E triggers conversion; any other string is returned unchanged.
    	if (expDoubleStr.lastIndexOf("E") != -1)
    	{
    		int indexE = expDoubleStr.indexOf("E");
    		String doubleStr = expDoubleStr.substring(0, indexE);		//String before 'E'
    		String doubleStrExpNum = expDoubleStr.substring(indexE+1);	//String after 'E'
    		if (doubleStr.lastIndexOf(".") != -1)
    		{
    			 movingIndx = doubleStr.indexOf(".");
    		}
    		else
    		{
    			// A mantissa without a dot gets one at its end, so afterDot is empty.
    			movingIndx = doubleStr.length();
    			doubleStr += ".";
    		}
    		// The mantissa is split at its dot. For example, "1.2345E2" gives beforeDot "1" and
    		// afterDot "2345".
    		beforeDot = doubleStr.substring(0,movingIndx);
    		afterDot = doubleStr.substring(movingIndx+1);
    			
    		// An exponent of 0 falls to the negative branch, which rebuilds the same digits; for
    		// example, "1.5E0" stays "1.5".
    		if (Integer.parseInt(doubleStrExpNum) > 0)	//Positive exponent
    		{
    			// If the fraction is no longer than the exponent, the dot vanishes and zeros pad
    			// the rest, so "1.5E3" becomes "15" + "00" = "1500". Otherwise the dot moves
    			// right, so "1.2345E2" becomes "123.45".
    			if (afterDot.length() <= Integer.parseInt(doubleStrExpNum))
    			{
    				s = beforeDot + afterDot;
    				for (int i = 0; i<(Integer.parseInt(doubleStrExpNum)-afterDot.length()); i++)
    					s += "0";
    			}
    			else
    			{
    				s = beforeDot + afterDot.substring(0, Integer.parseInt(doubleStrExpNum)) + "." + afterDot.substring(Integer.parseInt(doubleStrExpNum));
    			}		
    		}
    		else //Negative exponent
    		{
    			// When the shift reaches past all integer digits, the result starts with "0." and
    			// is zero padded. For example, "1.5E-3" gives "0." + "00" + "1" + "5" = "0.0015",
    			// and a leading minus sign is moved ahead of the "0.".
    			if (Math.abs(Integer.parseInt(doubleStrExpNum)) >= beforeDot.length())
    			{
    				if (beforeDot.lastIndexOf("-") != -1)
    				{
    					beforeDot = beforeDot.substring(1);
    					s = "-" + s + ".";
    				}
    				else	
    					s = s + ".";
    				// The padding count uses beforeDot after any minus sign is removed, so
    				// "-1.5E-3" also gets two zeros and becomes "-0.0015".
    				for (int i = 0; i<Math.abs(Integer.parseInt(doubleStrExpNum))-beforeDot.length(); i++)
    					s += "0";
    				s = s + beforeDot + afterDot;
    			}
    			else
    			{
    				// Otherwise the dot moves left inside the integer digits. For example,
    				// "123.4E-2" becomes "1" + "." + "23" + "4" = "1.234", and "-12.5E-1" becomes
    				// "-1.25".
    				if (beforeDot.lastIndexOf("-") != -1)
    				{
    					beforeDot = beforeDot.substring(1);
    					s = "-" + beforeDot.substring(0, beforeDot.length()-Math.abs(Integer.parseInt(doubleStrExpNum))) + "." + beforeDot.substring(beforeDot.length()-Math.abs(Integer.parseInt(doubleStrExpNum))) + afterDot;
    				}	
    				else
    				{
    					s = beforeDot.substring(0, beforeDot.length()-Math.abs(Integer.parseInt(doubleStrExpNum))) + "." + beforeDot.substring(beforeDot.length()-Math.abs(Integer.parseInt(doubleStrExpNum))) + afterDot;
    				}
    			}
    		}
    		formatedDoubleStr = s;
    	}
    	else
    	{
    		formatedDoubleStr = expDoubleStr;
    	}

		return formatedDoubleStr;
	}

}
