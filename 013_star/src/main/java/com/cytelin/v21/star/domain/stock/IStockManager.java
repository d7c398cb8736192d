package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Date;

/**
 * Business Rules for stock: determining store quantities.
 * Allows stock adjustments to be done.
 * 
 */
public interface IStockManager
{

	/**
	 * Determine if the location is used on in the business for the
	 * inventory tracking module.
	 * @param store
	 * @return boolean
	 */
	public boolean isInventoryModuleInUse(IOrganisationalUnitBE store)throws BOException;

	/**
	 * Get the name of the default location for this store
	 * @param store
	 * @return String
	 * @throws BOException
	 */
	public String getDefaultLocationName(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the default location for this store
	 * @param store
	 * @return ILocation
	 * @throws BOException
	 */
	public ILocation getDefaultLocation(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the name of the default storage location for this store
	 * @param store
	 * @return String
	 * @throws BOException
	 */
	public String getDefaultStorageLocationName(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the default storage location for this store
	 * @param store
	 * @return ILocation
	 * @throws BOException
	 */
	public ILocation getDefaultStorageLocation(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the name of the off-site location for this store
	 * @param store
	 * @return String
	 * @throws BOException
	 */
	public String getOffSiteLocationName(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the off-site location for this store
	 * @param store
	 * @return ILocation
	 * @throws BOException
	 */
	public ILocation getOffSiteLocation(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the default Condition Constant (based on product class) for purchase
	 * @param store
	 * @return int
	 * @throws BOException
	 */
	public int getDefaultConditionConstant(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Get the default Category Constant (based on product class) for purchase
	 * @param store
	 * @return int
	 * @throws BOException
	 */
	public int getDefaultCategoryConstant(IOrganisationalUnitBE store)throws BOException ;

	/**
	 * Apply a stock movement request.
	 * @param req
	 * @throws BOException
	 */
	public void updateStock(IStockMovementRequest req)throws BOException ;
	
	/**
	 * Apply a stock movement request within the given transaction.
	 * @param tx
	 * @param req
	 * @throws BOException
	 */
	public void updateStock(ITransactionContext tx, IStockMovementRequest req)throws BOException ;
	
	/**
	 * Update the date the product was last sold.
	 * @param tx
	 * @param soldProduct
	 * @param dateSold
	 * @throws BOException
	 */
	public void updateDateLastSold(ITransactionContext tx, IProduct soldProduct, Date dateSold)throws BOException ;
		
	
	/**
	 * Apply a collection of stock movement requests.
	 * @param req
	 * @throws BOException
	 */
	public void updateStock(Collection req)throws BOException ;
		
	/**
	 * Apply a collection of stock movement requests within the given transaction.
	 * @param tx
	 * @param req
	 * @throws BOException
	 */
	public void updateStock(ITransactionContext tx, Collection req)throws BOException ;
	
	/**
	 * Determine the free stock quantity
	 * @param prod
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity getFreeStockQuantity(IProduct prod)throws BOException ;

	/**
	 * Determine the free stock quantity
	 * @param prod
	 * @param data
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity calculateFreeStockQuantity(IProduct prod, Collection data)throws BOException ;

	/**
	 * Get the product quantity for this product
	 * @param prod
	 * @param condition
	 * @param category
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity getStockQuantity(IProduct prod, int condition, int category)throws BOException ;

	/**
	 * Get the product quantity for this product
	 * @param prod
	 * @param data
	 * @param condition
	 * @param category
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity calculateStockQuantity(IProduct prod, Collection data, int condition, int category)throws BOException ;

	/**
	 * Determine the available stock quantity
	 * @param prod
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity getAvailableStockQuantity(IProduct prod)throws BOException ;

	/**
	 * Determine the available stock quantity
	 * @param prod
	 * @param data
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity calculateAvailableStockQuantity(IProduct prod, Collection data)throws BOException ;

	/**
	 * Get the Book available stock quantity
	 * @param prod
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity getBookStockQuantity(IProduct prod)throws BOException ;

	/**
	 * Get the Book available stock quantity
	 * @param prod
	 * @param data
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity calculateBookStockQuantity(IProduct prod, Collection data)throws BOException ;

	/**
	 * Get the Company Book available stock quantity
	 * @param prod
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity getCompanyBookStockQuantity(IProduct prod)throws BOException ;

	/**
	 * Get the Company Book available stock quantity
	 * @param prod
	 * @param data
	 * @return IProductQuantity
	 * @throws BOException
	 */
	public IProductQuantity calculateCompanyStockQuantity(IProduct prod, Collection data)throws BOException ;

	/**
	 * Get stock data for the product.
	 * @param prod
	 * @return Collection
	 * @throws BOException
	 */
	public Collection fetchStockData(IProduct prod)throws BOException ;

	/**
	 * Fetch all stock by store by location.
	 * @param store
	 * @param battery
	 * @return Collection
	 * @throws BOException
	 */
	public Collection fetchStockByLocation(IOrganisationalUnitBE store, ILocation battery)throws BOException ;

	/**
	 * Fetch all non zero qty stock by store.
	 * @param store
	 * @return Collection
	 */
	public Collection fetchNonZeroStockByStore(IOrganisationalUnitBE store)throws BOException ;
	
	/**
	 * find all Stock records of the specified stock category and stock category constant
	 *
	 * @param categoryName - Name of the category to be searched for
	 * @param categoryConst - Constant value to be used in the search
	 * @return Collection
	 * @throws BOException
	 */
	public Collection fetchProductByStockCategoryConst(String categoryName, int categoryConst)throws BOException ;
	
	
	
}
