/*
 * Declares the product stop maintenance contract. Saves and deletes take the store's key and the
 * user's logon alongside the stop DTO, because ProductStopService re-activates the affected
 * product for that store after each change. Searches take an organisational unit key plus startRow
 * and numRecords and return a RecordBlock page. findByPrimaryKey, findBySkuAndOrgu and
 * findByProduct return a single ProductStopDTO instead.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;

import java.rmi.RemoteException;

public interface IProductStopService
{
	public void save( com.cytelin.v21.star.persistence.productstop.ProductStopDTO dto, PrimaryKey storeOrguID, LogonDTO logonDTO) throws BOException, RemoteException;

	public void delete( com.cytelin.v21.star.persistence.productstop.ProductStopDTO dto,PrimaryKey storeOrguID, LogonDTO logonDTO) throws BOException, RemoteException;

	public com.cytelin.v21.star.persistence.productstop.ProductStopDTO findByPrimaryKey( com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey ) throws BOException, RemoteException;

	public RecordBlock searchByProductSku( PrimaryKey orgUnitKey, java.lang.String productSku,int productSkuSearchType, int startRow, int numRecords ) throws BOException, RemoteException;

	public RecordBlock findByProductSku( PrimaryKey orgUnitKey, java.lang.String productSku, int startRow, int numRecords ) throws BOException, RemoteException;

	public RecordBlock searchByProductName(PrimaryKey orgUnitKey, String productName,
			int productNameSearchType, int startRow, int numRecords) throws BOException, RemoteException;

	public RecordBlock searchByProductSkuOrName(PrimaryKey orgUnitKey,
			String productSku, String productName, int type, int startRow, int numRecords) throws BOException, RemoteException;

	public RecordBlock searchByBarcode(PrimaryKey orgUnitKey, String barcode,
			int searchType, int startRow, int numRecords) throws BOException, RemoteException;
	
	/**
	 * The int parameter name stands as given; ProductStopService passes it straight to the domain
	 * object's searchAll.
	 */
	public RecordBlock searchAll(PrimaryKey orgUnitKey, String text,int cameToConvert, int startRow, int numRecords) throws BOException, RemoteException;

	public com.cytelin.v21.star.framework.persistence.RecordBlock searchByProductKey(PrimaryKey orgUnitKey,PrimaryKey productKey, int start, int blockSize) throws BOException,RemoteException;
	
	public ProductStopDTO findBySkuAndOrgu(PrimaryKey storeO, PrimaryKey orgUnitPrimaryKey, String productSku) throws BOException, RemoteException;

	
	/**
	 * ProductStopService looks for the product's SKU in the store unit first. If the store has no
	 * match, it falls back to the company unit, and it returns the first record found or null.
	 */
	public ProductStopDTO findByProduct(DeprecatedProductDTO dto, OrganisationalUnitDTO store, OrganisationalUnitDTO company) throws BOException, RemoteException;

}
