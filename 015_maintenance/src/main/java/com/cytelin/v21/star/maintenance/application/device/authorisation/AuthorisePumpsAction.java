/*
 * Saves the pump authorisation flags submitted from the screen: each row of the form's pump list
 * becomes a PumpBean, and the set goes to setPumpsAuthorisableAtPos for the device held in the
 * session.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import com.cytelin.v21.star.maintenance.service.device.PumpBean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class AuthorisePumpsAction
    extends AbstractPumpAuthorisationAction
{
    protected final void execute (PumpAuthorisationFormBean formBean, HttpServletRequest request)
        throws Throwable
    {
        int deviceId = this.getDeviceId (request);
        Set pumps = this.createPumpBeans (formBean.getPumps ());
        
        this.service ().setPumpsAuthorisableAtPos (deviceId, pumps);
    }
    
    private Set createPumpBeans (List listOfPumps)
    {
        Set pumps = new HashSet ();
        
        for (Iterator iterator = listOfPumps.iterator (); iterator.hasNext ();)
        {
            PumpFormBean formBean = (PumpFormBean)iterator.next ();
            // A row whose id is not decimal int text aborts the whole save with
            // NumberFormatException before the service is called.
            int pumpId = Integer.parseInt (formBean.getId ());
            pumps.add (new PumpBean (pumpId, formBean.getName (), formBean.getAuthorised ()));
        }
        
        return pumps;
    }
}
