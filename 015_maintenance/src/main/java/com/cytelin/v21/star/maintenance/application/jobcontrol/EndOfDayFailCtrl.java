/*
 * Shows the end-of-day failure page as a find screen with no rows. getRecordBlock returns the
 * empty block, and both getForward and getErrorForward pick "Success". History points at
 * /setTradingDate.do under the end-of-day title, and the page offers Next but no Add. Unlike its
 * siblings, it takes BOException from the framework's own exception package.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Control to handle the error page for end of day failure.
 */
public class EndOfDayFailCtrl extends BaseFindCtrl
{
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
    */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, 
        int startRecord, int blockSize) throws BOException, RemoteException
    {
        // View, request and paging arguments are all ignored, and the shared empty block comes
        // back every time.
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
        // The entry leads to /setTradingDate.do rather than to this failure page itself, the same
        // target BackgroundProcessCtrl records.
        history("endOfDay.title","/setTradingDate.do",request);        
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
     */
    public ActionForward getErrorForward(ActionMapping mapping) 
    {
        // Errors raised on this page resolve to Success as well, so an error never sends the user
        // to a separate mapping.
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
