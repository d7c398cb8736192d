/*
 * Business object for address type data, built like the sub-type object but without fetchAll. Each
 * query opens a transaction context on this object and gets a DAO from AddressTypeDAOHome. It then
 * runs one lookup or paged name search, commits, and returns the DAO's result. Configuration and
 * persistence failures are logged and rethrown as BOException with the cause kept, and rollback is
 * called in a finally block whenever a context was created.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.address.AddressTypeDAOHome;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.address.IAddressTypeDAO;

import java.rmi.RemoteException;

public class AddressType extends DataBusinessObject implements IAddressType {
    protected AddressType() throws BOException, RemoteException {

    }

    /**
     * Hook that returns a type DAO from AddressTypeDAOHome. The queries here obtain their own DAO
     * from the same home.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return AddressTypeDAOHome.create();
    }

    /**
     * Looks up an address type by name through the DAO's fetchByName and casts the result to
     * AddressTypeDTO. A failed cast is not caught here.
     */
    public AddressTypeDTO findByName(String name) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        AddressTypeDTO dto = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressTypeDAO dao = AddressTypeDAOHome.create();
          dto = (AddressTypeDTO)dao.fetchByName(transactionContext, name);
          // A failure in commit drops the fetched DTO and surfaces as a BOException.
          transactionContext.commit();
          return dto;
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressSubTypeDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressSubTypeDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not find by address type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not find by address type name due to an error in the persistence layer",de);
        } finally {
          // Rollback runs after a commit too. Its errors are only logged, so the returned DTO or
          // the earlier exception stands.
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
     * Lookup by the type's integer constant, otherwise the same flow as findByName.
     */
    public AddressTypeDTO fetchByConstant(int constant) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        AddressTypeDTO dto = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressTypeDAO dao = AddressTypeDAOHome.create();
          dto = (AddressTypeDTO)dao.fetchByConstant(transactionContext, constant);
          transactionContext.commit();
          return dto;
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressTypeDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressTypeDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not find by address type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not find by address type name due to an error in the persistence layer",de);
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
     * Passes name, searchType, start and blockSize unchanged to the DAO and returns its
     * RecordBlock. The DAO defines how searchType affects matching and paging.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressTypeDAO dao = AddressTypeDAOHome.create();
          block = dao.searchByName(transactionContext, name, searchType, start, blockSize);
          transactionContext.commit();
          return block;
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressSubTypeDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressSubTypeDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not search by address type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search by address type name due to an error in the persistence layer",de);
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
