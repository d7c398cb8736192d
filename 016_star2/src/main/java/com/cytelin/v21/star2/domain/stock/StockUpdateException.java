package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.exception.BaseException;

/**
 * A stock movement or stock row that could not be written.
 */
public class StockUpdateException extends BaseException {

    public StockUpdateException(String message) {
        super(message);
    }

    public StockUpdateException(String message, Throwable cause) {
        super(message, cause);
    }
}
