/*
 * Finishes an organisational unit edit from the data held in the session. Data whose action was
 * set to 1 is deleted, and any other data must pass the mandatory field check before it is saved.
 * After either write, the session attributes grouped under "TEMP" are removed and the request
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitSaveCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        
        // action 1 means the unit was marked for deletion
        if (data.getAction() == 1)
        {
            OrganisationalUnitServiceHome.create().delete(data);
        }
        else
        {
            // On failure the request goes back to the input page with a mandatory-fields error;
            // nothing is written and the TEMP attributes stay in the session.
            boolean validated = OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request);
            
            System.out.println("validated="+validated);
            
            if (!validated)
            {
                ActionErrors errors = new ActionErrors();
                error(errors, "exception", "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            OrganisationalUnitServiceHome.create().save(data);
        }
        SessionObject.removeAttributes(request, "TEMP");
        
        return findForward(mapping, "Success");
    }
}
