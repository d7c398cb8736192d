package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display Find page initially. Do not load data from DB.
 */
public class CustomerAccountFindDisplayCtrl extends CustomerAccountFindCtrl {

    /** {@inheritDoc} */
    public RecordBlock getRecordBlock(BaseFindView v,
            HttpServletRequest request, int SR, int BS) throws BOException,
            RemoteException {
        // cast search parameters to specific view
        CustomerAccountFindView view = (CustomerAccountFindView) v; 

        // reset the view
        view.fullReset(null, request);

        // clean list ref updated in view
        view.setList(null);
   
        // initialise to default search type
        view.setSelection("1");
        
        // the list has not been loaded, so return an empty block
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // Returns the empty block without calling the service, so the first display never queries
        // the database.
        return records;
    }

    /** {@inheritDoc} */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        // Records the history entry and forwards. No search runs here.
        setHistory(request);
        return findForward(mapping, "Success");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActionForward getForward(ActionMapping mapping) {
        // DO NOT CHANGE THIS METHOD
        return findForward(mapping, "Success");
    }

    /**
     * do your own history.
     * 
     * @param request
     *            Http request
     */
    @Override
    protected void setHistory(HttpServletRequest request) {
        // history entry points to the reset action
        history("customerAccount.title", "/resetCustomerAccount.do",
                request);
    }
}
