/*
 * Checked persistence error that DbConverter raises when a value cannot become a primitive; each
 * constructor passes its message or message code, its arguments and an optional cause straight to
 * PersistenceException.
 */
package com.cytelin.v21.star.framework.persistence.jdbc;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public class DbConverterException extends PersistenceException {
    public DbConverterException(String message) {
        super(message);
    }

    public DbConverterException(String messageCode, Object[] messageArgs) {
        super(messageCode, messageArgs);
    }

    public DbConverterException(String messageCode, Object[] messageArgs, Throwable cause) {
        super(messageCode, messageArgs, cause);
    }

    public DbConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
