/*
 * Runs the product find as a fresh search on every call. It clears the view, sets an empty search
 * with selection 1, and then delegates to the parent's session-aware lookup. It forwards to
 * Success, records a history entry, and declares that no Save button is expected.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductFindDisplayCtrl extends ProductFindCtrl 
{

	public ProductFindDisplayCtrl()
	{
		super();
	}
	
	/* 
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException 
	{
		// Reset the view so the find starts from scratch.
		view.fullReset(null, request);
		// An empty string rather than null makes the parent store "" over the session values. The
		// parent then falls back to the search text that was in the session before this call, so a
		// previous search is still applied.
		view.setSearch("");
		view.setSelection("1");
		
		// Paging arguments pass through unchanged, so only the criteria are reset.
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) 
	{
		return findForward(mapping, "Success");
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void setHistory(HttpServletRequest request) 
	{
		history("geogRegion.title", "/viewGeogRegionFind.do", request);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#expectSaveButton()
	 */
	protected boolean expectSaveButton() 
	{
		
		return false;
	}

}
