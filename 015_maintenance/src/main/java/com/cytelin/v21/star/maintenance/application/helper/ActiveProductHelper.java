package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.CurrentStatisticsManagerHome;
import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Helper class to return the "more relevant" product based the products sales statistics.
 * 
 *
 * @param <X>		The product's class.
 */
public abstract class ActiveProductHelper< X> {
	
	static class Data< X> {
		private final X product;
		
		private Date dateLastSold;
		
		public Data(X product) {
			this.product = product;
		}
		
		public X getProduct() { return product; }
		
		public boolean isOlderThan(Date date) { return dateLastSold == null ? true : date.after(dateLastSold); }
		
		public void setDate(Date dateLastSold) { this.dateLastSold = dateLastSold; }
	}

	/** Maps a product's key to its data. */
	private final HashMap< PrimaryKey, Data< X>> map = new HashMap<PrimaryKey, Data<X>>();
	
	/** The more relevant product in the map. */
	private Data< X> mostRecent = null;

	/** Set the list of products that must be evaluated.
	 * 
	 * @param list							The products to evaluate.
	 * @throws BOException
	 * @throws PersistenceException
	 * @throws RemoteException 
	 */
	public void setProducts(List< X> list) throws BOException, PersistenceException, RemoteException {
		map.clear(); // Reset the map.
		for (X product : list) {
			PrimaryKey key = getKey(product);
			map.put(key, new Data< X>(product));
		}
	}

	/** Return the product's key.
	 * 
	 * @param product						The product.
	 * @return								The product's primary key.
	 */
	public abstract PrimaryKey getKey(X product); // Template method that will be implemented by subclasses.

	/** Return the product's creation date.
	 * 
	 * @param product						The product.
	 * @return								The product's creation date.
	 */
	public abstract Date getCreationDate(X product); // Template method that will be implemented by subclasses.

	/** Return the more relevant product in the map.
	 * @return 								The more relevant product.
	 * @throws PersistenceException
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public X getMostRelevant() throws PersistenceException, BOException, RemoteException {
		for (ICurrentStatistics stat : getStats()) {
			PrimaryKey prodKey = stat.getProdKey();
			Date dateLastSold = stat.getDateLastSold();
			if (mostRecent == null || mostRecent.isOlderThan(dateLastSold)) {
				mostRecent = map.get(prodKey);
				mostRecent.setDate(dateLastSold);
			}
			map.remove(prodKey);
		}
		Collection< Data< X>> remainingData = map.values();
		for (Data< X> data : remainingData) {
			Date createdDate = getCreationDate(data.getProduct());
			if (mostRecent == null) {
				mostRecent = data;
				mostRecent.setDate(createdDate);
			} else if (mostRecent.isOlderThan(createdDate)) {
				mostRecent = data;
				mostRecent.setDate(createdDate);
			}
		}
		return mostRecent.getProduct();
	}
	
	private List< ICurrentStatistics> getStats() throws PersistenceException, BOException, RemoteException {
		return CurrentStatisticsManagerHome.create().getStatisticsOrderedByLastSold(map.keySet());
	}
	
	/**
	 * Attempts to retrieve the corresponding product code based on the supplier product code.
	 * @param supplierProductCode The supplier product code to locate the corresponding product code for
	 * @return The corresponding product code (if found)
	 * @throws Exception
	 */
	public static String getProductCode(final String supplierProductCode) throws Exception
	{
		RecordBlock records = ProductServiceHome.create().fetchAllProductsBySupplierProductCode(supplierProductCode);
		List<DeprecatedProductDTO> products = processRetrievedProducts(records, true);
		String[] skus = getProductsSKU(products);
		return skus[0];
	}
	
	/** Retrieve the corresponding products from an OU to a supplier product code based on the supplier product code.
	 * @param storeOu The ou of the site that the product should belong to 
	 * @param supplierProductCode The supplier product code to locate the corresponding products code for
	 * @param supplier The supplier of the product
	 * @return The corresponding product(s) code(s) (if found)
	 * @throws Exception
	 */
	public static String[] getProductCodes(IOrganisationalUnitBE storeOu, String supplierProductCode, SupplierDTO supplier) throws Exception
	{
		RecordBlock records = ProductServiceHome.create().fetchAllProductsBySupplierProductCode(supplierProductCode);
		List<DeprecatedProductDTO> products = processRetrievedProducts(records, false);
                products = filterSupplierProducts(products, storeOu, supplier);
		String[] skus = getProductsSKU(products);
		return skus;
	}
        
    private static List<DeprecatedProductDTO> filterSupplierProducts(List<DeprecatedProductDTO> products, IOrganisationalUnitBE storeOu, SupplierDTO supplier) throws Exception {
        List<DeprecatedProductDTO> filteredProducts = new ArrayList<DeprecatedProductDTO>();
        IProductService productService = ProductServiceHome.create();
        if (products != null) {
            for (DeprecatedProductDTO product : products) {
                if (productService.isSupplierValid(supplier, storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(), product)) {
                    filteredProducts.add(product);
                }
            }
            return filteredProducts;
        } else {
            return null;
        }
    }
        
        private static List<DeprecatedProductDTO> processRetrievedProducts(RecordBlock productRecords, boolean filterMostRelevant) throws PersistenceException, BOException,
			RemoteException
	{
            List<DeprecatedProductDTO> products = (List) productRecords.getRecords();
            List<DeprecatedProductDTO> processedProducts = new ArrayList<DeprecatedProductDTO>();
            if (products.size() == 1)
            {
                    processedProducts.add(products.iterator().next());
            }
            else if (products.size() > 1)
            {
                    if (filterMostRelevant) {
                        ActiveProductHelper< DeprecatedProductDTO> helper = new ActiveProductHelper< DeprecatedProductDTO>() {
                            @Override
                            public PrimaryKey getKey(DeprecatedProductDTO product) { return product.getPrimaryKey(); }
                            
                            @Override
                            public Date getCreationDate(DeprecatedProductDTO product) { return product.getProductCreated(); }
                        };
                        helper.setProducts(products);
                        processedProducts.add(helper.getMostRelevant());
                    } else {
                        processedProducts = products;
                    }
            }
            else // No record found.
            {
                    processedProducts = null;
            }
            return processedProducts;
        }
        
        private static String[] getProductsSKU(List<DeprecatedProductDTO> products) {
            List<String> skus = new ArrayList<String>();
            if (products != null) {
                for (DeprecatedProductDTO product : products) {
                    skus.add(product.getProductSku());
                }
            } else {
                skus.add("null");
            }
            return skus.toArray(new String[skus.size()]);
        }
}
