/*
 * Unchecked, since PersistenceException extends RuntimeException, so callers need not declare it;
 * it carries a message and optionally a cause.
 */
package com.cytelin.v21.star2.inf.dao.exception;

/**
 * The database could not be reached.
 */
public class DatabaseOfflineException extends PersistenceException
{
    public DatabaseOfflineException(String message)
    {
        super(message);
    }

    /**
     * Passing the cause on keeps the underlying failure visible in the stack trace.
     */
    public DatabaseOfflineException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
