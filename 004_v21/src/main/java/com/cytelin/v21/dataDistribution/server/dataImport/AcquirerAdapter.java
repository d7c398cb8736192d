/*
 * Applies acquirer records parsed from XML documents to the acquirer table and its org-unit link
 * table, recording each write through saveData with 3 for insert, 2 for update and 1 for delete.
 * initializeAdapter must run first to resolve the lookups the operations use. insert creates the
 * acquirer and one link per org-unit entry; update rewrites changed fields and then inserts,
 * updates or deletes links by each entry's CRUD code; delete removes all links before the
 * acquirer. post reuses update with postMethod set, turning a missing acquirer into an insert, and
 * acquirerName, compId and orguId are scratch fields overwritten on each call.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.AcquirerData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDAcquirerLookup;
import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkBoKeyLookup;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Adapter for Acquirers.
 * 
 *  
 */
public class AcquirerAdapter extends CDBAdapter {

  /**
   * True only while post runs: insert then skips its duplicate-name check, and update inserts
   * instead of failing when no acquirer has the name.
   */
  public boolean                      postMethod                    = false;

  // Database lookups.
  private IDAcquirerLookup            acquirerLookup                = null;
  /**
   * These lookups stay null until initializeAdapter resolves them.
   */
  private IDAcquirerBoKeyLookup       acquirerBoKeyLookup           = null;
  private IDOrguAcquirerLinkLookup    orguAcquirerLinkLookup        = null;
  private IDOrguAcquirerLinkBoKeyLookup orguAcquirerLinkBoKeyLookup   = null;
  
  
  // Workarea.
  private String                      acquirerName                  = null;
  /**
   * Overwritten for every org-unit entry processed, so values never carry meaning between entries.
   */
  private BigDecimal                  compId                        = null;
  private BigDecimal                  orguId                        = null;

  public String getName() {
    return "ACQUIRER";
  }

  /**
   * Initialize instance.
   * 
   */
  public void initializeAdapter(IInstanceComponent instance) throws VException {

    // Returns without resolving lookups again when the inherited initialized flag is already set.
    if (super.initialized)
      return;

    super.initializeAdapter(instance);

    this.acquirerLookup = (IDAcquirerLookup) getLookup("DAcquirerLookup");
    this.acquirerBoKeyLookup = (IDAcquirerBoKeyLookup) getLookup("DAcquirerBoKeyLookup");
    this.orguAcquirerLinkLookup = (IDOrguAcquirerLinkLookup) getLookup("DOrguAcquirerLinkLookup");
    this.orguAcquirerLinkBoKeyLookup = (IDOrguAcquirerLinkBoKeyLookup) getLookup("DOrguAcquirerLinkBoKeyLookup");

  }

  /**
   * Creates an AccquirerData data object.
   * 
   * @return AcquirerData data object
   */
  public ICDBData createData(Document doc) {

    AcquirerData data = new AcquirerData();
    data.setData(doc);
    return data;

  }

