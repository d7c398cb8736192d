// Stand-in for the outside "jack" library: error in the persistence layer, keeping the original
// error it wraps.
package com.itellium.jack.services.technic.persistence;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PersistenceException extends Exception
{
    protected Throwable origError;

    public PersistenceException(String message)
    {
        super(message);
    }

    public PersistenceException(String message, Throwable origError)
    {
        super(message);
        this.origError = origError;
    }

    public Throwable getOriginalError()
    {
        return origError;
    }

    public Throwable getCause()
    {
        return origError;
    }

    protected static String convertNull(String text)
    {
        return text == null ? "" : text;
    }

    /** The stack trace of the throwable as text. */
    protected static String getContent(Throwable t)
    {
        if (t == null)
        {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
