/*
 * Saves goods-in headers and looks them up by number or primary key, each call inside its own
 * transaction context that it begins and closes itself. The five-argument save writes the header,
 * turns each stock updater line with a positive quantity into a delivery note movement, activates
 * that line's product, and hands all movements to the stock manager in one call, committing only
 * if every step finished. getNextGRNNumber reads a per-store counter parameter, writes back the
 * incremented value with retry on update failure, and formats the value it read as a padded "GRN-"
 * string.
 */
package com.cytelin.v21.star.domain.goodsin;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockupdate.IDeliveryNoteMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.deliverynote.StockUpdater;
import com.cytelin.v21.star.persistence.goodsin.GoodsInHeaderDAOHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * This Manager Class manage the the delivery note , this transaction is committed or rollbacked
 */
public class GoodsInManager extends ActivityImpl implements IGoodsInManager
{
    /**
     * Placed between the "GRN" prefix and the zero-padded number, giving results such as
     * "GRN-000042".
     */
    private static final String SEPARATOR_CHARACTER = "-";
    private static final ILog log = LogFactory.getLog( GoodsInManager.class );
	/**
	 * @throws BOException
	 */
    public GoodsInManager() throws BOException 
    {
        super();
    }

    /**
     * This method saves the GoodsIn header
     */
    public void save (IGoodsInHeader GoodsInHeader) throws BOException, RemoteException
    {
        GoodsInHeader.setModified();

        ITransactionContext transactionContext = null;
        try
        {
            // The context is created for this manager and labelled with the class name; commit
            // follows the DAO save directly.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            GoodsInHeaderDAOHome.create().save(transactionContext, GoodsInHeader);
            transactionContext.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception while trying to save Delivery note method ",pe);
        }

        finally    
        {   
            try
            {
                // Runs on every exit once a context exists, after a successful commit as well as
                // after a failure; an exception thrown here replaces any exception already leaving
                // the try block.
                if(transactionContext !=null)
                    transactionContext.rollback();    
            }
            catch(PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",te);
            }
        }
    } 


    /**
     * This method saves the GoodsIn header and updates the stock for its lines
     */
    public void save (java.util.Date deliveryNoteDate,IGoodsInHeader goodsInHeader, Collection stockUpdaterLines, 
    						IOrganisationalUnitBE store, LogonDTO logon) throws BOException, RemoteException
    { 
    	goodsInHeader.setModified();
    	
        // Set only after all header, movement and stock work has finished; the finally block uses
        // it to choose commit or rollback, so any exception, persistence or not, leads to
        // rollback.
        boolean commit = false;
        ITransactionContext transactionContext = null;
        
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            //save the header
            GoodsInHeaderDAOHome.create().save(transactionContext, goodsInHeader);
            
            // save the stock updaters
            if (stockUpdaterLines != null && stockUpdaterLines.size() >0)
            {
                // Lines are cast to StockUpdater, so every element of the collection must be one;
                // a null or empty collection saves only the header.
                Iterator stockUpdatersLineIt = stockUpdaterLines.iterator();

                StockUpdater updater = null;
                Collection movements = new Vector();
                IDeliveryNoteMovement movement = null;

                while (stockUpdatersLineIt.hasNext())
                {
                    updater = (StockUpdater) stockUpdatersLineIt.next();
                    // for each line, build up the deliverynote movement
                    
                    //amend the stock only for lines with a positive quantity
                    if ( updater.getProductQuantityAdjustment() != null && updater.getProductQuantityAdjustment().getQuantityStockRecording() != null && updater.getProductQuantityAdjustment().getQuantityStockRecording().intValue() > 0)
                    {
	                    // A movement is built only when the adjustment and its recording quantity
	                    // are both non-null and the quantity's int value is above zero; a line
	                    // with quantity 0 or -3 is skipped and neither moves stock nor activates
	                    // its product.
	                    movement = StockMovementRequestHome.createDeliveryNoteMovement();
	                    movement.setStockUpdateQuantity(updater.getProductQuantityAdjustment());
	                    movement.setLogon(logon);
	                    movement.setOrgUnit(store);
	                    movement.setLocation(updater.getLocation());
	                    movement.setCategoryConstant(updater.getCategory());
	                    movement.setConditionConstant(updater.getCondition());
	                    // The header number and the updater's line number tie each movement back
	                    // to its goods-in document line.
	                    movement.setDocumentRef(goodsInHeader.getNumber());
	                    movement.setDocumentLineNumber(updater.getLineNumber());
	
	                    // Document type and transaction date are set only when supplied; otherwise
	                    // the movement keeps whatever value the factory gave it.
	                    if (updater.getDocumentType() != null)
	                    {
	                        movement.setDocumentType(updater.getDocumentType().intValue());
	                    }
	
	                    if (deliveryNoteDate != null)
	                    {
	                        movement.setTransactionDate(deliveryNoteDate);
	                    }
	
	                    movement.setTotalCost(updater.getTotalNetCost());
	                    movement.setSupplierFrom(goodsInHeader.getSupplierName());
	
	                    //add the movement line to the collection
	                    movements.add(movement);
	                    
	                    //Ensure product is fully activated
						boolean updated = false;
	                    // The product is looked up and activated for each qualifying line, and
	                    // neither call is given transactionContext.
	                    IProduct product = ProductManagerHome.create().findByPrimaryKey(updater.getProductId(), store);
	                    updated = ProductManagerHome.create().activateProduct(product, store, logon, false, 2, 78014);
	
                    }
                }

				// Movements are sent in a single call inside the same transaction as the header,
				// and only when at least one line qualified.
				if (movements.size() > 0)
				{
					//update if there are lines with adjustment
		            // update the stock accordingly
		            StockManagerHome.create().updateStock(transactionContext, movements);
				}

            }

            commit = true;
        }
        catch(com.itellium.jack.services.technic.persistence.PersistenceException e)
        {
            // Only this persistence exception type is logged and wrapped; others propagate
            // unchanged, still reaching the rollback because commit is false.
            getLogger().error("Exception", e);
            throw new BOException("Error in Persistence Layer ", e);
        }
        finally
        {
        	//commit or roll back transaction
            try
            {
                // commit can only be true after the context was created and begun, so no null
                // check is needed on this branch.
                if (commit) 
                {
                    transactionContext.commit();
                }
                else if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (Exception e)
            {
                // A failure to commit or roll back is logged and rethrown, replacing any exception
                // raised in the try block.
                getLogger().error("Persistence exception while attempting to close transaction", e);
                throw new BOException("Persistence exception while attempting to close transaction", e);
            }           
        }
    }


