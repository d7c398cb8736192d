/*
 * Opens the region find page showing the default results. It clears the view to an empty search
 * with selection 1 and then runs the parent's lookup. No save button is expected, "Success" is the
 * forward, and "/viewGeogRegionFind.do" is recorded in the history under the region title.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionFindDisplayCtrl extends GeogRegionFindCtrl
{
	protected boolean expectSaveButton()
	{
		return( false );
	}

	public ActionForward getForward( ActionMapping mapping )
	{
	    return( findForward( mapping, "Success" ) );
	}

	protected void setHistory( HttpServletRequest request )
	{
        history("geogRegion.title", "/viewGeogRegionFind.do", request);
	}

    public RecordBlock getRecordBlock( BaseFindView view,
	           HttpServletRequest request,  int startRecord,  int blockSize ) throws BOException,  RemoteException
	{
    	// Because the search is set to "" rather than left null, the parent stores these defaults
    	// in the session, replacing the criteria of any earlier search.
    	view.fullReset( null, request );
    	view.setSearch("");
    	view.setSelection("1"); //set selection to search by code by default!

    	return( super.getRecordBlock( view, request, startRecord, blockSize ) );
	}
}
