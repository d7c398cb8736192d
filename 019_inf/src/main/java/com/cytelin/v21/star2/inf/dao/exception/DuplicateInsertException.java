package com.cytelin.v21.star2.inf.dao.exception;

/**
 * An insert refused by the database because the key already exists.
 */
public class DuplicateInsertException extends PersistenceException
{
    public DuplicateInsertException(String message)
    {
        super(message);
    }

    public DuplicateInsertException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
