package com.cytelin.v21.etl.framework;

/*
 * Exception that signals to the Etl Framework that the input data was not correct.
 */
public class EtlIncorrectInputDataException extends EtlException {

    /**
     * Fixed so that serialized instances stay compatible; change it only together with every
     * reader of previously serialized data.
     */
    private static final long serialVersionUID = 8579305844509651294L;

    /**
     * Thrown when the framework's input data is not correct.
     */
    public EtlIncorrectInputDataException() {
        super();
    }

    public EtlIncorrectInputDataException(String message) {
        super(message);
    }

    public EtlIncorrectInputDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public EtlIncorrectInputDataException(Throwable cause) {
        super(cause);
    }

}
