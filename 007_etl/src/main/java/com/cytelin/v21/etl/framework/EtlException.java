package com.cytelin.v21.etl.framework;

/**
 * Base of the exceptions the Etl Framework raises. It is unchecked, so the dimension and fact
 * services throw it through their interfaces.
 */
public class EtlException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EtlException() {
        super();
    }

    public EtlException(String message) {
        super(message);
    }

    public EtlException(String message, Throwable cause) {
        super(message, cause);
    }

    public EtlException(Throwable cause) {
        super(cause);
    }

}
