/*
 * Runs the inherited device type search, forwards to Success, and records this find page in the
 * navigation history under the deviceType.title heading.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypeFindDisplayCtrl extends DeviceTypeFindCtrl
{
	public ActionForward getForward(ActionMapping mapping)
  {
  	return findForward(mapping, "Success");
  }

	protected void setHistory(HttpServletRequest request)
	{
		history("deviceType.title", "/viewDeviceTypeFind.do", request);
	}
}
