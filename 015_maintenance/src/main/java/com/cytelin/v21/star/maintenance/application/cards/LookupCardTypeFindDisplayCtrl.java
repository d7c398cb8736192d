/*
 * Opens the card type lookup screen with the first block of all card types. It ignores the view's
 * criteria and always searches with "" and selection 1, and both the success and the error forward
 * lead to "Success".
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class LookupCardTypeFindDisplayCtrl
 *
 */
public class LookupCardTypeFindDisplayCtrl extends LookupCardTypeFindCtrl
{
	/**
	 * Get a RecordBlock of DTOs using pagination
	 * @return RecordBlock
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		RecordBlock recs = CardTypeServiceHome.create().searchByName("", 1, startRecord, blockSize);
		if (log.isDebugEnabled())
		{
			log.debug("record=" + recs.getSize());
		}
		return recs;
	}
	/**
	 * Get the success forward
	 * @param actionMapping
	 * @return ActionForward
	 */
	public ActionForward getForward(ActionMapping actionMapping)
	{
		return findForward(actionMapping, "Success");
	}
	
	/**
	 * Errors use the "Success" forward too, so this controller needs no separate error forward in
	 * its mapping.
	 */
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
	
	/**
	 * Overridden with an empty body, so this page records no history entry of its own.
	 */
	protected void setHistory(HttpServletRequest request)
	{
	}
}
