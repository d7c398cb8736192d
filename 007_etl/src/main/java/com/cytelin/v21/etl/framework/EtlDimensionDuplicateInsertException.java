package com.cytelin.v21.etl.framework;

/**
 * An exception to signal to the Etl Framework that a Dimension attempted to be insert
 * a record but needs to be updated instead.
 */
public class EtlDimensionDuplicateInsertException  extends EtlException {

    /**
     * Fixed so that serialized instances stay compatible; change it only together with every
     * reader of previously serialized data.
     */
    private static final long serialVersionUID = 241932906028588590L;

    /**
     * Thrown to make the framework update the existing dimension row instead of inserting a new
     * one.
     */
    public EtlDimensionDuplicateInsertException() {
        super();
    }

    public EtlDimensionDuplicateInsertException(String message) {
        super(message);
    }

    public EtlDimensionDuplicateInsertException(String message, Throwable cause) {
        super(message, cause);
    }

    public EtlDimensionDuplicateInsertException(Throwable cause) {
        super(cause);
    }

}
