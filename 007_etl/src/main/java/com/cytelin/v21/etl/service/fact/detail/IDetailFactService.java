/*
 * Contract for writing detail fact rows from a sale or a post-void transaction, and for reading
 * one row back by till, store, date, transaction number and line number.
 */
package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IDetailFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;

import java.math.BigDecimal;

public interface IDetailFactService {
	
	void insertDetailFacts(TransactionSale transactionSale);
	
	void insertDetailFacts(TransactionPostVoidSale transactionPostVoidSale);
	
	IDetailFactDTO getDetailFact(PrimaryKey orgTillKey, PrimaryKey orgStoreKey, 
			PrimaryKey dateKey,
			BigDecimal transactionNumber, BigDecimal transactionLineNumber);
	
}
