/*
 * Struts action that discards the device-store screen state held for the user. It removes the two
 * cached form views and the store and device objects from the session, stores null under the
 * terminal key, logs, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreCleanUpCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		/* Clean up cached objects */
		StrutsActionHelper.removeView("deviceStoreForm", request);
		StrutsActionHelper.removeView("deviceStoreFindForm", request);
		SessionObject.remove("STORE_DEVICE_ORG_DTO", request);
		SessionObject.remove("DEVICE_DTO", request);
		// The terminal entry is overwritten with null rather than removed, unlike the two session
		// entries above.
		SessionObject.store("STORE_DEVICE_TERMINAL", null, request);
		
		log.debug("About to clean up Store Device session objects");
		return findForward(mapping, "Success");
	}
}