 /**
     * Fetch goods in header by goods in number.
     * 
     * @param goodsInNumber
     */
    public IGoodsInHeader findByGoodsInNumber (String goodsInNumber) throws BOException, RemoteException                                         
    {
        // Stays null if the lookup throws, but that path leaves through the exception and never
        // reaches the return.
        SingleRecordBlock block = null;        
    
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // The lookup is not given transactionContext; the context only brackets the call.
            block = GoodsInHeaderDAOHome.create().findByGoodsInNumber(goodsInNumber);

            
            transactionContext.commit();

        }
        catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception while trying to save Purchase Order method ",pe);
        }
        finally    
        {   
            try
            {
                if(transactionContext !=null)
                    transactionContext.rollback();    
            }
            catch(PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",te);
            }
        }

        //return the goods in header found in the DB in a Wrapper Object
        return (IGoodsInHeader)block.getRecord();

    }

    /**
     * Fetch goods in header by primary key.
     * 
     * @param goodsInID
     */
    public IGoodsInHeader findByPrimaryKey (PrimaryKey goodsInID) throws BOException, RemoteException                                         
    {
        SingleRecordBlock block = null;        
    
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // Same pattern as the lookup by number: begin, fetch, commit, then roll back in
            // finally whenever a context exists.
            block = GoodsInHeaderDAOHome.create().findByPrimaryKey(goodsInID);
            transactionContext.commit();
        }

        catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception", pe);
        }
        finally    
        {   
            try
            {
                if(transactionContext !=null)
                    transactionContext.rollback();    
            }
            catch(PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",te);
            }
        }

        //return the goods in header found in the DB in a Wrapper Object
        return (IGoodsInHeader)block.getRecord();
    }
    
    /**
     * function getNextGRNNumber(store)
     * 
     * returns the number of the next goods received notification for this store
     */

	public String getNextGRNNumber(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException, PersistenceException
	{
		ITransactionContext transactionContext = null;
		String number = null;

		try
		{
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();

			// Retry loop: fetch the counter, increment it and write it back; an UpdateException
			// clears number so the next pass re-reads the parameter.
			while (number == null)
			{
				// fetch the next goods in number parameter for the store
				ApplicationSubsystemParameterDTO dto = dao.fetchByName(transactionContext, storeOrgUnit.getPrimaryKey(), "INVENTORY", "NEXT_DELIVERY_NOTE_GOODS_IN_NUMBER");

				if (dto != null)
				{
					number = dto.getValue();
				}

				if (number == null)
				{
					// A missing parameter or value ends the loop by throwing, and the finally
					// block rolls the context back.
					throw new BOException("EDN system parameters not set up for store " + storeOrgUnit.getCode());
				}

				// increment number
				int nextNumber = (Integer.parseInt(number)) + 1;

				// save next number back against the store
				dto.setValue(nextNumber + "");

				// Only UpdateException triggers a retry; a non-numeric stored value makes
				// Integer.parseInt throw NumberFormatException, which leaves the method uncaught.
				try
				{
					// Update the parameter in the db
					dao.update(transactionContext, dto);
				}
				catch (UpdateException pe)
				{
					// update failed, fetch the number again
					number = null;
				}

			}

			// Reached only after an update succeeded, so the stored counter is already one higher
			// than the number returned. For example, a stored "41" becomes "42" and "41" is
			// formatted.
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce)
		{
			throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO", ce);
		}
		finally
		{
			try
			{
				if (transactionContext != null)
					transactionContext.rollback();
			}
			catch (com.itellium.jack.services.technic.persistence.PersistenceException pe)
			{
				// A rollback failure is rethrown with only its message; the cause is not attached.
				throw new BOException("Unable to generate next Goods In number: " + pe.getMessage());
			}
		}

		// to get next number, add a 0 for a certain length
		number = number.trim();
		// Pads the number with leading zeros to six digits; numbers of six or more digits get no
		// prefix.
		String prefix = new String();
		if (number != null && number.length() < 6)
		{
			// Length 1 gets five zeros and length 4 gets two; length 5, and any length not listed,
			// falls to the default single zero. For example, "42" gets "0000", giving
			// "GRN-000042", while "1234567" gives "GRN-1234567".
			switch (number.length())
			{
				case 1:
					prefix = "00000";
					break;
				case 2:
					prefix = "0000";
					break;
				case 3:
					prefix = "000";
					break;
				case 4:
					prefix = "00";
					break;
				default:
					prefix = "0";
					break;
			}
		}

		// Result is "GRN", the separator, the padding and the trimmed counter value, in that
		// order.
		StringBuffer sb = new StringBuffer("GRN");
		sb.append(SEPARATOR_CHARACTER);
		sb.append(prefix);
		sb.append(number);

		return sb.toString();

	}
}
