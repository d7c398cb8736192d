/*
 * Runs on return from the organisation unit lookup popup opened by AcquirerOrguCtrl. It takes the
 * chosen OrganisationalUnitDTO from session, copies its key, code and name into AcquirerView,
 * records history, and forwards to "Success". If no unit was chosen, the view is left unchanged.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * AcquirerPopOrganisationUnitCtrl
 *
 *
 */
public class AcquirerPopOrganisationUnitCtrl
            extends BaseCtrl
{
    /**
     * AcquirerView Controller
     */
	public ActionForward process(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response)
	    throws Throwable
	{
		AcquirerView view = (AcquirerView) form;
        
        /*
         * On return from pop up pick up selected organisation unit DTO from session.
         */
        OrganisationalUnitDTO oudto = (OrganisationalUnitDTO) SessionObject
                                                                  .retrieve(
                                              "ORGANISATIONAL_UNIT_DTO",
                                              request);
        // Removed at once, so a later return from the lookup does not reapply this same choice.
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
        if ( log.isDebugEnabled() )
        {
            log.debug( "oudto = " + oudto );
        }
        
        /*
         * If a organisation unit was found then store into view
         */
        if ( oudto != null )
        {  
            view.setOrgUnitId( oudto.getPrimaryKey() );
            view.setOrgUnit( oudto.getCode() );
            view.setOrgUnitName( oudto.getName() );
        } 
        
        /*
         * Success.
         */
        history("acquirer.title", "/viewAcquirerFind.do", request);
        return (findForward(mapping, "Success"));
	}
}
