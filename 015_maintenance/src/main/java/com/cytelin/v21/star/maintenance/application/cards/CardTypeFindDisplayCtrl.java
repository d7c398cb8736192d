/*
 * Opens the card type find screen from scratch. It clears the view and sets empty search text with
 * selection "1", then runs the parent search, which saves those values in the session over any
 * earlier criteria. It also records the page in history and marks the view as a lookup when a
 * return target exists.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CardTypeFindDisplayCtrl.java
 * - Controller for Display function
 */
public class CardTypeFindDisplayCtrl extends CardTypeFindCtrl
{
	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		view.fullReset(null, request);
		view.setSearch("");
		view.setSelection("1");
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}
	
	@Override
	public ActionForward getForward(ActionMapping actionMapping)
	{
		return findForward(actionMapping, "Success");
	}

	@Override
	protected void setHistory(HttpServletRequest request)
	{
		history("cardType.title", "/viewCardTypeFind.do", request);
	}
	
	@Override
	protected void setView(BaseFindView view, HttpServletRequest request)
	{
		String returnString = peekReturn(request);
		if (log.isDebugEnabled())
		{
			log.debug("returnString=" + returnString);
		}
		// Lookup is "true" whenever peekReturn finds a return target, and "false" otherwise.
		view.setLookup(returnString == null ? "false" : "true");
	}
	
	protected boolean expectSaveButton()
	{
		return false;
	}
}
