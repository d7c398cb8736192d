/*
 * Looks up a geographic region by the upper-cased code request parameter and returns its
 * upper-cased name in two places: the targetFieldValue request attribute and the ProductView's
 * country name. An unknown code clears both. A missing code parameter throws NullPointerException
 * at toUpperCase.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeCountryCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        ProductView view = (ProductView) form;
        log.debug("About to update Country on Product General Details Screen");

        String code = request.getParameter("code");
        // Upper-casing first means "gb" and "GB" find the same region.
        GeogRegionDTO dto = GeogRegionServiceHome.create().findByCode(code.toUpperCase());
        // The attribute and the view are always set together, so they never disagree.
        if (dto == null) {
            request.setAttribute("targetFieldValue", "");
            view.setCountryName("");
        } else {
            request.setAttribute("targetFieldValue", dto.getName().toUpperCase());
            view.setCountryName(dto.getName().toUpperCase());
        }
        return findForward(mapping, "Success");
    }
}
