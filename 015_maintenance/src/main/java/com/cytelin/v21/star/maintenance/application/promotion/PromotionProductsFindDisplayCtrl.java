/*
 * Handles the first display of the promotion product list. It drops the cached promotionsDTOs
 * table and resets the view to an empty search with selection 1 before the parent builds the
 * records. It always forwards to Success, ignores tab-bar forwards, and replaces the parent's view
 * setup with a lookup flag.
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

/** 
 * Controller to handle displaying of the PromotionProductsFindView JSP.
 * This class is called when the user first views the PromotionProductsFindView JSP. 
 */
public class PromotionProductsFindDisplayCtrl extends PromotionProductsFindCtrl
{

    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws
        BOException, RemoteException
    {
      
    	// Removing the table and resetting the view first keeps rows and search text from an
    	// earlier visit out of the new list.
    	SessionObject.remove("promotionsDTOs", request);

    	view.fullReset(null, request);
      
    	view.setSearch("");
    	view.setSelection("1");
      
    	return super.getRecordBlock(view, request, startRecord, blockSize);
    }
  
	@Override
	public ActionForward getForward(ActionMapping mapping) 
	{
    	return findForward(mapping, "Success");
	}
  
	@Override
	protected void setView(BaseFindView view, HttpServletRequest request)
	{
		String returnString = peekReturn(request);
		if (log.isDebugEnabled()) {
			log.debug("returnString=" + returnString);
		}
		// Lookup is "true" only when peekReturn finds a pending return. The parent's setView,
		// including its end-of-day values, is not called.
		view.setLookup((returnString == null) ? "false" : "true");
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
	 */
	@Override
	public boolean expectForwardFromTabBar()
	{
		return false;
	}
	@Override
	protected boolean expectSaveButton() {
		  // To display a record
		  return false;
	  }
}
