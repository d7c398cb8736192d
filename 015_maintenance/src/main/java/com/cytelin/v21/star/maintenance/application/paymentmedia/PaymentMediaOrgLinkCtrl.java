/*
 * Handles submits from the screen that links a payment media to an organisational unit. The link
 * DTO lives under "PAYMENT_MEDIA_ORG_LINK_DTO"; when it is absent, a new one is created, stored at
 * once and tied to the payment media key in the session. Each request copies the form into the DTO
 * and picks the errors that apply from the pressed button. It then either returns to the input
 * page with those errors or acts on the button: delete, save, the tab bar, or one of several
 * lookups that first push a return point.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaOrgLinkCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    PaymentMediaView view = (PaymentMediaView) form;
    PaymentMediaOrgUnitLinkDTO dataTransferObject = (PaymentMediaOrgUnitLinkDTO)SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
  
    if (dataTransferObject == null) {
      dataTransferObject = PaymentMediaOrgUnitLinkDTOHome.create();
      // Storing the new DTO right away lets later requests, including returns from lookups, find
      // it in the session instead of creating another.
      SessionObject.store("PAYMENT_MEDIA_ORG_LINK_DTO", dataTransferObject, request);
  
      String paymentMediaStr = "" + SessionObject.retrieve("PAYMENT_MEDIA_PRIMARY_KEY", request);
      PrimaryKey paymentMediaId = new SimplePrimaryKey(paymentMediaStr);
  
      dataTransferObject.setPaymentMediaId(paymentMediaId);
    }
  
    // The form is copied into the DTO for every button, so lookups and the tab bar carry the
    // entered values along; whether the reported errors count depends on the checks below.
    ActionErrors errors = PaymentMediaRoutines.storeViewInDTO(view, dataTransferObject);

    // For buttons 101 and 104, the copy's errors are discarded and only a missing organisational
    // unit counts, so these lookups need a unit chosen and nothing else.
    if (view.getSelectedButton() == 101) {
      // view data saved in DTO
      errors = new ActionErrors();
  
      if (dataTransferObject.getOrgUnitId() == null) {
        error(errors, "orgUnitCode", "errors.organisationalUnitRequired");
      }
    } else if (view.getSelectedButton() == 104) {
      // view data saved in DTO
      errors = new ActionErrors();
  
      if (dataTransferObject.getOrgUnitId() == null) {
        error(errors, "orgUnitCode", "errors.organisationalUnitRequired");
      }

    }else if(view.getSelectedButton() == 3){
      if (dataTransferObject.getOrgUnitId() == null) {
        error(errors, "orgUnitCode", "errors.organisationalUnitRequired");
      }
    } else if (!view.isValidate()) {
      // no validation requested, ignore the errors
      errors = null;
    }
  
    // if there are errors display them
    if (errors != null && !errors.isEmpty()) {
      saveErrors(request, errors);
      // The DTO is copied back into the form, so the input page redisplays the values as the DTO
      // now holds them.
      PaymentMediaRoutines.storeDTOInView(dataTransferObject, view);
      return mapping.getInputForward();
    }
  
    switch (view.getSelectedButton()) {
      case 0:
        return forwardFromTabBar(mapping, request);
      case 1: {
        if (log.isDebugEnabled()) log.debug("PaymentMediaTypeCtrl.execute delete dto= " + dataTransferObject);
        PaymentMediaOrgLinkServiceHome.create().delete(dataTransferObject);
        return findForward(mapping, "Success");
      }
      case 3:
        PaymentMediaOrgLinkServiceHome.create().save(dataTransferObject);
        return findForward(mapping, "Success");
      case 101:
        pushReturn("PaymentMediaOrgLink", request);
        return findForward(mapping, "ViewSequence");
      case 102:
        pushReturn("PaymentMediaOrgLink", request);
        return findForward(mapping, "PaymentGroupLookup");
      case 106:
        pushReturn("PaymentMedia", request);
        return findForward(mapping, "ViewDenominationsLookup");
      case 108:
        pushReturn("PaymentMediaOrgLink", request);
        return findForward(mapping, "ViewOrganisationUnitLookup");
      case 107:
        pushReturn("PaymentMediaBankingMethod", request);
        // Each validation code lookup passes its type as a string under
        // "VALIDATION_TYPE_CONSTANT": "540" for button 107 and "530" for button 109.
        SessionObject.store("VALIDATION_TYPE_CONSTANT", new BigDecimal(540).toString(), request);
        return findForward(mapping, "ValidationCodeLookup");
      case 104:{
        pushReturn("PaymentMediaOrgLink", request);
        SessionObject.store("PAYMENT_MEDIA_ORG_LINK_DTO", dataTransferObject, request);
        return findForward(mapping, "ViewAcquirerLookup");
      }
      case 109:
        pushReturn("PaymentMediaReconcile", request);
        SessionObject.store("VALIDATION_TYPE_CONSTANT", new BigDecimal(530).toString(), request);
        return findForward(mapping, "ValidationCodeLookup");
      default:
        log.error("PaymentGroupCtrl: unexpected button: " + view.getSelectedButton());
        return findForward(mapping,"Success");
    }
  }
}
