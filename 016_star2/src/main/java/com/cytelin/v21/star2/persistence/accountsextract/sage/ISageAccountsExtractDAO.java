package com.cytelin.v21.star2.persistence.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.sage.CashReceipt;
import com.cytelin.v21.star2.domain.accountsextract.sage.Payment;
import com.cytelin.v21.star2.domain.accountsextract.sage.PurchaseInvoice;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;
import com.cytelin.v21.star2.domain.accountsextract.sage.SalesInvoice;
import com.cytelin.v21.star2.domain.accountsextract.sage.Variance;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Interface for Data access to Sage account extract.
 * 
 * Retrieves the data making up a Sage accounts extract and exports it to a CSV file.
 *
 */
public interface ISageAccountsExtractDAO {    
	/**
	 * @param fromDate
	 * @param toDate
	 * @param orguId
	 * @return List<PurchaseInvoice>
	 */
    List<PurchaseInvoice> retrievePurchaseInvoices(Date fromDate, Date toDate, BigDecimal orguId);
    
	/**
     * @param fromDate
     * @param toDate
     * @param useTradingDateInsteadOfCalendarDate
     * @param orguId
     * @return List<CashReceipt>
	 */
	List<CashReceipt> retrieveCashReceipts(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId);

	/**
     * @param fromDate
     * @param toDate
     * @param useTradingDateInsteadOfCalendarDate
     * @param orguId
     * @return List<SalesInvoice>
     */
    List<SalesInvoice> retrieveSalesInvoices(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId);

    /**
     * @param fromDate
     * @param toDate
     * @param useTradingDateInsteadOfCalendarDate
     * @param orguId
     * @param isSafe
     * @return List<Variance>
     */
    List<Variance> retrieveVariances(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId, boolean isSafe);

    /**
     * @param fromDate
     * @param toDate
     * @param useTradingDateInsteadOfCalendarDate
     * @param orguId
     * @return List<Payment>
     */
    List<Payment> retrievePayments(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId);
    
    /**
     * @param sageAccountsExtractTransferObject
     * @param path directory where the CSV will be created
     * @return boolean
     */
    public boolean exportAccounts(SageAccountsExtractTransferObject sageAccountsExtractTransferObject, String path);

    /**
     * @param orguId
     * @return java.lang.String
     */
    String retrieveExportDirectory(BigDecimal orguId);
}
