package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The DeviceInitialiseCtrl is called to initialise the device Find page view.
 * After it is initialised it always forwards the user to the Success page.
 * 
 */

public class DeviceInitialiseCtrl extends BaseCtrl {
    
    /**
     * Process request.
     */
    
    @Override
    protected ActionForward process(final ActionMapping mapping, final ActionForm form,
            final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
        final DeviceFindView view = (DeviceFindView) form;
        
        // Clears search texts and list and sets both selections to 1, so the find page opens
        // empty.
        view.resetView();
        
        return findForward(mapping, "Success");
    }
    
}
