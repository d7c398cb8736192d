/*
 * Loads an existing payment group for viewing or editing. The form's primary key is looked up
 * through the service and the form is filled from the DTO. The group's media and the
 * organisational unit's other media are then attached, and the whole data object replaces the
 * "PAYMENT_GROUP" session entry.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupDisplayCtrl extends BaseCtrl {


  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    PaymentGroupView view = (PaymentGroupView) form;
    PaymentGroupData data = new PaymentGroupData();
    String primaryKey = view.getPrimaryKey();
    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
    }
    // With no key, nothing is loaded or stored and the request still forwards to "Success"; an
    // unknown key throws an exception.
    if (primaryKey != null) {
      PaymentGroupDTO dto = PaymentGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
      if (dto == null) {
        throw new Exception("Cannot find PaymentGroup for key=" + primaryKey);
      }
      data.setPaymentGroup(dto);
      // The form is filled before the media lists are attached, so only the DTO fields reach it
      // here.
      PaymentGroupRoutines.storeDataInView(data, view);
      PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
      // Existing media must be set first, because the other-media lookup is passed that list as an
      // argument.
      data.setMedia(PaymentGroupRoutines.getExistingMediaRecords(dto.getPrimaryKey(), orgUnitId));
      data.setOtherMedia(PaymentGroupRoutines.getOtherMediaRecords(orgUnitId, data.getMedia()));

      // store non-view data in session
      SessionObject.store("PAYMENT_GROUP", data, request);
    }
    return findForward(mapping, "Success");
  }


}
