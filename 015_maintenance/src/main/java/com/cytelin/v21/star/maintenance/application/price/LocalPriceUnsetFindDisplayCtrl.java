package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Presentation layer code for displaying Local Price find page.
 * 
 * <p>For general code, see this class's parent classes.
 */
public class LocalPriceUnsetFindDisplayCtrl extends LocalPriceUnsetFindCtrl
{
	/**
	 * Gets the records to display on this page, starting from an empty search.
	 *
	 * @param baseFindView    the view to search on
	 * @param request         the servlet container request
	 * @param startRecord	  the record to start from
	 * @param blockSize       how many records to get in one go
	 *
	 * @return                records to display on this page using the given BaseFindView to search on
	 */
	@Override
	public RecordBlock getRecordBlock(BaseFindView baseFindView,
		HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// Opening the page clears earlier criteria. Setting search to "" rather than null makes
		// the parent store the empty search and selection "1", replacing those from the last
		// visit.
		baseFindView.fullReset(null, request);
		baseFindView.setSearch("");
		baseFindView.setSelection("1");
    
		return super.getRecordBlock(baseFindView, request,
			startRecord, blockSize);
	}
  
    
	/**
	 * Return the ActionForward object representing this find page.
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}


	@Override
	protected void setHistory(HttpServletRequest request)
	{
		// Add the find page to the history
		history("localPriceUnset.title", "/viewLocalPriceUnsetFind.do", request);
	}


	/**
	 * The find page has no save button.
	 */
	protected boolean expectSaveButton()
	{
		return false;
	}


	/**
	 * Sets the lookup field of the view.
	 *
	 * <p>The view is a lookup when a return page is pending.
	 *
	 * @param request   the HttpServletRequest value we're working on.
	 * @param view      the view to show the list in.
	 */
	@Override
  	protected void setView(BaseFindView view, HttpServletRequest request)
  	{
		// A pending return page means the list was opened as a lookup from another page.
		String returnString = peekReturn(request);
		if (log.isDebugEnabled())
		{
			log.debug("returnString=" + returnString);
		}
    	// The view takes the strings "true" and "false" rather than a boolean.
    	view.setLookup((returnString == null) ? "false" : "true");
    }
}
