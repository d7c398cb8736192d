/*
 * Distributes supplier changes to org units in two passes over one request, once setMapping
 * accepts the system client. The first pass handles each distinct supplier record: an add sends a
 * new supplier carrying the code with action 1 to org units named by this request's link records.
 * An update sends the stored supplier with action 4 to every stored link, then checks ancestors
 * for links added alongside it. The second pass handles link records of other suppliers, checking
 * ancestors for adds and re-sending to linked descendants. Helpers read supplierId, supplierCode
 * and phase1 from fields, so callers set these first.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DSupplierData;
import com.cytelin.v21.codegen.server.DSupplierOrguLinkData;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.ISupplier;
import uk.co.calvanex.beanstore.posbase.ISupplierLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

//////////////////////////////////////
//
//  Monitor class for interface "Supplier"
//
public class SupplierMonitor
  extends ChangeMonitor
{


  // Facades passed to the monitor by the initializeMonitor() method
  private IDSupplier dSupplier = null;
  /**
   * Lookups for stored supplier data, org units and supplier-org unit links, plus the POS supplier
   * lookup used to build and fetch the objects that are sent.
   */
  private IDSupplierLookup dSupplierLookup = null;
  private IDSupplierOrguLinkLookup supplierOrguLinkLookup = null;
  private IDOrgUnitLookup orgUnitLookup = null;
  private ISupplier supplier = null;
  private ISupplierLookup  supplierLookup = null;

  /**
   * Working state shared between processChangeRequest and the helpers. Each field is overwritten
   * per record, so a value from an earlier record stays until it is reassigned.
   */
  private BigDecimal targetOrgUnit = null;  //target organisation unit.
  private BigDecimal supplierId = null; // dSupplierId.
  private BigDecimal orguId = null; // orgunitId.
  private BigDecimal geogId = null;
  private BigDecimal savedGeogId = null;

  private String supplierCode = null;
  /**
   * Set by the caller just before getOrguAncestors; true suppresses the update that would be sent
   * when an ancestor already links the supplier.
   */
  private boolean phase1 = false;



  /**
   * dSupplierLookup is needed by the second pass, which resolves a supplier's code from its id.
   */
  protected void initializeMonitor()
  throws VException
  {
     dSupplierLookup = (IDSupplierLookup) getLookup("DSupplierLookup");
     orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
     supplierOrguLinkLookup = (IDSupplierOrguLinkLookup) getLookup("DSupplierOrguLinkLookup");
     supplierLookup = (ISupplierLookup) getLookup("SupplierLookup");
  }

  /**
   * The order of the passes matters: ids saved in the first pass keep their link records out of
   * the second.
   */
  protected void processChangeRequest(IChangeRequest request)
  throws PosException, VException
  {
    boolean inList = false;

    // Ids of suppliers handled in the first pass. For example, an update of supplier 7 plus a new
    // link of 7 to org unit 20 in one request is handled once, in the first pass with phase1 true,
    // and the second pass skips that link.
    Vector savedVector = new Vector();
    BigDecimal sysClient = getSystemClient();

    // When setMapping rejects the system client, nothing in the request is sent.
    if(setMapping(sysClient) == false)
    {
        return;
    }

    //This object retrieves the data model itens, that fire the dataDistribution.
    Object[] data= request.getChanges();
    DSupplierData[] supplierData = null;
    supplierData = (DSupplierData[])checkForDataTypes(data,class$com$cytelin$v21$codegen$server$DSupplierData == null ? class$com$cytelin$v21$codegen$server$DSupplierData = class$("com.cytelin.v21.codegen.server.DSupplierData") : class$com$cytelin$v21$codegen$server$DSupplierData);

    for(int i=0; i < supplierData.length; i++)
    {
        inList = false;

        // verify that the dsuplier (supplierId) is already processed. if is it, doesn't process..
        for(int y=0; y < savedVector.size(); y++)
        {
            BigDecimal tempSupplierId = (BigDecimal)savedVector.get(y);

            // BigDecimal.equals also compares scale, so ids 7 and 7.00 do not count as the same
            // supplier.
            if(tempSupplierId.equals(supplierData[i].id))
            {
                inList = true;
            }
        }

        if(inList == false)
        {
            supplierId = supplierData[i].id;
            supplierCode = supplierData[i].code;
            // Saving the id before processing makes any later record with the same id in this
            // array be skipped.
            savedVector.add(supplierId);

            // Only action 1 is treated as an add; every other action goes to the update branch.
            if(supplierData[i]._action == 1) // Add
            {
                // One empty supplier object is reused for every target org unit of this add.
                supplier = supplierLookup.fetchEmpty();

                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);
                query.setCondition(condition1);

                // Targets come only from link records carried in this request, so an added
                // supplier with no link record here is sent nowhere.
                DSupplierOrguLinkData[] suppOrguLinkData = (DSupplierOrguLinkData[])checkForDataTypes(data,class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData == null ? class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData = class$("com.cytelin.v21.codegen.server.DSupplierOrguLinkData") : class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData);

                for(int x=0; x<suppOrguLinkData.length; x++)
                {
                    if(!supplierId.equals(suppOrguLinkData[x].supplierId))
                    {
                        continue;
                    }
                    targetOrgUnit = suppOrguLinkData[x].orguId;
                    supplier.setSupplierCode(supplierCode);

                    if(supplier!= null)
                    {
                        emitXML2(supplier, targetOrgUnit, 1);
                    }
                    else
                    {
                        logNoData("SupplierCode " +supplierCode +" OrguId " +suppOrguLinkData[x].orguId, "SUPPLIER");
                    }
                }
            }
            else // Update
            {
                // The POS supplier is fetched by code once; if it is missing, each stored link
                // logs an entry instead of sending.
                supplier = supplierLookup.fetchEqual(supplierCode);
                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);
                query.setCondition(condition1);
                // Selects the stored links whose supplierId matches, and each of their org units
                // gets action 4.
                IDSupplierOrguLink[] suppOrguLink = supplierOrguLinkLookup.fetchQuery(query);

                for(int x=0; x<suppOrguLink.length; x++)
                {
                    targetOrgUnit = suppOrguLink[x].getOrguId();

                    if(supplier!= null)
                    {
                        emitXML2(supplier, targetOrgUnit, 4);
                    }
                    else
                    {
                        logNoData("SupplierCode " +supplierCode +" OrguId " +suppOrguLink[x].getOrguId(), "SUPPLIER");
                    }
                }

                // Link records are taken from the same request again to find links added alongside
                // this update.
                DSupplierOrguLinkData[] suppOrguLinkData = (DSupplierOrguLinkData[])checkForDataTypes(data,class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData == null ? class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData = class$("com.cytelin.v21.codegen.server.DSupplierOrguLinkData") : class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData);

                for(int x=0; x<suppOrguLinkData.length; x++)
                {
                    // Newly added links of this supplier.
                    if(suppOrguLinkData[x].supplierId.equals(supplierId) && suppOrguLinkData[x]._action == 1)
                    {
                        orguId = suppOrguLinkData[x].orguId;

                        // phase1 -> true: nothing is re-sent when an ancestor already links the supplier.
                        phase1 = true;
                        // With phase1 true this sends an add to the new org unit only when no
                        // ancestor links the supplier; otherwise nothing is sent.
                        getOrguAncestors(suppOrguLinkData[x], orguId);
                    }
                }
            }
        }
    }

    // The supplier objects was processed...
    DSupplierOrguLinkData[] suppOrguLinkData = null;
    // Second pass: link records whose supplier was not handled in the first pass.
    suppOrguLinkData = (DSupplierOrguLinkData[])checkForDataTypes(data,class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData == null ? class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData = class$("com.cytelin.v21.codegen.server.DSupplierOrguLinkData") : class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData);

    inList = false;

    for(int i=0; i<suppOrguLinkData.length; i++)
    {
        for(int y=0; y < savedVector.size(); y++)
        {
            BigDecimal tempSupplierId = (BigDecimal)savedVector.get(y);

            if(tempSupplierId.equals(suppOrguLinkData[i].supplierId))
            {
                inList = true;
            }
        }

        if(inList == false)
        {
            // The helpers read these fields, and the code comes from the stored supplier found by
            // id.
            supplierId = suppOrguLinkData[i].supplierId;
            orguId = suppOrguLinkData[i].orguId;
            dSupplier = (IDSupplier)dSupplierLookup.fetchEqual(supplierId);
            supplierCode = dSupplier.getCode();

            // Action 1 is an add; every other action is handled as a delete.
            if(suppOrguLinkData[i]._action == 1)   //  Add
            {
                orguId = suppOrguLinkData[i].orguId;
                // With phase1 false, the ancestor check sends an update when an ancestor
                // already links the supplier.
                phase1 = false;
                // The org unit itself is handled by the ancestor check before its linked
                // descendants are re-sent with action 4.
                getOrguAncestors(suppOrguLinkData[i], orguId);
                getOrguDescendants(suppOrguLinkData[i], orguId);
            }
            else      //  Delete
            {
                // The org unit losing the link still receives the stored supplier with action 4,
                // and then descendants that keep their own link are re-sent.
                targetOrgUnit = orguId;
                supplier = supplierLookup.fetchEqual(supplierCode);
                if(supplier!= null)
                {
                    emitXML2(supplier, targetOrgUnit, 4);
                }
                else
                {
                    logNoData("SupplierCode " +supplierCode +" OrguId " +suppOrguLinkData[i].orguId, "SUPPLIER");
                }
                getOrguDescendants(suppOrguLinkData[i], orguId);
            }
        }

        // Reset at the end of each iteration so the next link record starts unflagged.
        inList = false;
    }
  }



  /**
   * Tells whether a stored link exists for the given org unit and the supplierId field, so the
   * caller must set supplierId first. Any number of matching rows returns true.
   */
  protected boolean getSuppOrguLinkFound(BigDecimal orguId)
  throws PosException, VException
  {
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "orguId"), 0, orguId);
    QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);
    query.setCondition(new QCondition(condition1, 8, condition2));

    IDSupplierOrguLink[] suppOrguLink = supplierOrguLinkLookup.fetchQuery(query);

    if(suppOrguLink.length == 0)
    {
        return false;
    }

    return true;
  }



  /**
   * Same query as getSuppOrguLinkFound, but returns the first matching link, or null when none
   * match.
   */
  protected IDSupplierOrguLink getSuppOrguLink(BigDecimal orguId)
    throws PosException, VException
  {
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "orguId"), 0, orguId);
    QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);
    query.setCondition(new QCondition(condition1, 8, condition2));

    IDSupplierOrguLink[] suppOrguLink = supplierOrguLinkLookup.fetchQuery(query);

    if(suppOrguLink.length == 0)
    {
        return null;
    }

    return suppOrguLink[0];
  }




  /**
   * Sends to the link's own org unit, never to the ancestors. found is true when any ancestor
   * links the supplier. An empty ancestor list leaves it false, so an add is sent, while
   * a null list sends nothing.
   */
  protected void getOrguAncestors(DSupplierOrguLinkData supplierOrguLinkData, BigDecimal orguId)
    throws PosException, VException
  {
    Vector orguVector = new Vector();
    boolean found = false;

    // The ancestor list comes from the org unit cache inherited from ChangeMonitor.
    orguVector = super.orgUnitCache.getAncestors(orguId, null, false);

    if(orguVector != null)
    {
        // found stays true once any ancestor in the list links the supplier
        for(int y=0; y<orguVector.size(); y++)
        {
            // Example: for org unit 30 with ancestors 20 and 10 where only 10 links the supplier,
            // 20 gives false, 10 gives true and the loop stops.
            found = false;
            BigDecimal tempOrguId = (BigDecimal)orguVector.get(y);
            found = getSuppOrguLinkFound(tempOrguId);
            if(found)
            {
                break;
            }
        }

        if(found == false)
        {
            // The target is the link's own org unit, not the ancestor that was checked.
            targetOrgUnit = supplierOrguLinkData.orguId;
            supplier = supplierLookup.fetchEmpty();
            supplier.setSupplierCode(supplierCode);
            if(supplier!= null)
            {
                emitXML2(supplier, targetOrgUnit, 1);
            }
            else
            {
                logNoData("SupplierCode " +supplierCode +" OrguId " +supplierOrguLinkData.orguId, "SUPPLIER");
            }
        }
        else if(phase1 == false)
        {
            // Reached only when an ancestor links the supplier and phase1 is false; the stored
            // supplier is then re-sent to the link's own org unit with action 4.
            targetOrgUnit = supplierOrguLinkData.orguId;
            supplier = supplierLookup.fetchEqual(supplierCode);
            if(supplier!= null)
            {
                emitXML2(supplier, targetOrgUnit, 4);
            }
            else
            {
                logNoData("SupplierCode " +supplierCode +" OrguId " +supplierOrguLinkData.orguId, "SUPPLIER");
            }
        }
    }
    return;
  }





  /**
   * Re-sends the stored supplier with action 4 to each descendant of the org unit that has its own
   * link to the current supplierId. Descendants without a link get nothing, and a null descendant
   * list sends nothing.
   */
  protected void getOrguDescendants(DSupplierOrguLinkData supplierOrguLinkData, BigDecimal orguId)
    throws PosException, VException
  {
    Vector desOrguVector = new Vector();
    desOrguVector = super.orgUnitCache.getDescendants(orguId, null, false);

    // Fetched once before the loop so every descendant gets the same object; if it is missing,
    // each linked descendant logs against the original link's org unit.
    supplier = supplierLookup.fetchEqual(supplierCode);

    if(desOrguVector != null)
    {
        for(int y=0; y<desOrguVector.size(); y++)
        {
            BigDecimal tempOrguId = (BigDecimal)desOrguVector.get(y);
            // Only descendants that link the supplier themselves are re-sent.
            IDSupplierOrguLink suppOrguLink = getSuppOrguLink(tempOrguId);

            if(suppOrguLink != null)
            {
                targetOrgUnit = tempOrguId;

                if(supplier != null)
                {
                    emitXML2(supplier, targetOrgUnit, 4);
                }
                else
                {
                    logNoData("SupplierCode " +supplierCode +" OrguId " +supplierOrguLinkData.orguId, "SUPPLIER");
                }
            }
        }
    }

    return;
  }


static Class class$com$cytelin$v21$codegen$server$DSupplierData;
static Class class$com$cytelin$v21$codegen$server$DSupplierOrguLinkData;
/**
 * Resolves data classes by name, and the two static fields cache the results after first use. A
 * missing class becomes a NoClassDefFoundError.
 */
static Class class$(String x0)
{
	try {
	return Class.forName(x0);
	}
	catch(ClassNotFoundException x1) {
	throw new NoClassDefFoundError(x1.getMessage());
	}
}
}
