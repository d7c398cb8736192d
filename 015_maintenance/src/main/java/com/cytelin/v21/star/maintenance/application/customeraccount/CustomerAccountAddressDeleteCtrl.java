/*
 * Deletes the address row currently open in the customer account address popup from the
 * CUST_ACC_STORE session area. It then flags the popup form so the page knows the address was
 * removed.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.application.address.AddressPopupView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountAddressDeleteCtrl extends BaseCtrl
{
  public CustomerAccountAddressDeleteCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    AddressPopupView view=(AddressPopupView)form;
    AddressDisplayer addressRow=(AddressDisplayer)SessionObject.retrieve("ADDRESS_ROW","CUST_ACC_STORE",request);

    AddressHelper.deleteAddresses(addressRow.getRowId(),request,"CUST_ACC_STORE");

    view.setAddressDeleted(true);
    view.setAdd(false);

    // The row id was read earlier, so the stored row can go now. Leaving it in place would let the
    // popup act on an address that no longer exists.
    SessionObject.remove("ADDRESS_ROW","CUST_ACC_STORE",request);

    return findForward(mapping,"Success");
  }
}
