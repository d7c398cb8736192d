/*
 * Serves a warning page in the end-of-day flow as a find screen with no rows. The record block is
 * always empty, success and error both resolve to "Success", and only Next is expected, not Add.
 * History records it under the end-of-day title with /confirmEndOfDay.do as its target, the same
 * entry ConfirmEndOfDayCtrl makes.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndOfDayWarning extends BaseFindCtrl
{
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
    */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, 
        int startRecord, int blockSize) throws BOException, RemoteException
    {
        // All four arguments are ignored and the shared empty block is returned, so no data source
        // is touched.
        return RecordBlock.EMPTY_BLOCK;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
     */
    @Override
    public ActionForward getForward(ActionMapping mapping)
    {        
        return findForward(mapping,"Success"); 
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
     */
    @Override
    protected void setHistory(HttpServletRequest request)
    {
    	// Points at /confirmEndOfDay.do rather than at a path of its own.
    	history("endOfDay.title","/confirmEndOfDay.do",request);        
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
     */
    public ActionForward getErrorForward(ActionMapping mapping) 
    {
        // Errors take the same Success forward as normal completion.
        return findForward(mapping,"Success");
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectAddButton()
     */
    protected boolean expectAddButton() 
    {
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectNextButton()
     */
    protected boolean expectNextButton()
    {
        return true;
    }
}
