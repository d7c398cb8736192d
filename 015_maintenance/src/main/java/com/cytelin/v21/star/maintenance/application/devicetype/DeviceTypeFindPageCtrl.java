/*
 * Device type search used for paging; it takes the start record from the base find controller's
 * page-based calculation.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class DeviceTypeFindPageCtrl extends DeviceTypeFindCtrl
{
	protected int getStartRecord(BaseFindView form, HttpServletRequest request)
	{
		return getStartRecordPageImpl(form, request);
	}
}
