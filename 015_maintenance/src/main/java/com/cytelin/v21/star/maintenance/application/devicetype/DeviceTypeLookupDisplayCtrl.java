/*
 * Shows the device type list for a lookup. It records a history entry pointing back to
 * /processDeviceType.do, then runs the inherited search with the form reset to an empty search and
 * selection 1, so criteria typed earlier are ignored.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypeLookupDisplayCtrl extends DeviceTypeFindCtrl
{
	public ActionForward process(ActionMapping mapping,
													     ActionForm form,
													     HttpServletRequest request,
													     HttpServletResponse response) throws Throwable
	{
		history("deviceType.title", "/processDeviceType.do", request);
		return (super.process(mapping, form, request, response));
	}

	public RecordBlock getRecordBlock(BaseFindView form,
		HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException
	{
		// The search text and selection are set after the reset, so these are the values the
		// inherited search reads.
		form.fullReset(null, request);
		form.setSearch("");
		form.setSelection("1");
		return (super.getRecordBlock(form, request, startRecord, blockSize));
	}
}
