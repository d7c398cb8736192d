/*
 * Exception for transaction failures, built from a message alone or from a message with a wrapped
 * cause.
 */
package com.cytelin.v21.star.framework.persistence.transaction;

import com.cytelin.v21.star.framework.common.exception.WrappedException;

public class TransactionException extends WrappedException
{

    public TransactionException(String message)
    {
        super(message);

    }

    public TransactionException(String message, Throwable th)
    {
        super(message, th);
    }

}
