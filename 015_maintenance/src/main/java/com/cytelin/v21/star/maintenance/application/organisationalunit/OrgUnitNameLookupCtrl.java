package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Organisational Unit / Branch name lookup controller</p>
 */
public class OrgUnitNameLookupCtrl extends BaseCtrl
{

    /**
     * Operation to be performed is defined by the view
     *
     * @param mapping  Struts mapping
     * @param form     View (Form)
     * @param request  Servlet request
     * @param response Servlet response
     * @return Action Forward to display
     * @throws Throwable Exception
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        // This is null when the parameter is absent, and is passed unchanged to findByCode.
        String orgUnitCode = request.getParameter("orgUnitCode");

        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();

        OrganisationalUnitDTO orgUnitDTO = orgUnitService.findByCode(orgUnitCode);

        // The target field id is echoed back only when the request supplied it.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        // The value is cleared before the lookup result is applied. An unknown code therefore
        // leaves an empty string rather than no attribute.
        clearValues(request);

        // A null DTO means no unit matched the code, and the value stays empty.
        if (orgUnitDTO != null)
        {
            request.setAttribute("targetFieldValue1", orgUnitDTO.getName());
        }

        return findForward(mapping, "Success");
    }

    private void clearValues(HttpServletRequest request)
    {
        request.setAttribute("targetFieldValue1", "");
    }
}
