/*
 * Base Struts action for the pump authorisation screens: process casts the submitted form to
 * PumpAuthorisationFormBean, passes it with the request to the subclass's execute, and then
 * forwards to success. Subclasses share one fuel device service through service() and get the
 * device being edited from the session through getDeviceId.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.device.FuelDeviceService;
import com.cytelin.v21.star.maintenance.service.device.IFuelDeviceService;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base action for the pump authorisation screens.
 */
public abstract class AbstractPumpAuthorisationAction
    extends BaseCtrl
{
    /**
     * Created once in the constructor and used by every execute call on this instance.
     */
    private final IFuelDeviceService service;
    
    protected AbstractPumpAuthorisationAction ()
    {
        super ();
        service = new FuelDeviceService ();
    }

    protected final ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Throwable
    {
        PumpAuthorisationFormBean formBean = (PumpAuthorisationFormBean)form;
        this.execute (formBean, request);
        
        return mapping.findForward ("success");
    }
    
    protected abstract void execute (PumpAuthorisationFormBean formBean, HttpServletRequest request)
        throws Throwable;
    
    protected final IFuelDeviceService service ()
    {
        return this.service;
    }
    
    protected final int getDeviceId (HttpServletRequest request)
    {
        DeviceDTO deviceDTO = (DeviceDTO) SessionObject.retrieve("DEVICE_DTO", "TEMP", request);        
        // The key's text must be a decimal int, e.g. "42" gives 42; other text throws
        // NumberFormatException, and a null DTO fails on the dereference above.
        return Integer.parseInt(deviceDTO.getPrimaryKey().getStringRepresentation());        
    }
}
