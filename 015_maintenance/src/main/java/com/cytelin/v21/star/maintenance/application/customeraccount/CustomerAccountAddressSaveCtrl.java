/*
 * Completes adding an address from the customer account address popup. For a new address with no
 * sub type yet, it fills in the sub type from the form's sub type constant and the type from
 * constant 2. It then adds the address to the CUST_ACC_STORE list unless a row with the same row
 * id is already there, and stores the returned row as ADDRESS_ROW. Addresses that are not new need
 * no work here, because the popup controller already wrote the edited fields onto them.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.application.address.AddressPopupView;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountAddressSaveCtrl extends BaseCtrl
{
  public CustomerAccountAddressSaveCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    AddressPopupView view=(AddressPopupView)form;
    AddressDisplayer displayer=null;
    boolean newDTO=false;

    displayer=(AddressDisplayer)SessionObject.retrieve("ADDRESS_ROW","CUST_ACC_STORE",request);

    if(displayer.getAddress().isNew())
    {
      // Type fields are filled only when the sub type id is missing, so an address that already
      // has one keeps the type it was given.
      if(displayer.getAddress().getSubTypeId() == null)
      {
        AddressSubTypeDTO addressSubTypeDTO=AddressSubTypeHome.create().fetchByConstant(new Integer(view.getSubType()));
        AddressTypeDTO addressTypeDTO=AddressTypeHome.create().fetchByConstant(2);

        displayer.getAddress().setSubTypeId(addressSubTypeDTO.getPrimaryKey());
        displayer.getAddress().setSubTypeName(addressSubTypeDTO.getName());
        displayer.getAddress().setSubTypeConstant(new Integer(view.getSubType()));
        displayer.getAddress().setTypeId(addressTypeDTO.getPrimaryKey());
        displayer.getAddress().setTypeName(addressTypeDTO.getName());
      }

      newDTO=!AddressHelper.addressExists(displayer.getRowId(),request,"CUST_ACC_STORE");

      if(newDTO)
      {
        // The returned row replaces ADDRESS_ROW, so later popup actions work on the row that is
        // now in the list.
        AddressDisplayer row=AddressHelper.addAddress(displayer.getAddress(),request,"CUST_ACC_STORE","editCustomerAccountAddressPopup.do");

        SessionObject.store("ADDRESS_ROW","CUST_ACC_STORE",row,request);
      }
    }

    view.setAddressAdded(true);
    view.setAdd(false);

    return findForward(mapping,"Success");
  }
}
