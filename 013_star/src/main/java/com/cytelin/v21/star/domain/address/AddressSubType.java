/*
 * Business object for address sub-type data. findByName, fetchByConstant and searchByName each
 * open a transaction context on this object and get a DAO from AddressSubTypeDAOHome. Each runs
 * one query, commits and returns the result, wrapping configuration and persistence failures in
 * BOException and calling rollback in a finally block. fetchAll works differently: it takes a
 * fresh instance from AddressSubTypeHome and calls its inherited findAll, with no transaction code
 * of its own.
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
import com.cytelin.v21.star.persistence.address.AddressSubTypeDAOHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.IAddressSubTypeDAO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class AddressSubType extends DataBusinessObject implements IAddressSubType {
    protected AddressSubType() throws BOException, RemoteException {

    }

    /**
     * Hook that returns a sub-type DAO from AddressSubTypeDAOHome. The queries below obtain their
     * DAO from the same home directly.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return AddressSubTypeDAOHome.create();
    }

    /**
     * Looks up a sub-type by name through the DAO's fetchByName and casts the result to
     * AddressSubTypeDTO. A ClassCastException from that cast is not among the caught exceptions,
     * so it reaches the caller unwrapped.
     */
    public AddressSubTypeDTO findByName(String name) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        AddressSubTypeDTO dto = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressSubTypeDAO dao = AddressSubTypeDAOHome.create();
          dto = (AddressSubTypeDTO)dao.fetchByName(transactionContext, name);
          // Commit precedes the return. A commit failure turns into a BOException, and the DTO is
          // not returned.
          transactionContext.commit();
          return dto;
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressSubTypeDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressSubTypeDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not find by address sub type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not find by address sub type name due to an error in the persistence layer",de);
        } finally {
          // Called on every exit once a context exists, even after commit. Rollback errors are
          // logged and swallowed so they cannot mask the result or the original exception.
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
     * Same pattern as findByName, keyed on the sub-type's integer constant through the DAO's
     * fetchByConstant.
     */
    public AddressSubTypeDTO fetchByConstant(int constant) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        AddressSubTypeDTO dto = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressSubTypeDAO dao = AddressSubTypeDAOHome.create();
          dto = (AddressSubTypeDTO)dao.fetchByConstant(transactionContext, constant);
          transactionContext.commit();
          return dto;
        } catch (PersistenceConfigException ce) {
          if (log.isErrorEnabled()) {
            log.error("Could not get an instance of IAddressSubTypeDAO",ce);
          }
          throw new BOException("Could not get an instance of IAddressSubTypeDAO",ce);
        } catch (PersistenceException de) {
          if (log.isErrorEnabled()) {
            log.error("Could not find by address sub type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not find by address sub type name due to an error in the persistence layer",de);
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
     * Pages through sub-types matching a name. name, searchType, start and blockSize pass
     * unchanged to the DAO, which decides how searchType shapes the match and what the returned
     * block holds.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());
          IAddressSubTypeDAO dao = AddressSubTypeDAOHome.create();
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
            log.error("Could not search by address sub type name due to an error in the persistence layer",de);
          }
          throw new BOException("Could not search by address sub type name due to an error in the persistence layer",de);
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


    /** Gets a block of all the address sub types and returns them
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException, RemoteException {
        // Delegates to findAll on a second instance from AddressSubTypeHome rather than on this
        // one, so paging and transactions are whatever that inherited method provides.
        RecordBlock records = null;
        
        try {
            IAddressSubType promotionCampaign = AddressSubTypeHome.create();
            
            records = promotionCampaign.findAll(startRecord, blockSize);
            // The records are walked, cast to AddressSubTypeDTO and logged only when debug is
            // enabled. With debug off, the block is returned without being touched.
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    AddressSubTypeDTO dto = (AddressSubTypeDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

}
