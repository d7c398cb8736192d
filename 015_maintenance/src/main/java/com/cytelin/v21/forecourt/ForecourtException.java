package com.cytelin.v21.forecourt;

/**
 * Raised when the forecourt controller cannot be reached or refuses a request.
 */
public class ForecourtException extends Exception {

    public ForecourtException(String message) {
        super(message);
    }

    public ForecourtException(String message, Throwable cause) {
        super(message, cause);
    }
}
