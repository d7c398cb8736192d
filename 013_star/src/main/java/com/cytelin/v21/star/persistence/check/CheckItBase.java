/*
 * Base for database checks. check() sends output to the given stream, and setUp reads the login
 * user and classifies the driver, so it must run before checkImpl, which subclasses override. Any
 * exception is printed to the shared err stream and becomes -1.
 */
package com.cytelin.v21.star.persistence.check;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

public class CheckItBase implements ICheckIt
{

    /**
     * Streams for error and progress output.
     */
    protected static PrintStream err = System.err;
    /**
     * setUp replaces this with the caller's stream on every run, so an instance prints to
     * whichever stream was passed last.
     */
    protected PrintStream out = System.out;
    
    /**
     * Database type constants.
     */
    protected static final int DATABASE_TYPE_ORACLE = 0;
    protected static final int DATABASE_TYPE_OTHER = 99;
    
    protected static final BigDecimal MINUS_ONE = new BigDecimal("-1");
    protected static final BigDecimal ZERO = new BigDecimal("0");
    protected static final BigDecimal ONE = new BigDecimal("1");
    
    /**
     * This stays DATABASE_TYPE_ORACLE until setUp reads the driver name.
     */
    protected int databaseType = DATABASE_TYPE_ORACLE;
    protected String user;

    public int check(Connection con)
    {
        return check(con,System.out);
    }

    public int check(Connection con, PrintStream results)
    {
        try
        {
            setUp(con,results);
            return checkImpl(con);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(err);
            return -1;
        }
    }
    
    protected void setUp(Connection con, PrintStream results) throws SQLException
    {
        out = results;
        user = con.getMetaData().getUserName();
        String driverName = con.getMetaData().getDriverName();
        // This is a case-insensitive substring test: any driver name containing "ora" anywhere
        // selects DATABASE_TYPE_ORACLE.
        if ( driverName.toLowerCase().indexOf("ora") != -1 )
        {
            databaseType = DATABASE_TYPE_ORACLE;
        }
        else
        {
            databaseType = DATABASE_TYPE_OTHER;
        }
    }
    
        
    protected int checkImpl(Connection con)
    {
        return 0;
    }
}
