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

/**
 * Display organisational unit maintenance Cash Office information.
 *
 */
public class OrganisationalUnitCashOfficeDisplayCtrl extends BaseCtrl {

    /** 
     * Display organisational unit maintenance Cash Office information.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        // primaryKey stays null unless the unit is reloaded through the service. The debug line
        // therefore shows null when session data is reused.
        PrimaryKey primaryKey = null;
        OrganisationalUnitView view = (OrganisationalUnitView)form;
        OrganisationalUnitData data = 
            (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        OrganisationalUnitDTO dto = null;
        if(data != null) {
            dto = data.getOrgUnit();
        }
        // Session data is reused whenever it holds an org unit. Only otherwise is the unit
        // reloaded by the key posted in the view, and that key must parse as a number.
        if(dto == null) {
            primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(primaryKey);
        }
        if (log.isDebugEnabled()) 
            log.debug("data = " + data);
        if (log.isDebugEnabled()) 
            log.debug("primaryKey = " + primaryKey);
        // If nothing was found, the view is reset and ORGANISATIONAL_UNIT_DTO is stored as null.
        if (data != null) {
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);
            dto = data.getOrgUnit();
            OrganisationalUnitRoutines.storeDTOInView(data, dto, data.getAddress(), data.getCompany(), data.getOutlet(), view, request);
        } else {
            view.reset(mapping, request);
        }
        // Put the OrganisationalUnit DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", dto, request);
        // The company and outlet entries are kept in step with data, so entries left from another
        // unit are not shown.
        if(data != null && data.getCompany() != null) {
            // Put the CompanyDTO into the session
            SessionObject.store("COMPANY_DTO", data.getCompany(), request);
        }
        else {
            // Remove the CompanyDTO from the session
            SessionObject.remove("COMPANY_DTO", request);
        }
        if(data != null && data.getOutlet() != null) {
            // Put the Outlet DTO into the session
            SessionObject.store("OUTLET_DTO", data.getOutlet(), request);
        }
        else {
            SessionObject.remove("OUTLET_DTO", request);
        }

        return findForward(mapping, "Success");
    }
}
