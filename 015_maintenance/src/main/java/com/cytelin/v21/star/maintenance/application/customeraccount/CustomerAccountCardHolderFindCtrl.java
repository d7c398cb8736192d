/*
 * Lists the cards of the current customer account that match the search text in the view. process
 * gets one record block from getRecordBlock with start 1 and count -1, puts its records into the
 * view, and forwards either from the tab bar or to Success. getRecordBlock reads the customer
 * account DTO from the session and passes the search text, the selection and the account number to
 * the read-only card service. Subclasses change the search setup by overriding getRecordBlock and
 * getStartRecord.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.CardReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ICardReadOnlyService;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderFindCtrl extends BaseFindCtrl {
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        CustomerAccountCardHolderFindView view = (CustomerAccountCardHolderFindView)form;
        ArrayList dataList = null;
        // The values 1 and -1 are passed unchanged to getRecordBlock, which hands them on to the
        // card service.
        RecordBlock data = getRecordBlock(view, request, 1, -1);

        /* set up list in view bean */
        view.setList(data.getRecords());

        // check to see if we are here because of a tab from customer
        String tabForward = request.getParameter("forward");
        // A "forward" request parameter means the user arrived through a tab, so the tab bar
        // decides the page instead of Success.
        if (tabForward != null) {
            return forwardFromTabBar(mapping, request);
        }
        return findForward(mapping, "Success");
    }

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int numberOfRecords)
        throws BOException, RemoteException {
        
    	// A customer account DTO must be in the session, because its account number is read below
    	// with no null check.
    	CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                "CUST_ACC_STORE", request);
    	
        // use Card Service
        ICardReadOnlyService cardReadOnlyService = CardReadOnlyServiceHome.create();

        // perform find operation
        CustomerAccountCardHolderFindView cacFindView = (CustomerAccountCardHolderFindView)view;
        String search = cacFindView.getSearch();
        // A blank or null search becomes "", so the service always receives a non-null string.
        if (GenericValidator.isBlankOrNull(search)) {
            search = "";
        }
        RecordBlock data = RecordBlock.EMPTY_BLOCK;
        
        // The selection must be an integer string, for example "1", which gives 1. Anything else
        // throws NumberFormatException.
        int selection = Integer.parseInt(view.getSelection());
        
        // The same text and selection are given for both the card number and the surname criteria,
        // together with the account number and the paging values.
        data = cardReadOnlyService.searchByCardNumberSurnameAndCustomerAccount(search, selection, search, selection, customerAccountDTO.getAccountNumber(), startRecord, numberOfRecords);
        
        return data;
    }

    /**
     * Return <code>true</code> from this method to ensure that the <code>BaseCtrl</code> class executes the code to
     * forward from the tab bar.
     * 
     * @return a boolean, which is always <code>true</code>.
     */
    @Override
    public boolean expectForwardFromTabBar() {
        return true;
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        // Result pages of this search always go to the Success forward.
        return findForward(mapping, "Success");
    }
}
