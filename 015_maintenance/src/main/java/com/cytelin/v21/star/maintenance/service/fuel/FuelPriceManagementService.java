package com.cytelin.v21.star.maintenance.service.fuel;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.forecourt.ForecourtException;
import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.INewPriceControl;
import com.cytelin.v21.star.domain.price.INewPriceControlManager;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceManager;
import com.cytelin.v21.star.domain.price.NewPriceControlHome;
import com.cytelin.v21.star.domain.price.NewPriceControlManagerHome;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductCost;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductHistoryHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

/**
 * @todo refactor this when fuel prices are managed in the same way as other
 * products.
 */
public class FuelPriceManagementService implements IFuelPriceManagementService
{
	/**
	 * This is a MessageFormat pattern, read once at class load, that defaultBatchName fills with
	 * the creation date as its only argument.
	 */
	private static final String DEFAULT_BATCH_NAME_FORMAT;

	/**
	 * the structure type of a fuel related product
	 */
	private static final int STRUCTURE_TYPE = 22;
    
    /**
     * Logger instance.
     */
    private final ILog log = LogFactory.getLog(getClass());
    
    /**
     * A missing bundle or key makes getBundle or getString throw MissingResourceException, so the
     * class fails to initialise and the service cannot be used at all.
     */
    static 
    {
        ResourceBundle bundle = ResourceBundle.getBundle("application");
        DEFAULT_BATCH_NAME_FORMAT = bundle.getString("fuel.defaultBatchName");
    }

    /**
	 * Return all fuel products associated with an organisation unit.
	 * 
	 * @param orgUnit organisation unit to find products for
	 * @return all fuel products in an organisation unit
     * @throws ProductsNotAvailableException if the products cannot be loaded
	 */
	public final List fuelProducts(final IOrganisationalUnitBE orgUnit) throws ProductsNotAvailableException 
	{
        try {
    		IProductManager productManager = ProductManagerHome.create();
    		
    		// STRUCTURE_TYPE limits the result to fuel products in the given organisation unit.
    		final Iterator iterator = productManager.byStructure(STRUCTURE_TYPE, orgUnit).iterator();
    		
    		final List products = new LinkedList();
    		while (iterator.hasNext()) {
    			final IProduct product = (IProduct) iterator.next();
    			
    			final FuelProductBean bean = new FuelProductBean(product.getPrimaryKey());
    			bean.setProductName(product.getName());
    			
    			// Retail and cost price stay null on the bean when the product has no current
    			// price of that kind.
    			final IPriceBE retailPrice = product.getPrices().getCurrentRetailPrice();
    			if (retailPrice != null) {
    			    bean.setRetailPrice(retailPrice.getPrice());
    			}
    			
    			final IProductCost costPrice = product.getCosts().getCurrentCost();
    			if (costPrice != null) {
    			    bean.setCostPrice(costPrice.getCostUnitOfSale());
    			}
    			
    			products.add(bean);
    		}
    		
    		return products;
        }
        catch (BOException e)
        {
        	// Both checked failures are wrapped, so callers deal with a single exception type.
        	throw new ProductsNotAvailableException(e);
        }
        catch (RemoteException e)
        {
        	throw new ProductsNotAvailableException(e);
        }
	} // fuelProducts

