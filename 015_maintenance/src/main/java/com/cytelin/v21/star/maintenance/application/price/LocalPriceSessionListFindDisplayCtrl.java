/*
 * Opens the list of locally saved prices with no filter text and mode 1, and marks the view as a
 * lookup when a return entry is pending.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceSessionListFindDisplayCtrl extends LocalPriceSessionListFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException
	{
		// fullReset clears the bar-code fields, and the blank search set after it keeps process
		// from reporting a no-match error on this first display.
		view.fullReset( null, request );
		view.setSearch("");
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
		// The history entry has a title but an empty path.
		history("localPrice.summary.title","",request);
	}

	protected boolean expectSaveButton()
	{
		return false;
	}

	/**
	 * Replaces the base setView. Here only the lookup flag is set: "true" when a return target is
	 * pending, otherwise "false".
	 */
	protected void setView(BaseFindView view, HttpServletRequest request)
	{
		String returnString = peekReturn(request);
		if (log.isDebugEnabled()) {
			log.debug("returnString=" + returnString);
		}
		view.setLookup((returnString == null) ? "false" : "true");
	}
}
