/*
 * Turns credit provider, credit type and organisational-unit/credit-provider link changes from one
 * change request into per-organisation XML deltas, passing each through emitXML2 with code 4 for a
 * current record or code 1 for an emptied record. processChangeRequest runs three phases in a
 * fixed order on the same change array. Phase 1 handles the provider and can stop everything after
 * it. Phase 2 handles credit types and skips phase 3 when phase 1 saw action 3. Phase 3 handles
 * link changes. Each emission is gated by setMapping for its organisational unit, except the
 * emptied records.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCreditProviderData;
import com.cytelin.v21.codegen.server.DCreditTypeData;
import com.cytelin.v21.codegen.server.DOrganisationalUnitCreditProviderLinkData;
import com.cytelin.v21.iface.IDCreditProvider;
import com.cytelin.v21.iface.IDCreditProviderLookup;
import com.cytelin.v21.iface.IDCreditType;
import com.cytelin.v21.iface.IDCreditTypeBoKeyLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLink;
import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLinkLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.creditagreement.ICreditProvider;
import uk.co.calvanex.beanstore.creditagreement.ICreditProviderLookup;
import uk.co.calvanex.beanstore.creditagreement.ICreditType;
import uk.co.calvanex.beanstore.creditagreement.ICreditTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class CreditMonitor extends ChangeMonitor {

  /**
   * These lookups stay null until initializeMonitor fills them, and every phase dereferences them.
   */
  ICreditProviderLookup credProvLookup = null;
  ICreditTypeLookup credTypeLookup = null;
  IDCreditTypeBoKeyLookup creditTypeBoKeyLookup = null;
  IDCreditProviderLookup creditProviderLookup = null;
  IDOrganisationalUnitCreditProviderLinkLookup orguCreditProviderLinkLookup = null;
  /**
   * Scratch holders that each fetch overwrites just before it is emitted; no value is read back
   * across requests.
   */
  ICreditProvider credProv = null;
  ICreditType credType = null;
  /**
   * Set in phase 1 when the provider change has action 3, read at the end of phase 2 to skip phase
   * 3; reset per request so an earlier request's value cannot carry over.
   */
  boolean credProvInsert = false;

  /**
   * Resolves each lookup by its registered name and casts it to the interface the phases call; it
   * has to run before any change request is processed.
   */
  protected void initializeMonitor() throws VException {
    credProvLookup =
        (ICreditProviderLookup) this.getLookup("CreditProviderLookup");
    credTypeLookup =
        (ICreditTypeLookup) this.getLookup("CreditTypeLookup");
    orguCreditProviderLinkLookup =
        (IDOrganisationalUnitCreditProviderLinkLookup) this.getLookup("DOrganisationalUnitCreditProviderLinkLookup");
    creditTypeBoKeyLookup = 
    		(IDCreditTypeBoKeyLookup) this.getLookup("DCreditTypeBoKeyLookup");
    creditProviderLookup = 
    		(IDCreditProviderLookup) this.getLookup("DCreditProviderLookup");
  }

  /**
   * Phase 1 returns false only after a provider delete, so nothing else is sent for that request.
   * Phase 2 returns false when the provider carried action 3, so phase 3's link handling is
   * skipped.
   */
  protected void processChangeRequest(IChangeRequest ichgReq)
      throws PosException, VException {
    credProvInsert = false;
    Object[] data = ichgReq.getChanges();
    if (processPhase1(data) == false)
      return;
    if (processPhase2(data) == false)
      return;
    processPhase3(data);
    return;
  }

  /**
   * Returns true, letting phase 2 run, when the change set has no provider record, when the
   * provider has an action other than 1, 2 or 3, or after an action 2 or 3 has been emitted.
   */
  private boolean processPhase1(Object[] changes) throws PosException,
      VException {
    log.logTrace("CREDIT monitor ********* Phase1 **********");
    DCreditProviderData creditProvider = null;
    creditProvider =
        (DCreditProviderData) checkForDataType(changes,
            DCreditProviderData.class);
    if (creditProvider == null)
      return true;
    
    credProvInsert = false;
    if (creditProvider._action == 3)
      credProvInsert = true;

    if (creditProvider._action == 2 ||
    		creditProvider._action == 3) {
      log.logTrace("CREDIT monitor ********* Phase1 ********** found Update");

      // Fetches every stored link whose creditProviderId matches the changed provider, so the
      // update reaches each organisational unit the store already links to it.
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(
          new QField("IDOrganisationalUnitCreditProviderLink","creditProviderId"), 0, creditProvider.id);
      query.setCondition(condition1);
      IDOrganisationalUnitCreditProviderLink[] orguCreditProviderLinks = null;
      orguCreditProviderLinks = orguCreditProviderLinkLookup.fetchQuery(query);
      for (int x = 0; x < orguCreditProviderLinks.length; x++) {
        if (setMapping(orguCreditProviderLinks[x].getOrguId())) {
          // Re-reads the provider from the beanstore rather than emitting the change record, so
          // the delta carries the stored state.
          credProv = credProvLookup
              .fetchEqual(creditProvider.id);
          if (credProv == null)
            logNoData(creditProvider.code, "CREDIT_PROVIDER");
          else
            emitXML2(credProv, orguCreditProviderLinks[x].getOrguId(),
                4);
        }
      }
    } else {
      /*
       * If the credit provider has been deleted then transmit the delete to all
       * orgs linked to the credit provider via the org link
       */
      if (creditProvider._action != 1)
        return true;
      log.logTrace("CREDIT monitor ********* Phase1 ********** found Delete");
      DOrganisationalUnitCreditProviderLinkData[] orguCreditProviderLinkDatas = null;
      // For action 1 the links and credit types come from the change set itself, not from lookups.
      // Two link records and three credit type records give six credit type emissions, then two
      // provider emissions.
      orguCreditProviderLinkDatas =
          (DOrganisationalUnitCreditProviderLinkData[]) checkForDataTypes(changes,
              DOrganisationalUnitCreditProviderLinkData.class);
      DCreditTypeData[] creditTypeDatas = null;
      creditTypeDatas =
          (DCreditTypeData[]) checkForDataTypes(changes, DCreditTypeData.class);
      for (int x = 0; x < orguCreditProviderLinkDatas.length; x++) {
        for (int y = 0; y < creditTypeDatas.length; y++) {
          // An empty bean with only its id set is what goes out with code 1, so no stored data has
          // to exist for the record.
          credType = credTypeLookup.fetchEmpty();
          credType.setCreditTypeId(creditTypeDatas[y].id);
          if (credType == null)
            logNoData(creditTypeDatas[y].code, "CREDIT_TYPE");
          else
            emitXML2(credType, orguCreditProviderLinkDatas[x].orguId,
                1);
        }
      }
      for (int x = 0; x < orguCreditProviderLinkDatas.length; x++) {
        credProv = credProvLookup.fetchEmpty();
        credProv.setCreditProviderId(creditProvider.id);
        if (credProv == null)
          logNoData(creditProvider.code, "CREDIT_PROVIDER");
        else
          emitXML2(credProv, orguCreditProviderLinkDatas[x].orguId,
              1);
      }
      // Returning false stops phases 2 and 3 for this request.
      return false;
    }
    return true;
  }

  /**
   * For each changed credit type, finds the organisational units linked to its provider and sends
   * either the stored type (action 2 or 3) or an emptied type (action 1) to each of them.
   */
  private boolean processPhase2(Object[] changes) throws PosException,
      VException {
    log.logTrace("CREDIT monitor ********* Phase2 ********** ");
    BigDecimal saveCredProvId = null;
    DCreditTypeData[] creditTypeDatas = null;
    IDOrganisationalUnitCreditProviderLink[] orguCreditProviderLinks = null;
    QQuery query = new QQuery();
    QCondition condition1 = null;
    creditTypeDatas =
        (DCreditTypeData[]) checkForDataTypes(changes, DCreditTypeData.class);
    for (int y = 0; y < creditTypeDatas.length; y++) {
      // The link query is reused while consecutive records share a provider id and re-run when it
      // changes. Provider ids A, A, B cost two queries, but A, B, A cost three.
      if (saveCredProvId == null) {
        saveCredProvId = creditTypeDatas[y].creditProviderId;
        condition1 = new QCondition(
            new QField("IDOrganisationalUnitCreditProviderLink", "creditProviderId"), 0, saveCredProvId);
        query.setCondition(condition1);
        orguCreditProviderLinks = orguCreditProviderLinkLookup.fetchQuery(query);
      }
      if (saveCredProvId.compareTo(creditTypeDatas[y].creditProviderId) != 0) {
        saveCredProvId = creditTypeDatas[y].creditProviderId;
        condition1 = new QCondition(
            new QField("IDOrganisationalUnitCreditProviderLink", "creditProviderId"), 0, saveCredProvId);
        query.setCondition(condition1);
        orguCreditProviderLinks = orguCreditProviderLinkLookup.fetchQuery(query);
      }
      for (int x = 0; x < orguCreditProviderLinks.length; x++) {
        // This nested if has no braces, so only the setMapping block depends on action 2 or 3. The
        // action 1 block below runs for every link and does not call setMapping.
        if (creditTypeDatas[y]._action == 3 || creditTypeDatas[y]._action == 2)
          if (setMapping(orguCreditProviderLinks[x].getOrguId())) {
            credType = credTypeLookup.fetchEqual(creditTypeDatas[y].id);
            if (credType == null)
              logNoData(creditTypeDatas[y].code, "CREDIT_TYPE");
            else
              emitXML2(credType, orguCreditProviderLinks[x].getOrguId(),
                  4);
          }
          /* delete  */
          if (creditTypeDatas[y]._action == 1) {
            credType = credTypeLookup.fetchEmpty();
            credType.setCreditTypeId(creditTypeDatas[y].id);
            if (credType == null)
              logNoData(creditTypeDatas[y].code, "CREDIT_TYPE");
            else
              emitXML2(credType, orguCreditProviderLinks[x].getOrguId(),
                  1);
          }
      }
    }
    // When phase 1 found action 3 on the provider, phase 3 is not reached.
    if (credProvInsert)
      return false;
    return true;
  }

    /**
     * For each changed link, sends the stored provider and all its credit types to the linked unit
     * on action 3, or emptied types then an emptied provider on action 1. It always returns false.
     */
    private boolean processPhase3(Object[] changes) throws PosException,
        VException {
      log.logTrace("CREDIT monitor ********* Phase3 ********** ");
      BigDecimal saveCredProvId = null;
      IDCreditType[] creditTypes = null;
      IDCreditProvider creditProvider = null;
      DOrganisationalUnitCreditProviderLinkData[] orguCreditProviderLinkDatas = null;
      orguCreditProviderLinkDatas =
          (DOrganisationalUnitCreditProviderLinkData[]) checkForDataTypes(changes,
              DOrganisationalUnitCreditProviderLinkData.class);
      for (int x = 0; x < orguCreditProviderLinkDatas.length; x++) {
        // Credit types and the provider record are re-fetched only when the provider id differs
        // from the previous link record's. The provider record is used only for its code in
        // no-data log messages.
        if (saveCredProvId == null) {
          saveCredProvId = orguCreditProviderLinkDatas[x].creditProviderId;
          creditTypes = creditTypeBoKeyLookup.fetchByCreditProviderId(saveCredProvId);
          creditProvider = creditProviderLookup.fetchEqual(saveCredProvId);
        }
        if (saveCredProvId.compareTo(orguCreditProviderLinkDatas[x].creditProviderId) != 0) {
          saveCredProvId = orguCreditProviderLinkDatas[x].creditProviderId;
          creditTypes = creditTypeBoKeyLookup.fetchByCreditProviderId(saveCredProvId);
          creditProvider = creditProviderLookup.fetchEqual(saveCredProvId);
        }
        /* insert */
        if (orguCreditProviderLinkDatas[x]._action == 3) { 
          // setMapping is checked once for the provider and again before each credit type, so
          // every emission is gated on the same unit.
          if (setMapping(orguCreditProviderLinkDatas[x].orguId)) {
            credProv = credProvLookup.fetchEqual(saveCredProvId);
            if (credProv == null)
              logNoData(creditProvider.getCode(), "CREDIT_PROVIDER");
            else
              emitXML2(credProv, orguCreditProviderLinkDatas[x].orguId,
                                  4);

            for (int y = 0; y < creditTypes.length; y++) {
              if (setMapping(orguCreditProviderLinkDatas[x].orguId)) {
                credType = credTypeLookup.fetchEqual(creditTypes[y].getId());
                if (credType == null)
                  logNoData(creditTypes[y].getCode(), "CREDIT_TYPE");
                else
                  emitXML2(credType, orguCreditProviderLinkDatas[x].orguId, 4);
              }
            }
          }
        }
                
        /* delete */
        if (orguCreditProviderLinkDatas[x]._action == 1) {
          // Credit types are emptied before the provider, the same order phase 1 uses for a
          // provider delete.
          for (int y = 0; y < creditTypes.length; y++) {
            credType = credTypeLookup.fetchEmpty();
            credType.setCreditTypeId(creditTypes[y].getId());
            if (credType == null)
              logNoData(creditTypes[y].getCode(), "CREDIT_TYPE");
            else
              emitXML2(credType, orguCreditProviderLinkDatas[x].orguId,
                  1);
          }
          credProv = credProvLookup.fetchEmpty();
          credProv.setCreditProviderId(saveCredProvId);
          if (credProv == null)
            logNoData(creditProvider.getCode(), "CREDIT_PROVIDER");
          else
            emitXML2(credProv, orguCreditProviderLinkDatas[x].orguId,
                1);
        }
      }
      // processChangeRequest ignores this value because phase 3 is last.
      return false;
    }
}
