/*
 * Copies the edited values of a sales-person org-unit link from the submitted form into the link
 * held in the session as PERSON_ORGU_LINK_DTO. The link is written back to the session, and
 * "SalesPersonOrgu" is pushed as the return point before forwarding to "Success". The person data
 * must already be in the session.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonOrguLookupSaveCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
            
        PersonData data  = (PersonData) SessionObject.retrieve("PERSON_DATA",request);
        // PersonData is only checked, not used. The guard stops a save when no person is being
        // edited.
        if (data == null) {
            throw new Exception("PersonData should not be null");
        }
        
        PersonOrgUnitLinkDTO orgLink = (PersonOrgUnitLinkDTO) SessionObject.retrieve("PERSON_ORGU_LINK_DTO",request);
        // The helper's return value is what gets stored, not the object fetched above.
        orgLink = PersonUtils.updateSalesPersonOrguLinkFromView(orgLink,form);
        SessionObject.store("PERSON_ORGU_LINK_DTO",orgLink,request);
        // Done after storing, so the return target sees the updated link.
        pushReturn("SalesPersonOrgu",request);
        return findForward(mapping, "Success");
    }
}
