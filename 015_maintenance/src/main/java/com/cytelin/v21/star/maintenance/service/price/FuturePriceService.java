/*
 * Read-only lookups of future prices, exposed through the future price service interface. One
 * lookup resolves a price control header by key and then asks the price manager for that store's
 * prices under it. The other wraps a single primary-key fetch in the transaction pattern so that
 * the domain home gets a transaction context. The class holds no fields, so calls share no state
 * and can come in any order.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.FuturePriceHome;
import com.cytelin.v21.star.domain.price.INewPriceControl;
import com.cytelin.v21.star.domain.price.INewPriceControlManager;
import com.cytelin.v21.star.domain.price.NewPriceControlManagerHome;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public final class FuturePriceService extends BusinessObject
	implements IFuturePriceService
{
	/**
	 * Protected with an empty body, so setup rests wholly on the business object base class.
	 */
	protected FuturePriceService()
			throws BOException,
					RemoteException
	{
	}

	/**
	 * Find Future Price by Price Control Header Primary Key
	 * 
	 * @param storeId
	 * @param priceControlID
	 * @return
	 * @throws BOException 
	 */
	public Collection<IPriceBEDTO> findByPriceControlID(PrimaryKey storeId, PrimaryKey priceControlID) 
			throws BOException
	{
		// The price control is loaded first because the price manager takes the control object,
		// not its key.
		INewPriceControlManager priceControlManager = NewPriceControlManagerHome.create();
		INewPriceControl priceControl = priceControlManager.byPrimaryKey(priceControlID);
		
		// The store key and the loaded control go to the price manager as they are, with no
		// transaction pattern around the call, unlike findByPrimaryKey.
		Collection<IPriceBEDTO> prices = PriceManagerHome.create().byPriceControl(storeId, priceControl);    
		
		return prices;
	}
	
	/**
	 * Find the Future Price by PK
	 * 
	 * @param primaryKey - Future Price PK
	 * @return FuturePriceDTO
	 * @throws BOException 
	 */
	public FuturePriceDTO findByPrimaryKey(PrimaryKey primaryKey)
	        throws BOException,
	               RemoteException
    {
    	// The body is built with this service and holds the query; it does nothing until the
    	// transaction pattern invokes it.
    	ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            // The pattern calls this with the live transaction context, and its return value
            // becomes the pattern's result.
            public Object invoke(ITransactionContext transaction)
                    throws PersistenceException,
                           BOException,
                           RemoteException
            {
                // The primaryKey parameter is captured by the anonymous class, so it must stay
                // effectively final.
                return FuturePriceHome.create().findByPrimaryKey(transaction, primaryKey);
            }
        };
        
        // The pattern returns Object, so the cast assumes the home's lookup yields a
        // FuturePriceDTO or null.
        return (FuturePriceDTO)TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
