package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Search Controller for device group page processing.
 */
public class DeviceGroupFindPageCtrl extends DeviceGroupFindCtrl {
	/**
	 * @see DeviceGroupFindCtrl#getStartRecord(BaseFindView, HttpServletRequest) 
	 */
	protected int getStartRecord(
		BaseFindView view,
		HttpServletRequest request) {
		// Paging requests take their start record from getStartRecordPageImpl. Search and
		// filtering are inherited unchanged.
		return getStartRecordPageImpl(view, request);
	}

}
