/*
 * Fills the pump authorisation screen: it reads the device id from the session, fetches that
 * device and its pumps for the request's store from the fuel device service, copies both into the
 * form bean, and publishes the pump rows as request attribute pumps for the table.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.device.DeviceBean;
import com.cytelin.v21.star.maintenance.service.device.PumpBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ViewPumpAuthorisationAction
    extends AbstractPumpAuthorisationAction
{
    protected final void execute (PumpAuthorisationFormBean formBean, HttpServletRequest request)
        throws Throwable
    {
        int deviceId = this.getDeviceId (request);
        DeviceBean fuelPOSBean = this.service ().deviceById (deviceId);
        List pumps = this.service ().pumpsForPOS (deviceId, StrutsActionHelper.getStore (request));
        this.prepareResponse (request, formBean, fuelPOSBean, pumps);
    }
    
    private void prepareResponse (HttpServletRequest request, PumpAuthorisationFormBean formBean, DeviceBean fuelPOSBean, List pumps)
    {
        formBean.setDeviceId (fuelPOSBean.getId ());
        formBean.setDeviceCode (fuelPOSBean.getCode ());
        formBean.setDeviceName (fuelPOSBean.getName ());
        formBean.setPumps (this.convertBeans (pumps));
        // The attribute is the form's own list object, so table row index i and pump[i] on submit
        // refer to the same row.
        request.setAttribute ("pumps", formBean.getPumps ());        
    }

    private List convertBeans (List pumps)
    {
        List formBeans = new LinkedList ();
        
        for (Iterator iterator = pumps.iterator(); iterator.hasNext();)
        {
            PumpBean pumpBean = (PumpBean)iterator.next ();
            PumpFormBean formBean = new PumpFormBean ();
            // The int id becomes decimal text, e.g. 12 becomes "12", the form that the update
            // action compares with pumpId and AuthorisePumpsAction parses back.
            formBean.setId (String.valueOf (pumpBean.getId ()));
            formBean.setName (pumpBean.getName ());
            formBean.setAuthorised (pumpBean.isAuthorised ());
            formBeans.add (formBean);
        }
        
        return formBeans;
    }
}
