/*
 * Shows the product search for a promotion set, starting every lookup from a reset search and then
 * handing the fetch to the parent set product finder.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvSetProdsFindDisplayCtrl extends AdvSetProdsFindCtrl {
	public RecordBlock getRecordBlock(BaseFindView view,
			HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		
		// Dropping the cached promotion DTOs and resetting the view each time keeps earlier search
		// text or selection out of this display; the selection is forced to "1" before the parent
		// runs.
		SessionObject.remove("promotionsDTOs", request);
		view.fullReset(null, request);
		view.setSearch("");
		view.setSelection("1");
		AdvancePromotionUtil.setOSType(view);
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}
	
	protected void setView(BaseFindView view, HttpServletRequest request) {
		String returnString = peekReturn(request);
		// Lookup mode is on whenever peekReturn finds a return value for this request.
		view.setLookup(returnString == null ? "false" : "true");
	}

	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}
	public boolean expectForwardFromTabBar() {
		return false;
	}

	protected boolean expectSaveButton() {
		return false;
	}

}
