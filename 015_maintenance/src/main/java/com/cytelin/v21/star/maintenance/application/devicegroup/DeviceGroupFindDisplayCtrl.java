/*
 * Shows the device group list on entry without search criteria. process first drops the
 * DEVICE_GROUP session data so an earlier group's edits do not carry over, then runs the inherited
 * find flow. getRecordBlock forces an empty search in mode 1 and removes each record whose group
 * type is not 1 from the returned block. The other overrides send both normal and error results to
 * Success, register a history entry, and declare that no add button is expected.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Search Controller for device group display processing.
 */
public class DeviceGroupFindDisplayCtrl extends DeviceGroupFindCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		if (log.isDebugEnabled()) {
			log.debug("removing device group dto from session");
		}
		SessionObject.remove("DEVICE_GROUP", request);

		return super.process(mapping, form, request, response);
	}

	/**
	 * @see com.cytelin.v21.star.maintenance.application.devicegroup.DeviceGroupFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView actionForm, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		// as this is a display search, reset the view to an empty search
		actionForm.fullReset(null, request);
		// Because the search is now non-null, the parent stores "" and "1" in session, replacing
		// the criteria of any earlier search.
		actionForm.setSearch("");
		actionForm.setSelection("1");
		RecordBlock rb = super.getRecordBlock(actionForm, request, startRecord, blockSize);
		// filter out non-till groups (group type 1) from record block
		Iterator i = rb.getRecords().iterator();
		// Records are collected first and removed after the loop, since removing from the
		// collection while iterating over it would break the iterator. Filtering happens after the
		// block is fetched, so a page can show fewer records than blockSize.
		Vector recordsToRemove = new Vector();
		while (i.hasNext()) {
			DeviceGroupDTO dgDTO = (DeviceGroupDTO) i.next();
			if (dgDTO.getGroupTypeConstant() != 1) {
				recordsToRemove.add(dgDTO);
			}
		}
		rb.getRecords().removeAll(recordsToRemove);
		
		return rb;
	}

	/** 
	 * @see BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Sets History for Find (protected, because others can overwrite)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request) {
		history("deviceGroup.title", "/processDeviceGroup.do", request);
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#getErrorForward(ActionMapping)
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectAddButton()
	 */
	protected boolean expectAddButton() {
		return false;
	}

}
