package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.exception.IWrappedException;

/**
 * The superclass has the same simple name, so it must be written fully qualified here.
 */
public class PersistenceException extends
        com.itellium.jack.services.technic.persistence.PersistenceException
        implements IWrappedException
{
    /** The original SQLState constant */
    private int sqlStateConstant;

    /** The arguments for formatting the message properly. */
    private Object[] messageArguments = null;

    /**
     * This constructor should only be used for applications errors - not to wrap original errors.
     * @param _msg the message for this exception 
     */
    public PersistenceException(final String _msg)
    {
        // The cast selects the (String, Object[]) constructor. A bare null would match both
        // two-argument constructors and fail to compile.
        this(_msg, (Object[]) null);
    }

    /**
     * This constructor should only be used for applications errors - not to wrap original errors.
     * @param _msg the message for this exception 
     * @param _messageArguments the messageArguments coming from this message 
     *                          (this is needed for formatting)
     */
    public PersistenceException(final String _msg, 
                                final Object[] _messageArguments)
    {
        this(_msg, _messageArguments, null);
    }

    /**
     * This constructor should only be used to wrap runtime errors - not to use 
     * application errors.
     * @param msg the message for this exception 
     * @param e the original exception 
     */
    public PersistenceException(final String msg, final Throwable e)
    {
        this(msg, null, e);
    }

    /**
     * This constructor should only be used to wrap runtime errors - not to use 
     * application errors.
     * @param message the message for this exception 
     * @param messageArguments the messageArguments coming from this message 
     *                          (this is needed for formatting)
     * @param e the original exception 
     */
    public PersistenceException(final String message, 
                                final Object[] messageArguments, 
                                final Throwable e)
    {
        // All constructors end here. origError is inherited and stays null for application errors.
        // The SQL state constant is 0 until setSqlStateConstant is called.
        super(message);
        this.messageArguments = messageArguments;
        this.origError = e;
        this.sqlStateConstant = 0;
    }

    /** 
     * @return The original exception or null if none exist.
     */
    public Throwable getCause()
    {
        // Overrides Throwable's cause, so the wrapped error passed to the constructor is the one
        // stack traces and callers see.
        return this.origError;
    }

    /**
     * @return the messageArguments
     */
    public Object[] getMessageArguments()
    {
        return messageArguments;
    }

    /** 
     * Get the original SQL state constant.
     * @return int the constant describing the original sql state 
     */
    public int getSqlStateConstant()
    {
        return sqlStateConstant;
    }

    /** 
     * Set the original SQL state constant.
     * @param sqlState the SQLState constant 
     */
    public void setSqlStateConstant(final int sqlState)
    {
        this.sqlStateConstant = sqlState;
    }

    /**
     * Returns a string representation of this exception.
     *
     * @return a string representation of this exception.
     */
    public String toString()
    {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(this.getClass().getName());
        strBuffer.append(": ");
        strBuffer.append(convertNull(this.getMessage()));

        // The original error section is appended only when one is present. The message text always
        // appears.
        if (this.getOriginalError() != null)
        {
            strBuffer.append("\n Original exception is: \n ");
            strBuffer.append(getContent(origError));
        }

        return strBuffer.toString();
    }
}
