/*
 * Opens the local-price product search fresh: it clears the form, then runs the parent search.
 * Because the blank search falls back to the session, this repeats the previous text search.
 * Example: session "ABC" with form search "" still searches for "ABC".
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceProductFindDisplayCtrl extends LocalPriceProductFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view,
									   HttpServletRequest request,
									   int startRecord,
									   int blockSize)
		throws BOException, RemoteException
	{
		// fullReset sets the bar code to null. The parent then turns it into "", so the text
		// search branch is always taken.
		view.fullReset( null, request );

		view.setSearch("");
		view.setList(null);

		view.setSelection("1");

		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	/**
	 *
	 * @param mapping	ActionMapping which corresponds to the controller
	 * @return ActionForward
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	protected void setHistory (HttpServletRequest request)
	{
		// Records the page title with the clean-up action, so going back through the history goes
		// through that controller.
		history("localPrice.title","/cleanUpLocalPrice.do",request);
	}

	public boolean expectForwardFromTabBar()
	{
		// A "forward" request parameter is ignored here and the normal search path always runs.
		return false;
	}

}
