/*
 * Business object that finds tax rule names for a pair of geographic regions. The finder opens a
 * transaction context bound to this object, gets an ITaxRuleNameDAO from TaxRuleNameDAOHome, runs
 * one of two queries chosen by the excludeVAT flag, and commits. The finally block then calls
 * rollback whenever a context exists, and persistence errors are rethrown as BOException with the
 * cause kept.
 */
package com.cytelin.v21.star.domain.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.taxrule.ITaxRuleNameDAO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDAOHome;

import java.rmi.RemoteException;

/**
 * TaxRuleName business object implementation.
 */
public class TaxRuleName extends DataBusinessObject implements ITaxRuleName 
{

        /**
     * Constructor.
     */
    protected TaxRuleName() throws BOException, RemoteException
    {
        // Protected constructor; TaxRuleNameHome in this package creates the instances, and
        // DataBusinessObject does all setup.
        super();
    }

    /**
     * Returns the DAO used by this business object.
     *
     * @return DAO used by this business object.
     *
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException 
    {
        // Returns a new DAO from the factory on every call; the finder below uses the factory
        // directly rather than this method.
        return TaxRuleNameDAOHome.create();
    }

    /**
     * Method used to find the TaxRuleName by geographicRegions
     * @param geographicRegionFrom
     * @param geographicRegionTo
     * @param excludeVAT
     *
     * @return RecordBlock
     *
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByGeographicRegions(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, boolean excludeVAT)
            throws BOException, RemoteException
    {
        ITransactionContext itc = null;
        RecordBlock recordBlock = null;

        try
        {
            itc = TransactionContextHome.create(this);
            itc.begin(getClass().getName());
            ITaxRuleNameDAO dao  = TaxRuleNameDAOHome.create();
            // The flag is not passed to the DAO; it only picks the method, so true runs
            // fetchByGeographicRegionsExcludeVat and false runs fetchByGeographicRegions, both
            // with the same keys and the fixed trailing 1 and -1.
            if (excludeVAT)
            {
                recordBlock = dao.fetchByGeographicRegionsExcludeVat(itc, geographicRegionFrom, geographicRegionTo, 1, -1);
            }
            else
            {
                recordBlock = dao.fetchByGeographicRegions(itc, geographicRegionFrom, geographicRegionTo, 1, -1);
            }
            // Commit only happens after whichever query ran returned normally.
            itc.commit();
        }
        catch(PersistenceConfigException ce)
        {
            // A DAO lookup failure gets its own message, distinct from query failures, with the
            // cause attached.
            if(log.isErrorEnabled()) { log.error("Could not get an instance of ITaxRuleNameDAO",ce); }

            throw new BOException("Could not get an instance of ITaxRuleNameDAO", ce);
        }
        catch (PersistenceException de)
        {
            if(log.isErrorEnabled()) { log.error("Could not find TaxRuleName code due to an error in the persistence layer",de); }

            throw new BOException("Could not find by TaxRuleName due to an error in the persistence layer",de);
        }
        finally
        {
            // Rollback runs even after a successful commit; a failure here is only logged, so it
            // cannot hide an earlier BOException or stop the result being returned.
            try
            {
                if(itc!=null)
                {
                    itc.rollback();
                }
            }
            catch(PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error",pe);
            }
        }
        return recordBlock;
    }
}
