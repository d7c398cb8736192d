/*
 * Voids the transactions ticked on the find page and reports the outcome row by row. process maps
 * each selected key string back to its TransactionDTO in the view's current list, then sends those
 * DTOs to the suspended transaction service in one recallTransactions call. It turns the result
 * groups into messages or errors keyed by each transaction's primary key string. Failures and
 * publish errors send the user back to the input page. Otherwise the flow goes to Print when the
 * view asks for a report, or to Success.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService;
import com.cytelin.v21.star.maintenance.service.transaction.SuspendedTransactionServiceHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionPrimaryKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Controller that voids the transactions whose check boxes are selected.
 * <p>
 * A message is added for each succeeded or published transaction and an
 * error for each failed transaction or publish error. If there are errors
 * the request is returned to the input forward.
 */
public class SuspendedTransactionVoidCtrl extends BaseCtrl {
    /**
     * Recalls the selected transactions through the suspended transaction
     * service, moving them to the echoed state if a report is to be printed
     * and to state 2 otherwise.
     */
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {
        log.debug("In process()");
        ISuspendedTransactionService transactionService = SuspendedTransactionServiceHome.create();
        SuspendedTransactionVoidView view = (SuspendedTransactionVoidView)form;
        // State 6 is used when a report is wanted and matches the status
        // VoidedTransactionReportCtrl passes to the shared report. Otherwise transactions move to
        // state 2.
        int newState = (view.getPrintReport() ? 6 : 2);
        // The elements must be SuspendedTransactionDisplayer objects, as the find controller's
        // record blocks hold, because getDTO casts each one.
        Collection transactionDTOs = view.getList();
        Collection transactions = view.getTransactions();
        List transactionsToVoidDTOs = new ArrayList();

        Iterator it = transactions.iterator();
        while(it.hasNext()) {
            // Each ticked key string becomes a TransactionPrimaryKey. Keys with no matching DTO in
            // the list are dropped silently, so an empty or stale selection still reaches the
            // service, with fewer DTOs or none.
            TransactionPrimaryKey pk = new TransactionPrimaryKey((String)it.next());
            TransactionDTO dto = getDTO(transactionDTOs, pk);
            if(dto != null) {
                transactionsToVoidDTOs.add(dto);
            }
        }

        if(log.isDebugEnabled()) {
            log.debug("newState = " + newState);
        }

        // The result splits the outcome into succeeded, failed and published collections, plus a
        // map of publish errors keyed by DTO.
        TransactionRecallData result = transactionService.recallTransactions(newState, transactionsToVoidDTOs);

        ActionMessages messages = new ActionMessages();
        ActionErrors errors = new ActionErrors();
        boolean errorsFound = false;

        Collection suceededTransactions = result.getSucceededTransactions();
        // Each message is keyed by the transaction's primary key string, so it belongs to that
        // transaction rather than to the page as a whole. A DTO without a key is only logged.
        if(suceededTransactions.size() != 0) {
            Iterator succeededIt = suceededTransactions.iterator();
            while(succeededIt.hasNext()) {
                TransactionDTO dto = (TransactionDTO)succeededIt.next();
                TransactionPrimaryKey pk = (TransactionPrimaryKey)dto.getPrimaryKey();
                if(pk != null) {
                    String pkString = pk.getStringRepresentation();
                    messages.add(pkString, new ActionMessage("suspendedTransactionCleardown.succeededTransaction"));
                } else {
                    log.fatal("suceededTransactions: Primary key cannot be null, dto = " + dto);
                }
            }
        }

        Collection failedTransactions = result.getFailedTransactions();
        // Only this loop and the publish-error loop set errorsFound, so succeeded and published
        // transactions never stop the forward to print or success.
        if(failedTransactions.size() != 0) {
            Iterator failedIt = failedTransactions.iterator();
            while(failedIt.hasNext()) {
                TransactionDTO dto = (TransactionDTO)failedIt.next();
                TransactionPrimaryKey pk = (TransactionPrimaryKey)dto.getPrimaryKey();
                if(pk != null) {
                    String pkString = pk.getStringRepresentation();
                    errors.add(pkString,
                               new ActionError("suspendedTransactionCleardown.errors.failedTransaction"));
                    errorsFound = true;
                } else {
                    log.fatal("failedTransactions: Primary key cannot be null, dto = " + dto);
                }
            }
        }

        Collection publishedTransactions = result.getPublishedTransactions();
        if(publishedTransactions.size() != 0) {
            Iterator publishedIt = publishedTransactions.iterator();
            while(publishedIt.hasNext()) {
                TransactionDTO dto = (TransactionDTO)publishedIt.next();
                TransactionPrimaryKey pk = (TransactionPrimaryKey)dto.getPrimaryKey();
                if(pk != null) {
                    String pkString = pk.getStringRepresentation();
                    messages.add(pkString, new ActionMessage("suspendedTransactionCleardown.publishedTransaction"));
                } else {
                    log.fatal("publishedTransactions: Primary key cannot be null, dto = " + dto);
                }
            }
        }

        Map publishErrors = result.getPublishErrors();
        // Unlike the three collections, this map is checked for null. Each entry's value is the
        // text passed as the message argument.
        if(publishErrors != null) {
            Iterator keysIt = publishErrors.keySet().iterator();
            while(keysIt.hasNext()) {
                TransactionDTO dto = (TransactionDTO)keysIt.next();
                TransactionPrimaryKey pk = (TransactionPrimaryKey)dto.getPrimaryKey();
                if(pk != null) {
                    String pkString = pk.getStringRepresentation();
                    String errorMessage = (String)publishErrors.get(dto);
                    errors.add(pkString, new ActionMessage("suspendedTransactionCleardown.errors.publishError",
                                                           errorMessage));
                    errorsFound = true;
                } else {
                    log.fatal("publishErrors: Primary key cannot be null, dto = " + dto);
                }
            }
        }

        // Both are saved whether or not they hold anything. Struts removes the request attribute
        // for an empty set, so earlier messages or errors do not carry over.
        saveMessages(request, messages);
        saveErrors(request, errors);

        // Errors take precedence over the print choice. With one failure among five successes, the
        // user returns to the input page and no report forward is taken, although the five were
        // already recalled.
        if(errorsFound) {
            return mapping.getInputForward();
        } else if(view.getPrintReport()) {
            return findForward(mapping, "Print");
        } else {
            return findForward(mapping, "Success");
        }
    }

    /**
     * Find the DTO in the <code>transactionDTOs</code> collection with the same primary key
     * as that of <code>pk</code>.
     * If one does not exist, then <code>null</code> is returned.
     */
    private TransactionDTO getDTO(Collection transactionDTOs, TransactionPrimaryKey pk) {
        // Linear search that returns the first DTO whose primary key equals pk. Its cost in
        // process is the list size times the number of ticked rows.
        Iterator it = transactionDTOs.iterator();
        while(it.hasNext()) {
            SuspendedTransactionDisplayer displayer = (SuspendedTransactionDisplayer)it.next();
            TransactionDTO dto = displayer.getTransactionDTO();
            if(dto.getPrimaryKey().equals(pk)) {
                return dto;
            }
        }
        return null;
    }
}
