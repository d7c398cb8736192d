package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Search for the device Person via the Search Widget on the jsp.
 * DevicePersonalityResetCtrl describes a class which is responsible for retrieving data fetched from the database
 *  on behalf of the user.
 */
public class DevicePersonalityResetCtrl extends DevicePersonalityFindCtrl
{
	/**
	 * The main method of the controller. This method is
	 * automatically called when an HTTP request is handled by
	 * the controller. 
	 * 
	 * @param mapping the Struts mapping for the request.
	 * @param form  the request form
	 * @param request  the http request object
	 * @param response the http response object
	 * @return the ActionForward to redirect to
	 * @throws Throwable
	 *         if a serious error occurs
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// Only the DTO in the default session scope is removed. The find view and the stored
		// search and selection are left untouched.
		SessionObject.remove("DEVICE_PERSONALITY_DTO", request);
		return mapping.findForward("Success");
	}

	/**
	 * Given a list of conditions return a list of Device Personality that are able to
	 * be displayed in a RecordBlock format so that it can be displayed on the screen.
	 * @param form the DevicePersonality find form
	 * @param request the HTTPServletRequest object
	 * @param firstRecord the first record to retrieve, default is 1
	 * @param blockSize the number of records to retrieve
	 * @return a List of Devices.
	 * @throws BOException if business exception occurs
	 * @throws RemoteException if remote exception occurs
	 */
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int firstRecord, int blockSize) throws BOException, RemoteException
	{
		// Restores or stores the search and selection exactly as DevicePersonalityFindCtrl does,
		// but searches devices instead of personalities.
		DevicePersonalityFindView view = (DevicePersonalityFindView) form;

		if (view.getSearch() == null)
		{
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}
		
		String search = view.getSearch();
		String selectionString = view.getSelection();
		if (selectionString == null || selectionString.equals(""))
		{
			selectionString = "1";
		}
		// Missing or empty selection defaults to 1. Non-numeric text throws NumberFormatException.
		int selection = Integer.parseInt(selectionString);

		// Null filters become "" before being passed to the service below.
		if (view.getDeviceTypeSearch() == null)
		{
			view.setDeviceTypeSearch("");
		}
		if (view.getOrgUnitSearch() == null)
		{
			view.setOrgUnitSearch("");
		}
		
		RecordBlock records = null;
		IUserContainer iuc = getUserContainer(request);
		iuc.getOrgUnit().getPrimaryKey();

		// The one search text and parsed selection are passed three times, and the org unit filter
		// and its selection twice, in the order the service method takes them. The type and org
		// unit selections come straight from the view and are 0 unless set.
		records = DeviceServiceHome.create().searchByTypeCodeHardwareIdOrgUnit(view.getDeviceTypeSearch()
						, view.getDeviceTypeSelection(),
						view.getSearch(),selection,view.getSearch(),selection 
						,view.getSearch(),selection
						,view.getOrgUnitSearch(), view.getOrgUnitSelection()
						,view.getOrgUnitSearch(), view.getOrgUnitSelection() 
						,firstRecord, blockSize);
			
			// The "TillScale" session entry is removed after every device search.
			SessionObject.remove("TillScale", request);

		if (log.isDebugEnabled())
		{
			log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
		}

		view.setList(records.getRecords());

		return records;
	}
	
}
