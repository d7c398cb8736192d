/*
 * Moves one payment medium, picked by its row on the current results page, from the group's
 * other-media list into its media list and marks it for addition. The row position comes from the
 * form's index plus the page start held in session. The record itself comes from the block stored
 * in session under "RECORD_BLOCK_1".
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupMediaAddCtrl extends PaymentGroupMediaFindCtrl {


  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    PaymentGroupView view = (PaymentGroupView) form;
    
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    
    PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
    // When no group is in session, one is created with only its DTO and organisational unit set.
    if (paymentGroup == null) {
      paymentGroup = new PaymentGroupData();
      paymentGroup.setPaymentGroup(PaymentGroupDTOHome.create());

      paymentGroup.getPaymentGroup().setOrgUnit(orgUnitId);

      SessionObject.store("PAYMENT_GROUP", paymentGroup, request);
    }
    
    int index = Integer.parseInt(view.getIndex());
    // The form index is relative to the displayed page. For example, index 2 with start record 11
    // gives 12, a position counted from 0 in the block's records.
    index += BaseFindCtrl.getStartRecordFromSession(request) - 1;
    
    RecordBlock block = (RecordBlock) SessionObject.retrieve("RECORD_BLOCK_1", request);
    if (block == null) {
      throw new Exception("block should not be null");
    }
    Iterator blockIterator = block.getRecords().iterator();
    boolean found = false;
    PaymentMediaOrgUnitLinkDTO dto = null;
    int i = 0;
    // The loop stops at the match and leaves dto pointing at that record; an index beyond the list
    // leaves found false and changes nothing.
    while (blockIterator.hasNext() && !found) {
      dto = (PaymentMediaOrgUnitLinkDTO) blockIterator.next();
      found = i == index;
      i++;
    }
    if (found) {
      // set the action type to indicate record is to be added on save
      dto.setAction(3);
      paymentGroup.getMedia().add(dto);
      paymentGroup.getOtherMedia().remove(dto);
    }

    return findForward(mapping, "Success");
         
  }


}
