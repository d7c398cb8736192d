/*
 * Opens the find page fresh. The view is cleared and given empty search text and selection 1
 * before the inherited search runs. The result goes to Success, and the page is registered in
 * history.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeFindDisplayCtrl extends OrgStructTypeFindCtrl
{

	@Override
	public RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest request, int startRecord, int maxRecords) throws BOException, RemoteException
	{

		findView.fullReset(null,request);
		// A non-null empty search makes the parent store "" and "1" in session, replacing any
		// earlier criteria rather than restoring them.
		findView.setSearch("");
		findView.setSelection("1");
		// pass to super
		return super.getRecordBlock(findView, request, startRecord, maxRecords);
	}

	@Override
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	@Override
	protected void setHistory(HttpServletRequest request)
	{

		history("orgStructType.title", "/viewOrgStructTypeFind.do", request);
	}

	/**
	 * Selecting an item from this search does not lead to a page with a save button.
	 */
	protected boolean expectSaveButton()
	{
		return false;
	}
}