	/**
	 * Update retail prices of fuel products.
	 * 
	 * One price change is requested per product.  All price changes are part
	 * of the one transaction - that is, if one price change fails then they all
	 * should fail.
	 * 
	 * If prices are not supplied for all fuel products in an organisation unit,
	 * then current prices for them should remain the same.
	 * 
	 * @param priceChange description of price to change
	 * @param orgUnit organisation unit affected
	 * @param logon logon recorded in the product history
	 * @throws ForecourtException 
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	public final void updateRetailPrices(
		final PriceChangeBean priceChange,
		final IOrganisationalUnitBE orgUnit,
        final LogonDTO logon) 
	throws ForecourtException, BOException, RemoteException
    {
        // All reads and writes below run inside the body handed to TransactionPattern, which
        // supplies the transaction context for them.
        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(FuelPriceManagementService.this) 
        {
			public Object invoke(final ITransactionContext transactionContext)
				throws PersistenceException, BOException, RemoteException 
			{
				final List priceChanges = createPriceChanges(priceChange, orgUnit);
				
				// No price control record is written when no price actually changes, so an
				// unchanged submission leaves no empty batch.
				if (!priceChanges.isEmpty()) 
				{
					final INewPriceControl priceControl = savePriceControl(priceChange.getBatchName());
					
					final IPriceManager priceManager = PriceManagerHome.create();
	           		final Iterator iterator = priceChanges.iterator();
					
	        		while (iterator.hasNext()) 
		        	{
	           			final IPriceBE price = (IPriceBE) iterator.next();
	           			
	           			final IProduct product = price.getProduct();
	           			
	           			// check and cache the current price
	           			final IPriceBE currentRetailPrice = product.getPrices().getCurrentRetailPrice();
	           			// The current price is read before persist, so the history row records the
	           			// price that was in effect and not the one just written.
	           			BigDecimal currentPrice = null;
	           			// A product with no current retail price gets a null old price in its
	           			// history row.
	           			if (currentRetailPrice != null) 
	           			{
	           				currentPrice = currentRetailPrice.getPrice();
	           			}
	           			
		        	    ((IPriceBEDTO) price).setPriceControl(priceControl);
	           			// Each price is linked to the batch's price control before it is saved,
	           			// and createProducts later finds the prices through byPriceControl.
	           			priceManager.persist(price);
	           			
	           			if (log.isDebugEnabled()) 
	           			{
	           				log.debug("price change: productId: " + price.getProduct().getPrimaryKey() 
	           						+ " - " + price.getPrice() + "; priceControlId: " + priceControl.getPrimaryKey());
	           			}
	           
	           			// One history row is written per changed product, and a failure there
	           			// comes back as a RuntimeException.
	           			recordRetailPriceChange(product, currentPrice, price.getPrice(), logon);
	           		}
				}
				else 
				{
					log.debug("no price changes");
				}
				
				return NO_RETURN;
			} // invoke
        };
        
        TransactionPattern.invokeTransactionPattern(txnBody);
    } // updateRetailPrices
    
    /**
     * Writes one product history row with the old and new unit price, the SKU code, the logon name
     * and the org unit. The logon must not be null, and checked failures are rethrown as
     * RuntimeException.
     */
    private void recordRetailPriceChange(final IProduct product, final BigDecimal currentPrice,
            final BigDecimal newPrice, final LogonDTO logon) {
        
        try {
            final ProductHistoryDTO dto = ProductHistoryDTOHome.create();
            dto.setDateTime(new Date());
            dto.setOldUnitPrice(currentPrice);
            dto.setNewUnitPrice(newPrice);
            dto.setSkuCode(product.getCode());
            dto.setLogonName(logon.getLogonName());
            dto.setOrgUnitKey(product.getOrgUnit().getPrimaryKey());
            ProductHistoryHome.create().save(dto);
        }
        catch (BOException e)
        {
        	throw new RuntimeException(e);
        }
        catch (RemoteException e)
        {
        	throw new RuntimeException(e);
        }
        catch (PersistenceConfigException e)
        {
        	throw new RuntimeException(e);
        }
    } // recordRetailPriceChange
    
    /**
     * Default batch name if none provided.
     * 
     * @param dateCreated date change created
     * @return default batch name
     */
    private String defaultBatchName(final Date dateCreated) {
        // The date is passed as argument {0} of the configured pattern.
        return MessageFormat.format(DEFAULT_BATCH_NAME_FORMAT, dateCreated);
    }

    /**
     * Save price control to database.
     * 
     * @param batchName batch name to save
     * @return batch with name detail
     * @throws RemoteException if a remote exception occurs
     * @throws BOException if a business object exception occurs
     */
    private INewPriceControl savePriceControl(String batchName) throws BOException, RemoteException {
        // store new prices with details about this batch
        final int sourceType = 2;
        final int status = 3;
        final Date dateCreated = new Date();
        
        // A null or empty batch name gets the default built from the same date stored on the
        // control, so the name and the date agree.
        if (StringUtils.isEmpty(batchName)) {
            batchName = defaultBatchName(dateCreated);
        }
        
        // create a price control record
        final INewPriceControl priceControl = NewPriceControlHome.create(sourceType, status, dateCreated);
        
        priceControl.setBatchName(batchName);
        
        // The control is persisted before any price refers to it.
        NewPriceControlManagerHome.create().persist(priceControl);
        
        return priceControl;
    }

