/*
 * Shows the person search through the Success forward, records the same history entry as
 * PersonProcessCtrl and tells the base class that no save button is expected.
 */
package com.cytelin.v21.star.maintenance.application.person;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonFindDisplayCtrl extends PersonFindCtrl {

  public ActionForward getForward(ActionMapping mapping){
    return findForward(mapping, "Success");
  }

  protected void setHistory(HttpServletRequest req){

    history("person.title", "/processPerson.do", req);

  }

  protected boolean expectSaveButton(){
    return false;
  }

}
