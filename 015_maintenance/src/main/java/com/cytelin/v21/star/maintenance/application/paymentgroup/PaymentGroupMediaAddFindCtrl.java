/*
 * Drives the add-media search within the payment group edit flow. process first makes sure a
 * session payment group exists, then handles save, delete and previous itself. Every other button,
 * including tab bar and next, refills the form and goes through the base find controller's
 * process. The search in getRecordBlock runs in memory over the group's other-media list rather
 * than through a service, filtering media by name with the chosen match mode. The boolean hooks
 * turn on tab bar forwarding and the save and next buttons for this screen.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupMediaAddFindCtrl extends BaseFindCtrl {


  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    PaymentGroupView view = (PaymentGroupView)form;
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    // Unlike in the tab controllers, a new group gets no other-media list here, and no form fields
    // are merged into the data before the button is handled.
    if (paymentGroup == null) {
      paymentGroup = new PaymentGroupData();
      paymentGroup.setPaymentGroup(PaymentGroupDTOHome.create());

      PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
      paymentGroup.getPaymentGroup().setOrgUnit(orgUnitId);
      
      SessionObject.store("PAYMENT_GROUP", paymentGroup, request);
    }
    PaymentGroupDTO dto = paymentGroup.getPaymentGroup();
    switch (view.getSelectedButton()) {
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
    case 5: // previous
      PaymentGroupRoutines.storeDataInView(paymentGroup, view);
      return findForward(mapping, "Previous");
    // The form is refilled from the session data before the base class takes over paging and
    // forwarding.
    default:
      PaymentGroupRoutines.storeDataInView(paymentGroup, view);
      return super.process(mapping, form, request, response);
    }
         
  }


  public RecordBlock getRecordBlock(BaseFindView view,
                                    HttpServletRequest request,
                                    int startRecord,
                                    int blockSize) throws BOException, RemoteException {

    // Search criteria follow the same session rules as the payment group search: a null search
    // restores the stored criteria, and a submitted search replaces them.
    if (view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    } else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    String search = view.getSearch();
    String selectionString = view.getSelection();
    if (selectionString == null || selectionString.equals("")) {
      selectionString = "1";
    }
    int selection = Integer.parseInt(selectionString);
    // Depends on process, or an earlier request, having already put the payment group in session.
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    Iterator media = paymentGroup.getOtherMedia().iterator();
    Collection matches = new Vector();
    // selection: 0 equals, 1 starts with, 2 ends with, 3 contains
    while (media.hasNext()) {
      PaymentMediaOrgUnitLinkDTO medium = (PaymentMediaOrgUnitLinkDTO) media.next();
      String code = medium.getName();
      // A selection outside 0 to 3 matches nothing, so the block comes back empty.
      switch (selection) {
      case 0:
        if (StringUtils.equals(code, search)) {
          matches.add(medium);
        }
        break;
      case 1:
        if (StringUtils.startsWith(code, search)) {
          matches.add(medium);
        }
        break;
      case 2:
        if (StringUtils.endsWith(code, search)) {
          matches.add(medium);
        }
        break;
      case 3:
        if (StringUtils.contains(code, search)) {
          matches.add(medium);
        }
        break;
      }
      
    }
    // All matches are collected and handed to RecordBlock with the requested start and size, so
    // every page filters the full other-media list again.
    RecordBlock block = new RecordBlock(matches, startRecord, blockSize, 0, matches.size());
    return block;

  }


  public boolean expectForwardFromTabBar() {
    return true;
  }


  protected boolean expectSaveButton() {
    return true;
  }


  protected boolean expectNextButton() {
    return true;
  }


  /**
   * Refills the form from the session payment group.
   */
  protected void setView(BaseFindView view, HttpServletRequest request) {
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    PaymentGroupRoutines.storeDataInView(paymentGroup, (PaymentGroupView) view);
  }



}
