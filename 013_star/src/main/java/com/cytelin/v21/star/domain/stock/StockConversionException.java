package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * The Class StockConversionException.
 */
public class StockConversionException extends BOException{

    /**
     * Instantiates a new stock conversion exception.
     *
     * @param message the message
     */
    public StockConversionException(String message) {
        // Extends BOException, so it passes through any method declared to throw BOException and
        // can be caught as either type.
        super(message);
    }

    /**
     * Instantiates a new stock conversion exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public StockConversionException(String message, Throwable cause) {
        // Keeps the underlying cause in the exception chain.
        super(message, cause);
    }
}
