/*
 * Fetches the tax rate current at a given date for an organisational unit and code, through a DAO
 * from TaxRatesDAOHome. The lookup wraps the DAO call in its own transaction context. It creates
 * and begins the context under the class name, runs the query and commits, then always attempts a
 * rollback in finally once a context exists. Configuration and persistence errors are logged when
 * error logging is on and rethrown as BOException. The constructor is protected, so instances are
 * obtained through TaxRatesHome.
 */
package com.cytelin.v21.star.domain.taxrates;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDAOHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 *
 * Implementation of the ITaxRates DBDAO
 *
 */
public class TaxRates extends DataBusinessObject implements ITaxRates {

    /**
     * Default constructor
     *
     * Construct a TaxRates business object.
     *
     * Must be protected in a Home delegate pattern.
     *
     * @throws BOException If conditions prevent this BO from being constructed.
     * @throws RemoteException If the remoting framework fails.
     */
    protected TaxRates() throws BOException, RemoteException {
    }

    /**
     * Get an instance of the TaxRatesDAO.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // Hands the base class a TaxRatesDAO; findCurrentByOrgAndCode does not use this and
        // creates its own.
        return TaxRatesDAOHome.create();

    }

    public TaxRatesDTO findCurrentByOrgAndCode(PrimaryKey organisationUnitKey, Date dateFrom, String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        TaxRatesDTO dto = null;
        try {

            //create a transaction context
            transactionContext = TransactionContextHome.create(this);
            // The context is created first and kept in a variable declared outside the try, so the
            // finally block can reach it even if begin fails.
            transactionContext.begin(this.getClass().getName());

            //get instance of the tax rates data access object
            ITaxRatesDAO dao = TaxRatesDAOHome.create();

            // organisationUnitKey, dateFrom and code go to the DAO unchanged, and its DTO is
            // returned without further checks.
            dto = dao.findCurrentByOrgAndCode(transactionContext, organisationUnitKey, dateFrom, code);

            // Reached only if the query did not throw; on failure a catch block runs and no commit
            // occurs.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ITaxRatesDAO", ce);
            }
            throw new BOException("Could not get an instance of ITaxRatesDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by TaxGroup code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by TaxRates code due to an error in the persistence layer", de);
        }
        finally {
            // Runs after a commit as well. A rollback PersistenceException is logged and swallowed
            // so it cannot replace the returned DTO or the BOException already being thrown.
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
}
