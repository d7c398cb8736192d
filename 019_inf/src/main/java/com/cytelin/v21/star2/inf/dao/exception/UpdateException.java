package com.cytelin.v21.star2.inf.dao.exception;

/**
 * A write that changed no row, or more than one. The message is a message resource key.
 */
public class UpdateException extends PersistenceException
{
    public UpdateException(String message)
    {
        super(message);
    }

    public UpdateException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
