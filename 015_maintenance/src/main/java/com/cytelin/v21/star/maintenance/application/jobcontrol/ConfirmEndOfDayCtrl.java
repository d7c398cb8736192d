/*
 * Backs a confirmation page in the end-of-day sequence that lists nothing. The record block is
 * always empty, and success and error both resolve to the "Success" forward. History files the
 * page under the end-of-day title with /confirmEndOfDay.do as its target. Only a Next button is
 * expected, not an Add button.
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

public class ConfirmEndOfDayCtrl extends BaseFindCtrl
{
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, 
        int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Arguments are ignored and the shared empty block is returned, so paging values have no
        // effect.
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
    	// EndOfDayWarning registers this same title and target, so either screen leaves the same
    	// history entry.
    	history("endOfDay.title","/confirmEndOfDay.do",request);        
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
     */
    public ActionForward getErrorForward(ActionMapping mapping) 
    {
        // Errors are routed to the same forward name as success, so a failure still lands on the
        // Success mapping.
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
