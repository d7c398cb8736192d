/*
 * Runs the department lookup's first display. It clears the view's search to "" and option "1"
 * before delegating, so the lookup opens with the same results whatever the user entered before.
 * Both success and error forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LookupDepartmentFindDisplayCtrl  extends LookupDepartmentFindCtrl {

	@Override
	public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// The view is changed in place, so the cleared search text and option stay visible in the
		// form after this call.
		baseFindView.setSearch("");
		baseFindView.setSelection("1");
		return super.getRecordBlock(baseFindView, request, startRecord, blockSize);
	}
		
	   
	/**
	 * Left empty, so this step adds no history entry.
	 */
	protected void setHistory( HttpServletRequest request )
	{
	}

	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward( mapping, "Success" );
    }
	
	/**
	 * Errors go to the same forward as success, so the lookup page is shown either way.
	 */
	public ActionForward getErrorForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );
	}

}
