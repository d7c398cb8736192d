/*
 * Handles the customer account address popup submit. When the form is saving, it requires the
 * first address line and copies each posted field onto the address of the row held under
 * ADDRESS_ROW. It then stores the row and the customer account DTO back in CUST_ACC_STORE and
 * forwards to Save or Delete as the form requests. A blank first line sends the user back to the
 * input page with an error before anything is stored.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressPopupView;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountAddressPopupCtrl extends BaseCtrl
{
    public CustomerAccountAddressPopupCtrl()
    {

    }

    public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
    AddressPopupView view=(AddressPopupView)form;
    AddressDisplayer addressRow= null;
    CustomerAccountDTO customerAccountDTO = null;
    ActionErrors errors = null;

    // We shall need to check if fields have been modified on the popup panel
    // and then modify the existing address DTO.

    addressRow=(AddressDisplayer)SessionObject.retrieve("ADDRESS_ROW","CUST_ACC_STORE",request);
    customerAccountDTO=(CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO","CUST_ACC_STORE",request);
    errors = new ActionErrors();

    String addLine1=request.getParameter("addressLine1");
    String addLine2=request.getParameter("addressLine2");
    String addLine3=request.getParameter("addressLine3");
    String addLine4=request.getParameter("addressLine4");
    String addLine5=request.getParameter("addressLine5");
    String postCode=request.getParameter("postCode");
    String email = request.getParameter("email");
    String exDir = request.getParameter("exDirectory");
    String fax = request.getParameter("fax");
    String mobile = request.getParameter("mobile");
    String tel = request.getParameter("telephone");
    String contactRef = request.getParameter("contactRef");
    // Boolean.valueOf gives true only for the text "true" in any letter case, so a missing or
    // other value means not ex-directory.
    boolean ex = Boolean.valueOf(exDir).booleanValue();

    if (view.isSave()) {
      if (GenericValidator.isBlankOrNull(addLine1)) {
        error(errors,"addressLine1","errors.addressLine1");
        saveErrors(request,errors);
        view.setAddressAdded(false);
        // Returning here leaves the address unchanged, since no field has been copied yet.
        return mapping.getInputForward();
      } else {
        addressRow.getAddress().setLine1(addLine1);
      }

      addressRow.getAddress().setLine2(addLine2);
      addressRow.getAddress().setLine3(addLine3);
      addressRow.getAddress().setLine4(addLine4);
      addressRow.getAddress().setLine5(addLine5);
      addressRow.getAddress().setPostalCode(postCode);
      addressRow.getAddress().setEmail(email);
      addressRow.getAddress().setExDirectory(ex);
      addressRow.getAddress().setFax(fax);
      addressRow.getAddress().setMobile(mobile);
      addressRow.getAddress().setContactRef(contactRef);
      addressRow.getAddress().setTelephone(tel);
    }

    SessionObject.store("ADDRESS_ROW","CUST_ACC_STORE",addressRow,request);
    SessionObject.store("CUSTOMER_ACCOUNT_DTO","CUST_ACC_STORE",customerAccountDTO,request);
    view.setAdd(false);

    // Save is tested before delete, so the save forward wins if both flags are set. With neither
    // flag set, the result is also Save.
    if(view.isSave())
      return findForward(mapping,"Save");
    else if(view.isDelete())
      return findForward(mapping,"Delete");
    else
      return findForward(mapping,"Save");
    }

    public boolean expectForwardFromTabBar()
    {
        return false;
    }
}