    /**
     * Create a list of price changes to apply based on input price change.
     * 
     * Prices for products are not updated if the new price is the same as as
     * the old price.
     * 
     * @param priceChange price changes to apply
     * @param orgUnit assumption is all product prices are changed in this 
     * organisation unit
     * @return list of {@link IPriceBE}
     * @throws BOException if a business object exception occurs
     * @throws RemoteException if a remote exception occurs
     */
    private List createPriceChanges(final PriceChangeBean priceChange, final IOrganisationalUnitBE orgUnit) throws BOException, RemoteException {

        // Products left out of the bean are not touched, so their current prices stay as they are.
        final List priceChanges = new LinkedList();
        
        final IProductManager productManager = ProductManagerHome.create();
        
        //**************************************
        //*    Iterate over all the products   *
        //**************************************        
        final Iterator iterator = priceChange.getProducts().iterator();
        while (iterator.hasNext()) 
        {
            // Each element must be a FuelProductBean. Its retail price must not be null when the
            // product already has a current retail price.
            final FuelProductBean bean = (FuelProductBean) iterator.next();
            final PrimaryKey productKey = bean.getProductId();
            
            // get the product
            final IProduct product = productManager.findByPrimaryKey(
				productKey, 
				orgUnit
            );
            
            // only update price to a new price if the price changes
            IPriceBE currentRetailPrice = product.getPrices().getCurrentRetailPrice();
            // Both sides are set to scale 9 before equals, because BigDecimal.equals also compares
            // scale: 1.5 and 1.50 are unequal as given, but both become 1.500000000. setScale(9)
            // throws ArithmeticException if a value has non-zero digits beyond nine decimal
            // places.
            if ((currentRetailPrice == null)
            || !bean.getRetailPrice().setScale(9).equals(currentRetailPrice.getPrice().setScale(9))) {
            
            // new retail price (price code 3)
            IPriceBE priceBE = PriceManagerHome.create().createNewPrice(
                    product, 
                    product.getUnitOfSalePreferred(), 
                    bean.getRetailPrice(), 
                    3, 
                    true);
            
                // A product with no current retail price always gets a new price.
                priceChanges.add(priceBE);
            }
        }

        return priceChanges;
    } // createPriceChanges

    /**
     * Find a specific price change.
     * <p>
     * If a product has no new price (that is, the retail is <code>null</code>)
     * then no retail price would normally have been recorded.  For this reason,
     * the current price is used instead, if a new one is not available.
     * 
     * @param batchId batch to find
     * @param orgUnit organisational unit to look for products in.
     * @return price change details
     */
    public final PriceChangeBean findPriceChange(final PrimaryKey batchId, final IOrganisationalUnitBE orgUnit) {
        // Both BOException types and RemoteException are rethrown unchecked, so callers see no
        // checked exceptions.
        try 
		{
	        final INewPriceControlManager priceControlManager = NewPriceControlManagerHome.create();
	        final INewPriceControl priceControl = priceControlManager.byPrimaryKey(batchId);
	        // An unknown batch id returns null instead of throwing.
	        if (priceControl == null) 
	        {
				return null;
	        }
	        
	        final PriceChangeBean bean = new PriceChangeBean(priceControl.getPrimaryKey());
	        bean.setBatchName(priceControl.getBatchName());
	        bean.setDateChanged(priceControl.getDateCreated());
	        
	        // load product details
	        bean.setProducts(createProducts(priceControl, orgUnit));
	        
	        return bean;
        } 
		catch (com.cytelin.v21.star.framework.common.exception.BOException e) 
		{
			throw new RuntimeException(e);
        } 
		catch (BOException e) 
		{
			throw new RuntimeException(e);
        } 
		catch (RemoteException e)
        {
			throw new RuntimeException(e);
        }
    }
    
