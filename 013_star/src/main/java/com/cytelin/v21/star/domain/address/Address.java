/*
 * Business object for address records. Each public query opens a transaction context tied to this
 * object and gets an Address DAO from AddressDAOHome. It then runs one DAO query, commits, and
 * returns what the DAO produced. All four queries share this shape, so the DAO call is the only
 * step that differs. Configuration and persistence failures are logged and rethrown as BOException
 * with the cause attached, and a finally block calls rollback on any context that was created.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.address.AddressDAOHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.IAddressDAO;

import java.rmi.RemoteException;

public class Address extends DataBusinessObject implements IAddress {

    /**
     * Protected, so code in this package normally gets instances through AddressHome.create.
     */
    protected Address() throws BOException, RemoteException {}

    /**
     * Hook that supplies an Address DAO from AddressDAOHome. The query methods below call
     * AddressDAOHome.create directly instead of using it, so changing the DAO source means
     * changing both places.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
      return AddressDAOHome.create();
    }
    
    /**
     * Looks up one address by owner key, type constant and sub-type constant, and returns the
     * DAO's AddressDTO unchanged. Whatever the DAO gives back when nothing matches reaches the
     * caller as is.
     */
    public AddressDTO  fetchByPersonKeyTypeConstantSubTypeConstant(PrimaryKey ownerId, int typeConstant, int subTypeConstant ) throws BOException, RemoteException  {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
          // The context is created for this object and begun under the class name before the DAO
          // is obtained, so the DAO query runs inside it.
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          // A PersistenceConfigException from here becomes the "Could not get an instance"
          // BOException below.
          IAddressDAO dao = AddressDAOHome.create();
          AddressDTO dto = dao.fetchByPersonKeyTypeConstantSubTypeConstant(transactionContext, ownerId, typeConstant, subTypeConstant);
          
          // Commit comes before the return. If commit throws a PersistenceException, the fetched
          // DTO is dropped and the caller gets a BOException instead.
          transactionContext.commit();
          return dto;
          
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not search Address due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search Address due to an error in the persistence layer",de);
        } finally {
          // Runs on every exit once a context exists, including after a successful commit. A
          // PersistenceException from rollback is only logged, so it never replaces the returned
          // value or an exception already in flight.
          try {
            if (transactionContext != null) {
              transactionContext.rollback();
            }
          } catch (PersistenceException pe) {
            log.error("Error attempting to rollback after earlier error",pe);
          }
        }

    }

    /**
     * Returns one page of addresses for an owner and a type constant. start and blockSize go to
     * the DAO unchanged, so paging limits and out-of-range requests are handled there.
     */
    public RecordBlock  fetchByOwnerIdAndTypeConstant(PrimaryKey ownerId, int typeConstant, int start, int blockSize ) throws BOException, RemoteException  {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressDAO dao = AddressDAOHome.create();
          block = dao.fetchByOwnerIdAndTypeConstant(transactionContext, ownerId, typeConstant, start, blockSize);
          
          transactionContext.commit();
          return block;
          
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not search Address due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search Address due to an error in the persistence layer",de);
        } finally {
          try {
            if (transactionContext != null) {
              transactionContext.rollback();
            }
          } catch (PersistenceException pe) {
            log.error("Error attempting to rollback after earlier error",pe);
          }
        }

    }

    /**
     * Same flow and error handling as fetchByPersonKeyTypeConstantSubTypeConstant, but delegates
     * to the DAO's find variant of the lookup.
     */
    public AddressDTO  findByPersonKeyTypeConstantSubTypeConstant(PrimaryKey ownerId, int typeConstant, int subTypeConstant ) throws BOException, RemoteException  {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressDAO dao = AddressDAOHome.create();
          AddressDTO dto = dao.findByPersonKeyTypeConstantSubTypeConstant(transactionContext, ownerId, typeConstant, subTypeConstant);
          
          transactionContext.commit();
          return dto;
          
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not search Address due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search Address due to an error in the persistence layer",de);
        } finally {
          try {
            if (transactionContext != null) {
              transactionContext.rollback();
            }
          } catch (PersistenceException pe) {
            log.error("Error attempting to rollback after earlier error",pe);
          }
        }

    }
   
    /**
     * Returns the DAO's preferred postal address for the given owner key. The local named block
     * holds a single AddressDTO, not a RecordBlock.
     */
    public AddressDTO  fetchPreferredPostalAddressEmployee(PrimaryKey ownerId) throws BOException, RemoteException  {
        ITransactionContext transactionContext = null;
        AddressDTO block = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressDAO dao = AddressDAOHome.create();
          block = dao.fetchPreferredPostalAddressEmployee(transactionContext, ownerId);
          
          transactionContext.commit();
          return block;
          
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not search Address due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search Address due to an error in the persistence layer",de);
        } finally {
          try {
            if (transactionContext != null) {
              transactionContext.rollback();
            }
          } catch (PersistenceException pe) {
            log.error("Error attempting to rollback after earlier error",pe);
          }
        }

    }


}
