/*
 * Clears the add, address added and address deleted flags on the address popup form and forwards
 * to Success. This process replaces the one inherited from CustomerAccountFindCtrl and does not
 * call it.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.maintenance.application.address.AddressPopupView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountAddressResetCtrl extends CustomerAccountFindCtrl
{
  public CustomerAccountAddressResetCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    AddressPopupView view=(AddressPopupView)form;

    view.setAdd(false);
    view.setAddressAdded(false);
    view.setAddressDeleted(false);

    return findForward(mapping,"Success");
  }
}
