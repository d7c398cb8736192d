/*
 * Initial display of the loyalty scheme list. It ignores the form, searches with blank criteria
 * and mode 1, and caches the returned records under LOYALTY_SCHEME_DTOS. In these files, that
 * cache is what LoyaltySchemeSelectCtrl reads by row index.
 */
package com.cytelin.v21.star.maintenance.application.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoyaltySchemeFindDisplayCtrl extends LoyaltySchemeFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blocksize)
			throws BOException, RemoteException
	{
		RecordBlock records = LoyaltyServiceHome.create().searchSchemeByCodeOrName("",1,startRecord,blocksize);

		if(log.isDebugEnabled()) log.debug("record=" + records.getSize());
		// An empty result stores nothing, so a list cached by an earlier request stays in the
		// session.
		if (records.getSize() != 0)
			SessionObject.store("LOYALTY_SCHEME_DTOS", records.getRecords(), request);

		return records;
	}

   /**
    * Returns the success forward.
 * @param 	   mapping mapping
 * @return the forward
    */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

   /**
    *  Returns the forward used on error, which is the success forward.
 * @param   mapping
 * @return the forward
    */
   public ActionForward getErrorForward(ActionMapping mapping)
	{
		// On error it returns to the same Success page rather than to a separate error view.
		return findForward(mapping, "Success");
	}

	protected void setHistory(HttpServletRequest request)
	{
		// Registers this screen in the history under loyaltyScheme.title with its display path.
		history("loyaltyScheme.title", "/viewLoyaltySchemeFind.do", request);
	}
}
