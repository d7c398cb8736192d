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
 * Controller Class for the Company Details Tab. This tab is a
 * sub-tab of the Organisational Unit maintenance work flow.
 * 
 * 
 */
public class OrganisationalUnitCompanyDisplayCtrl extends BaseCtrl {
    /**
     * Method called by the struts framework when this class is called. It displays the company
     * details tab for the For the Organisational Unit.
     * 
     * @param mapping the mapping
     * @param form the view
     * @param request the <code>HttpServletRequest</code>
     * @param response the <code>HttpServletResponse</code>
     * 
     * @return The struts <code>ActionForward</code>.
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {
        PrimaryKey primaryKey = null;
        OrganisationalUnitView view = (OrganisationalUnitView) form;
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve(
                "ORGANISATIONAL_UNIT_DATA", request);
        OrganisationalUnitDTO dto = null;
        if (data != null) {
            dto = data.getOrgUnit();
        }
        if (dto == null) {
            primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(primaryKey);
        }
        if (log.isDebugEnabled()) {
            log.debug("data = " + data);
        }
        if (log.isDebugEnabled()) {
            log.debug("primaryKey = " + primaryKey);
        }
        if (data != null) {
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);
            dto = data.getOrgUnit();
            OrganisationalUnitRoutines.storeDTOInView(data, dto, data.getAddress(), data.getCompany(), data.getOutlet(), view,
                    request);
        }
        else {
            // Reset the view fields to blank.
            view.reset(mapping, request);
        }
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", dto, request);
        if (data != null && data.getCompany() != null) {
            SessionObject.store("COMPANY_DTO", data.getCompany(), request);
        }
        else {
            SessionObject.remove("COMPANY_DTO", request);
        }
        if (data != null && data.getOutlet() != null) {
            SessionObject.store("OUTLET_DTO", data.getOutlet(), request);
        }
        else {
            SessionObject.remove("OUTLET_DTO", request);
        }

        return findForward(mapping, "Success");
    }

}
