package com.cytelin.v21.star.framework.persistence;

/**
 * This exception is thrown if a record index number for paging is invalid.
 *
 */
public class InvalidStartRecordException extends PersistenceException {
    /**
     * Adds no state; every constructor forwards its arguments unchanged to the matching
     * PersistenceException constructor.
     */
    public InvalidStartRecordException(String msg) {
        super(msg);
    }
    public InvalidStartRecordException(String msg, Object[] param) {
        super(msg, param);
    }
    public InvalidStartRecordException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
    public InvalidStartRecordException(String msg, Object[] param, Throwable throwable) {
        super(msg, param, throwable);
    }
}
