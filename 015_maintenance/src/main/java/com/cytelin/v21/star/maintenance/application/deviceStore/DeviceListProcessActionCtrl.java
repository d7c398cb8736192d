/*
 * Routes a submit from the device list page to the forward for the button the form reports as
 * pressed, falling back to Search.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceListProcessActionCtrl extends BaseCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        DeviceStoreFindView deviceStoreFindView = (DeviceStoreFindView)form;
        
        // Flags are tested in a fixed order and the first true one wins, e.g. Add and Save both
        // set go to Add; the copy forward needs COPY_CONFIRMED equal to true in any case, a
        // stricter test than the presence check in CopyStoreDevicesCtrl.
        if (deviceStoreFindView.isAddPressed())
            return findForward(mapping, "Add");
        else if (deviceStoreFindView.isDeletePressed())
            return findForward(mapping, "Delete");
        else if (deviceStoreFindView.isSavePressed())
            return findForward(mapping, "Save");
        else if (deviceStoreFindView.isNextPressed())
        {
            // Paging clears the target store code and any copy status and message, so a
            // DEVICES_FOUND prompt does not follow the user to another page.
            deviceStoreFindView.setOrgUnit("");
            deviceStoreFindView.setCopyErrorStatus("");
            deviceStoreFindView.setCopyErrorDesc("");
            
            return findForward(mapping, "Next");
        }
        else if (deviceStoreFindView.isPrevPressed())
        {
            deviceStoreFindView.setOrgUnit("");
            deviceStoreFindView.setCopyErrorStatus("");
            deviceStoreFindView.setCopyErrorDesc("");
            
            return findForward(mapping, "Previous");
        }
        else if (request.getParameter("COPY_CONFIRMED") != null && 
                request.getParameter("COPY_CONFIRMED").equalsIgnoreCase("true"))
            return findForward(mapping, "Copy");
        else
            return findForward(mapping, "Search");
    }
}
