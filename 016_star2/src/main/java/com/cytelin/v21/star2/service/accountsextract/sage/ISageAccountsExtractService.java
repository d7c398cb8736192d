/*
 * Declares the service contract for gathering Sage accounts records for a date range and
 * organisational unit into one transfer object, and for exporting such an object.
 */
package com.cytelin.v21.star2.service.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;

import java.math.BigDecimal;
import java.util.Date;

public interface ISageAccountsExtractService {
	
	public abstract SageAccountsExtractTransferObject extractAccounts(Date fromDate, 
			   														  Date toDate,
			   														  boolean useTradingDateInsteadOfCalendarDate,
			   														  BigDecimal orguId);

	public boolean exportAccounts(SageAccountsExtractTransferObject to, BigDecimal orguId);

}
