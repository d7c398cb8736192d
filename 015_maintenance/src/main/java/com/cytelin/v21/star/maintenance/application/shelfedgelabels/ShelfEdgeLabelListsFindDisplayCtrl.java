/*
 * Displays the same print batch list as its parent but always searches with the starts-with mode.
 * It forwards to "Success", ignores tab bar navigation and marks the view as a lookup when a
 * return destination is pending.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelListsFindDisplayCtrl extends ShelfEdgeLabelListsFindCtrl {

	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
    // The list is cleared and selection forced to "1" before loading, so any mode sent by the form
    // is overridden.
    view.setList(new Vector());
    view.setSelection("1");
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	public ActionForward getForward(ActionMapping mapping) {	     		
    return findForward(mapping, "Success");
	}
	
	/**
	 * Marks the view as a lookup when a return destination is pending.
	 * @param view
	 * @param request
	 */
	@Override
	protected void setView(BaseFindView view, HttpServletRequest request) {
    String returnString = peekReturn(request);
		if (log.isDebugEnabled()) {
			log.debug("returnString=" + returnString);
		}
		view.setLookup(returnString == null ? "false" : "true");
	}
		
	@Override
	public boolean expectForwardFromTabBar() {
	     // Returning false means a "forward" request parameter is not treated as tab bar
	     // navigation.
	     return false;
	}
	
	protected boolean expectSaveButton() {
	     return false;
	}
	
}
