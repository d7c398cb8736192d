package com.cytelin.v21.star.domain.transaction;

import java.util.Collection;
import java.util.Map;

/**
 * Result of recalling transactions: the transactions that failed, the ones that succeeded, the
 * copies that were published, and the publish errors (failed copy to error message).
 */
public class TransactionRecallData {

    private Collection failedTransactions;
    private Collection succeededTransactions;
    private Collection publishedTransactions;
    private Map publishErrors;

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

    public Map getPublishErrors() {
        return publishErrors;
    }

    public void setPublishErrors(Map publishErrors) {
        this.publishErrors = publishErrors;
    }
}
