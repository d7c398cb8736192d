/*
 * Maintenance-level service for product–supplier links. Each method gets a fresh IProductSupplier
 * from ProductSupplierHome and passes its arguments through unchanged, returning that domain
 * object's result as is. It covers paged fetches by product SKU, by supplier code, or by supplier
 * code with SKU or product name, single lookups scoped to an organisational unit, and create,
 * update, save and delete. No state is held between calls, so the methods are independent of one
 * another.
 */
package com.cytelin.v21.star.maintenance.service.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.productsupplier.IProductSupplier;
import com.cytelin.v21.star.domain.productsupplier.ProductSupplierHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;

import java.rmi.RemoteException;

public class ProductSupplierService implements IProductSupplierService {
	
	/**
	 * Nothing is set up here, because each method gets its own domain object.
	 */
	public ProductSupplierService() throws BOException, RemoteException {
		
	}
	
	public RecordBlock fetchbyProductSku(String productSku, int start, int blockSize)
	throws BOException, RemoteException {
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		RecordBlock recordBlock = null;
		recordBlock = productSupplier.fetchbyProductSku(productSku, start, blockSize);
		return recordBlock;
	}

	public RecordBlock fetchbySupplierCode(String supplierCode, int start, int blockSize)
	throws BOException, RemoteException {
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		RecordBlock recordBlock = null;
		recordBlock = productSupplier.fetchbySupplierCode(supplierCode, start, blockSize);
		return recordBlock;
	}

	
	/**
	 * Only the search type decides how the SKU and product name are matched. The paging values
	 * start and blockSize are passed on unchanged.
	 */
	public RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(String supplierCode, String productSku, String productName, int searchType, int start, int blockSize)
	throws BOException, RemoteException {
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		RecordBlock recordBlock = null;
		recordBlock = productSupplier.fetchbySupplierCodeAndProductSkuOrProductName(supplierCode, productSku, productName, searchType, start, blockSize);
		return recordBlock;
	}

	/**
	 * Returns the DTO handed back by the domain object, not the one passed in.
	 */
	public ProductSupplierDTO create(ProductSupplierDTO dto) throws BOException, RemoteException {
	    
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		ProductSupplierDTO productSupplierDTO = null;
	    
		productSupplierDTO = productSupplier.create(dto);
	    return productSupplierDTO;
	  }
	  
	  /**
	   * As with create, the caller should use the returned DTO rather than the argument.
	   */
	  public ProductSupplierDTO update(ProductSupplierDTO dto) throws BOException, RemoteException {
	    
		  IProductSupplier productSupplier  = ProductSupplierHome.create();
		  ProductSupplierDTO productSupplierDTO = null;
	    
		  productSupplierDTO = productSupplier.update(dto);
	    return productSupplierDTO;
	  }
	  
	  /**
	   * Nothing is returned, so any failure reaches the caller only as BOException or
	   * RemoteException.
	   */
	  public void delete(ProductSupplierDTO dto) throws BOException, RemoteException {
	    
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		
		productSupplier.delete(dto);
	  }

	/**
	 * Looks for a single link identified by SKU, supplier code and organisational unit together.
	 */
	@Override
	public ProductSupplierDTO findByProductSkuOrguAndSupplierCode(String productSku,
			String supplierCode, PrimaryKey organisationalUnitKey) throws BOException,
			RemoteException {
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		ProductSupplierDTO dto = null;
		dto = productSupplier.findByProductSkuOrguAndSupplierCode(productSku, supplierCode, organisationalUnitKey);
		return dto;
	}

	/**
	 * Unlike create and update, save returns nothing, so any state the domain object produces is
	 * not passed back.
	 */
	@Override
	public void save(ProductSupplierDTO dto) throws BOException,RemoteException {
		IProductSupplier supplier = ProductSupplierHome.create();
		supplier.save(dto);
	}

	/**
	 * Adds the main-supplier flag to the SKU, supplier code and organisational unit match.
	 */
	@Override
	
	public ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(
			String productSku, String supplierCode, PrimaryKey organisationalUnitKey,boolean mainSupplier)
			throws BOException, RemoteException {
		IProductSupplier productSupplier  = ProductSupplierHome.create();
		ProductSupplierDTO dto = null;
		dto = productSupplier.fetchBySupplierCodeProductSkuOrguAndMainSupplier(productSku, supplierCode, organisationalUnitKey,mainSupplier);
		return dto;
	}
}
