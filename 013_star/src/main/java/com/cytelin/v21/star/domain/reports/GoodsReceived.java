/*
 * Runs the Goods Received product search as a business object. Callers get an instance from
 * GoodsReceivedHome and call findProducts with a GoodsReceivedParameters and a record window
 * (start, blockSize). The three-argument findProducts opens, begins and commits its own
 * transaction around the overload that takes an ITransactionContext. That overload turns each
 * optional From/To text range into two trimmed strings and an integer flag, then passes them with
 * the store and company keys to the DAO's fetchBySkuAndSupplierCode. Persistence failures are
 * logged and rethrown as BOException, and getCaseSize formats the case size of one returned DTO
 * through ReportProduct.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.GoodsReceivedDAOHome;
import com.cytelin.v21.star.persistence.reports.GoodsReceivedDTO;
import com.cytelin.v21.star.persistence.reports.IGoodsReceivedDAO;

import java.rmi.RemoteException;

/**
 * The business object representing a good received domain entity
 */
public class GoodsReceived extends DataBusinessObject implements IGoodsReceived 
{

    /**
     * Create a new business object.  This constructor is protected to ensure that instances are only
     * obtained through the corresponding home.
     *
     * @throws BOException
     * @throws RemoteException 
     */
    protected GoodsReceived()
            throws BOException, RemoteException
    {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO()
            throws PersistenceConfigException
    {
        // Supplies the DAO for the base class's generic data operations; the find methods below do
        // not call this and create their own IGoodsReceivedDAO from the same home instead.
        return GoodsReceivedDAOHome.create();
    }
    
    /**
     * @see IGoodsReceived#findProducts(GoodsReceivedParameters, int, int)
     */
    public RecordBlock findProducts(GoodsReceivedParameters parameters, int start, int blockSize)
            throws BOException, RemoteException
    {
        // A null parameters object is rejected with an unchecked IllegalArgumentException before
        // any transaction is opened, so there is nothing to roll back.
        if (parameters == null)
        {
            throw new IllegalArgumentException("parameters cannot be null");
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        try
        {
            // Create, begin, delegate, commit must stay in this order: the delegate only uses the
            // context and never begins or commits it, so the commit here is what ends the work.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            block = findProducts(transactionContext, parameters, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Logged only when error logging is enabled, then rethrown as BOException with the
            // original cause attached.
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IGoodsReceivedDAO", ce);
            }
            throw new BOException("Could not get an instance of IGoodsReceivedDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by GoodsReceived listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by GoodsReceived listName due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on every exit from the try, after a successful commit as well as after
                    // an exception; a failing rollback is only logged so it does not replace the
                    // exception already thrown or the block being returned.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }
    
    /**
     * Find list of Products received, the other method {@link #findProducts(GoodsReceivedParameters, int, int)}
     * calls this method
     * 
     * @param transactionContext the context
     * @param parameters the parameter values to match with
     * @param start the record set in a database to start ( for querying in chunks )
     * @param blockSize the number of records to get
     * @return the list of Products received all at once
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findProducts(ITransactionContext transactionContext, 
            GoodsReceivedParameters parameters, int start, int blockSize)
    		throws BOException, RemoteException
    {
        // Repeated because this overload is public and can be called directly with a context the
        // caller has already begun and will end itself.
        if (parameters == null)
        {
            throw new IllegalArgumentException("parameters cannot be null");
        }        
        RecordBlock block = null;
        // Store and company keys are forwarded unchanged, with no null substitution.
        PrimaryKey storeKey=parameters.getStoreKey();
        PrimaryKey companyKey=parameters.getCompanyKey();
        
        //gather parameter values
        String deliveryNoteFrom = 
        		(parameters.getDeliveryNoteFrom() == null) ? "" : parameters.getDeliveryNoteFrom().trim();
        String deliveryNoteTo = 
        		(parameters.getDeliveryNoteTo() == null) ? "" : parameters.getDeliveryNoteTo().trim();
       
        // Each range becomes two trimmed strings and a flag, with null treated as blank: both
        // blank sets the flag to 1; only From set copies it into To, so From "D100" with a blank
        // To becomes D100..D100 with flag 0; a blank From with a set To keeps flag 0 and an empty
        // From.
        int deliveryNotePlaceHolder = 0; //0 = false
        if(deliveryNoteFrom.equals("") && deliveryNoteTo.equals(""))
        {
        	deliveryNotePlaceHolder = 1; //1 = true, all delivery notes
        }
        else if(deliveryNoteTo.equals(""))
        {
        	 deliveryNoteTo = deliveryNoteFrom;
        }
       
        String skuFrom = (parameters.getSkuFrom() == null) ? "" : parameters.getSkuFrom().trim();
        String skuTo = (parameters.getSkuTo() == null) ? "" : parameters.getSkuTo().trim();
        int skuPlaceHolder = 0;
        
        // SKU bounds follow the same rule, e.g. skuFrom "123" and skuTo "" become 123..123 with
        // flag 0, while both blank set the flag to 1.
        if(skuFrom.equals("") && skuTo.equals(""))
        {
        	skuPlaceHolder = 1;
        }
        else if(skuTo.equals(""))
        {
        	skuTo = skuFrom;
        }
       
        String supCodeFrom = 
        		(parameters.getSuppCodeFrom() == null) ? "" : parameters.getSuppCodeFrom().trim();
        String supCodeTo = 
        		(parameters.getSuppCodeTo() == null) ? "" : parameters.getSuppCodeTo().trim();
        int supCodePlaceHolder = 0;
        if(supCodeFrom.equals("") && supCodeTo.equals(""))
        {
        	supCodePlaceHolder = 1;
        }
        else if(supCodeTo.equals(""))
        {
        	supCodeTo = supCodeFrom;
        }
       
        int supplyType = parameters.getSupplyType();
        int supplyTypePlaceHolder = 0;
        // A supply type of 0 sets its flag to 1; the raw value is still passed, so the DAO
        // receives 0 together with the flag.
        if(parameters.getSupplyType() == 0)
        {
        	supplyTypePlaceHolder = 1;
        }
       
        // Fixed values, not read from the parameters, so every search passes preferredSupplier 1
        // and anySupplier 0.
        int preferredSupplier = 1; //1 = true
        int anySupplier = 0; //0 = false means preferred supplier
       
        int dateRangePlaceHolder;
        String dateReceivedFrom = "";
        String dateReceivedTo = "";
       
        if((parameters.getDateFrom().trim()).equals("") && (parameters.getDateTo().trim()).equals(""))
        {
        	dateRangePlaceHolder = 1;
        }
        else
        {
        	dateRangePlaceHolder = 0;
        	
        	if(!parameters.getDateFrom().trim().equals(""))
        	{
        		dateReceivedFrom = parameters.getDateFrom().trim();
        		if(parameters.getDateTo().trim().equals(""))
        		{
        			dateReceivedTo = dateReceivedFrom + "9";
        		}
        	}
        	if(!parameters.getDateTo().trim().equals(""))
        	{
        		dateReceivedTo = parameters.getDateTo().trim();
        	}
        }
       
        // Arguments are positional and must match fetchBySkuAndSupplierCode exactly: storeKey
        // fills three slots and companyKey two, and each range is followed by its flag. start and
        // blockSize pass straight through to pick the window of records.
        try
        {
            //get the DAO
            IGoodsReceivedDAO dao= GoodsReceivedDAOHome.create();
            
            //call the corresponding DAO method
            block = dao.fetchBySkuAndSupplierCode(
                transactionContext, storeKey,companyKey,storeKey,companyKey,
                skuFrom, skuTo, skuPlaceHolder,
                preferredSupplier,anySupplier,
                supCodeFrom, supCodeTo, supCodePlaceHolder,
                supplyType, supplyTypePlaceHolder,
                storeKey,
                deliveryNoteFrom, deliveryNoteTo, deliveryNotePlaceHolder,
                start, blockSize);
        }
        catch (PersistenceConfigException ce)
        {
            // When reached through the three-argument overload, this BOException propagates out of
            // its try and the rollback in its finally still runs.
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IGoodsReceivedDAO", ce);
            }
            throw new BOException("Could not get an instance of IGoodsReceivedDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by GoodsReceived due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by GoodsReceived due to an error in the persistence layer", de);
        }
        
        return block;
    }
    
    //*** HELPER methods
    /**
     * Get the Case size from Purchase Unit Code and Purchase Qty
     * @param goodsReceivedDTO the goods received record holding the purchase unit code and purchase qty
     * @return the product case size
     */
    public String getCaseSize(GoodsReceivedDTO goodsReceivedDTO)
    {
    	// Does no database work: reads purchase quantity and purchase unit code from the DTO and
    	// lets ReportProduct.getCaseSize build the text; a null DTO fails with
    	// NullPointerException.
    	return ReportProduct.getCaseSize(goodsReceivedDTO.getPurchaseQty(), goodsReceivedDTO.getPurchaseUnitCode());
    }
    
}
