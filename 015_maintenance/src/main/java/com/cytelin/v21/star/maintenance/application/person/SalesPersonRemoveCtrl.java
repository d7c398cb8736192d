/*
 * Marks one of the person's sales-person org-unit links for removal, chosen by the position given
 * in the form. It walks the sales persons of the session's PERSON_DATA to that position and stores
 * the link under PERSON_ORGU_LINK_DTO. It then flags the link and, if needed, the person.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonRemoveCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
            
        PersonView view = (PersonView) form;        
        // A null or non-numeric index makes Integer.parseInt throw NumberFormatException.
        int index = Integer.parseInt(view.getIndex());
        PersonData data  = (PersonData) SessionObject.retrieve("PERSON_DATA",request);
        PersonOrgUnitLinkDTO orgu=null;
        Collection orgus = data.getSalesPersons();
        Iterator iter = orgus.iterator();
        boolean found = false;
        int i=0;
        // Stops at the first element whose position equals index. For example, index 2 reads
        // elements 0, 1 and 2, and orgu ends on the third. A negative index, an index of size or
        // more, or an empty collection leaves found false.
        while (iter.hasNext() && !found) {
            orgu = (PersonOrgUnitLinkDTO) iter.next();
            found = i == index;
            i++;
        }
        if (!found) {
            throw new Exception("Could not find orgu link: index=" + index);
        }
        SessionObject.store("PERSON_ORGU_LINK_DTO",orgu,request);
        if (log.isDebugEnabled()) {
            log.debug("orgu=" + orgu);
        }
        // The link stays in the collection and only its action changes. The person's action moves
        // from 0 to 2; any other value is kept.
        orgu.setAction(1);
        if (data.getAction() == 0) {
            data.setAction(2);
        }
        return findForward(mapping, "Success");
    }
}
