/*
 * Fills a lookup list with device personalities. The code text comes from the "searchString"
 * request parameter. process does the whole search itself and puts every match into the view's
 * list, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DevicePersonalityLookupCtrl extends BaseFindCtrl {

	@Override
	public ActionForward process( ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response )

	throws Throwable
	{

		BaseFindView view = (BaseFindView) form;

		String searchStr = request.getParameter( "searchString" );
		// A missing parameter becomes "", so the search below is still run.
		if (searchStr == null) searchStr = "";
		// For example, "AB" becomes "%AB", and a missing parameter becomes just "%".
		searchStr = "%" + searchStr;
		
		// The arguments are option 1, start record 1 and block size -1, which DeviceFindCtrl
		// describes as no block size, so the whole result comes back.
		Collection devicePersonality = DevicePersonalityServiceHome.create().searchByCode ( searchStr, 1, 1, -1 ).getRecords() ;
		
		view.setList(devicePersonality);
		
		
		return findForward( mapping, "Success" );
	}
	
	
	/**
	 * Returns null. This class does not page through a record block, because process fills the
	 * list directly.
	 */
	@Override
	protected RecordBlock getRecordBlock(BaseFindView baseFindView,
			HttpServletRequest httpServletRequest, int startRecord,
			int blockSize) throws BOException, RemoteException {
		return null;
	}
}
