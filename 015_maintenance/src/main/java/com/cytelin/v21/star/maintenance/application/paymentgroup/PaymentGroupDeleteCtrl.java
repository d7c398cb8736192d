/*
 * Deletes a payment group chosen by the primary key carried in the form, without using the session
 * entry. It loads the DTO through the service, wraps it in a fresh data object, passes that object
 * to the service's delete and then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupDeleteCtrl extends BaseCtrl {



  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    PaymentGroupView view = (PaymentGroupView) form;
    String primaryKey = view.getPrimaryKey();
    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
    }
    // A missing key, or a key the service cannot find, aborts with an exception before anything is
    // deleted.
    if (primaryKey == null) {
      throw new Exception("Cannot find PaymentGroup key");
    }
    // Only the DTO is set on this data object; its media lists are not loaded here.
    PaymentGroupData paymentGroup = new PaymentGroupData();
    PaymentGroupDTO dto = PaymentGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    if (dto == null) {
      throw new Exception("Cannot find PaymentGroup for key=" + primaryKey);
    }
    paymentGroup.setPaymentGroup(dto);
    if (log.isDebugEnabled()) {
      log.debug("deleting dto=" + dto);
    }
    PaymentGroupServiceHome.create().delete(paymentGroup);
    return findForward(mapping, "Success");
  }



}
