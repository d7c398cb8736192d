/*
 * Looks up, builds and saves prices for products by unit of sale, selling code and price code
 * constant. Object-based lookups funnel into the getPrice that takes a transaction context, which
 * derives the split flag from the unit of sale and the org unit from the product. Key-based
 * lookups first load the store and product, then query the price DAO with the caller's store key.
 * Both paths return the first DAO record or null. Methods without a context wrap their work in
 * TransactionPattern and map the library BOException and RemoteException onto this package's
 * BOException or a RuntimeException.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.INewPriceDAO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.price.NewPriceBandDAOHome;
import com.cytelin.v21.star.persistence.price.NewPriceDAOHome;
import com.cytelin.v21.star.persistence.product.UnitOfSaleDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PriceManager implements IPriceManager
{

	/**
	 * Convenience overload that fixes the lookup time at Dates.now().
	 */
	public final BigDecimal getPrice(IProduct product, int typeOfPrice, IUnitOfSale unitOfSale) 
	{
		return getPrice(product, typeOfPrice, unitOfSale, Dates.now());
	}

	/**
	 * Returns only the amount from the price record found by the protected getPrice, or null when
	 * no record exists. typeOfPrice comes before the unit of sale here but after it in the
	 * delegated call. A BOException becomes an unchecked RuntimeException, so callers need no
	 * throws clause.
	 */
	public final BigDecimal getPrice(IProduct product, int typeOfPrice, IUnitOfSale unitOfSale, Date pointInTime)
	{
		try
		{
			IPriceBE currentPrice = this.getPrice(product, unitOfSale, typeOfPrice, pointInTime);
			return currentPrice != null ? currentPrice.getPrice() : null;
		}
		catch (BOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs inside the caller's transaction: nothing is begun or committed here, and a DAO
	 * PersistenceException becomes this package's BOException.
	 */
	public final Collection byPriceControl(ITransactionContext transactionContext, PrimaryKey storeId, final INewPriceControl priceControl) throws BOException
	{
		INewPriceDAO dao = NewPriceDAOHome.create();
		try
        {
	        return dao.byPriceControl(storeId, priceControl, transactionContext);
        }
        catch (PersistenceException e)
        {
        	throw new BOException("Problem getting the price control", e);
        }
	}
	
	/**
	 * Own-transaction variant of byPriceControl; the library BOException and RemoteException
	 * raised by the pattern are rethrown unchecked as RuntimeException.
	 */
	public final Collection<IPriceBEDTO> byPriceControl(final PrimaryKey storeId, final INewPriceControl priceControl)
	{
		try
		{
	        Collection<IPriceBEDTO> dtos = (Collection)TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this)
	        {
	            public Object invoke(ITransactionContext transactionContext)
	            throws PersistenceException, com.itellium.jack.bo.BOException, RemoteException
	            {
	            	INewPriceDAO dao = NewPriceDAOHome.create();
	        		
	        		return dao.byPriceControl(storeId, priceControl, transactionContext);
	            }
	        });
	        
	        return dtos;
        }
        catch (com.itellium.jack.bo.BOException e)
        {
        	throw new RuntimeException(e);
        }
        catch (RemoteException e)
        {
        	throw new RuntimeException(e);
        }
	}
	
	/**
	 * Saves the price in a new transaction and, unlike save, lets the library BOException and
	 * RemoteException through unchanged.
	 */
	public final void persist(final IPriceBE price) throws com.itellium.jack.bo.BOException, RemoteException
	{
		TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException
            {
                NewPriceDAOHome.create().savePrice(transactionContext, price);
                return null;
            }
        });
	}
	
    public IPriceBE getCostPrice(IProduct product, int priceConstant) throws BOException
    {
        // Costs are associated with the shop, not the selling point, so no unit of sale is passed
        return getPrice(product, null, priceConstant, Dates.now());
    }

    /**
     * Price constant 3 and the current time are fixed here, with no selling code.
     */
    public IPriceBE getCurrentRetailPrice(IProduct product, IUnitOfSale unitOfSale) throws BOException
    {
        return getPrice(product, unitOfSale, 3, Dates.now());
    }

    /**
     * Prices the product's preferred unit of sale, not one chosen by the caller, and returns null
     * when the product has none. A null effectiveFromDate is replaced with the current time
     * further down the lookup.
     */
    public IPriceBE getCurrentRetailPrice(IProduct product, ISellingCode sellingCode, Date effectiveFromDate) throws BOException
    {
        if (product.getUnitOfSalePreferred() != null)
        {
            return getCurrentPrice(product, sellingCode, product.getUnitOfSalePreferred(), 3, effectiveFromDate);
        }
        return null;
    }

    /**
     * Null when the product has no split-pack unit of sale; otherwise the price is looked up with
     * constant 3 at the current time through getCurrentRetailPrice.
     */
    public IPriceBE getCurrentSplitPackPrice(IProduct product) throws BOException
    {
        if (product.getUnitOfSaleSplitPack() != null)
        {
            return getCurrentRetailPrice(product, product.getUnitOfSaleSplitPack());
        }
        return null;
    }

    public IPriceBE getCurrentPrice(IProduct product, IUnitOfSale uos, int priceConstant) throws BOException
    {
        return getPrice(product, uos, priceConstant, new Date());
    }

    protected IPriceBE getPrice(IProduct product, IUnitOfSale uos, int priceConstant, Date date) throws BOException
    {
        return getPrice(product, null, uos, priceConstant, date);
    }

    protected IPriceBE getCurrentPrice(IProduct product, ISellingCode sellingCode, IUnitOfSale uos, int priceConstant, Date date) throws BOException
    {
        return getPrice(product, sellingCode, uos, priceConstant, date);
    }
    
    /**
     * Works within the given transaction. isSplit is true only when a unit of sale is passed and
     * its type constant is 4, so a null uos queries non-split prices. The org unit key comes from
     * the product, so the product and its org unit must be non-null. Only the first DAO record is
     * returned, so which price wins depends on the DAO's ordering.
     */
    public IPriceBE getPrice(ITransactionContext transaction, IProduct product, ISellingCode sellingCode, IUnitOfSale uos, int priceConstant, Date date) throws BOException
    {
        Date now = date;
        boolean isSplit;
        if (uos != null)
        {
            // type constant 4 is the split pack unit of sale
            isSplit = (uos.getTypeConstant() == 4);
        }
        else
        {
            isSplit = false;
        }
        // A null date means now; for example, getCurrentRetailPrice(product, null) ends up here
        // and looks up the price in force at call time.
        if (now == null)
        {
            now = Dates.now();
        }

        INewPriceDAO dao = NewPriceDAOHome.create();

        IOrganisationalUnitBE ou = product.getOrgUnit();
        Collection prices = null;
        PrimaryKey sellingCodeId = null;
        if (sellingCode != null)
        {
            sellingCodeId = sellingCode.getPrimaryKey();
        }
        try
        {
            prices = dao.getPrices(product, sellingCodeId, ou.getPrimaryKey(), now, priceConstant, isSplit).getRecords();
        }
        catch (PersistenceException pex)
        {
            throw new BOException("Error fetching prices", pex);
        }

        // An empty or null result gives null rather than an exception.
        if (prices == null || prices.size() == 0)
            return null;
        return (IPriceBE) prices.iterator().next();
    }

    /**
     * Runs the transactional getPrice inside TransactionPattern, with the PriceManager.this
     * qualifier sending the call to the enclosing manager. The library BOException is converted
     * with wrapJackBOException, and a RemoteException is wrapped in this package's BOException.
     */
    private IPriceBE getPrice(final IProduct product,
            final ISellingCode sellingCode,
            final IUnitOfSale uos,
            final int priceConstant,
            final Date date) throws BOException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transaction) throws BOException, RemoteException
            {
                return PriceManager.this.getPrice(transaction, product, sellingCode, uos, priceConstant, date);
            }
        };

        try
        {
            return (IPriceBE) TransactionPattern.invokeTransactionPattern(txnBody);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching price", ex);
        }
    }

    /**
     * Resolves the constant to an IPriceCode through PriceCodeManager, then builds the price
     * through the IPriceCode overload; lookup failures come back as this package's BOException.
     */
    public IPriceBE createNewPrice(IProduct product, IUnitOfSale unitOfSale, BigDecimal price, int priceConstant, boolean taxIncluded) throws BOException
    {
        IPriceCode priceCode = null;
        try
        {
            IPriceCodeManager priceCodeManager = PriceCodeManagerHome.create();
            priceCode = priceCodeManager.findByConstant(priceConstant);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error creating price", ex);
        }
        return createNewPrice(product, unitOfSale, price, priceCode, taxIncluded);
    }

    /**
     * Only builds the object; nothing is stored until save or persist is called. The price runs
     * from now to Dates.infinity(), and its band is the price band of the product's org unit, so
     * both must exist. The object from PriceBEHome.create is used as both IPriceBEDTO and
     * IPriceBE, so it must implement both or a cast fails.
     */
    public IPriceBE createNewPrice(IProduct product, IUnitOfSale unitOfSale, BigDecimal price, IPriceCode priceCode, boolean taxIncluded) throws BOException
    {
        IPriceBEDTO newPrice = PriceBEHome.create();
        newPrice.setPriceCode(priceCode);
        newPrice.setPriceBandId(product.getOrgUnit().getPriceBand().getPrimaryKey());
        ((IPriceBE) newPrice).setUnitOfSale(unitOfSale);
        newPrice.setTaxIncluded(taxIncluded);
        newPrice.setFromDate(Dates.now());
        newPrice.setToDate(Dates.infinity());
        newPrice.setProduct(product);
        newPrice.setPrice(price);

        return (IPriceBE) newPrice;
    }

    /**
     * Opens a transaction around the save that takes a context and maps the library exceptions
     * onto this package's BOException.
     */
    public void save(final IPriceBE price) throws BOException
    {
        try
        {
            TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException
                {
                    PriceManager.this.save(transactionContext, price);
                    return null;
                }
            });
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error saving price", ex);
        }
    }

    /**
     * Uses the caller's transaction, so nothing commits here.
     */
    public void save(ITransactionContext transactionContext, IPriceBE price) throws BOException
    {
        try
        {
            INewPriceDAO priceDAO = NewPriceDAOHome.create();
            priceDAO.savePrice(transactionContext, price);
        }
        catch (PersistenceException ex)
        {
            throw new BOException("Error updating price", ex);
        }
    }

    /**
     * The band lookup takes only the store's key, with no transaction context, and its records are
     * returned as they come.
     */
    public Collection getPriceBandsByStore(IOrganisationalUnitBE store) throws BOException
    {
        try
        {
            RecordBlock records = NewPriceBandDAOHome.create().findPriceBandsByStore(store.getPrimaryKey());
            return records.getRecords();
        }
        catch (PersistenceException ex)
        {
            throw new BOException("Error updating price", ex);
        }
    }

    public IPriceBE getCurrentRetailPrice(IProduct product, Date effectiveFromDate) throws BOException
    {
        return getPrice(product, product.getUnitOfSalePreferred(), 3, effectiveFromDate);
    }

    /**
     * Same as getCurrentRetailPrice(product, date) but with price constant 99001.
     */
    public IPriceBE getCurrentCorporatePrice(IProduct product, Date effectiveFromDate) throws BOException
    {
        return getPrice(product, product.getUnitOfSalePreferred(), 99001, effectiveFromDate);
    }

    /**
     * Key-based lookup without a selling code; the caller supplies isSplit directly.
     */
    public IPriceBE getPrice(PrimaryKey productId, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        return getPrice(productId, null, store, date, priceCodeConstant, isSplit);
    }

    /**
     * Loads the store and product by key, fetches every matching price, and returns the first one
     * dated strictly before the first record.
     */
    public IPriceBE getPreviousPrice(PrimaryKey productId, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        IProduct product = null;
        IPriceBE previousPrice = null;
        try
        {
            IOrganisationalUnitBE storeBE = OrganisationalUnitHome.create().fetchOrgUnitBE(store);
            product = ProductManagerHome.create().findByPrimaryKey(productId, storeBE);
        }
        catch (com.itellium.jack.bo.BOException e)
        {
            throw new BOException("Failed to find IProduct or IOrganisationalUnitBE for price enquiry", e);
        }
        catch (RemoteException e)
        {
            throw new BOException("Failed to find IProduct or IOrganisationalUnitBE for price enquiry", e);
        }
        Collection<IPriceBE> prices = getPrices(product, null, store, date, priceCodeConstant, isSplit);
        
        // With fewer than two records the result is null. For example, from dates D3, D3, D1 with
        // D1 earlier: the second record is skipped because it is not earlier, and the third is
        // returned. The outcome rests on the order in which the DAO returns records.
        if (prices != null && prices.size() > 1)
        {
            Iterator<IPriceBE> i = prices.iterator();
            boolean first = true;
            Date effectiveDate = null;
            while (i.hasNext())
            {
                IPriceBE price = i.next();
                // The first record only sets the reference date; the short-circuit keeps
                // effectiveDate.after from running while effectiveDate is still null.
                if (!first && effectiveDate.after(price.getFromDate()))
                {
                    previousPrice = price;
                    break;
                }
                if (first)
                {
                    first = false;
                    effectiveDate = price.getFromDate();
                }
            }
        }
        
        return previousPrice;
    }

    /**
     * Derives isSplit from the unit of sale keyed by puosId. Type constant 4 gives true, while a
     * unit of sale that is not found leaves it false rather than failing.
     */
    public IPriceBE getPrice(PrimaryKey productId, PrimaryKey sellingCode, PrimaryKey store, Date date, int priceCodeConstant, PrimaryKey puosId)
            throws BOException
    {
        boolean isSplit = false;
        SingleRecordBlock sb = null;
        try
        {
            sb = UnitOfSaleDAOHome.create().findByPrimaryKey(puosId);
            if (sb != null)
            {
                IUnitOfSale puos = (IUnitOfSale) sb.getRecord();
                isSplit = puos.getTypeConstant() == 4;
            }
        }
        catch (PersistenceException e)
        {
            throw new BOException("Failed to find Unit of Sale for price enquiry", e);
        }
        return getPrice(productId, sellingCode, store, date, priceCodeConstant, isSplit);
    }
    
    /**
     * Loads the store org unit and the product in that store before querying. Unlike the
     * object-based path, the store key passed in, not the product's own org unit, selects the
     * prices.
     */
    public IPriceBE getPrice(PrimaryKey productId, PrimaryKey sellingCode, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        IProduct product = null;
        try
        {
            IOrganisationalUnitBE storeBE = OrganisationalUnitHome.create().fetchOrgUnitBE(store);
            product = ProductManagerHome.create().findByPrimaryKey(productId, storeBE);
        }
        catch (com.itellium.jack.bo.BOException e)
        {
            throw new BOException("Failed to find IProduct or IOrganisationalUnitBE for price enquiry", e);
        }
        catch (RemoteException e)
        {
            throw new BOException("Failed to find IProduct or IOrganisationalUnitBE for price enquiry", e);
        }
        return getPrice(product, sellingCode, store, date, priceCodeConstant, isSplit);
    }

    /**
     * Context-free DAO query that returns the first record or null; a null date means now.
     */
    private IPriceBE getPrice(IProduct product, PrimaryKey sellingCode, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        RecordBlock prices = null;
        Date now = date;
        if (now == null)
        {
            now = Dates.now();
        }
        try
        {
            prices = NewPriceDAOHome.create().getPrices(product, sellingCode, store, now, priceCodeConstant, isSplit);
        }
        catch (PersistenceException ex)
        {
            throw new BOException("Error updating price", ex);
        }
        if (prices == null || prices.getSize() == 0)
        {
            return null;
        }
        else
        {
            return (IPriceBE) prices.getRecords().iterator().next();
        }
    }
    
    /**
     * Returns every matching record rather than just the first, with no selling code.
     */
    public Collection<IPriceBE> getPrices(IProduct product, PrimaryKey orgUnitKey, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        return getPrices(product, null, orgUnitKey, date, priceCodeConstant, isSplit);
    }
    
    /**
     * Shares the date defaulting and DAO call of the private getPrice but hands back the whole
     * record collection.
     */
    private Collection<IPriceBE> getPrices(IProduct product, PrimaryKey sellingCode, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws BOException
    {
        RecordBlock prices = null;
        Date now = date;
        if (now == null)
        {
            now = Dates.now();
        }
        try
        {
            prices = NewPriceDAOHome.create().getPrices(product, sellingCode, store, now, priceCodeConstant, isSplit);
        }
        catch (PersistenceException ex)
        {
            throw new BOException("Error updating price", ex);
        }

        return prices.getRecords();
    }
}
