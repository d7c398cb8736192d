/*
 * Declares retrieval of one transaction by company, store, till and transaction number.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionDAO
{
    ITransactionPI retrieve(String companyCode, String storeCode, String tillDesc, Integer transactionNumber);
}
