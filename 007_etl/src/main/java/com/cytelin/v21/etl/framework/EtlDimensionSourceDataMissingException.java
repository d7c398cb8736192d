package com.cytelin.v21.etl.framework;

/**
 * An exception to signal to the Etl Framework that there isn't enough data in
 * the source system to populate a valid Dimension Entry.
 */
public class EtlDimensionSourceDataMissingException extends EtlException {

    /**
     * Fixed so that serialized instances stay compatible; change it only together with every
     * reader of previously serialized data.
     */
    private static final long serialVersionUID = 13882608661943550L;

    /**
     * Thrown when the source system lacks the fields needed to build a valid dimension entry.
     */
    public EtlDimensionSourceDataMissingException() {
        super();
    }

    public EtlDimensionSourceDataMissingException(String message) {
        super(message);
    }

    public EtlDimensionSourceDataMissingException(String message, Throwable cause) {
        super(message, cause);
    }

    public EtlDimensionSourceDataMissingException(Throwable cause) {
        super(cause);
    }

}
