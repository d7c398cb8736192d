/*
 * Carries handling failures, such as an unloadable handler class or a missing configuration node,
 * through four constructors pairing a message with optional arguments and cause, each forwarded
 * unchanged to BOException.
 */
package com.cytelin.v21.star.framework.common.handling;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class HandlingException extends BOException
{
    public HandlingException(final String s)
    {
        super(s);
    }

    public HandlingException(final String s, final Object[] args)
    {
        super(s, args);
    }

    public HandlingException(final String s, final Throwable t)
    {
        super(s, t);
    }

    public HandlingException(final String s, final Object[] args, final Throwable t)
    {
        super(s, args, t);
    }
}
