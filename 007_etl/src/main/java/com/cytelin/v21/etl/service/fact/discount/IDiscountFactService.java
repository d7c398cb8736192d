/*
 * Contract for loading discount facts: sale and post-void sale transactions are each passed in to
 * record their discounts, and a lookup returns one fact by organisation unit, date, promotion and
 * three further BigDecimal keys.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.persistence.fact.discount.IDiscountFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;

import java.math.BigDecimal;

public interface IDiscountFactService {

    void insertDiscountFacts(TransactionSale transactionSale);
    void insertDiscountFacts(TransactionPostVoidSale transactionPostVoid);
    IDiscountFactDTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey, BigDecimal dptKey, BigDecimal txnkey, BigDecimal txndtlOprKey);
}
