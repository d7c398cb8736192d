/*
 * Immutable lookup key for TransactionManager: the final class and final fields fix company,
 * store, till and transaction number at construction, and nulls are stored as given.
 */
package com.cytelin.v21.star2.domain.transaction;

public final class TransactionQuery
{
    private final String companyCode;
    private final String storeCode;
    private final String tillDesc;
    private final Integer transactionNumber;

    public TransactionQuery(String companyCode, String storeCode, String tillDesc, Integer transactionNumber)
    {
        this.companyCode = companyCode;
        this.storeCode = storeCode;
        this.tillDesc = tillDesc;
        this.transactionNumber = transactionNumber;
    }

    public String getCompanyCode()
    {
        return companyCode;
    }

    public String getStoreCode()
    {
        return storeCode;
    }

    public String getTillDesc()
    {
        return tillDesc;
    }

    public Integer getTransactionNumber()
    {
        return transactionNumber;
    }

    public String toString()
    {
        // Example: codes C1, S2, T3 and number 7 print as Company C1 Store S2 till T3 transaction
        // 7; a null field prints as null.
        return "Company " + companyCode + " Store " + storeCode + " till " + tillDesc + " transaction " + transactionNumber;
    }
}
