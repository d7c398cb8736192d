/*
 * Shows the address sub type find page with a default search: it fully resets the form, sets empty
 * search text and selection 1, then runs the parent search. Both the normal and error forwards go
 * to "Success", and the page is recorded in history under the "addressSubType.title" key.
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddressSubTypeFindDisplayCtrl extends AddressSubTypeFindCtrl
{

	// ***********************************************************************
	// overridden BaseFindCtrl implementation
	// ***********************************************************************

	/**
	 * @see BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
	 */	
	public RecordBlock getRecordBlock(		
		BaseFindView view,		
		HttpServletRequest request,		
		int startRecord,		
		int noOfRecords)		
		throws BOException, RemoteException	
	{

		// reset the view to a default search
		view.fullReset(null, request);

		view.setSearch("");
		view.setSelection("1");

		// Because the search text is now non-null, the parent stores "" and "1" in the session,
		// replacing any earlier criteria that later paging would have reused.
		return super.getRecordBlock(view, request, startRecord, noOfRecords);
	}

	/**
	 * @see BaseFindCtrl#getForward(ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}


	/**
	 * @see BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request)
	{
		history("addressSubType.title", "/viewAddressSubTypeFind.do", request);
	}
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		// Errors land on the same page as success.
		return findForward(mapping, "Success");
	}

}
