package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business interface for the Supplier entity.
 *
 * 
 */
public interface ISupplierManager extends IDataBusinessObject {

	/**
	 * Returns all the suppliers where for this organisational unit (Parent)
	 * 
	 * @param orguId the SUPPLIER_ORGU_ID FK in the SUPP_ORGU_LINK entity.
	 * @return fetched suppliers for this organisational unit DTO instance(s).
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */
	public RecordBlock fetchSuppliers(PrimaryKey orguId, final int firstRecord, final int pageSize) 
		throws BOException, RemoteException; 
	
	/**
	 * Returns the supplier based on code and organisational unit
	 * @param orguId defines the parent organisational unit
	 * @param supplierCode code of supplier
	 * @return SupplierDTO or null if not found
	 * @throws BOException Supplier cannot be found
	 */
	public SupplierDTO fetchBySupplierCode(PrimaryKey orguId, String supplierCode) throws BOException, RemoteException;
	
	/**
	 * Returns the supplier based on code and VALC
	 * @param valcId defines the valc
	 * @param supplierCode code of supplier
	 * @return SupplierDTO or null if not found
	 * @throws BOException Supplier cannot be found
	 */
	public SupplierDTO fetchByValcIdAndCodeNoOrgu(PrimaryKey valcId, String supplierCode) throws BOException, RemoteException;


	/**
	 * Returns a SupplierDTO, as the other fetch methods here do, rather than the INewSupplier
	 * returned by INewSupplierManager.findByPrimaryKey.
	 */
	public SupplierDTO fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	/**
	 * Search for a supplier by code only and parent organisational unit
	 * @param orguId defines the parent organisational unit
	 * @param supplierCode the search term
	 * @param firstRecord first record in the recordset to return back
	 * @param pageSize number of records to be returned back
	 * @param sortColumn column to sort on
	 * @return a recordblock containing supplier records
	 */
	public RecordBlock searchBySupplierCode(PrimaryKey orguId, String supplierCode, final int firstRecord, 
			final int pageSize, final int sortColumn) 
		throws BOException, RemoteException;
	
	/**
	 * Unlike the other searches, this takes no firstRecord, pageSize or sortColumn, so the caller
	 * gets whatever block the implementation returns.
	 */
	public RecordBlock searchByCodeOrguAndDesc(PrimaryKey orguId, String supplierCode, String supplierDescription) 
		throws BOException, RemoteException;
	
	/**
	 * Paged like fetchSuppliers, but takes no organisational unit key.
	 */
	public RecordBlock fetchSuppliersNoOrgu(final int firstRecord, final int pageSize) 
		throws BOException, RemoteException; 
	
	/**
	 * Fetch a supplier by code only and non orgu null code
	 * @param supplierCode the supplier code
	 * @return the matching supplier
	 */
	public SupplierDTO fetchBySupplierCodeNoOrgu(String supplierCode) 
		throws BOException, RemoteException;
	
	/**
	 * Search for supplier by code and non orgu null code
	 * @param code the search term
	 * @param searchType describes the type of search done (LIKE, BEGINS WITH, EQUALS)
	 * @param name the search term
	 * @param firstRecord first record in the recordset to return back
	 * @param pageSize number of records to be returned back
	 * @param sortColumn column to sort on
	 * @return a recordblock containing supplier records
	 */
	public RecordBlock searchByCodeOrName(String code, int searchType, String name, 
			final int firstRecord, final int pageSize, final int sortColumn) 
		throws BOException, RemoteException;
	
	/**
	 * Search for supplier by code and non orgu null code
	 * @param code the search term
	 * @param name the search term
	 * @param statusId required status
	 * @param firstRecord first record in the recordset to return back
	 * @param pageSize number of records to be returned back
	 * @param sortColumn column to sort on
	 * @return a recordblock containing supplier records
	 */
	public RecordBlock searchByCodeOrNameAndStatus(String code, String name, PrimaryKey statusId, 
			final int firstRecord, final int pageSize, final int sortColumn) 
	throws BOException, RemoteException;

	/**
	 * Same paging and sorting as searchByCodeOrNameAndStatus, but filters on an int type constant
	 * instead of a status key.
	 */
	public RecordBlock searchByCodeOrNameAndTypeConst(String code, String name, int typeConst, 
			final int firstRecord, final int pageSize, final int sortColumn) 
	throws BOException, RemoteException;

	/**
	 * Search for supplier by code and non orgu null code
	 * @param code the search term
	 * @param name the search term
	 * @param statusId required status
	 * @param typeId required type id
	 * @param firstRecord first record in the recordset to return back
	 * @param pageSize number of records to be returned back
	 * @param sortColumn column to sort on
	 * @return a recordblock containing supplier records
	 */
	public RecordBlock searchByCodeOrNameAndStatusAndType(String code, String name, PrimaryKey statusId,
			PrimaryKey typeId, final int firstRecord, final int pageSize, final int sortColumn) 
	throws BOException, RemoteException;

	/**
	 * Same paging and sorting as searchBySupplierCode, but takes no organisational unit key.
	 */
	public RecordBlock searchBySupplierCodeNoOrgu(String supplierCode, final int firstRecord, 
			final int pageSize, final int sortColumn) 
		throws BOException, RemoteException;
	
	/**
	 * Works from a SuppOrguLinkDTO rather than supplier and orgu keys, and returns a
	 * java.util.Date.
	 */
	public Date getMaxFutureDeliveryDate(SuppOrguLinkDTO suppOrgLink) 
		throws BOException, RemoteException;

	/**
	 * Fetch all the suppliers in the system
	 * @return recordblock with all suppliers
	 * @throws BOException
	 * @throws RemoteException
	 */
	RecordBlock fetchAllSuppliers() throws BOException, RemoteException;

	/**
	 * Fetch the preferred supplier of the supplied product
	 * @param prodId The prodId of the product to supply
	 * @return The preferred supplier or actual null (not a null dto)
	 * @throws BOException
	 * @throws RemoteException
	 */
	SupplierDTO fetchPrefSuppByProdId(PrimaryKey prodId) throws BOException,
			RemoteException;
}
