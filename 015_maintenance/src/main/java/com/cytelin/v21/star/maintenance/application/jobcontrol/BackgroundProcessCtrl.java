/*
 * Drives a find screen in the end-of-day flow that loads no records. getRecordBlock supplies no
 * data, and both the normal and the error forwards resolve to "Success". History files the page
 * under the end-of-day title with /setTradingDate.do as its target. The button hooks ask for a
 * Next button but no Add button.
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

public class BackgroundProcessCtrl extends BaseFindCtrl 
{
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
    */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, 
        int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Ignores view, request, startRecord and blockSize and hands back the shared empty block,
        // so paging values have no effect and no query is made.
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
        // EndOfDayFailCtrl uses the same title key and target, so both screens leave an identical
        // history entry.
        history("endOfDay.title","/setTradingDate.do",request);        
    }

    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
    */
    public ActionForward getErrorForward(ActionMapping mapping) 
    {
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
