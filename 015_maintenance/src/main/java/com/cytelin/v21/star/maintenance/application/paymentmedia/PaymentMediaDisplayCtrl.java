/*
 * Opens an existing payment media for editing. When the form carries a primary key, the record is
 * loaded through the payment media service, copied into the form, and kept under
 * "PAYMENT_MEDIA_DTO" for PaymentMediaCtrl to edit. In every case a history entry pointing back to
 * the edit page is recorded.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaDisplayCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    PaymentMediaView view = (PaymentMediaView) form;
    String name = view.getName();
    String primaryKey = view.getPrimaryKey();

    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
      log.debug("name: " + name);
    }

    // Without a key nothing is loaded, and any DTO already in the session stays as it was.
    if (primaryKey != null) {
      PaymentMediaDTO dataTransferObject = PaymentMediaServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

      PaymentMediaRoutines.storeDTOInView(dataTransferObject, view);
      SessionObject.store("PAYMENT_MEDIA_DTO", dataTransferObject, request);
    }

    history("paymentMedia.paymentMediaEditTitle", "/PaymentMediaReturnToEdit.do", request);
    return findForward(mapping, "Success");
  }
}