  protected void insert(ICDBData theData) throws UpdateFailedException {

    AcquirerData data = (AcquirerData) theData;
    // Kept in a field so the link helpers can name the acquirer in their error messages.
    acquirerName = data.getName();

    // Under post, update has just found no acquirer with this name, so the duplicate check is
    // skipped.
    if (!postMethod) {

      IDAcquirer[] acquirers = null;
      try {

        
        acquirers = (IDAcquirer[]) acquirerBoKeyLookup.fetchByName(data.getName());

        if (acquirers.length > 0) {
          throw new UpdateFailedException(getAdapterName() + " (cannot insert ACQUIRER: " + acquirerName
              + " - record already exists!!)");
        }
        
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert ACQUIRER: "
            + acquirerName + " - lookup failed)", ve));
      }
    }

    
    // The id is generated before the insert because each org-unit link below is written with it.
    BigDecimal acquirerId = newId("ACQUIRER");

    IDAcquirer acquirer = (IDAcquirer) acquirerLookup.fetchEmpty();
    acquirer.setId(acquirerId);
    acquirer.setName(acquirerName);

    String networkUserId = data.getNetworkUserId();
    // Each optional field is set only when isElementPresent reports true straight after its
    // getter, so the getter and check must stay paired in this order; absent elements leave the
    // field unset.
    if (data.isElementPresent())
      acquirer.setNui(networkUserId);

    String networkUserAddress = data.getNetworkUserAddress();
    if (data.isElementPresent())
      acquirer.setNua(networkUserAddress);

    String phone1 = data.getPrimaryPhoneNo();
    if (data.isElementPresent())
      acquirer.setPhone1(phone1);

    String phone2 = data.getSecondaryPhoneNo();
    if (data.isElementPresent())
      acquirer.setPhone2(phone2);

    // Code length is always copied, with no presence check.
    acquirer.setCodeLength(data.getAuthCodeLength());
    
    try {

      acquirerLookup.insert(acquirer);
      
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert ACQUIRER: "
          + acquirerName + " - insert failed)", ve));
    }

    // 3 = insert
    saveData(acquirer, 3);

    // Update org unit links.
    AcquirerData.OrgUnitData[] orgUnitData = data.getOrgUnit();

    // Links are created in document order and the first failing entry throws, so later entries are
    // not processed.
    for (int x = 0; x < orgUnitData.length; x++) {

      createAcquirerOrguLinks(orgUnitData[x], acquirerId);
    }
  }

  /**
   * Resolves the company code to an id, then the optional org unit code; with no org unit the link
   * goes to the company itself, e.g. company "C1" with id 10 gives orguId 10 and "C1" in messages.
   * A given org unit must pass isAncestor against the company.
   */
  private void createAcquirerOrguLinks(AcquirerData.OrgUnitData data, BigDecimal acquirerId) throws UpdateFailedException {

    compId = orgUnitCache.getOrguId(data.getCompanyCode());
    if (compId == null) {
      throw new UpdateFailedException(getAdapterName() + " (cannot insert ACQUIRER: " + acquirerName
          + " - Company: " + data.getCompanyCode() + " does not exist)");
    }

    // Reset because the field still holds the previous entry's org unit.
    orguId = null;
    String orguCode = data.getOrguCode();
    if (data.isElementPresent()) {
      orguId = orgUnitCache.getOrguId(orguCode);
      if (orguId == null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert ACQUIRER: " + acquirerName
            + " - OrgUnit: " + orguCode + " does not exist)");
      }
    }

    if (orguId == null) {
      orguCode = data.getCompanyCode();
      orguId = compId;
    } else {

      if (!orgUnitCache.isAncestor(orguId, compId)) {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert ACQUIRER: " + acquirerName
            + " - OrgUnit: " + orguCode + " is not child of Company: " + data.getCompanyCode() + ")");
      }
    }

    insertOrguAcquirerLink(data, acquirerId, orguId, "insert", orguCode);

  }

  /**
   * legend is "insert" or "update" and only changes the wording of the failure message; the
   * merchant number is always set and the manual auth phone only when present.
   */
  private void insertOrguAcquirerLink(AcquirerData.OrgUnitData data, BigDecimal acquirerId, BigDecimal orguId,
      String legend, String orguCode) throws UpdateFailedException {

    IDOrguAcquirerLink orguAcquirerLink = (IDOrguAcquirerLink) orguAcquirerLinkLookup.fetchEmpty();
    orguAcquirerLink.setAcquirerId(acquirerId);
    orguAcquirerLink.setOrguId(orguId);

    orguAcquirerLink.setMerchantNo(data.getMerchantNo());

    String manualAuthTel = data.getManualAuthTel();
    if (data.isElementPresent())
      orguAcquirerLink.setManualAuthPhone(manualAuthTel);

    try {

      orguAcquirerLinkLookup.insert(orguAcquirerLink);
      
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot " + legend + " ACQUIRER: "
          + acquirerName + " - create of ORGU_ACQUIRER_LINK: " + orguCode + " failed)", ve));
    }

    saveData(orguAcquirerLink, 3);
  }

  protected void update(ICDBData theData) throws UpdateFailedException {

    AcquirerData data = (AcquirerData) theData;
    acquirerName = data.getName();

    // Find the Acquirer.
    IDAcquirer[] acquirers = null;
    IDAcquirer acquirer = null;
    try {

      // Only the first acquirer with this name is updated.
      acquirers = (IDAcquirer[]) acquirerBoKeyLookup.fetchByName(data.getName());

      if (acquirers.length == 0) {
        if (postMethod) {
          insert(theData);
          return;
        }
        else
          throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
              + " - does not exists!!)");
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ACQUIRER: "
          + acquirerName + " - lookup failed)", ve));
    }

    acquirer = acquirers[0];
    // The snapshot lets the write and its saveData(2) record be skipped when equals reports no
    // change.
    IDAcquirer origAcquirer = (IDAcquirer) acquirer.clone();

    String networkUserId = data.getNetworkUserId();
    if (data.isElementPresent())
      acquirer.setNui(networkUserId);

    String networkUserAddress = data.getNetworkUserAddress();
    if (data.isElementPresent())
      acquirer.setNua(networkUserAddress);

    String phone1 = data.getPrimaryPhoneNo();
    if (data.isElementPresent())
      acquirer.setPhone1(phone1);

    String phone2 = data.getSecondaryPhoneNo();
    if (data.isElementPresent())
      acquirer.setPhone2(phone2);

    acquirer.setCodeLength(data.getAuthCodeLength());
    
    // Update Acquirer table.
    if (!origAcquirer.equals(acquirer)) {

      try {

        acquirerLookup.update(acquirer);
        
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ACQUIRER: "
            + acquirerName + " - update failed)", ve));
      }

      // 2 = update
      saveData(acquirer, 2);
    }

    // Update org unit links.
    AcquirerData.OrgUnitData[] orgUnitData = data.getOrgUnit();

    // Links are processed even when the acquirer row itself was unchanged.
    for (int x = 0; x < orgUnitData.length; x++) {

      updateAcquirerOrguLinks(orgUnitData[x], acquirer.getId());
    }

  }

  private void updateAcquirerOrguLinks(AcquirerData.OrgUnitData data, BigDecimal acquirerId)
      throws UpdateFailedException {

    compId = orgUnitCache.getOrguId(data.getCompanyCode());
    if (compId == null) {
      throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
          + " - Company: " + data.getCompanyCode() + " does not exist)");
    }

    orguId = null;
    String orguCode = data.getOrguCode();
    if (data.isElementPresent()) {
      orguId = orgUnitCache.getOrguId(orguCode);
      if (orguId == null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
            + " - OrgUnit: " + orguCode + " does not exist)");
      }
    }

    if (orguId == null) {
      orguCode = data.getCompanyCode();
      orguId = compId;
    } else {

      if (!orgUnitCache.isAncestor(orguId, compId)) {
        throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
            + " - OrgUnit: " + orguCode + " is not child of Company: " + data.getCompanyCode() + ")");
      }
    }

    // Access the ORGU ACQUIRER LINK table.
    IDOrguAcquirerLink orguAcquirerLink = null;

    try {

      // A null result means no link exists between this org unit and acquirer.
      orguAcquirerLink = (IDOrguAcquirerLink) orguAcquirerLinkLookup.fetchEqual(orguId, acquirerId);
      
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ACQUIRER: "
          + acquirerName + " - lookup of ORGU_ACQUIRER_LINK failed)", ve));
    }

    // Link does not currently exist between Acquirer and OrgUnit.
    if (orguAcquirerLink == null) {

      // getCrud must not return null here; without an existing link only "C" or "P" may create
      // one, and any other code fails.
      if (data.getCrud().equals("C") || data.getCrud().equals("P")) {

        insertOrguAcquirerLink(data, acquirerId, orguId, "update", orguCode);
        return;
      }

      throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
          + " - link to Org Unit: " + orguCode + " does not exist)");
    }

    // Link does currently exist between Acquirer and OrgUnit.
    else {

      // An existing link rejects "C", deletes on "D", and any other code such as "U" or "P" falls
      // through to an in-place update.
      if (data.getCrud().equals("C")) {
        throw new UpdateFailedException(getAdapterName() + " (cannot update ACQUIRER: " + acquirerName
            + " - link to Org Unit: " + orguCode + " already exist)");
      }

      // Delete the link.
      if (data.getCrud().equals("D")) {

        try {

          orguAcquirerLinkLookup.delete(orguAcquirerLink);

          // 1 = delete
          saveData(orguAcquirerLink, 1);

          return;
          
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ACQUIRER: "
              + acquirerName + " - delete of ORGU_ACQUIRER_LINK failed for Org Unit: " + orguCode + ")", ve));
        }
      }

      // Update of existing link.
      IDOrguAcquirerLink origOrguAcquirerLink = (IDOrguAcquirerLink) orguAcquirerLink.clone();

      orguAcquirerLink.setMerchantNo(data.getMerchantNo());

      String manualAuthTel = data.getManualAuthTel();
      if (data.isElementPresent())
        orguAcquirerLink.setManualAuthPhone(manualAuthTel);

      // The link is written and recorded only when a field actually changed.
      if (!origOrguAcquirerLink.equals(orguAcquirerLink)) {

        try {

          orguAcquirerLinkLookup.update(orguAcquirerLink);
          
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ACQUIRER: "
              + acquirerName + " - update of ORGU_ACQUIRER_LINK failed)", ve));
        }

        saveData(orguAcquirerLink, 2);
      }
    }

  }

  protected void delete(ICDBData theData) throws UpdateFailedException {

    AcquirerData data = (AcquirerData) theData;
    acquirerName = data.getName();

    // Find the Acquirer.
    IDAcquirer[] acquirers = null;
    IDAcquirer acquirer = null;
    try {

      // Only the first acquirer with this name is deleted.
      acquirers = (IDAcquirer[]) acquirerBoKeyLookup.fetchByName(data.getName());

      if (acquirers.length == 0)
        throw new UpdateFailedException(getAdapterName() + " (cannot delete ACQUIRER: " + acquirerName
            + " - does not exists!!)");
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete ACQUIRER: "
          + acquirerName + " - lookup failed)", ve));
    }

    acquirer = acquirers[0];
    // Acquirer found.

    IDOrguAcquirerLink[] orguAcquirerLinks = null;
    try {

      // Links are removed before the acquirer row so none are left referring to its id; errors
      // from the fetch or any link delete share the same message.
      orguAcquirerLinks = (IDOrguAcquirerLink[]) orguAcquirerLinkBoKeyLookup.fetchByAcquirerId(acquirer.getId());

      for (int x = 0; x < orguAcquirerLinks.length; x++) {

        orguAcquirerLinkLookup.delete(orguAcquirerLinks[x]);

        saveData(orguAcquirerLinks[x], 1);
      }
      
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete ACQUIRER: "
          + acquirerName + " - ORGU_ACQUIRER_LINK lookup failed)", ve));
    }

    try {

      acquirerLookup.delete(acquirer);
      
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete ACQUIRER: "
          + acquirerName + " - delete failed)", ve));
    }

    saveData(acquirer, 1);
  }

  protected void post(ICDBData theData) throws UpdateFailedException {

    // The finally block resets the flag even when update throws, so later insert and update calls
    // run in normal mode.
    postMethod = true;
    try {
      update(theData);
    } finally {
      postMethod = false;
    }
  }

  /**
   * Returns null for any keys.
   */
  public Object fetchEqual(Object[] keys) throws UpdateFailedException {
    return null;
  }

  /**
   * Returns null for any keys.
   */
  public Object fetchXML1(Object[] keys) throws UpdateFailedException {
    return null;
  }
  
}
