/*
 * Reads tax leg variance data through DAOs from TaxLegVarianceDAOHome. Each lookup opens its own
 * transaction context bound to this object, begins it under the class name, queries a freshly
 * created DAO, commits, and then calls rollback in a finally block whenever a context was created.
 * Configuration and persistence failures are logged when error logging is enabled and rethrown as
 * BOException. The constructor is protected, so instances come from TaxLegVarianceHome.
 */
package com.cytelin.v21.star.domain.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.taxlegvariance.ITaxLegVarianceDAO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDAOHome;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class TaxLegVariance extends DataBusinessObject implements ITaxLegVariance {

    //Constructor must be protected!

    protected TaxLegVariance() throws BOException, RemoteException {
    }

    /**
     * Gives the DataBusinessObject base class this object's DAO; the two lookups below create
     * their own DAO directly instead of calling this.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return TaxLegVarianceDAOHome.create();
    }

    /**
     * The DAO result is returned unchanged, so whatever fetchByCode yields for an unknown code
     * reaches the caller as is.
     */
    public TaxLegVarianceDTO findByCode(String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        TaxLegVarianceDTO dto = null;
        try {
            // The context is assigned before begin, so the finally block can still roll back if
            // begin or any later step throws.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            //get instance of the tax leg variance data access object
            ITaxLegVarianceDAO dao = TaxLegVarianceDAOHome.create();
            dto = dao.fetchByCode(transactionContext, code);
            // Commit happens only after the fetch succeeds; if the fetch throws, control moves to
            // a catch block and the finally block runs with no commit.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ITaxGroupDAO", ce);
            }
            throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by TaxGroup code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by TaxGroup code due to an error in the persistence layer", de);
        }
        finally {
            // Runs on every exit, success included, so rollback also follows a commit; catching
            // its PersistenceException here means a rollback failure is only logged and cannot
            // replace the returned DTO or the BOException being thrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Uses the same transaction pattern as findByCode, and the RecordBlock from the DAO is
     * returned unchanged.
     */
    public RecordBlock fetchByTaxRule(PrimaryKey taxRuleKey, Date date) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            //get instance of the tax leg variance data access object
            ITaxLegVarianceDAO dao = TaxLegVarianceDAOHome.create();
            // The rule key and date go to the DAO together with the fixed values 1 and -1.
            block = dao.fetchByTaxRule(transactionContext, taxRuleKey, date, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ITaxLegVarianceDAO", ce);
            }
            throw new BOException("Could not get an instance of ITaxLegVarianceDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find TaxLegVariance code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by TaxLegVariance due to an error in the persistence layer", de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

}
