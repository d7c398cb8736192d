package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;

import java.util.HashMap;

/**
 * Thrown when some transactions could not be published. The publish errors map each
 * TransactionDTO that failed to its error message.
 */
public class TransactionPublisherException extends BOException {

    private HashMap publishErrors = new HashMap();

    public TransactionPublisherException() {
        super("Transactions failed to publish");
    }

    public HashMap getPublishErrors() {
        return publishErrors;
    }

    public void setPublishErrors(HashMap publishErrors) {
        this.publishErrors = publishErrors;
    }

    public String getMessage() {
        return super.getMessage() + ": " + publishErrors.values();
    }
}
