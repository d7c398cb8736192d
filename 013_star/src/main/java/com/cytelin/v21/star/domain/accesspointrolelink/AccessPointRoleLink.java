/*
 * Business object that runs searches and fetches over access point sets, access points and access
 * point role links, each through a DAO from the matching factory. Most public methods open their
 * own transaction context, run one DAO query, commit and return the result, then try a rollback in
 * a finally block. Persistence configuration and persistence failures are logged and rethrown as
 * BOException. findByAccessPointPrimaryKey instead runs inside a context supplied by the caller.
 * The getDAO overrides and saveCommon fill base-class hooks: they route each DTO type to its DAO
 * and set timestamps on access point sets.
 */
package com.cytelin.v21.star.domain.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDAOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDAOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDAOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;
import com.cytelin.v21.star.persistence.accesspoint.IAccessPointDAO;
import com.cytelin.v21.star.persistence.accesspoint.IAccessPointRoleLinkDAO;
import com.cytelin.v21.star.persistence.accesspoint.IAccessPointSetDAO;

import java.rmi.RemoteException;

/**
 *
 * Access point role link aggregate. Implementation of IAccessPointRoleLink interface
 *
 */

public class AccessPointRoleLink extends DataBusinessObject 
                                 implements IAccessPointRoleLink {

  //==========================================================================
  //                      C O N S T R U C T O R  
  //==========================================================================
  
  protected AccessPointRoleLink() throws BOException, RemoteException {
  }

  //==========================================================================
  //                      E X T E R N A L  M E T H O D S  
  //==========================================================================
  
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException {
    
    // With no DTO to inspect, the access point set DAO is the default, even though most queries in
    // this class target access points or role links.
    return AccessPointSetDAOHome.create();
  }

  /**
   * Picks the DAO by the runtime type of the DTO, so one business object can persist three kinds
   * of entity, each through its own DAO factory.
   */
  @Override
  protected IDbDAO getDAO(PersistenceEntity dto) throws PersistenceConfigException {

    if (dto instanceof AccessPointSetDTO) {
      return AccessPointSetDAOHome.create();
    }
    if (dto instanceof AccessPointDTO) {
      return AccessPointDAOHome.create();
    }
    if (dto instanceof AccessPointRoleLinkDTO) {
      return AccessPointRoleLinkDAOHome.create();
    }
    // Any other type falls through to here and is reported as a configuration error rather than
    // getting the default DAO. A null dto also ends here, because instanceof is false for null.
    throw new PersistenceConfigException(" AccessPoint.getDAO unsupported instance dto="+dto);
  }
  
  /**
   * Searches access point sets by name and description. Each int search type belongs to the string
   * just before it, and those flags, start and blockSize go to the DAO unchanged.
   */
  @Override
  public RecordBlock searchByNameAndDescription(String name, int searchType, String description, int descSearchType, int start,
      int blockSize) throws BOException, RemoteException {
 
    // Left null until creation succeeds, so the finally block can tell whether there is a context
    // to roll back.
    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      // The context is bound to this business object and begun under the class name before any DAO
      // call. If either step throws, the null check below still guards the rollback.
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointSetDAO dao = AccessPointSetDAOHome.create();
      block = dao.searchByNameAndDescription(transactionContext, name, searchType, description, descSearchType, start,
          blockSize);

      // Commit comes before the return. If the DAO call or the commit throws, control goes to the
      // catch blocks and the open transaction is left to the finally rollback.
      transactionContext.commit();
      return block;
    } 
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointSetDAO ", ce);
      // Both failure kinds are wrapped in BOException with the cause attached, so callers deal
      // with a single business exception type.
      throw new BOException(" Could not get an instance of IAccessPointSetDAO ", ce);
    } 
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by access point set name due to an error in the persistence layer ", de);
      throw new BOException(" Could not search by access point set name due to an error in the persistence layer ", de);
    } 
    finally {
      // Runs on every exit where a context was created, including after a successful commit. A
      // rollback failure is only logged, so it never replaces the exception already in flight or
      // the block being returned.
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Same begin, query, commit and finally-rollback sequence as the set search, but it queries
   * access points by token or description through the access point DAO.
   */
  @Override
  public RecordBlock searchByTokenOrDescription(String token, int tokenSearchType, String description,
      int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointDAO dao = AccessPointDAOHome.create();
      block = dao.searchByTokenOrDescription(transactionContext, token, tokenSearchType, description, descriptionSearchType, start,
          blockSize);

      transactionContext.commit();
      return block;
    } 
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointDAO", ce);
      throw new BOException(" Could not get an instance of IAccessPointDAO", ce);
    } 
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by access point token due to an error in the persistence layer", de);
      throw new BOException(" Could not search by access point token due to an error in the persistence layer", de);
    } 
    finally {
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error(" Error attempting to rollback after earlier error", pe2);
      }
    }
  }

  
  /**
   * Looks up role links by role id and access point set name through the role link DAO, in a
   * transaction of its own. roleId comes first both here and in the DAO call.
   */
  @Override
  public RecordBlock fetchByAccessPointSetNameAndRoleId(PrimaryKey roleId, String accessPointSetName, int start, int blockSize)
      throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointRoleLinkDAO dao = AccessPointRoleLinkDAOHome.create();
      block = dao.fetchByAccessPointSetNameAndRoleId(transactionContext, roleId, accessPointSetName, start, blockSize);

      transactionContext.commit();
      return block;
    } 
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
      throw new BOException(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
    } 
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by access point set name due to an error in the persistence layer ", de);
      throw new BOException(" Could not search by access point set name due to an error in the persistence layer ", de);
    } 
    finally {
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error(" Error attempting to rollback after earlier error", pe2);
      }
    }
  }

  /**
   * Unlike the other queries, this one opens no transaction. It runs in the caller's context, so
   * begin, commit and rollback are left to the caller, and nothing here rolls back on failure.
   */
  @Override
  public PersistenceEntity findByAccessPointPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
      throws BOException, RemoteException {

    PersistenceEntity dto = null;
    try {
      // Passing a fresh access point DAO to the base-class lookup makes the search target access
      // points, not the access point set DAO that getDAO() returns by default.
      dto = findByPrimaryKeyImpl(transactionContext, AccessPointDAOHome.create(), primaryKey);
      return dto;
    } catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of the DAO", ce);
      throw new BOException(" Could not get an instance of the DAO", ce);
    } catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not find priamry key due to an error in the persistence layer", de);
      throw new BOException(" Could not find by primary key due to an error in the persistence layer", de);
    }
  }

  /**
   * Token and description search on access points like searchByTokenOrDescription. The
   * accessPointSet key is passed to the DAO as an extra first criterion.
   */
  @Override
  
  public RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(PrimaryKey accessPointSet, String token, int tokenSearchType,
      String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointDAO dao = AccessPointDAOHome.create();
      block = dao.searchByTokenOrDescriptionWithinAccessPointSet(transactionContext, accessPointSet, token, tokenSearchType,
          description, descriptionSearchType, start, blockSize);

      transactionContext.commit();
      return block;
    } 
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
      throw new BOException(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
    } 
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by access point set name due to an error in the persistence layer ", de);
      throw new BOException(" Could not search by access point set name due to an error in the persistence layer ", de);
    } 
    finally {
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error(" Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Fetches based on Access Point Id And RoleID
   */
  @Override
  public AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId(PrimaryKey roleId, PrimaryKey accessPointId) throws BOException,
      RemoteException {

    // Returns a single role link DTO rather than a RecordBlock. The arguments reach the DAO in the
    // declared roleId, accessPointId order, so swapping them at a call site is not caught by the
    // compiler.
    ITransactionContext transactionContext = null;
    AccessPointRoleLinkDTO dto = null;
    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointRoleLinkDAO dao = AccessPointRoleLinkDAOHome.create();
      dto = dao.fetchByAccessPointIdAndRoleId(transactionContext, roleId, accessPointId);

      transactionContext.commit();
      return dto;
    } catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
      throw new BOException(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
    } catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by token due to an error in the persistence layer ", de);
      throw new BOException(" Could not search token due to an error in the persistence layer ", de);
    } finally {
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error(" Error attempting to rollback after earlier error", pe2);
      }
    }
  }

  /**
   * Searches the role links of one access point by role code or role name, each with its own
   * search-type flag. start and blockSize are passed through to the DAO.
   */
  @Override
  public RecordBlock searchByRoleCodeOrNameWithinAccessPoint(PrimaryKey accessPointId, String roleCode, int roleCodeSearch, String roleName,
      int roleNameSearch, int start, int blockSize) throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IAccessPointRoleLinkDAO dao = AccessPointRoleLinkDAOHome.create();
      block = dao.searchByRoleCodeOrNameWithinAccessPoint(transactionContext, accessPointId, roleCode, 
                roleCodeSearch, roleName, roleNameSearch, start, blockSize);

      transactionContext.commit();
      return block;
    } 
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) log.error(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
      throw new BOException(" Could not get an instance of IAccessPointRoleLinkDAO ", ce);
    } 
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) log.error(" Could not search by access point set name due to an error in the persistence layer ", de);
      throw new BOException(" Could not search by access point set name due to an error in the persistence layer ", de);
    } 
    finally {
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error(" Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Only access point set DTOs are changed here. Access point and role link DTOs go through
   * unchanged, since no other branch exists.
   */
  @Override
  protected void saveCommon(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
      throws BOException, PersistenceException, RemoteException {
    if (dto instanceof AccessPointSetDTO) {
      AccessPointSetDTO aps = (AccessPointSetDTO) dto;
      // Modified is set on every save, while created is set only while still null. A first save
      // therefore sets both, and later saves keep the original creation time. Each call to
      // Dates.now() reads the clock separately, so the two values may differ slightly.
      aps.setModified(Dates.now());
      if (aps.getCreated() == null) {
        aps.setCreated(Dates.now());
      }
    }

  }
  
}
