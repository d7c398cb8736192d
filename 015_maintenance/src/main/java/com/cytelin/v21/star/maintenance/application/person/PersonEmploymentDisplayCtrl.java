/*
 * Prepares the employment tab for display by copying the session person into the form through
 * PersonUtils.updateViewFromPerson, then forwarding to Employee. It needs PERSON_DATA with a
 * person already in session and throws an Error otherwise.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonEmploymentDisplayCtrl extends BaseCtrl {

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest req,
    HttpServletResponse res
  )
    throws Throwable{

    PersonView view = (PersonView) form;

    PersonData data = (PersonData) SessionObject.retrieve("PERSON_DATA", req);

    PersonDTO personDTO = null;
    if (data != null) personDTO = data.getPerson();

    if (personDTO == null){
      throw new Error("PersonData should not be null");
    }

    // This stores back the same object it just read, under the same key.
    SessionObject.store("PERSON_DATA", data, req);

    PersonUtils.updateViewFromPerson(view, personDTO, req);

    return findForward(mapping, "Employee");

  }

}
