package com.cytelin.v21.star.maintenance.application.currency;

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
* ExchangeRateHistoryDisplayCtrl.
*/
public class ExchangeRateHistoryDisplayCtrl extends ExchangeRateHistoryCtrl 
{
    /** 
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Throwable
     * @return ActionForward
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable 
	{
	    return super.process(mapping, form,  request, response);
	}

    /**
     * @param view BaseFindView
     * @throws BOException
     * @throws RemoteException
     * @return RecordBlock
     * @param request HttpServletRequest
     * @param blockSize int
     * @param startRecord int
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException
    {
    	// Because "" is non-null, the parent stores this empty search and selection 1 in the
    	// session, replacing any earlier search there.
    	view.setSearch("");
    	view.setSelection("1");
    	return super.getRecordBlock(view, request, startRecord, blockSize);
    }
    
    /**
     * @param mapping ActionMapping
     * @return ActionForward
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        // Always forwards to "Success", however many records were found.
        return findForward(mapping, "Success");
    }

    /**
     * @param request HttpServletRequest
     */
    protected void setHistory(HttpServletRequest request)
    {
		// Adds this screen to the history under its title key and the ExchangeRateHistory action
		// path.
		history("exchangeRate.historyTitle", "/ExchangeRateHistory.do", request);
    }

    /**
     * @return boolean
     */
    protected boolean expectSaveButton()
    {
        // This screen is display-only and offers no save button.
        return false;
    }

    /**
     * setView
     * @param view BaseFindView
     * @param request HttpServletRequest
     */
    protected void setView(BaseFindView view, HttpServletRequest request) 
    {
    	String returnString = peekReturn(request);
        if(log.isDebugEnabled())
            log.debug("returnString=" + returnString);
        
        // The lookup flag is "true" only when peekReturn finds a return entry; otherwise it is
        // "false".
        view.setLookup(returnString == null ? "false" : "true");
    }
}
