/*
 * Serves the first display of the region-type list. It clears the form, sets the criteria to an
 * empty search with selection 1, and records a history entry for the list page. It then hands over
 * to the shared find processing. Because the parent stores non-null criteria in the session,
 * opening this screen also replaces any search kept from earlier.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class which specialises GeogRegionTypeFindCtrl to handle the FIND DISPLAY mode
 */
public class GeogRegionTypeFindDisplayCtrl extends GeogRegionTypeFindCtrl
{
        public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
                throws BOException, RemoteException 
        {
                // A non-null search sends the parent down its store branch, so "" and "1" become
                // the session criteria that later page requests restore.
                view.setSearch("");
                view.setSelection("1");
                return super.getRecordBlock(view, request, startRecord, blockSize);
        }

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping) {
			// This screen always forwards to "Success" after loading the records.
			return findForward(mapping, "Success");
	}
        
	/* (non-Javadoc)
 	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
 	 */
	protected void setHistory(HttpServletRequest request) {
		// Records the list page under the geogRegionType.title label so the user can navigate back
		// to it.
		history("geogRegionType.title", "/viewGeogRegionTypeFind.do", request);
	}	
	        
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectSaveButton()
	 */
	protected boolean expectSaveButton()
	{
		// The list screen has no save button, so the shared find processing is told not to expect
		// one.
		return false;
	}        

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Throwable {
		BaseFindView view = (BaseFindView) form;
		
		// The reset runs before the shared processing so nothing left from an earlier use of the
		// form is sent along with the fresh list.
		view.fullReset( null, request );
		
		return super.process( mapping, form, request, response );
	}        
}
