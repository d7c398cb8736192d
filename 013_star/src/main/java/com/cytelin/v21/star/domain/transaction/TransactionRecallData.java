package com.cytelin.v21.star.domain.transaction;

import java.util.Collection;
import java.util.HashMap;

/**
 * Result of recalling transactions: the transactions that failed, the ones that succeeded, the
 * copies that were published, and the publish errors (failed copy to error message).
 */
public class TransactionRecallData {

    private Collection failedTransactions;
    private Collection succeededTransactions;
    private Collection publishedTransactions;
    private HashMap publishErrors;

    public Collection getFailedTransactions() {
        return failedTransactions;
    }

    public void setFailedTransactions(Collection failedTransactions) {
        this.failedTransactions = failedTransactions;
    }

    public Collection getSucceededTransactions() {
        return succeededTransactions;
    }

    public void setSucceededTransactions(Collection succeededTransactions) {
        this.succeededTransactions = succeededTransactions;
    }

    public Collection getPublishedTransactions() {
        return publishedTransactions;
    }

    public void setPublishedTransactions(Collection publishedTransactions) {
        this.publishedTransactions = publishedTransactions;
    }

    public HashMap getPublishErrors() {
        return publishErrors;
    }

    public void setPublishErrors(HashMap publishErrors) {
        this.publishErrors = publishErrors;
    }
}
