// Stand-in for the outside "jack" business-object library: the checked exception its business
// objects throw. Keeps the message and the original error it wraps.
package com.itellium.jack.bo;

public class BOException extends Exception
{
    protected Throwable origError;

    public BOException()
    {
        super();
    }

    public BOException(Throwable origError)
    {
        super(origError == null ? null : origError.getMessage());
        this.origError = origError;
    }

    public BOException(String message)
    {
        super(message);
    }

    /** A message and the message of a detail (the cause is not kept). */
    public BOException(String message, String detail)
    {
        super(detail == null ? message : message + ": " + detail);
    }

    public BOException(String message, Throwable origError)
    {
        super(message);
        this.origError = origError;
    }

    public Throwable getOriginalError()
    {
        return origError;
    }

    public String getDetailMessage()
    {
        return super.getMessage();
    }

    public Throwable getCause()
    {
        return origError;
    }
}
