/*
 * Resets the customer account maintenance by clearing the address extras and the CUST_ACC_STORE
 * session entries and refreshing the find list. getRecordBlock repeats the search only when the
 * view already holds a non-empty list. Otherwise it returns RecordBlock.EMPTY_BLOCK, so a page
 * that never showed results stays empty.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.service.readonly.CustomerAccountReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ICustomerAccountReadOnlyService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Generic Find reset controller.
 * 
 */
public class CustomerAccountResetCtrl extends CustomerAccountFindCtrl {

    // METHODS -------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        CustomerAccountFindView view = (CustomerAccountFindView) form;

        // Cleanup extra session objects
        AddressHelper.cleanupAddresses(request, "CUST_ACC_STORE");
        
        // Runs before the session entries are removed, and uses only the find view and the
        // read-only service.
        RecordBlock records = getRecordBlock(view, request, 1, -1);
        // Sets the list even when no search ran, so the view then gets the records of the empty
        // block.
        view.setList(records.getRecords());
        SessionObject.remove("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
        SessionObject.remove("CUSTOMER_DTO", "CUST_ACC_STORE", request);
        // Called for the whole CUST_ACC_STORE store after the two named removals.
        SessionObject.removeAttributes(request, "CUST_ACC_STORE");
        return findForward(mapping, "Success");
    }

    /** {@inheritDoc} */
    @Override
    public RecordBlock getRecordBlock(BaseFindView v,
            HttpServletRequest request, int SR, int BS) throws BOException,
            RemoteException {
        ICustomerAccountReadOnlyService readService = CustomerAccountReadOnlyServiceHome
                .create();
        CustomerAccountFindView view = (CustomerAccountFindView) v;
        String searchString = view.getSearch();

        // Blank or null search text becomes "", as in CustomerAccountFindCtrl.
        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // only search again if the list was shown before
        if (view.getList().size() != 0) {
            // Reached only when the earlier list had at least one entry; the selection must parse
            // as an integer here too.
            int selection = Integer.parseInt(v.getSelection());
            records = readService.searchByAccountNumberOrName(searchString,
                    selection, searchString, selection, SR, BS);
            view.setList(records.getRecords());
        }
        return records;

    }
}
