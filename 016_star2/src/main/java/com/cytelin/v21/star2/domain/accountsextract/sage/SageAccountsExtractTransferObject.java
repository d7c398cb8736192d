/*
 * Groups the settings and results of one Sage accounts extract: the date range, whether trading
 * dates replace calendar dates, and, for each record type, the built records next to the
 * validation errors collected for them. It has no logic: every setter stores the given reference
 * as it is and every getter returns it, so callers share the same collections and any change is
 * seen by all of them. Journal entries are the only records with no matching error collection.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;

import java.util.Collection;
import java.util.Date;

public class SageAccountsExtractTransferObject {

    /**
     * dateFrom and dateTo bound the extract; nothing here checks that either is set or that
     * dateFrom comes before dateTo.
     */
    private Date dateFrom;

    private Date dateTo;

    /**
     * A primitive field, so it reads false until the setter is called.
     */
    private boolean useTradingDateInsteadOfCalendarDate;

    private Collection<PurchaseInvoice> purchaseInvoices;

    /**
     * No field is initialised, so each getter returns null until its setter has been called.
     */
    private Collection<FieldError> purchaseInvoicesErrors;

    private Collection<CashReceipt> cashReceipts;

    private Collection<FieldError> cashReceiptsErrors;

    private Collection<SalesInvoice> salesInvoices;

    private Collection<FieldError> salesInvoicesErrors;

    private Collection<JournalEntry> journalEntries;

    private Collection<Variance> variances;

    private Collection<FieldError> variancesErrors;

    /**
     * Declared as a plain Collection, so any collection type can be stored, and iteration order
     * follows the collection the caller supplies.
     */
    private Collection<Payment> payments;

    private Collection<FieldError> paymentsErrors;

    public Collection<Payment> getPayments() {
        return payments;
    }

    public void setPayments(Collection<Payment> payments) {
        this.payments = payments;
    }

    public Collection<FieldError> getPaymentsErrors() {
        return paymentsErrors;
    }

    public void setPaymentsErrors(Collection<FieldError> paymentsErrors) {
        this.paymentsErrors = paymentsErrors;
    }

    public Collection<Variance> getVariances() {
        return variances;
    }

    public void setVariances(Collection<Variance> variances) {
        this.variances = variances;
    }

    public Collection<FieldError> getVariancesErrors() {
        return variancesErrors;
    }

    public void setVariancesErrors(Collection<FieldError> variancesErrors) {
        this.variancesErrors = variancesErrors;
    }

    public Collection<JournalEntry> getJournalEntries() {
        return journalEntries;
    }

    public void setJournalEntries(Collection<JournalEntry> journalEntries) {
        this.journalEntries = journalEntries;
    }

    public Collection<SalesInvoice> getSalesInvoices() {
        return salesInvoices;
    }

    public void setSalesInvoices(Collection<SalesInvoice> salesInvoices) {
        this.salesInvoices = salesInvoices;
    }

    public Collection<FieldError> getSalesInvoicesErrors() {
        return salesInvoicesErrors;
    }

    public void setSalesInvoicesErrors(Collection<FieldError> salesInvoicesErrors) {
        this.salesInvoicesErrors = salesInvoicesErrors;
    }

    public Collection<PurchaseInvoice> getPurchaseInvoices() {
        return purchaseInvoices;
    }

    public void setPurchaseInvoices(Collection<PurchaseInvoice> purchaseInvoices) {
        this.purchaseInvoices = purchaseInvoices;
    }

    public Collection<FieldError> getPurchaseInvoicesErrors() {
        return purchaseInvoicesErrors;
    }

    public void setPurchaseInvoicesErrors(Collection<FieldError> purchaseInvoicesErrors) {
        this.purchaseInvoicesErrors = purchaseInvoicesErrors;
    }

    public Collection<CashReceipt> getCashReceipts() {
        return cashReceipts;
    }

    public void setCashReceipts(Collection<CashReceipt> cashReceipts) {
        this.cashReceipts = cashReceipts;
    }

    public Collection<FieldError> getCashReceiptsErrors() {
        return cashReceiptsErrors;
    }

    public void setCashReceiptsErrors(Collection<FieldError> cashReceiptsErrors) {
        this.cashReceiptsErrors = cashReceiptsErrors;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public boolean isUseTradingDateInsteadOfCalendarDate() {
        return useTradingDateInsteadOfCalendarDate;
    }

    public void setUseTradingDateInsteadOfCalendarDate(boolean useTradingDateInsteadOfCalendarDate) {
        this.useTradingDateInsteadOfCalendarDate = useTradingDateInsteadOfCalendarDate;
    }

}
