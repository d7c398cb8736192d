/*
 * Serves the start-of-day message page as a find screen that loads no records. The record block is
 * always empty, success and error both go to "Success", and only Next is expected. It is the one
 * screen here that records history under the start-of-day title, pointing at /startOfDay.do.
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

/**
 * Class to handle the start of day functionality.
 */
public class StartOfDayMessage extends BaseFindCtrl 
{
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, 
        int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Arguments are ignored, and the shared empty block is returned for any paging values.
        return RecordBlock.EMPTY_BLOCK;
    }
    
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
    */
    @Override
    public ActionForward getForward(ActionMapping mapping)
    {        
        return findForward(mapping,"Success"); 
    }

    @Override
    protected void setHistory(HttpServletRequest request)
    {
        history("startOfDay.title","/startOfDay.do",request);
    }
    
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
    */
    public ActionForward getErrorForward(ActionMapping mapping) 
    {
        // Errors use the same Success forward as normal completion.
        return findForward(mapping,"Success");
    }
    
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectAddButton()
    */
    protected boolean expectAddButton() 
    {
        return false;
    }
    
    protected boolean expectNextButton()
    {
        return true;
    }
}
