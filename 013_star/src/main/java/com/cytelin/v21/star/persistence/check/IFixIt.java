package com.cytelin.v21.star.persistence.check;

import java.io.PrintStream;
import java.sql.Connection;

/**
 * Interface to be implemented by classes that check and then fix inconsistencies in  the database with the configuration.  
 */
public interface IFixIt extends ICheckIt
{
    /**
     * Check if all database correct and fix them if they are not.
     * @param con A JDBC connection to the database.  This will be used to query the database for it's current
     * state.
     * @return 0 if all correction attempts pass, a negative number indicating the error number if there was an 
     * execution error in the check all else the count of sequences that failed. 
     */
    public int fix(Connection con);
    
    /**
     * Check if all database correct and fix them if they are not.
     * @param con A JDBC connection to the database.  This will be used to query the database for it's current
     * state.
     * @param results where to on output the progress and results to.
     * @return 0 if all correction attempts pass, a negative number indicating the error number if there was an 
     * execution error in the check all else the count of sequences that failed. 
     */
    public int fix(Connection con, PrintStream results);
}
