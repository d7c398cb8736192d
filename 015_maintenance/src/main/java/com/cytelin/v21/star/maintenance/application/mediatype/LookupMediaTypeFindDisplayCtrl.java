package com.cytelin.v21.star.maintenance.application.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Opens the lookup with an unfiltered list and does not add the screen to the history.
 */
public class LookupMediaTypeFindDisplayCtrl extends LookupMediaTypeFindCtrl
{	

	//------------------------------------------------------
	// Implementation of abstract methods
	//------------------------------------------------------
	
	/**
	 * Get the record block from the service.
	 */
	public RecordBlock getRecordBlock( BaseFindView inView, HttpServletRequest request, int startRec, int blockSize ) throws BOException, RemoteException
	{
		// Ignores the view entirely and uses an empty search with option 1, the same defaults the
		// parent uses for blank input.
		RecordBlock recs = MediaTypeServiceHome.create().search("",1,startRec,blockSize);
		if (log.isDebugEnabled()) log.debug("record="+recs.getSize());
		return recs;
	}
	
	/**
	 * Gets the forward to be used in case of success.
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
	
	/**
	 * Gets the forward to be used in case of error.
	 */
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		// Errors go to the same "Success" forward as getForward.
		return findForward(mapping, "Success");
	}
	
	/**
	 * Set the screen name in the history - note that we don't want to do this.
	 */
	protected void setHistory( HttpServletRequest request )
	{
	}
}
