package com.cytelin.v21.star.maintenance.service.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;

import java.rmi.RemoteException;

/**
 * Paged lookups and single-record maintenance of product-supplier links. Paged methods take a
 * start record and block size.
 */
public interface IProductSupplierService  {

	/**
	 * Get ProductSuppliers by product sku.
	 * 
	 * @param productSku
	 * @param start
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	RecordBlock fetchbyProductSku(String productSku, int start, int blockSize) throws BOException, RemoteException;
	
	/**
	 * Get ProductSuppliers by supplier code.
	 * 
	 * @param supplierCode
	 * @param start
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	RecordBlock fetchbySupplierCode(String supplierCode, int start, int blockSize) throws BOException, RemoteException;
	
	/**
	 * Get ProductSuppliers by supplier code and product sku or product name.
	 * 
	 * @param supplierCode
	 * @param productSku
	 * @param productName
	 * @param searchType
	 * @param start
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(String supplierCode, String productSku, String productName, int searchType, int start, int blockSize) throws BOException, RemoteException;
	
	/**
	 * Create a ProductSupplier.
	 * 
	 * @param dto
	 * @return ProductSupplierDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	ProductSupplierDTO create(ProductSupplierDTO dto) throws BOException, RemoteException;
	
	/**
	 * Update a ProductSupplier.
	 * 
	 * @param dto
	 * @return ProductSupplierDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	ProductSupplierDTO update(ProductSupplierDTO dto) throws BOException, RemoteException;
	
	/**
	 * Delete a ProductSupplier.
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	void delete(ProductSupplierDTO dto) throws BOException, RemoteException;

	/**
	 * Finds one link by product SKU, supplier code and organisational unit key.
	 */
	ProductSupplierDTO findByProductSkuOrguAndSupplierCode(String productSku, String supplierCode, PrimaryKey organisationalUnitKey) throws BOException, RemoteException;
	/**
	 * Despite the name, the product SKU comes before the supplier code in the parameters.
	 * mainSupplier narrows the match to the main-supplier flag.
	 */
	ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(String productSku, String supplierCode, PrimaryKey organisationalUnitKey,boolean mainSupplier) throws BOException, RemoteException;
	
	/**
	 * Unlike create and update, save returns nothing, so callers keep their own DTO.
	 */
	void save(ProductSupplierDTO dto) throws BOException, RemoteException;
}
