package com.cytelin.v21.star.persistence.check;

import java.io.PrintStream;
import java.sql.Connection;

/**
 * Interface to be implemented by classes that can check the consistency of the database with the configuration.  
 */
public interface ICheckIt
{

    /**
     * Check if all database correct.
     * @param con A JDBC connection to the database.  This will be used to query the database for it's current
     * state.
     * @return 0 if all checks pass, a negative number indicating the error number if there was an execution
     * error in the check all else the count of checks that failed. 
     */
    public int check(Connection con);
    
    /**
     * Check if all database correct.
     * @param con A JDBC connection to the database.  This will be used to query the database for it's current
     * state.
     * @param results where to on output the progress and results to.
     * @return 0 if all checks pass, a negative number indicating the error number if there was an execution
     * error in the check all else the count of checks that failed. 
     */
    public int check(Connection con, PrintStream results);
}
