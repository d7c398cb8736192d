package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService;
import com.cytelin.v21.star.maintenance.service.transaction.SuspendedTransactionServiceHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the ASL suspended transaction processing find page.
 *
 */
public class SuspendedTransactionFindCtrl extends BaseFindCtrl {

    /**
     * Forward name when the void button is pressed.
     */
    public static final String VOID = "Void";

    /**
     * Forward name when the print button is pressed.
     */
    public static final String PRINT = "Print";

    /**
     * Rejects search dates in the future, otherwise performs the search.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {

        SuspendedTransactionFindView view = (SuspendedTransactionFindView)form;

        if(log.isDebugEnabled()) {
            log.debug("Search date = " + view.getDate() + ", time = " + view.getTime());
        }

        // A null date skips the future check entirely. Only the date part is tested here; the time
        // plays no part.
        if(view.getDate() != null) {
            DateOnly searchDate = Dates.parseDateOnly(request, view.getDate());

            if(Dates.isFuture(searchDate)) {
                ActionErrors errors = new ActionErrors();
                error(errors, "date", "suspendedTransactionCleardown.errors.futureDate");
                saveErrors(request, errors);

                // Returns to the input page with the error, without running the search.
                return mapping.getInputForward();
            }
        }

        return super.process(mapping, form, request, response);
    }
    /**
     * Get the forward name, depending on the button pressed.
     *
     * @param view The view
     * @param request The request
     * @return The forward name
     */
    protected String getButtonForward(BaseFindView view, HttpServletRequest request) {

        SuspendedTransactionFindView findView = (SuspendedTransactionFindView)view;

        if(log.isDebugEnabled()) {
            log.debug("findView = " + findView);
            log.debug("findView.getSelectedButton() = " + findView.getSelectedButton());
        }

        if(findView.isVoidPressed()) {
            if(log.isDebugEnabled()) log.debug("VOID pressed");
            return VOID;
        } else if(findView.isPrintPressed()) {
            if(log.isDebugEnabled()) log.debug("PRINT pressed");
            return PRINT;
        }

        // Any button other than void or print falls through to the base class's forward.
        return super.getButtonForward(view, request);
    }

    /**
     * Performs actions prior to forwarding the request on to the JSP (or
     * other Action).
     * 
     * @param mapping The ActionMapping to allow access to ActionForwards. 
     * @param form The current ActionForm. 
     * @param request The current request. 
     * @param response The current response. 
     * @param buttonForward The forward name that has been mapped to the
     * pressed button.
     * @return true if the processing of the forward should continue, or
     * false if no transactions were selected for voiding.
     */
    protected boolean preForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response, String buttonForward) {
        // Only the void button requires a selection; print and other forwards go ahead even with
        // nothing ticked. The form is cast to the void view, so the void button needs a
        // SuspendedTransactionVoidView form.
        if(buttonForward.equals(VOID)) {
            // check we have some transactions ticked, otherwise display error

            SuspendedTransactionVoidView view = (SuspendedTransactionVoidView)form;
            if(view.getTransactions().size() == 0) {
                ActionErrors errors = new ActionErrors();
                error(errors, "exception", "suspendedTransactionCleardown.errors.noTransactions");
                saveErrors(request, errors);
                // False stops the forward and leaves the error for the page to show.
                return false;
            }
        }

        return true;
    }

    /**
     * Retrieves the specified record block.
     */
    protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
                                  throws BOException, RemoteException {
        try {
            SuspendedTransactionFindView findView = (SuspendedTransactionFindView)view;
            String dateString = findView.getDate();
            String timeString = findView.getTime();
            // The search takes a single instant combined from the date and time strings. A parse
            // failure is rethrown as a BOException with the errors.invalidDate key.
            Date date = Dates.parseDateTime(request, dateString, timeString, null);

            ISuspendedTransactionService transactionService = SuspendedTransactionServiceHome.create();
            RecordBlock records = transactionService.findSuspendedTransactions(date, startRecord, blockSize);
            if(log.isDebugEnabled()) {
                log.debug("dateString=" + dateString + " timeString=" + timeString + " records=" + records.getSize());
            }

            // create some displayers to put in the block for display
            Collection displayers = new ArrayList();
            // Each record is wrapped in a displayer, in the same order. The paging figures are
            // copied across unchanged, so the block still lines up with the service's paging.
            Iterator i = records.getRecords().iterator();
            while(i.hasNext()) {
                TransactionDTO dto = (TransactionDTO)i.next();
                displayers.add(new SuspendedTransactionDisplayer(dto));
            }

            return new RecordBlock(displayers, records.getStart(), records.getBlockSize(),
                    records.getNextBlockSize(), records.getTotalSize());
        } catch(ParseException pe) {
            log.error("Error parsing date/time", pe);
            throw new BOException("errors.invalidDate", pe);
        }
    }

    /**
     * Return this as false so that the "Add" button will not be displayed.
     */
    protected boolean expectAddButton() {
        return false;
    }

    /**
     * Return this as true so that the next button will be displayed.
     */
    protected boolean expectNextButton() {
        return true;
    }
}
