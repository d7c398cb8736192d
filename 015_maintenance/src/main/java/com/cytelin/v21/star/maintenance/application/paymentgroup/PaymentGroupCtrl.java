/*
 * Shared controller for the payment group edit tabs. It loads or creates the session payment
 * group, lets a subclass copy its tab's form fields into it, and then acts on the pressed button.
 * Save and delete hand the whole data object to the payment group service, while tab bar, next and
 * previous copy the data back into the form and move on. Subclasses supply only
 * storeViewInDataObject, so every tab goes through the same button handling.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class PaymentGroupCtrl extends BaseCtrl {


  /**
   * Store the view data in the data object
   */
  protected abstract void storeViewInDataObject(PaymentGroupData paymentGroup,
                                                PaymentGroupView paymentGroupView);



  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {

    PaymentGroupView view = (PaymentGroupView)form;
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    // A missing entry is built here with the current organisational unit and an other-media list
    // fetched for that unit, so the rest of the method can assume the data is non-null.
    if (paymentGroup == null) {
      paymentGroup = new PaymentGroupData();
      paymentGroup.setPaymentGroup(PaymentGroupDTOHome.create());
      
      PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
      paymentGroup.getPaymentGroup().setOrgUnit(orgUnitId);
      paymentGroup.setOtherMedia(PaymentGroupRoutines.getOtherMediaRecords(orgUnitId, paymentGroup.getMedia()));
      
      SessionObject.store("PAYMENT_GROUP",paymentGroup, request);
    }
    // Form edits are merged before the switch, so save, delete and navigation all see what the
    // user typed on this tab.
    storeViewInDataObject(paymentGroup, view);
    PaymentGroupDTO dto = paymentGroup.getPaymentGroup();
    switch (view.getSelectedButton()) {
      case 0: // tab bar
        // The navigation branches refill the form from the merged data, so the next page shows the
        // current state across all tabs.
        PaymentGroupRoutines.storeDataInView(paymentGroup, view);
        return forwardFromTabBar(mapping, request);
      case 3: // save
        if (log.isDebugEnabled()) {
          log.debug("PaymentGroupCtrl.execute save dto=" + dto);
        }
        PaymentGroupServiceHome.create().save(paymentGroup);
        return findForward(mapping, "Success");
      case 1: // delete
        if (log.isDebugEnabled()) {
          log.debug("PaymentGroupCtrl.execute delete dto=" + dto);
        }
        PaymentGroupServiceHome.create().delete(paymentGroup);
        return findForward(mapping, "Success");
      case 6: // next
        PaymentGroupRoutines.storeDataInView(paymentGroup, view);
        return findForward(mapping, "Next");
      case 5: // previous
        PaymentGroupRoutines.storeDataInView(paymentGroup, view);
        return findForward(mapping, "Previous");
      // Unknown button codes are logged and then treated like a completed action by forwarding to
      // "Success".
      default:
        log.error("PaymentGroupCtrl: unexpected button: " + view.getSelectedButton());
        return findForward(mapping, "Success");
    }
  }


}
