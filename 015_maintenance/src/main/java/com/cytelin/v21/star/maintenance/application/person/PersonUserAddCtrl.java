/*
 * Starts adding an application user to the current person. The form is reset, any user data left
 * in session under APPLICATION_USER_DATA is dropped, and the audit policy is set to "3". The
 * person's fields are then copied from PERSON_DATA into the form before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserAddCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    throws Throwable {

    if (log.isDebugEnabled()) log.debug("");

    form.reset(mapping, req);
    SessionObject.remove("APPLICATION_USER_DATA", req);

    PersonView view = (PersonView) form;

    view.setAuditPolicy("3");

    PersonData pd = (PersonData)SessionObject.retrieve("PERSON_DATA", req);

    PersonUtils.updateViewFromPerson(view, pd.getPerson(), req);

    return findForward(mapping, "Success");

  }

}
