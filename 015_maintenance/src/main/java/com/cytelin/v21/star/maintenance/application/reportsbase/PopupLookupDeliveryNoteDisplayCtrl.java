/*
 * Looks up delivery note headers by number for a popup and returns them as a RecordBlock.
 * getRecordBlock normalises the searchString request parameter, queries the delivery note header
 * service, and logs any service exception before letting it propagate. getForward and
 * getErrorForward both resolve the forward named "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupDeliveryNoteDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{	
		String searchString   = request.getParameter("searchString");
		       // Null or whitespace-only input becomes an empty string before it reaches
		       // searchByDeliveryNoteNumber.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
				
		RecordBlock records   = null;
		// Service failures are logged here and then rethrown to the caller as a BOException or
		// RemoteException.
		try
		{
			records = DeliveryNoteHeaderServiceHome.create().searchByDeliveryNoteNumber(searchString);
		}
		catch (BOException bo)
		{
			log.error("PopupLookupDeliveryNoteDisplayCtrl BOException error=" + bo);
			// Rethrowing the same exception object keeps its type and stack trace, so callers
			// still see the original failure.
			throw bo;
		}
		catch (RemoteException ro)
		{
			log.error("PopupLookupDeliveryNoteDisplayCtrl RemoteException error=" + ro);
			throw ro;
		}
		return records;
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );

	}
	@Override
	protected void setHistory(HttpServletRequest request) 
	{	
		
	}
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
