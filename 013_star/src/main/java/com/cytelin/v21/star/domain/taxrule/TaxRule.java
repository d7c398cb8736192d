/*
 * Business object that answers tax rule lookups by running a single DAO query inside its own
 * transaction context. Both finders follow one sequence: create a context bound to this object,
 * begin it, obtain a fresh ITaxRuleDAO from TaxRuleDAOHome, query, commit, and in a finally block
 * roll back whenever a context exists. Persistence failures are logged and rethrown as BOException
 * with the cause kept. Instances are created through TaxRuleHome.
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
import com.cytelin.v21.star.persistence.taxrule.ITaxRuleDAO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDAOHome;

import java.rmi.RemoteException;

/**
 * TaxRule business object implementation.
 */
public class TaxRule extends DataBusinessObject implements ITaxRule 
{

    /**
     * Constructor.
     */
    protected TaxRule() throws BOException, RemoteException
    {
        // Protected, so code outside this package that is not a subclass gets instances through
        // TaxRuleHome.create(); all setup is left to DataBusinessObject.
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
        // Each call asks TaxRuleDAOHome for a DAO, since nothing is cached in this class; the
        // finders below call the same factory directly rather than going through this method.
        return TaxRuleDAOHome.create();
    }

    /**
    * Method used to fetch a TaxRule by geographicRegions and TaxRule name
    *
    * @param geographicRegionFrom
    * @param geographicRegionTo
    * @param taxRuleNameId
    *
    * @return Returns a RecordBlock object of entities
    *
    * @throws BOException
    * @throws RemoteException
    */
    public RecordBlock findByGeographicRegionsAndRuleName(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, PrimaryKey taxRuleNameId)
            throws BOException, RemoteException
    {
        ITransactionContext itc = null;
        RecordBlock recordBlock = null;

        try
        {
            // The context is bound to this object and begun under the concrete class name, and
            // that same context is handed to the DAO so the query runs inside it.
            itc = TransactionContextHome.create(this);
            itc.begin(getClass().getName());
            ITaxRuleDAO dao  = TaxRuleDAOHome.create();
            // The two region keys and the name key are passed unchanged; the trailing 1 and -1 are
            // fixed values, not taken from the caller.
            recordBlock = dao.fetchByGeographicRegionsAndName(itc, geographicRegionFrom, geographicRegionTo, taxRuleNameId, 1, -1);
            // Commit is reached only if the query returned; if it throws, control goes to a catch
            // and then to the finally block.
            itc.commit();
        }
        catch(PersistenceConfigException ce)
        {
            // A failure to obtain the DAO gets its own message, separate from query errors, and
            // the original exception stays attached as the cause.
            if(log.isErrorEnabled()) { log.error("Could not get an instance of ITaxRuleDAO",ce); }

            throw new BOException("Could not get an instance of ITaxRuleDAO", ce);
        }
        catch (PersistenceException de)
        {
            if(log.isErrorEnabled()) { log.error("Could not find TaxRule code due to an error in the persistence layer",de); }

            throw new BOException("Could not find by TaxRule due to an error in the persistence layer",de);
        }
        finally
        {
            // This runs on success and on failure: rollback is called whenever a context was
            // created, even after a successful commit. itc is still null only if creating the
            // context failed. A rollback failure is just logged, so it neither replaces a
            // BOException already being thrown nor blocks the return.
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



    /**
    * Method used to fetch a TaxRule by geographicRegions and code
    *
    * @param geographicRegionFrom
    * @param geographicRegionTo
    * @param code
    *
    * @return Returns a RecordBlock object of TaxRule entities
    *
    * @throws BOException
    * @throws RemoteException
    */
    public RecordBlock findByGeographicRegionsAndCode(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, String code)
            throws BOException, RemoteException
    {
        ITransactionContext itc = null;
        RecordBlock recordBlock = null;

        try
        {
            itc = TransactionContextHome.create(this);
            itc.begin(getClass().getName());
            ITaxRuleDAO dao  = TaxRuleDAOHome.create();
            // Same flow as the name lookup, except the filter is the code string, passed with the
            // same fixed trailing values.
            recordBlock = dao.fetchByGeographicRegionsAndCode(itc, geographicRegionFrom, geographicRegionTo, code, 1, -1);
            itc.commit();
        }
        catch(PersistenceConfigException ce)
        {
            if(log.isErrorEnabled()) { log.error("Could not get an instance of ITaxRuleDAO",ce); }

            throw new BOException("Could not get an instance of ITaxRuleDAO", ce);
        }
        catch (PersistenceException de)
        {
            if(log.isErrorEnabled()) { log.error("Could not find TaxRule code due to an error in the persistence layer",de); }

            throw new BOException("Could not find by TaxRule due to an error in the persistence layer",de);
        }
        finally
        {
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
