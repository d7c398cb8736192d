package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * searching for either one or a group of devices.
 */
public class DevicePersonalityFindCtrl extends BaseFindCtrl
{
	/** The status line on the screen. */
	public String status = "";
	public String type = "";

	/**
	 * The search is kept across requests. A null search means the request carried none, so the
	 * last search and selection are restored from the session. Otherwise the form's values replace
	 * the session copies.
	 */
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int firstRecord, int blockSize) throws BOException, RemoteException
	{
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
			// A missing or empty selection defaults to "1". Any other non-numeric text makes
			// parseInt throw NumberFormatException.
			selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);


		// Null type and org unit filters become "" so later readers of the view get an empty
		// string rather than null.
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

		// Only the search text and the parsed selection reach the service. The type and org unit
		// filters play no part in this search.
		records = DevicePersonalityServiceHome.create().searchByCode(view.getSearch(), selection, firstRecord, blockSize);


		if (log.isDebugEnabled())
		{
			log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
		}

		// The view's list and the returned block carry the same records.
		view.setList(records.getRecords());
		return records;
	}

	/**
	 * Specifically used if all you wish to do is display the screen without
	 * any search results for example.
	 *
	 * @return boolean
	 */
	public boolean expectForwardFromTabBar()
	{
		return true;
	}

	/**
	 * Get a forward 
	 *
	 * @param mapping the struts mappings 
	 * @return the ActionForward for the find page
	 * 
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
}
