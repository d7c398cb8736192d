/*
 * Declares the selling code maintenance contract. Lookups work by primary key, by code alone or
 * within an organisational unit, and by product key; the paged variants return a RecordBlock.
 * Saving and deleting take an ITransactionContext from the caller rather than creating one.
 * Barcode validation and the unit price and pack size calculations work from DTOs and declare no
 * RemoteException. validBarcode declares no checked exception at all.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface ISellingCodeService
{
	public com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO findByPrimaryKey( com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey ) throws BOException, RemoteException;

	/**
	 * Takes no organisational unit key, unlike searchByCode below, which adds one as its first
	 * argument.
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock  searchByCodeOnly(java.lang.String sellingCode, int searchType, int start,int blockSize) throws BOException, RemoteException;

	public com.cytelin.v21.star.framework.persistence.RecordBlock searchByCode( PrimaryKey orgUnitKey, java.lang.String sellingCode, int searchType, int start, int blockSize ) throws BOException, RemoteException;

	public com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO findByCode( PrimaryKey orgUnitKey, java.lang.String sellingCode ) throws BOException, RemoteException;

	public DeprecatedSellingCodeDTO findByCodeOnly(java.lang.String sellingCode) throws BOException, RemoteException;

	public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByProductKey( PrimaryKey productKey, int start, int blockSize ) throws BOException, RemoteException;

	public com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO save( ITransactionContext tc, com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCodeDTO ) throws BOException, RemoteException;

	public boolean validBarcode( String barcode,boolean upc);
	
	/**
	 * There are two overloads. This one takes the selling code with the retail and company units,
	 * and the next one adds a default unit price as its second argument.
	 */
	public BigDecimal calculateUnitPrice(
			com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCode, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO retailOrgUnitDTO,
			com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO companyOrgUnitDTO ) throws BOException;
	
	public BigDecimal calculateUnitPrice(com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCodeDTO,
			java.math.BigDecimal defaultUnitPrice,com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO retailOrgUnitDTO,
			com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO companyOrgUnitDTO) throws BOException;   
		
	public String getPackSize(com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException;
  
	/**
	 * Unlike the other finders, this one returns the domain object ISellingCode and identifies the
	 * unit by IOrganisationalUnitBE rather than by a PrimaryKey.
	 */
	public com.cytelin.v21.star.domain.product.ISellingCode findBySellingCode(
			com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE organisationalUnitBE, java.lang.String sellingCodeCode)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;
	
	public void delete( com.cytelin.v21.star.framework.persistence.util.ITransactionContext tc,com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCode ) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

	/**
	 * Declares both BOException and RemoteException even though it returns only a boolean, so
	 * callers must handle remote failure here too.
	 */
	public boolean isSellingCodeVacant(com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO sellingCode) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;
}
