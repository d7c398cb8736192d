/*
 * Variant of the local promotion find that ignores buttons, rebuilds the search results and
 * forwards to Success, with history pointing back to /cleanUpPromotions.do.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionFindDisplayCtrl extends LocalPromotionFindCtrl
{
    /**
     * Returning null makes the inherited process skip button handling entirely.
     */
    protected String getButtonForward(BaseFindView view, HttpServletRequest request)
    {
        return null;
    }
    
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
      	throws BOException, RemoteException
	{
		// The promotions hashtable is removed from the session before each new search fills a
		// fresh one.
		SessionObject.remove("promoDTOHashtable", request);
		
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}	
    
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
    
    protected void setHistory(HttpServletRequest request)
    {
        history("promotion.title", "/cleanUpPromotions.do",request);
    }
}
