/*
 * Prepares the receipt print settings page for display. It reuses the organisational unit data
 * held in the session or, when that has no unit DTO, loads the unit by the key in the form. Found
 * data is put in the session and copied into the view together with its address, company and
 * outlet; without data the view is reset. The company and outlet session entries are then set or
 * removed so they match the loaded data.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitPrintReceiptsDisplayCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        PrimaryKey primaryKey = null; 
        OrganisationalUnitView view = (OrganisationalUnitView)form;

        OrganisationalUnitData data = (OrganisationalUnitData)SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        OrganisationalUnitDTO dto=null;
        if (data !=null)
        {
            dto = (OrganisationalUnitDTO)data.getOrgUnit();
        }
        
        if(dto == null)
        {
            // The view key must be a numeric string, since BigDecimal rejects anything else with a
            // NumberFormatException; for example "42" becomes the key 42.
            primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(primaryKey);
        }
        if(log.isDebugEnabled()) { log.debug("data = "+data); }
        if(log.isDebugEnabled()) { log.debug("primaryKey = "+primaryKey); }
        
        if (data !=null)
        {
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request); 
            dto = (OrganisationalUnitDTO)data.getOrgUnit();
            OrganisationalUnitRoutines.storeDTOInView(data, dto, data.getAddress(), data.getCompany(), data.getOutlet(), view, request);
        }
        else
        {
            view.reset(mapping, request); 
        }
        // When no data was found the DTO is null here, so the session DTO entry is set to null as
        // well.
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", dto, request);
        
        // Removing a stale entry matters because the unit default controller picks its Next route
        // from whether these entries exist.
        if(data != null && data.getCompany() != null)
            SessionObject.store("COMPANY_DTO",data.getCompany(),request);
        else
            SessionObject.remove("COMPANY_DTO", request);
        
        if(data != null && data.getOutlet() != null)
            SessionObject.store("OUTLET_DTO",data.getOutlet(),request);
        else
            SessionObject.remove("OUTLET_DTO", request);

        
        return findForward(mapping, "Success");
    }
}
