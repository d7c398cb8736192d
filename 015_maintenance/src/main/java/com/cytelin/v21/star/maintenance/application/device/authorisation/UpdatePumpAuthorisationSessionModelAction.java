/*
 * Applies a single checkbox change to the form's pump list: each row whose id equals the pumpId
 * parameter gets the authorise parameter as its flag, nothing is saved, and the action forwards to
 * success.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdatePumpAuthorisationSessionModelAction
    extends BaseCtrl
{
    protected final ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Throwable
    {
        PumpAuthorisationFormBean formBean = (PumpAuthorisationFormBean)form;
        String pumpId = request.getParameter ("pumpId");

        // Extract the pumps from the session model and update the one
        // we're interested in.
        
        for (Iterator iterator = formBean.getPumps ().iterator (); iterator.hasNext ();)
        {
            PumpFormBean pump = (PumpFormBean)iterator.next ();
            
            // Every matching row is updated, not only the first; with no pumpId parameter no row
            // matches.
            if (pump.getId ().equals (pumpId))
            {
               // Boolean.valueOf gives true only for "true" in any case, so a missing or other
               // value clears the flag.
               pump.setAuthorised (Boolean.valueOf (request.getParameter ("authorise")));
            }
        }
        
        return mapping.findForward ("success");
    }
}
