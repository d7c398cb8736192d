/*
 * Looks up legal tender (currency) records, each call in its own short transaction. Every public
 * method follows one sequence: create a transaction context bound to this object, begin it under
 * the class name, call the legal tender DAO with that context, then commit. findByOrgu instead
 * goes through the orgu's price band and then the inherited key lookup. Persistence configuration
 * and persistence errors are logged and rethrown as BOException. A finally block calls rollback
 * whenever a context exists.
 */
package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.IPriceBand;
import com.cytelin.v21.star.domain.price.PriceBandHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.currency.ILegalTenderDAO;
import com.cytelin.v21.star.persistence.currency.LegalTenderDAOHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import java.rmi.RemoteException;

/**
 * This class holds the code and information for a country that has its own
 * legal tender
 */
public class LegalTender extends DataBusinessObject implements ILegalTender
{
    /**
     * Protected, so code outside this package and its subclasses gets an instance through
     * LegalTenderHome.create.
     */
    protected LegalTender() throws BOException, RemoteException
    {
        super();
    }
    
    /**
     * Returns the DAO from LegalTenderDAOHome typed as the generic IDbDAO; the search methods
     * below call LegalTenderDAOHome.create themselves to get the ILegalTenderDAO type.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return LegalTenderDAOHome.create();
    }

    public RecordBlock searchByCode(String legalTenderCode, int searchType,
            int start, int blocksize) throws BOException, RemoteException
    {
    	// A null code becomes an empty string so the DAO never receives null; searchType and the
    	// start/blocksize paging values pass through unchanged.
    	if (legalTenderCode == null) legalTenderCode = "";
        // Declared outside the try so the finally block can see it; it stays null if creating the
        // context fails, and the null check there then skips rollback.
        ITransactionContext tc = null;
        RecordBlock blockOfCurrencies = null;
        try
        {
            // get a database connection for use in all our DAO methods.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            
            ILegalTenderDAO dao = LegalTenderDAOHome.create();
            blockOfCurrencies = dao.searchByCode(tc, legalTenderCode, 
            		searchType, start, blocksize);
                    
            //Commit all results
            tc.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // The cause is both logged here and chained into the BOException, so it survives even
            // if the caller drops the wrapper.
            log.error("Could not get an instance of ILegalTenderDAO", ce);
            throw new BOException("Could not get an instance of ILegalTenderDAO",
            ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by LegalTender code due to an error in " +
            "the persistence layer", de);
            throw new BOException("Could not search by LegalTender code due to an" +
                    " error in the persistence layer", de);
        }
        finally
        {   
            // Runs on every exit, after a successful commit as well as after a failure. A
            // PersistenceException from rollback is only logged, so it neither hides the
            // BOException being thrown nor stops a normal return.
            try
            {
                if (tc != null)
                {
                    tc.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error",pe2);  
            }
        }
        return blockOfCurrencies;
    }
    
    /**
     * Same transaction pattern as searchByCode, but the code reaches fetchByCode as given, with no
     * null replacement, and one DTO comes back.
     */
    public LegalTenderDTO findByCode(String code)
            throws BOException, RemoteException
    {
    	ITransactionContext tc = null;
        LegalTenderDTO currency = null;
        try
        {
            // get a database connection for use in all our DAO methods.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            
            ILegalTenderDAO dao = LegalTenderDAOHome.create();
            currency = dao.fetchByCode(tc, code);
            tc.commit();
        }
        catch (PersistenceConfigException ce)
        {
        	// The isErrorEnabled guard only skips the log call; the exception is wrapped and
        	// thrown either way.
        	if(log.isErrorEnabled())
        		log.error("Could not get an instance of ILegalTenderDAO", ce);

            throw new BOException("Could not get an instance of ILegalTenderDAO",
                    ce);
        }
        catch (PersistenceException de)
        {
        	if(log.isErrorEnabled())
            	log.error("Could not find by LegalTender code due to an error in " +
                		"the persistence layer", de);

            throw new BOException("Could not find by LegalTender code due to an" +
                    " error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (tc != null)
                {
                    tc.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier " +
                		"error",pe2);
            }
        }
        return currency;
    }
    
    /**
    * Returns LegalTender object for asset orgu
    *
    * @param orguPk
    * @param companyPk
    * @return LegalTenderDTO
    */
    public LegalTenderDTO findByOrgu(PrimaryKey orguPk, PrimaryKey companyPk)
    throws BOException, RemoteException
    {
        ITransactionContext tc = null;
        LegalTenderDTO lt = null;
        try
        {
            // The price band lookup and the legal tender lookup below both receive this one
            // context, so they run in the same transaction.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());    
            // The orgu's legal tender is reached indirectly: the price band for this orgu and
            // company is found first, and its currency key then names the legal tender.
            IPriceBand priceBand = PriceBandHome.create();
            PriceBandDTO pb = priceBand.findByOrgu(tc, orguPk, companyPk);
            
            PrimaryKey ltPk = pb.getCurrency();
            
            // Loads through the key lookup inherited from DataBusinessObject, inside the open
            // transaction, and casts the result to LegalTenderDTO.
            lt = (LegalTenderDTO)findByPrimaryKey(tc, ltPk);
            tc.commit(); 
            // Returning from inside the try still runs the finally block, so rollback follows this
            // commit before the value reaches the caller.
            return lt;   
        }
        catch (PersistenceConfigException ce)
        {
        	if(log.isErrorEnabled())
        		log.error("Could not get an instance of ILegalTenderDAO", ce);

            throw new BOException("Could not get an instance of ILegalTenderDAO",
                    ce);
        }
        catch (PersistenceException de)
        {
        	if(log.isErrorEnabled())
                log.error("Could not find by LegalTender code due to an error in " +
                		"the persistence layer", de);

            throw new BOException("Could not find by LegalTender code due to an" +
                    " error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (tc != null)
                {
                    tc.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
        
    }

	/**
	 * Same single-transaction pattern as findByCode, delegating to the DAO's findByCountryCode;
	 * the country code is passed on without a null check.
	 */
	public LegalTenderDTO findByCountryCode(String countryCode) 
		throws BOException, RemoteException
	{
    	ITransactionContext tc = null;
        LegalTenderDTO currency = null;
        try
        {
            // get a database connection for use in all our DAO methods.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            
            ILegalTenderDAO dao = LegalTenderDAOHome.create();
            currency = dao.findByCountryCode(tc, countryCode);
            tc.commit();
        }
        catch (PersistenceConfigException ce)
        {
        	if(log.isErrorEnabled())
        		log.error("Could not get an instance of ILegalTenderDAO", ce);

            throw new BOException("Could not get an instance of ILegalTenderDAO",
                    ce);
        }
        catch (PersistenceException de)
        {
        	if(log.isErrorEnabled())
            	log.error("Could not find by LegalTender code due to an error in " +
                		"the persistence layer", de);

            throw new BOException("Could not find by LegalTender code due to an" +
                    " error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (tc != null)
                {
                    tc.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier " +
                		"error",pe2);
            }
        }
        return currency;
	}
    
}
