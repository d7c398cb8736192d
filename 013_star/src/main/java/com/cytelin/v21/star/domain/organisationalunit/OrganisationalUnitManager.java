package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.CompanyDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitBEDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OutletDAOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <P>
 * A <B>OrganisationalUnitManager</B> encapsulates business rules and workflows used to operate on <b>OrganisationalUnit</b> objects.
 */

public class OrganisationalUnitManager implements IOrganisationalUnitManager
{
  /**
   * logger
   */
  private ILog log = LogFactory.getLog(OrganisationalUnitManager.class);

  /**
   * Constructor for the OrganisationalUnitManager object
   *
   * @exception BOException If there is an error creating the manager
   * @exception RemoteException If there is an error when calling a remote method
   */
  protected OrganisationalUnitManager() throws BOException, RemoteException {
  }

  /**
   * Gets the primary keys of the specified OrgU and all of its ancestors,
   * starting with the OrgU itself.
   *
   * @param orgu the Organisational Unit to start from
   * @return The orguStructure value
   * @exception BOException If there is an error fetching the Organisational Units
   * @exception RemoteException If there is an error when calling a remote method
   */
  public List getOrguStructure(final IOrganisationalUnitBE orgu)
      throws BOException, RemoteException {

    // All parent lookups for the walk share this one transaction context rather than one
    // invocation per level.
    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transaction)
          throws PersistenceException, BOException, RemoteException {
        List orguList = new ArrayList();
        IOrganisationalUnitDAO orgUnitDAO = OrganisationalUnitDAOHome.create();
        // The OrgU's own key always comes first, then each ancestor nearest-first; e.g. a store
        // under a company under a SysClient gives [store, company, SysClient].
        orguList.add(orgu.getPrimaryKey());
        OrganisationalUnitDTO parentOrgu = null;
        PrimaryKey childOrgu = orgu.getPrimaryKey();
        // The loop ends only when fetchParent returns null, so every parent chain must reach a
        // unit with no parent; a unit that has no parent yields a one-element list.
        do {
          parentOrgu = orgUnitDAO.fetchParent(transaction, childOrgu);
          if (parentOrgu != null) {
            orguList.add(parentOrgu.getPrimaryKey());
            childOrgu = parentOrgu.getPrimaryKey();
          }
        } while (parentOrgu != null);
        return orguList;
      }
    };
    return (List)TransactionPattern.invokeTransactionPattern(txnBody);
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * which represents the parent of the specified OrgU.
   *
   *
   * @param orgu the OrgU whose parent is fetched
   * @return IOrganisationalUnitBE the SBO, or null if there is no parent
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE getParent(final IOrganisationalUnitBE orgu) throws BOException, RemoteException {

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transaction)
          throws PersistenceException, BOException, RemoteException {
        IOrganisationalUnitDAO orgUnitDAO = OrganisationalUnitDAOHome.create();
        OrganisationalUnitDTO parentOrgu = null;
        PrimaryKey childOrgu = orgu.getPrimaryKey();
        parentOrgu = orgUnitDAO.fetchParent(transaction, childOrgu);
        if (parentOrgu != null) {
          // Uses the overload taking the transaction, so the fetch runs inside this transaction
          // instead of invoking the transaction pattern a second time.
          return fetchOrgUnitBE(transaction, parentOrgu.getPrimaryKey());
        }
        else {
          // A null return means orgu has no parent, i.e. it is at the top of the hierarchy.
          return null;
        }
      }
    };
    return (IOrganisationalUnitBE)TransactionPattern.invokeTransactionPattern(txnBody);
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * identified by the specified Primary Key.
   *
   *
   * @param storeKey the Primary Key of the OrgU
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchOrgUnitBE(final PrimaryKey storeKey)
      throws BOException, RemoteException {

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transaction)
          throws BOException, RemoteException {
        // Delegates to the transactional overload so both entry points share one fetch path.
        return fetchOrgUnitBE(transaction, storeKey);
      }
    };
    return (IOrganisationalUnitBE)TransactionPattern.invokeTransactionPattern(
        txnBody);
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * identified by the specified Primary Key.
   *
   *
   * @param transaction the transaction to execute the call against
   * @param storeKey the Primary Key of the OrgU
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchOrgUnitBE(ITransactionContext transaction,
                                              PrimaryKey storeKey)
      throws BOException, RemoteException {

    try {
      return (IOrganisationalUnitBE)OrganisationalUnitBEDAOHome.create().
          findByPrimaryKey(storeKey).getRecord();
    }
    catch (PersistenceException ex) {
      // Persistence failures are rethrown as BOException, so callers only handle the declared
      // exceptions.
      throw new BOException("Error fetching org unit", ex);
    }
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * representing the Store identified by the specified Store Code.
   *
   *
   * @param company the Parent Organisational Unit, ie, Company
   * @param storeCode the Store Code
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchStoreOrgUnitBE(
      final IOrganisationalUnitBE company, final String storeCode)
      throws BOException, RemoteException {

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transaction)
          throws BOException, RemoteException {
        return fetchStoreOrgUnitBE(transaction, company, storeCode);
      }
    };
    return (IOrganisationalUnitBE)TransactionPattern.invokeTransactionPattern(
        txnBody);
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * representing the Store identified by the specified Store Code.
   * <p>
   * The lookup is by Store Code only; the company param is not used.
   *
   *
   * @param company the Parent Organisational Unit, ie, Company
   * @param transaction the transaction to execute the call against
   * @param storeCode the Store Code
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchStoreOrgUnitBE(ITransactionContext transaction,
      IOrganisationalUnitBE company, String storeCode)
      throws BOException, RemoteException {
    try {
      // findByCode is not limited to stores, so the code may match a unit of any type.
      IOrganisationalUnitBE result = (IOrganisationalUnitBE)
          OrganisationalUnitBEDAOHome.create().findByCode(storeCode).getRecord();
      // A match that is not an Outlet is treated the same as no match and returned as null.
      if (result != null && !result.isOutlet()) {
        result = null;
      }
      // ok to return null if not found
      return result;
    }
    catch (PersistenceException ex) {
      throw new BOException("Error fetching org unit", ex);
    }
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * representing the Company identified by the specified Company Code.
   *
   *
   * @param companyCode the Company Code
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchCompanyOrgUnitBE(
      final String companyCode)
      throws BOException, RemoteException {

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transaction)
          throws BOException, RemoteException {
        return fetchCompanyOrgUnitBE(transaction, companyCode);
      }
    };
    return (IOrganisationalUnitBE)TransactionPattern.invokeTransactionPattern(
        txnBody);
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * representing the Company identified by the specified Company Code.
   *
   * @param transaction the transaction to execute the call against
   * @param companyCode the Company Code
   * @return IOrganisationalUnitBE the SBO
   * @exception BOException If there is an error fetching the Organisational Unit
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchCompanyOrgUnitBE(ITransactionContext transaction,
      String companyCode)
      throws BOException, RemoteException {

    try {
      // findByCode is not limited to companies, so the code may match a unit of any type.
      IOrganisationalUnitBE result = (IOrganisationalUnitBE)
          OrganisationalUnitBEDAOHome.create().findByCode(companyCode).getRecord();
      // A match that is not a Company is treated the same as no match and returned as null.
      if (result != null && !result.isCompany()) {
        result = null;
      }
      // ok to return null if not found
      return result;
    }
    catch (PersistenceException ex) {
      throw new BOException("Error fetching org unit", ex);
    }
  }

  /**
   * This is a convenience method which invokes the DAO and returns a fully populated Collection
   * of IOrganisationalUnitBE objects. It is 'fully populated' in the sense that all imediate children
   * are Stores.
   * <p>
   * If the parameter object is an Outlet, the collection will contain only that object
   * If the parameter object is a Company, the Collection will contain all stores belongs to this company
   * If the parameter object is a System Client, the Collection will contain all stores for all companies
   * belongs to this System Client
   *
   * @param orgUnit the parent Organisational Unit
   * @return Collection  A collection of IOrgUnitBE objects populated with stores
   * @exception BOException If there is an error fetching the org unit
   * @exception RemoteException If there is an error calling a remote method
   */
  public Collection fetchFullStoreList(IOrganisationalUnitBE orgUnit)
        throws BOException, RemoteException {

    Vector stores = new Vector();
    // An Outlet is its own store list; no DAO call is made for it.
    if (orgUnit.isOutlet()) {
      stores.add(orgUnit);
      return stores;
    }

    Vector companies = new Vector();
    // A unit that is neither Outlet, Company nor SysClient leaves companies empty, so an empty
    // collection is returned.
    if (orgUnit.isCompany()) {
      companies.add(orgUnit);
    }
    else if (orgUnit.isSysClient()) {
      // fetchCompanies queries by type with no parent, so this takes every Company unit, not only
      // those under orgUnit.
      RecordBlock srb = fetchCompanies();
      companies.addAll(srb.getRecords());
    }

    Iterator it = companies.iterator();
    while (it.hasNext()) {
      IOrganisationalUnitBE company = (IOrganisationalUnitBE) it.next();
      // Each company's stores come from a separate transaction invocation, so N companies mean N
      // store queries.
      RecordBlock srb = fetchStores(company);
      stores.addAll(srb.getRecords());
    }
    return stores;
  }

  /**
   * This is a convenience method which invokes the DAO and returns an IOrganisationalUnitBE
   * representing the top of the org unit hierarchy, ie, the SysClient.  This method expects
   * that their is only one SysClient in the database.
   *
   * @return IOrganisationalUnitBE the SysClient Record
   * @exception BOException If there is an error fetching the company
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOrganisationalUnitBE fetchSysClient()
      throws BOException, RemoteException {

    // 1024 is the SysClient org unit type
    RecordBlock srb = fetchChildrenByType(null,
        1024);
    // Takes the first SysClient returned; next() throws NoSuchElementException if there is none,
    // and any further SysClients are ignored.
    return (IOrganisationalUnitBE) srb.getRecords().iterator().next();
  }

  /**
   * This is a convenience method which invokes the DAO and returns a RecordBlock
   * containing IOrganisationalUnitBE objects populated with the child companies.
   *
   * @return RecordBlock Companies record block
   * @exception BOException If there is an error fetching the company details
   * @exception RemoteException If there is an error when calling a remote method
   */
  public RecordBlock fetchCompanies() throws BOException, RemoteException {

    // 1 is the Company org unit type
    return fetchChildrenByType(null,
        1);
  }


  /**
   * This is a convenience method which invokes the DAO and returns a RecordBlock
   * containing IOrganisationalUnitBE objects populated with the child stores.
   *
   * @param company the record representing the Company from which to retrieve the children
   * @return RecordBlock Store record block
   * @exception BOException If there is an error fetching the store details
   * @exception RemoteException If there is an error when calling a remote method
   */

  public RecordBlock fetchStores(final IOrganisationalUnitBE company)
      throws BOException, RemoteException {

    // 2 is the Outlet org unit type
    return fetchChildrenByType(company,
        2);
  }

  /**
   * This is a convenience method which invokes the DAO and returns a RecordBlock
   * containing IOrganisationalUnitBE objects representing the child records of the specified SBO
   * that match the param type query.
   *
   * @param parent record for the org unit
   * @param type DAO type static constant
   * @return RecordBlock containing IOrganisationalUnitBE's
   * @exception BOException If there is an error fetching the org units
   * @exception RemoteException If there is an error when calling a remote method
   */
  private RecordBlock fetchChildrenByType(final IOrganisationalUnitBE parent,
      final int type) throws BOException, RemoteException {

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transactionContext)
          throws PersistenceException {
        // A null parent means a type-wide fetch over all org units, as used for the SysClient and
        // Companies.
        if (parent == null) {
          return OrganisationalUnitBEDAOHome.create().fetchByType(type);
        }
        else {
          // The parent must also implement IPersistenceOrgUnit, otherwise this cast throws
          // ClassCastException.
          return OrganisationalUnitBEDAOHome.create().fetchChildrenByType(
              (IPersistenceOrgUnit)parent, type);
        }
      }
    };
    RecordBlock srb = (RecordBlock)
        TransactionPattern.invokeTransactionPattern(txnBody);
    return srb;
  }


  /**
   * This is a convenience method which invokes the DAO and returns an ICompany
   * identified by the company BE primary key.
   *
   *
   * @param compId the company record primary key
   * @return ICompany  the only object in the RecordBlock, or null if compId is null
   * @exception BOException If there is an error fetching the company details
   * @exception RemoteException If there is an error when calling a remote method
   */
  public ICompany getCompanyDetails(final PrimaryKey compId)
      throws BOException, RemoteException {

    // A null key returns null before any transaction is started.
    if (compId == null) return null;

    ITransactionPatternBody txnBody =
        new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transactionContext)
          throws PersistenceException {
        return CompanyDAOHome.create().findByPrimaryKey(compId);
      }
    };
    SingleRecordBlock srb = (SingleRecordBlock)
        TransactionPattern.invokeTransactionPattern(txnBody);
    return (ICompany)srb.getRecord();
  }


  /**
   * This is a convenience method which invokes the DAO and returns an IOutlet
   * identified by the outlet BE primary key.
   *
   *
   * @param outlId the outlet record primary key
   * @return IOutlet containing record, or null if outlId is null
   * @exception BOException If there is an error fetching the outlet details
   * @exception RemoteException If there is an error when calling a remote method
   */
  public IOutlet getOutletDetails(final PrimaryKey outlId)
      throws BOException, RemoteException {

    // A null key returns null before any transaction is started.
    if (outlId == null) return null;

    ITransactionPatternBody txnBody =
        new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transactionContext)
          throws PersistenceException {
        return OutletDAOHome.create().findByPrimaryKey(outlId);
      }
    };
    SingleRecordBlock srb = (SingleRecordBlock)
        TransactionPattern.invokeTransactionPattern(txnBody);
    return (IOutlet)srb.getRecord();
  }
}
