/*
 * Struts action that starts a fresh device-store search. It resets the view's base search state
 * through reset(mapping, request), then its own fields through reset(). It then drops the device
 * and copied-store session entries, puts an empty deleted-terminals list and a null cached device
 * list in the session, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreInitialiseCtrl extends BaseCtrl {
	
	protected ActionForward process(final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response)
     throws Throwable
	{
		DeviceStoreFindView view = (DeviceStoreFindView) form;
		
		//reset all the search view parameter.
		view.reset(mapping, request);
		
		//reseting all the search perspective ie the list of the devices the registed/deleted or copied.
        view.reset();
        SessionObject.remove("DEVICE_DTO", request);
        SessionObject.remove("COPIED_STORE", request);
        SessionObject.store("DELETED_TERMINALS",new ArrayList(), request);
        // Null is the value DeviceStoreFindDevicesCtrl tests for before caching the view's list
        // afresh.
        SessionObject.store("CACHED_DEVICE_LIST",null, request);
        return findForward(mapping, "Success");
	}

}
