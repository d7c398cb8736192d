/*
 * Declares the manager contract for reading, creating and saving prices. The IPriceBE lookups
 * select by combinations of product, org unit, unit of sale or selling code, date and an int price
 * code constant. The getPrice overloads returning BigDecimal give just the amount. Writes go
 * through persist or save, and one save overload runs within a caller's transaction context.
 * byPriceControl gathers the prices tied to an INewPriceControl for an org unit.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Manager functions for accessing Price objects.
 */
public interface IPriceManager {

	/**
	 * Returns a bare BigDecimal amount rather than an IPriceBE. The overload below adds an
	 * explicit priceDate.
	 */
	public java.math.BigDecimal getPrice(com.cytelin.v21.star.domain.product.IProduct product, int i, IUnitOfSale unitOfSale);

	public java.math.BigDecimal getPrice(com.cytelin.v21.star.domain.product.IProduct product, int i, IUnitOfSale unitOfSale, java.util.Date priceDate);

	/**
	 * This typed overload declares no checked exception. The transactional one below returns a raw
	 * Collection and can throw BOException.
	 */
	public Collection<IPriceBEDTO> byPriceControl(PrimaryKey orgUnitKey,
			INewPriceControl priceControl);

	public Collection byPriceControl(ITransactionContext tx, PrimaryKey orgUnitKey,
			INewPriceControl priceControlDTO) throws BOException;

	/**
	 * persist declares the BOException from com.itellium.jack.bo plus RemoteException. Both save
	 * overloads declare only the framework BOException imported here.
	 */
	public void persist(IPriceBE priceBemiL) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

	public IPriceBE getCostPrice(
			com.cytelin.v21.star.domain.product.IProduct product, int i)
			throws BOException;

	public IPriceBE getCurrentRetailPrice(
			com.cytelin.v21.star.domain.product.IProduct product,
			com.cytelin.v21.star.domain.product.IUnitOfSale unitOfSale)
			throws BOException;

	public IPriceBE getCurrentRetailPrice(
			com.cytelin.v21.star.domain.product.IProduct product,
			java.util.Date date) throws BOException;

	public IPriceBE getCurrentRetailPrice(
			com.cytelin.v21.star.domain.product.IProduct product,
			com.cytelin.v21.star.domain.product.ISellingCode sellingCode,
			java.util.Date date) throws BOException;

	public IPriceBE getCurrentCorporatePrice(IProduct product, Date date)
			throws BOException;

	public IPriceBE getCurrentSplitPackPrice(IProduct product)
			throws BOException;

	public IPriceBE getCurrentPrice(IProduct product,
			IUnitOfSale unitOfSaleDTO, int priceCodeConstant)
			throws BOException;

	/**
	 * The two createNewPrice overloads differ only in naming the price code by its int constant or
	 * by an IPriceCode object. Both take the allowSplitPurchase flag.
	 */
	public IPriceBE createNewPrice(IProduct product,
			IUnitOfSale unitOfSaleDTO,
			java.math.BigDecimal price, int priceCodeConstant,
			boolean allowSplitPurchase) throws BOException;

	public IPriceBE createNewPrice(IProduct product,
			IUnitOfSale unitOfSaleDTO,
			java.math.BigDecimal price, com.cytelin.v21.star.domain.price.IPriceCode priceCode,
			boolean allowSplitPurchase) throws BOException;
	
	public void save(IPriceBE priceBemiL) throws BOException;

	/**
	 * Save the bemil within the requested <code>transactionContext</code>
	 * 
	 * @param transactionContext
	 * @param priceBemiL
	 * 	BEMIL to persist
	 * @throws BOException
	 * 	BOException if an error occurrs persisting the data
	 */
	public void save(ITransactionContext transactionContext, IPriceBE priceBemiL) throws BOException;

	/**
	 * Small utility to retrieve a BEMIL.
	 */
	public IPriceBE getPrice(PrimaryKey orgUnitKey, PrimaryKey productKey, java.util.Date date, int priceCodeConst, boolean unique) throws BOException;

	/**
	 * Takes exactly the same parameters as the getPrice overload declared just above it.
	 */
	public IPriceBE getPreviousPrice(PrimaryKey orgUnitKey, PrimaryKey productKey, java.util.Date date, int priceCodeConst, boolean unique) throws BOException;

	/**
	 * Small utility to retrieve a BEMIL.
	 */
	public IPriceBE getPrice(PrimaryKey orgUnitKey, PrimaryKey productKey, PrimaryKey unitOfSaleKey, java.util.Date date, int priceCodeConst, PrimaryKey sellingCodeKey) throws BOException;

	/**
	 * Small utility to retrieve a BEMIL.
	 */
	public IPriceBE getPrice(PrimaryKey orgUnitKey, PrimaryKey productKey, PrimaryKey unitOfSaleKey, java.util.Date date, int priceCodeConst, boolean unique) throws BOException;

	/**
	 * Small utility to retrieve <b>all</b> requested BEMIL's.
	 */
	public Collection<IPriceBE> getPrices(IProduct product, PrimaryKey orgUnitKey, java.util.Date date, int priceCodeConst, boolean unique) throws BOException;

}
