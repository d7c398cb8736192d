/*
 * Declares the read-only supplier searches, each returning one RecordBlock page selected by
 * startIndex and blockSize; SupplierReadOnlyService hands each one to ISupplierReadOnly.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Interface for Supplier_readonly Business Entity.
 */
public interface ISupplierReadOnlyService
{
	/**
	 * Code and name each have their own search type, and the organisational unit is given as a
	 * BigDecimal key.
	 */
	public RecordBlock searchByCodeOrName(String supplierCode, int stringSearchType1, String supplierName, int stringSearchType2, BigDecimal organisationalUnitKey, int startIndex, int blockSize) throws RemoteException, BOException;
	/**
	 * Same two-type search, without an organisational unit argument.
	 */
	public RecordBlock searchByCodeOrNameNoOrgu(String supplierCode, int stringSearchType1, String supplierName, int stringSearchType2, int startIndex, int blockSize) throws RemoteException, BOException;
	/**
	 * From here on one search type serves both code and name, with status, type or both as int
	 * filters.
	 */
	public RecordBlock searchByCodeOrNameAndStatus(String supplierCode, String supplierName, int supplierStatus, int stringSearchType, int startIndex, int blockSize) throws BOException, RemoteException;
	public RecordBlock searchByCodeOrNameAndType(String supplierCode, String supplierName, int supplierType, int stringSearchType, int startIndex, int blockSize) throws BOException, RemoteException;
	public RecordBlock searchByCodeOrNameAndStatusAndType(String supplierCode, String supplierName, int supplierStatus, int supplierType, int stringSearchType, int startIndex, int blockSize) throws BOException, RemoteException;
 }
