/*
 * Builds a Sage accounts extract for an organisational unit and date range, and hands a finished
 * extract back to the data access object for export. extractAccounts fetches cash receipts, sales
 * invoices, variances and payments from the DAO. It stores each list in the transfer object with
 * the distinct validation errors of that list. It also derives journal entries by totalling sales
 * invoices per session date. The DAO is the only shared state and must be injected through setDao
 * before either public operation runs.
 */
package com.cytelin.v21.star2.service.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;
import com.cytelin.v21.star2.domain.accountsextract.sage.CashReceipt;
import com.cytelin.v21.star2.domain.accountsextract.sage.JournalCredit;
import com.cytelin.v21.star2.domain.accountsextract.sage.JournalDebit;
import com.cytelin.v21.star2.domain.accountsextract.sage.JournalEntry;
import com.cytelin.v21.star2.domain.accountsextract.sage.Payment;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;
import com.cytelin.v21.star2.domain.accountsextract.sage.SalesInvoice;
import com.cytelin.v21.star2.domain.accountsextract.sage.Variance;
import com.cytelin.v21.star2.persistence.accountsextract.sage.ISageAccountsExtractDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class SageAccountsExtractServiceImpl implements ISageAccountsExtractService {

	/**
	 * Injected data access object that supplies every record list and performs the export; it is
	 * null until setDao is called.
	 */
	private ISageAccountsExtractDAO dao;

	public SageAccountsExtractTransferObject extractAccounts(Date fromDate, 
															 Date toDate, 
															 boolean useTradingDateInsteadOfCalendarDate,
															 BigDecimal orguId) {
		SageAccountsExtractTransferObject to = new SageAccountsExtractTransferObject();
		to.setDateFrom(fromDate);
		to.setDateTo(toDate);
		to.setUseTradingDateInsteadOfCalendarDate(useTradingDateInsteadOfCalendarDate);
		
		// Each record type is stored together with its own error set, so a caller can tell which
		// list failed validation.
		List<CashReceipt> cashReceipts = dao.retrieveCashReceipts(fromDate, toDate, useTradingDateInsteadOfCalendarDate, orguId);
		to.setCashReceipts(cashReceipts);
		to.setCashReceiptsErrors(getUniqueErrors(cashReceipts));
		
		List<SalesInvoice> salesInvoices = dao.retrieveSalesInvoices(fromDate, toDate, useTradingDateInsteadOfCalendarDate, orguId);
		to.setSalesInvoices(salesInvoices);
		to.setSalesInvoicesErrors(getUniqueErrors(salesInvoices));
		
		// Journal entries are derived only from the sales invoices already fetched, are not
		// validated, and get no error set.
		List<JournalEntry> journalEntries = aggregateJournalEntries(salesInvoices);
		to.setJournalEntries(journalEntries);		
		
		// Variances are fetched twice, with the last flag false and then true, and the second
		// result is appended to the list returned by the first call, so that list must accept
		// addAll.
		List<Variance> variances = dao.retrieveVariances(fromDate, toDate, useTradingDateInsteadOfCalendarDate, orguId, false);
		variances.addAll(dao.retrieveVariances(fromDate, toDate, useTradingDateInsteadOfCalendarDate, orguId, true));
		to.setVariances(variances);
		to.setVariancesErrors(getUniqueErrors(variances));
		
		List<Payment> payments = dao.retrievePayments(fromDate, toDate, useTradingDateInsteadOfCalendarDate, orguId);
		to.setPayments(payments);
		to.setPaymentsErrors(getUniqueErrors(payments));
		
		return to;
	}
	
	public boolean exportAccounts(SageAccountsExtractTransferObject to, BigDecimal orguId) {
		// The target directory is looked up per organisational unit on every export, and the DAO's
		// boolean result is returned unchanged.
		String exportDir = dao.retrieveExportDirectory(orguId);
		return dao.exportAccounts(to, exportDir);
	}
	
	/**
	 * Runs validate on every item and merges the results in a HashSet, so errors equal under
	 * FieldError's equals and hashCode are kept once; an empty input list, or one where no item
	 * reports an error, gives null rather than an empty collection.
	 */
	public Collection<FieldError> getUniqueErrors(List<? extends IRequiresValidation> requiresValidating) {
		Set<FieldError> uniqueErrors = new HashSet<FieldError>();
		for(IRequiresValidation validating : requiresValidating) {
			uniqueErrors.addAll(validating.validate());
		}		
		// TODO: Fix to return either a Collection or a List.
		return uniqueErrors.size() > 0 ? uniqueErrors : null;
	}

	public ISageAccountsExtractDAO getDao() {
		return dao;
	}

	public void setDao(ISageAccountsExtractDAO dao) {
		this.dao = dao;
	}
	
	/*
	 * Sums the tender figures of the sales invoices per session date and
	 * creates a credit and a debit journal entry for each date.
	 */
	private List<JournalEntry> aggregateJournalEntries(List<SalesInvoice> salesInvoices) {
		List<JournalEntry> journalEntries = new ArrayList<JournalEntry>();

		// Maps each session date string to one running invoice per date.
		Hashtable<String, SalesInvoice> tempHash = new Hashtable<String, SalesInvoice>();
		
		for (SalesInvoice salesInvoice : salesInvoices) {
			String date = salesInvoice.getSessionDate();
			// The first invoice seen for a date is stored as its clone; later invoices for that
			// date only add their total tender figure onto that stored object. For example, totals
			// 10 and 5 on date A and 7 on date B leave running totals of 15 for A and 7 for B.
			SalesInvoice tempInvoice = tempHash.get(date);
			if (tempInvoice == null) {
				tempHash.put(date, (SalesInvoice) salesInvoice.clone());
			} else {
				tempInvoice.setTotalTenderFigure((tempInvoice.getTotalTenderFigure())
						.add(salesInvoice.getTotalTenderFigure()));
			}
		}
		// Hashtable enumeration order is unspecified, so the dates in the result are not sorted.
		Enumeration e = tempHash.keys();
		while (e.hasMoreElements()) {
			String date = (String) e.nextElement();
			SalesInvoice invoice = (SalesInvoice) tempHash.get(date);
			// Cost centre, description, tax code and tax value come from the first invoice of the
			// date only; only the tender total is summed.
			JournalEntry jc = new JournalCredit(invoice.getCostCentre(), invoice
					.getSessionDate(), invoice.getRecordDescription(), invoice
					.getTaxCode(), invoice.getTaxValue());
			((JournalCredit) jc).setBankCode(invoice.getBankCode());
			((JournalCredit) jc).setTotalTenderValue(invoice
					.getTotalTenderFigure());

			JournalEntry jd = new JournalDebit(invoice.getCostCentre(), invoice
					.getSessionDate(), invoice.getRecordDescription(), invoice
					.getTaxCode(), invoice.getTaxValue());
			((JournalDebit) jd).setControlAccountCode(invoice
					.getSalesReceiptControlCode());	
			((JournalDebit) jd).setTotalTenderValue(invoice
					.getTotalTenderFigure());
			
			// Each date yields exactly two entries, credit then debit, so the example above
			// produces four entries.
			journalEntries.add(jc);
			journalEntries.add(jd);

		}

		return journalEntries;
	}

}
