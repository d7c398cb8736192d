package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Search Controller for device group member display processing.
 */
public class DeviceGroupMembersFindDisplayCtrl
	extends DeviceGroupMembersFindCtrl {

	/**
	 * @see DeviceGroupMembersFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(
		BaseFindView actionForm,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException {
		// as this is a display search, reset the view to an empty search
		actionForm.fullReset(null, request);
		// An empty search with selection 1 lists every till of the group in session. The base
		// class stores these values in session, replacing earlier criteria.
		actionForm.setSearch("");
		actionForm.setSelection("1");
		RecordBlock rb =
			super.getRecordBlock(actionForm, request, startRecord, blockSize);
		return rb;
	}

	/**
	 * @see BaseFindCtrl#getForward(ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping) {
		// The normal result and errors (below) both go to Success.
		return findForward(mapping, "Success");
	}

	/**
	 * @see BaseFindCtrl#setHistory(HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request) {
		// The history entry points back to the device group page.
		history("deviceGroup.title", "/processDeviceGroup.do", request);
	}

	/**
	 * @see BaseCtrl#getErrorForward(ActionMapping)
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * @see BaseFindCtrl#expectNextButton()
	 */
	protected boolean expectNextButton() {
		// This list is shown without a next button.
		return false;
	}
}