    private List createProducts(final INewPriceControl priceControl,
                                final IOrganisationalUnitBE orgUnit) throws BOException, RemoteException {
        final List products = new LinkedList();

        final IProductManager productManager = ProductManagerHome.create();
        final IPriceManager priceManager = PriceManagerHome.create();
        
        // Prices are looked up by org unit key and price control, so only this batch's prices in
        // this unit are listed.
        final Iterator prices = priceManager.byPriceControl(orgUnit.getPrimaryKey(), priceControl).iterator();
        while (prices.hasNext()) {
            final IPriceBE price = (IPriceBE) prices.next();

            final IProduct product = productManager.findByPrimaryKey(((IPriceBEDTO) price).getProductPk(),
                    orgUnit);
            // Products not found in this org unit are skipped, so the list can be shorter than the
            // batch's prices.
            if (product == null) {
                continue;
            }

            final FuelProductBean productBean = new FuelProductBean(product.getPrimaryKey());
            productBean.setProductName(product.getName());
            final IProductCost costPrice = product.getCosts().getCurrentCost();
            if (costPrice != null) {
                productBean.setCostPrice(costPrice.getCostUnitOfSale());
            }
            // Type 3 is the same price code that createPriceChanges uses for new retail prices.
            productBean.setRetailPrice(priceOfType(price, 3, product, priceControl));

            products.add(productBean);
        }

        return products;
    }
    
    /**
     * Get a price based on its type.
     * <p>
     * If the price passed has the same type as the price requested, that price
     * is returned.
     * <p>
     * If the price passed has a different type, the product price manager is used
     * to determine the price of the requested type at the time the price control
     * was created.
     * 
     * @param price price to check
     * @param typeOfPrice price requested
     * @param product product associated with the price
     * @param priceControl price control for the price
     * @return return the price of the requested type
     * @throws com.cytelin.v21.star.framework.common.exception.BOException if a business object exception occurs
     */
    private BigDecimal priceOfType(final IPriceBE price, 
								   final int typeOfPrice,
								   final IProduct product,
								   final INewPriceControl priceControl
	) throws com.cytelin.v21.star.framework.common.exception.BOException 
	{
		// same type of price - return this
		if (price.getPriceCode().getConstant() == typeOfPrice) 
		{
			return price.getPrice();
		}
		
		// check price manager using a defined point in time; 
		// indicates what price-code is in use
		final Date pointInTime = priceControl.getDateCreated();
		
		// use a default unit of sale
		// @todo use the unit of sale from the resultant price record
		final IUnitOfSale unitOfSale = product.getUnitOfSalePreferred();
		
		// Otherwise the price of the requested type in effect when the batch was created is used,
		// for the preferred unit of sale.
		return PriceManagerHome.create().getPrice(product, typeOfPrice, unitOfSale, pointInTime);
    }
    
    /**
     * Find price changes based on optional batch name and/or date range.
     * 
     * @param criteria batch name criteria to search for
     * @param dateRange date range to search for
     * @param orgUnit organisation unit to search in
     * @return price changes
     */
    public final Collection findPriceChanges(final QueryCriteria criteria, 
                                             final DateRange dateRange, 
                                             final IOrganisationalUnitBE orgUnit) 
	{
        // Only the batch id, name and date are filled in here, and products stay null, unlike in
        // findPriceChange.
        final List priceChanges = new LinkedList();
        
        final INewPriceControlManager priceManager = NewPriceControlManagerHome.create();
        
        // STRUCTURE_TYPE restricts the search to batches for fuel products.
        final Iterator iterator = priceManager.byBatchNameAndOrDateRangeInStructure(
			criteria, 
			dateRange,
			STRUCTURE_TYPE,
			orgUnit
		).iterator();
		
        while (iterator.hasNext()) 
		{
			final INewPriceControl priceControl = (INewPriceControl) iterator.next();
			final PriceChangeBean bean = new PriceChangeBean(priceControl.getPrimaryKey());
			
			bean.setBatchName(priceControl.getBatchName());
			bean.setDateChanged(priceControl.getDateCreated());
			
			priceChanges.add(bean);
        }
        
        return priceChanges;
    } // findPriceChanges
} // class
