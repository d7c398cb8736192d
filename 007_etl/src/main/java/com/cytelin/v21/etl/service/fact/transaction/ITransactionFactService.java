/*
 * Contract for loading transaction facts from sale and post-void sale transactions, plus a lookup
 * of one fact by organisation unit, date, time and transaction type keys.
 */
package com.cytelin.v21.etl.service.fact.transaction;

import com.cytelin.v21.etl.persistence.fact.transaction.ITransactionFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;

import java.math.BigDecimal;

public interface ITransactionFactService {

    void insertTransFact(TransactionSale transactionSale);
    void insertTransFact(TransactionPostVoidSale transactionPostVoidSale);
    public ITransactionFactDTO getTransFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey timeKey, BigDecimal txnTypKey);
}
