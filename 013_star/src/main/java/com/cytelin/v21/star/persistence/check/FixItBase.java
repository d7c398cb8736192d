/*
 * Adds a fix path beside the inherited check path. fix() runs the same setUp as check() and then
 * calls fixImpl, which subclasses override. Any exception is printed to err and becomes -1, so one
 * subclass can serve as both checker and fixer.
 */
package com.cytelin.v21.star.persistence.check;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class FixItBase extends CheckItBase implements IFixIt
{
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.check.IFixIt#fix(java.sql.Connection)
     */
    public int fix(Connection con)
    {
        return fix(con,System.out);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.check.IFixIt#fix(java.sql.Connection, java.io.PrintStream)
     */
    public int fix(Connection con,PrintStream results)
    {
        try
        {
            setUp(con,results);
            return fixImpl(con);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(err);
            return -1;
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.check.CheckItBase#setUp(java.sql.Connection, java.io.PrintStream)
     */
    protected void setUp(Connection con, PrintStream results) throws SQLException
    {
        super.setUp(con,results);
    }
    
    /**
     * The default fixer finds nothing to correct and reports 0.
     */
    protected int fixImpl(Connection con)
    {
        return 0;
    }


}
