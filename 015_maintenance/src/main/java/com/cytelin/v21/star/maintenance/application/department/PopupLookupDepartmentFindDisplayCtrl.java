/*
 * Opens the department popup lookup on a fresh search. Before the parent search runs, the view's
 * search is set to "" and its option to "1". The history step is empty, and both the normal and
 * the error path forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the InitialFind request which resets the search of the view.
 * It executes a Find Operation on the baseFindView.
 *
 */
public class PopupLookupDepartmentFindDisplayCtrl  extends PopupLookupDepartmentFindCtrl {

	@Override
	public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		baseFindView.setSearch("");
		baseFindView.setSelection("1");
		// The parent sees the values set just above, so its blank-value defaults never apply on
		// this path.
		return super.getRecordBlock(baseFindView, request, startRecord, blockSize);
	}
		
	   
	protected void setHistory( HttpServletRequest request )
	{
	}

	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward( mapping, "Success" );
    }
	
	/**
	 * This keeps the popup on its own page even when an error occurs.
	 */
	public ActionForward getErrorForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );
	}

}
