/*
 * Entry variant of the add-media search. It asks for the search to be cleared, forwards to
 * "Success" on both normal and error outcomes, and turns off tab bar forwarding and the next
 * button.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupMediaAddFindDisplayCtrl extends PaymentGroupMediaAddFindCtrl {


 

  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }

  public ActionForward getErrorForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }

  public boolean expectForwardFromTabBar() {
    return false;
  }

 protected boolean clearSearch() {
   return true;
 }

  protected boolean expectNextButton() {
    return false;
  }

  
}
