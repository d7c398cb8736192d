/*
 * Exposes supplier searches as a business service. Each call gets an ISupplierReadOnly from
 * SupplierReadOnlyHome, passes every argument on unchanged and returns its RecordBlock. Nothing is
 * caught here, so a BOException or RemoteException from the create step or the search reaches the
 * caller directly, unlike the logging and wrapping in ProductGroupStructureReadOnlyService.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.ISupplierReadOnly;
import com.cytelin.v21.star.domain.readonly.SupplierReadOnlyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business Service for the Supplier_readonly Business Entity
 */
public class SupplierReadOnlyService extends BusinessObject implements ISupplierReadOnlyService
{

	/**
	 * The constructor is protected and empty, so code outside this package that is not a subclass
	 * cannot build one directly.
	 */
	protected SupplierReadOnlyService() throws BOException, RemoteException
	{
	}
	
	/**
	 * The two search-type ints apply to code and name separately, and the organisational unit is
	 * narrowed by its BigDecimal key.
	 */
	public RecordBlock searchByCodeOrName(String supplierCode, int stringSearchType1, String supplierName, int stringSearchType2, BigDecimal organisationalUnitKey, int startIndex, int blockSize)
			throws RemoteException, BOException
	{
		// This null start value is always replaced before the return; if create or the search
		// throws, no value is returned at all.
		RecordBlock collection = null;
		ISupplierReadOnly supplier = SupplierReadOnlyHome.create();
		collection = supplier.searchByCodeOrName(supplierCode, stringSearchType1, supplierName, stringSearchType2, organisationalUnitKey, startIndex, blockSize);
		return collection;

	}

	
	/**
	 * Same as searchByCodeOrName, but no organisational unit restriction is passed down.
	 */
	public RecordBlock searchByCodeOrNameNoOrgu(String supplierCode, int stringSearchType1, String supplierName, int stringSearchType2, int startIndex, int blockSize)
			throws RemoteException, BOException
		{
			RecordBlock collection = null;
			ISupplierReadOnly supplier = SupplierReadOnlyHome.create();
			collection = supplier.searchByCodeOrNameNoOrgu(supplierCode, stringSearchType1, supplierName, stringSearchType2, startIndex, blockSize);
			return collection;

		}

	
	/**
	 * One search type covers both code and name, and the int status is passed as a further filter.
	 */
	public RecordBlock searchByCodeOrNameAndStatus(String supplierCode, String supplierName, int supplierStatus, int stringSearchType, int startIndex, int blockSize)
			throws BOException, RemoteException
	{
		ISupplierReadOnly supplier = SupplierReadOnlyHome.create();
		RecordBlock recordBlock=null;
		recordBlock= supplier.searchByCodeOrNameAndStatus(supplierCode, supplierName, supplierStatus, stringSearchType, startIndex, blockSize);
		
		return recordBlock;
	}

	public RecordBlock searchByCodeOrNameAndType(String supplierCode, String supplierName, int supplierType, int stringSearchType, int startIndex, int blockSize)
			throws BOException, RemoteException
	{
		ISupplierReadOnly supplier = SupplierReadOnlyHome.create();
		RecordBlock recordBlock=null;
		recordBlock= supplier.searchByCodeOrNameAndType(supplierCode, supplierName, supplierType, stringSearchType, startIndex ,blockSize);
		return recordBlock;
	}
	
	/**
	 * Combines the status and type filters of the two methods above in one call.
	 */
	public RecordBlock searchByCodeOrNameAndStatusAndType(String supplierCode, String supplierName, int supplierStatus, int supplierType, int stringSearchType, int startIndex, int blockSize)
			throws BOException, RemoteException
	{
		ISupplierReadOnly supplier = SupplierReadOnlyHome.create();
		RecordBlock recordBlock=null;
		recordBlock= supplier.searchByCodeOrNameAndStatusAndType(supplierCode, supplierName, supplierStatus, supplierType, stringSearchType, startIndex, blockSize);
		return recordBlock;
	}
	
}
