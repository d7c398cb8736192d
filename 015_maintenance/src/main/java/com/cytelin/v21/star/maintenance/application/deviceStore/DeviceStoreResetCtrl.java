/*
 * Struts action that returns the device-store screen to an empty state. It removes the device and
 * store entries from the session, stores null under the terminal key, and clears the view with
 * reset(). It then puts a new empty deleted-terminals list and a null cached device list in the
 * session and forwards to "Success".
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

/**
 * The Controller DeviceStoreResetCtrl
 * 
 * 
 * 
 */

public class DeviceStoreResetCtrl extends BaseCtrl
{
    /**
     * Process method
     * 
     * 
     * @param mapping
     *            ActionMapping
     * @param form
     *            ActionForm
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @return ActionForward
     * @throws Throwable
     */
    protected final ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
    	
    	// Reset the form (initialise form variables)
        DeviceStoreFindView view = (DeviceStoreFindView) form;
        
        SessionObject.remove("DEVICE_DTO", request);
        SessionObject.remove("STORE_DEVICE_ORG_DTO", request);
        SessionObject.store("STORE_DEVICE_TERMINAL", null, request);
        // Unlike DeviceStoreInitialiseCtrl, only the view's own reset() runs here, not
        // reset(mapping, request). COPIED_STORE is kept, while STORE_DEVICE_ORG_DTO is removed.
        view.reset();
        SessionObject.store("DELETED_TERMINALS",new ArrayList(), request);
        SessionObject.store("CACHED_DEVICE_LIST",null, request);
        
        return mapping.findForward("Success");
    }
}
