/*
 * Sends one card range change to every org unit linked to the range's payment media. Only the
 * first card range record in the request is used. A missing range, or a payment media with no org
 * unit links, raises VException. Each linked org unit gets the range only when a mapping for it
 * can be set. For action 1 the range is sent as an empty bean carrying only its id; for other
 * actions it is read from the store, and a missing stored range is logged. Example: three links,
 * one with no mapping, give two emits.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCardRangeData;
import com.cytelin.v21.iface.IDCardRangeLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.db.ICardRangeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class CardRangeMonitor extends ChangeMonitor {
 
  ICardRangeLookup cardRangeLookup = null;
  IDCardRangeLookup dCardRangeLookup = null;   
  /**
   * This lookup maps a payment media to the org units it is linked to.
   */
  IDPaymentMediaOrgUnitLinkLookup paymentMediaOrgUnitLinkLookup = null;
  
  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
   */
  protected void initializeMonitor() throws VException {
    this.cardRangeLookup = (ICardRangeLookup) getLookup("CardRangeLookup");
    this.dCardRangeLookup = (IDCardRangeLookup) getLookup("DCardRangeLookup");
    this.paymentMediaOrgUnitLinkLookup = (IDPaymentMediaOrgUnitLinkLookup) getLookup("DPaymentMediaOrgUnitLinkLookup");
  }

  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
   */
  protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
    
    ICardRange cr = null;
    BigDecimal paymId = null;
    BigDecimal cardRangeId = null;
    BigDecimal orgUnit = null;
    
    final Object data[] = request.getChanges();
      
    int action=0;
    DCardRangeData cardRange = null;
    // only one card range change is taken per change request
    cardRange = (DCardRangeData)checkForDataType(data, DCardRangeData.class);
    // A null value here means the request held no card range record.
    if (cardRange == null) {
      throw new VException("No valid data received");
    }
    cardRangeId = cardRange.id;
    paymId = cardRange.paymentMediaId;
    
    IDPaymentMediaOrgUnitLink paymentMedia[] = null;
    // Each link names one org unit that should receive this range.
    paymentMedia = this.paymentMediaOrgUnitLinkLookup.fetchByPaymentMedia(paymId);
    
    if (paymentMedia.length == 0){
      /*
       * No mapping exists for Payment Media
       */
      throw new VException("No valid data received");
    }else{
      for (int x = 0; x < paymentMedia.length; x++) {
        orgUnit = paymentMedia[x].getOrgUnit();
        // An org unit with no mapping is skipped without a log entry.
        if (setMapping(orgUnit)) {
          if (cardRange == null) {
            throw new VException("No valid data received");
          } else {
          // Action 1 sends an empty bean keyed by the range id instead of reading from the store.
          if (cardRange._action == 1) {
            cr = cardRangeLookup.fetchEmpty();
            cr.setId(cardRangeId);
          } else {
            cr = cardRangeLookup.fetchEqual(cardRangeId);
          }
          if (cr == null) {
            // A missing stored range is logged by its lower range value, not its id.
            logNoData(cardRange.lowerRange, "CARD_RANGE");
          } else {
            // The range is emitted with the change record's own action, to this org unit only.
            emitXML2(cr, orgUnit, cardRange._action);
          }
        }
      }
    }
    }
  }
 
}
