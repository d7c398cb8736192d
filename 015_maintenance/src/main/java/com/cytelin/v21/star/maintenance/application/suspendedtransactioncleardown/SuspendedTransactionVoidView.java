package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The view to be used for the 'Suspended Transaction Clear Down'
 * transaction processing.
 *
 */
public class SuspendedTransactionVoidView extends SuspendedTransactionFindView {
    
    /**
     * List of all transactions being void'd.
     */
    private List transactions = new ArrayList();

    /**
     * Do we want to print a report?
     */
    private boolean printReport = false;

    /**
     * Gets the list of all transactions being void'd.
     */
    public List getTransactions() {
        // Returns the field itself, so the checkbox controller edits the view's list directly.
        return transactions;
    }

    /**
     * Sets the list of all transactions being void'd.
     */
    public void setTransactions(List list) {
        this.transactions = list;
    }

    /**
     * Adds the given transaction primary key strings.
     */
    public void setTransaction(String[] t) {
        // Appends without clearing or removing duplicates, so repeated calls accumulate until
        // fullReset replaces the list.
        for(int i = 0; i < t. length; i++) {
            transactions.add(t[i]);
        }
    }

    /**
     * Always returns an empty array.
     */
    public String[] getTransaction() {
        // A form reading this property always sees no values; the selection is held in the
        // transactions list instead.
        return new String[0];
    }

    /**
     * Getter for printReport.
     * @return printReport
     */
    public boolean getPrintReport() {
        return printReport;
    }

    /**
     * Setter for printReport.
     * @param printReport The printReport to set.
     */
    public void setPrintReport(boolean printReport) {
        this.printReport = printReport;
    }

    /**
     * Resets the View to a default state, including the checkboxes.
     * @param actionMapping The ActionMapping used to select this instance.
     * @param httpServletRequest The HTTP Request we are processing.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        // A plain reset keeps the selected transactions, so ticks survive between requests; only
        // fullReset clears them.
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Resets the View to a default state, clearing the selected transactions.
     * @param actionMapping The ActionMapping used to select this instance.
     * @param httpServletRequest The HTTP Request we are processing.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // A new list replaces the old one rather than clearing it, so a list obtained earlier
        // keeps its contents.
        this.transactions = new ArrayList();
        super.fullReset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Resets the checkboxes.
     *
     * @param httpServletRequest The current request.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
        // printReport is cleared only when readable holds for it; otherwise the previous value is
        // kept.
        if(readable(httpServletRequest, "printReport")) {
            printReport = false;
        }
    }

    /**
     * String representation of this object for debugging purposes.
     * @return A String representation of this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("SuspendedTransactionFindView[");
        buffer.append("date=").append(getDate());
        buffer.append(", time=").append(getTime());
        buffer.append(", isVoidPressed=").append(isVoidPressed());
        buffer.append(", isPrintPressed=").append(isPrintPressed());
        buffer.append(", printReport=").append(printReport);
        buffer.append(", transactions=").append(transactions);
        buffer.append("]");

        return buffer.toString();
    }
}
