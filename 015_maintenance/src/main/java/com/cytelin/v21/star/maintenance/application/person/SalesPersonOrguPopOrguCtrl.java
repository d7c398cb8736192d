/*
 * Applies an org unit picked elsewhere, left in the session as ORGANISATIONAL_UNIT_DTO, to the
 * link being edited under PERSON_ORGU_LINK_DTO. The form is then refreshed from that link. Both
 * session entries are required. A missing link throws Error, and a missing org unit throws
 * WrappedRuntimeException.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonOrguPopOrguCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
        // The form must be a PersonView, or this throws ClassCastException.
        PersonView view = (PersonView) form;
        PersonOrgUnitLinkDTO link = (PersonOrgUnitLinkDTO) SessionObject.retrieve("PERSON_ORGU_LINK_DTO",request);
            
        if (link == null) {
            throw new Error("link is null");
        }
        OrganisationalUnitDTO orgu = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO",request);
        
        if (orgu == null) {
            throw new WrappedRuntimeException("orgu is null");
        }
        
        // Four fields are copied: the id comes from the unit's primary key, then code, name and
        // description. The link is changed in place.
        link.setOrgUnitId(orgu.getPrimaryKey());
        link.setOrgUnitCode(orgu.getCode());
        link.setOrgUnitName(orgu.getName());
        link.setOrgUnitDesc(orgu.getDescription());
        PersonUtils.updateViewFromSalesPersonOrguLink(view,link);
        // Removed only after the copy succeeds. Either failure above leaves the org unit in the
        // session.
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO",request);
        
        return findForward(mapping, "Success");
        
    }
    

}
