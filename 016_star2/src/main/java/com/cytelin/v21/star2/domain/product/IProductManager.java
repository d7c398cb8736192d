package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

/**
 * Loads, searches, locks and updates products in a store or organisational unit context.
 */
public interface IProductManager {

	/**
	 * Loads a product by key in the context of the given store.
	 */
	public IProduct getProduct(PrimaryKey primaryKey, IOrganisationalUnit contextStore);
	
	/**
	 * Loads a product by SKU code within the organisational unit.
	 */
	public IProduct getProduct(String skuCode, IOrganisationalUnit organisationalUnit);

	/**
	 * The key may be composite. See getSellingCodeByKey.
	 */
	public IProduct getProductBySellingCode(String sellingCodeKey, IOrganisationalUnit contextStore);

	/**
	 * Current cost record for the product.
	 */
	public IProductCost getCurrentCost(IProduct product);
	
	/**
	 * Currently doesn't do anything other than investigate and ultimately lock the product against external
	 * updates until either a transaction timeout or commitly of the transaction (hence the weak method name... sorry).
	 * The subclassing implementation of {@link IProduct} may decide to incorporate some more interesting transactional
	 * stuff if it needs to.
	 * 
	 * @param productToLock The product that is to be locked.
	 */
	public void saveProduct(IProduct productToLock);

	/**
	 * Accepts either a PLU or a SKU code.
	 */
	IProduct getByPluOrSku(String pluOrSku, IOrganisationalUnit organisationalUnit);

	/**
	 * Just calculates and then saves the product full search key and outer pack info for the given product.
	 * 
	 * @throws IllegalArgumentException if the product is null
	 */
	public void updateProductStatistics(IProduct product);

	/**
	 * Returns a list of products that are in the given department, group, class, sub class and $like with the given
	 * SKU code, PLU, description or supplying by the given supplier (and the same wild card always applies when searching).
	 * A store context for the search needs also to be provided so that the results can take account of price and other
	 * store specific values.
	 * 
	 * @param departmentCode 0 for wildcard department.
	 * @param groupCode 0 for wildcard group.
	 * @param classCode 0 for wildcard class.
	 * @param subClassCode 0 for wildcard subclass.
	 * @param supplierName <code>null</code> or empty for all suppliers.  Should cope with '*' char.
	 */
	List<IProduct> searchProducts(int departmentCode, int groupCode, int classCode, int subClassCode,
			String skuCode, String pluCode, String description, String supplierName,
			IOrganisationalUnit organisationalUnitContext);
	
	/**
	 * Searches on a SKU substring, with maximumNumberToFind capping the number of results.
	 */
	List<IProduct> searchProductsBySku(String skuSubString, int maximumNumberToFind,
			IOrganisationalUnit organisationalUnitContext);

	Collection<IProduct> searchProducts(IProductGroup merchandizingProductGroup, IOrganisationalUnit organisationalUnit);

	/**
	 * Retrieves the code that the systm is not using to calculate the average cost for the
	 * products.  If it's empty or null then average cost is the default costing method.
	 * If it's "<em>DDDD</em>" (which may well be) then last landed cost (or NRC or whatever
	 * the system calls it) is the default product costing method.  If it's something else then
	 * the input stream is buggered and a PANIC message should be logged and an
	 * {@link IllegalArgumentException} should be thrown.
	 */
	String getCostCalculationMethod();

	/**
	 * Returns the selling code for the given key.  This method is handy for retrieving selling codes that are
	 * composite.  For instance they might be built of a SKU code and unitOfSale, or a PLU code and unit of sale.
	 * This method will never return <code>null</code>, if a non existent key is passed into it then a new
	 * wrapper for the key will be returned.
	 */
	String getSellingCodeByKey(String sellingCodeKey);

	/**
	 * Returns product IDs rather than products. includeNonLiveProducts widens the search to
	 * non-live products.
	 */
	public Collection fetchProductIDsByProductGroups(Collection productGroupIDs, IOrganisationalUnit organisationalUnit, boolean includeNonLiveProducts);

	/**
	 * Same as the product group fetch, but by supplier ID.
	 */
	public Collection fetchProductIDsBySuppilerId(String supplierId, IOrganisationalUnit organisationalUnit, boolean includeNonLiveProducts);
}
