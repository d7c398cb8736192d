/*
 * Drives the members tab of the device group screens. process handles Previous, Save and Delete on
 * the DeviceGroupData in session, follows a tab named by the forward parameter, and otherwise runs
 * the inherited find flow. That flow calls getRecordBlock, which keeps search text and mode in
 * session like the group search does. Instead of querying a service, it filters the group's tills
 * in memory, so tills added or removed in this session appear at once.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.devicegroup.IDeviceGroupService;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group member search processing.
 */
public class DeviceGroupMembersFindCtrl extends BaseFindCtrl {
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		BaseValidatorView actionForm = (BaseValidatorView) form;

		if (actionForm.isPrevPressed()) {
			return findForward(mapping, "Previous");
		} else if (actionForm.isSavePressed()) {
			IDeviceGroupService deviceGroupService =
				DeviceGroupServiceHome.create();
			DeviceGroupData data =
				(DeviceGroupData) SessionObject.retrieve(
					"DEVICE_GROUP",
					request);
			// Saves the group as held in session and keeps the session entry, so editing can
			// continue.
			deviceGroupService.save(data);
			return findForward(mapping, "Success");
		} else if (actionForm.isDeletePressed()) {
			IDeviceGroupService deviceGroupService =
				DeviceGroupServiceHome.create();
			DeviceGroupData data =
				(DeviceGroupData) SessionObject.retrieve(
					"DEVICE_GROUP",
					request);
			deviceGroupService.delete(data);
			// The session entry is dropped after deleting, so no later step works on a group that
			// no longer exists.
			SessionObject.remove("DEVICE_GROUP", request);
			return findForward(mapping, "Success");
		} else {
			// forward to the tab requested by the 'forward' parameter
			if (request.getParameter("forward") != null) {
				String tabForward = request.getParameter("forward");
				ActionForward action = findForward(mapping, tabForward);
				if (action != null) {
					return action;
				}
			}
		}

		// Reached when no button matched and the forward parameter is absent or names no forward.
		return super.process(mapping, form, request, response);
	}

	/**
	 * @see BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
	 */
	protected RecordBlock getRecordBlock(
		BaseFindView view,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException {
		if (view.getSearch() == null) {
			view.setSearch(
				(String) SessionObject.retrieve("search", request));
			view.setSelection(
				(String) SessionObject.retrieve("selection", request));
		} else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();

		String selectionString = view.getSelection();
		// A missing or empty mode means 1, starting with.
		if (selectionString == null || selectionString.equals(""))
			selectionString = "1";

		int selection = Integer.parseInt(selectionString);

		DeviceGroupData data = (DeviceGroupData) SessionObject.retrieve("DEVICE_GROUP", request);
		
		// filter the tills of the group in session by code or description
		Iterator iterator = data.getTills().iterator();
		Collection tills = new Vector();
	
		DeviceGroupLinkDTO dto;
		String code, desc;
		while(iterator.hasNext()) {
			dto = (DeviceGroupLinkDTO) iterator.next();
			code = dto.getDeviceCode();
			// A null code or name is replaced with an empty string before matching.
			code = (code == null) ? "" : code;
			desc = dto.getDeviceName();
			desc = (desc == null) ? "" : desc;
			
	        // A till is kept when either its device code or its name matches. For example, with
	        // search "12" in mode 2, code "A12" is kept, but code "120" with name "Till" is not. A
	        // mode outside 0 to 3 keeps nothing.
	        switch (selection) {
	            case 0 : // exactly
	            	if (StringUtils.equals(code, search) || StringUtils.equals(desc, search))
	            		tills.add(dto);
	            	break;
	            case 1 : // starting with
	            	if (StringUtils.startsWith(code, search) || StringUtils.startsWith(desc, search))
	            		tills.add(dto);
	                break;
	            case 2 : // ending with
	            	if (StringUtils.endsWith(code, search) || StringUtils.endsWith(desc, search))
	            		tills.add(dto);
	                break;
	            case 3 : // containing
	            	if (StringUtils.contains(code, search) || StringUtils.contains(desc, search))
	            		tills.add(dto);
	                break;
	        }
		} // while
		// The block is built from the complete filtered list, with its size passed as the total;
		// startRecord and blockSize are handed over unchanged.
		return new RecordBlock(tills, startRecord, blockSize,0,tills.size());
	}

}
