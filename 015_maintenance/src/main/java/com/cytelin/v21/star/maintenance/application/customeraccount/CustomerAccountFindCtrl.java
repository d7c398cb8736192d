/*
 * Runs the customer account search for the find page and hands the found records to both the view
 * and the caller. getRecordBlock turns a blank search into an empty string, reads the search type
 * from the view's selection, and passes SR and BS straight to the read-only service. getForward
 * always goes to "Success".
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.CustomerAccountReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ICustomerAccountReadOnlyService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Generic Find controller.
 * 
 */
public class CustomerAccountFindCtrl extends BaseFindCtrl {

    // METHODS -------------------------------------------------------------

    /** {@inheritDoc} */
    public RecordBlock getRecordBlock(BaseFindView v,
            HttpServletRequest request, int SR, int BS) throws BOException,
            RemoteException {
        // An implementation of Read Only Service
        ICustomerAccountReadOnlyService readService = CustomerAccountReadOnlyServiceHome
                .create();

        // cast search parameters to specific view
        CustomerAccountFindView view = (CustomerAccountFindView) v;
        String searchString = view.getSearch();

        // A null or whitespace-only search becomes "", so the service never gets null search text.
        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // The selection must hold an integer such as "1", or parseInt throws
        // NumberFormatException; the same text and selection fill both pairs of search arguments.
        int selection = Integer.parseInt(view.getSelection());
        records = readService.searchByAccountNumberOrName(searchString,
                selection, searchString, selection, SR, BS);
        view.setList(records.getRecords());
        return records;

    }

    /** {@inheritDoc} */
    public boolean expectForwardFromTabBar() {
        // Returns true, where CustomerAccountCtrl returns false.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActionForward getForward(ActionMapping mapping) {
        // DO NOT CHANGE THIS METHOD
        return findForward(mapping, "Success");
    }
}
