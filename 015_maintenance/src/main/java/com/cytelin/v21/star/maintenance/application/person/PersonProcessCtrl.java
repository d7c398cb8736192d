/*
 * Opens a person for editing. A person already in session under PERSON_DATA is reused; otherwise
 * the person is loaded by the form's primary key. A person that is found is stored in session,
 * marked with PERSON_EMPLOYEE when an employee, and copied into the form. If none is found the
 * form is reset, and in every case a history entry is recorded before forwarding to Person.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonProcessCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable {

    PrimaryKey pk = null;

    PersonView view = (PersonView) form;
    PersonData data = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

    PersonDTO personDTO = null;

    if (data != null) personDTO = data.getPerson();

    if (personDTO == null){

      // The form's key string is parsed as a BigDecimal, so a non-numeric key throws
      // NumberFormatException.
      pk = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));

      data = PersonServiceHome.create().findByPrimaryKey(pk);

    }

    if (log.isDebugEnabled()) log.debug("data = " + data);

    if (data != null){

      SessionObject.store("PERSON_DATA", data, request);

      personDTO = data.getPerson();

      if (personDTO.getEmployee()){
        SessionObject.store("PERSON_EMPLOYEE", new Boolean(true), request);
      }

      PersonUtils.updateViewFromPerson(view, personDTO, request);

    } else {

      // With no person found the form is cleared, so the page opens empty.
      view.reset(mapping, request);

    }

    history("person.title", "/processPerson.do", request);

    return findForward(mapping, "Person");
  }

}
