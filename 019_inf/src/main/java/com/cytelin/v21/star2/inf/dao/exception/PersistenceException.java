package com.cytelin.v21.star2.inf.dao.exception;

/**
 * Any failure of the persistence layer. Unchecked, so the services pass it on to the actions.
 */
public class PersistenceException extends RuntimeException
{
    public PersistenceException(String message)
    {
        super(message);
    }

    public PersistenceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
