/*
 * Last step of a person edit. The action code on the session data chooses the service call: 1
 * means delete, and any other value means save. Afterwards the session attributes in the TEMP
 * group are removed and the request forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is where Person save and delete requests are processed,
 * by passing the Person data held in the session to the service.
 */
public class PersonSaveCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable {

    PersonData data = (PersonData)SessionObject.retrieve("PERSON_DATA", request);

    if (data.getAction() == 1){

      PersonServiceHome.create().delete(data);

    }else{

      PersonServiceHome.create().save(data);

    }

    // This runs only after the service call returns, so a save or delete that throws leaves the
    // session state in place.
    SessionObject.removeAttributes(request, "TEMP");

    return findForward(mapping, "Success");

  }

}
