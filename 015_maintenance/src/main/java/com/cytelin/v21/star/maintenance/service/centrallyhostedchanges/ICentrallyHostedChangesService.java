package com.cytelin.v21.star.maintenance.service.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Public interface for Centrally Hosted Changes.
 *  
 */
public interface ICentrallyHostedChangesService
{
	/**
	 * fetchPriceIncreasesByWeekNumber
	 */
	public RecordBlock fetchPriceIncreasesByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
	throws BOException, RemoteException;
	
	/**
	 * fetchPriceDecreasesByWeekNumber
	 */
	public RecordBlock fetchPriceDecreasesByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
	throws BOException, RemoteException;
	
	/**
	 * fetchRSPIncreasesByWeekNumber
	 */
  public Collection fetchRSPIncreasesByWeekNumber (
    IOrganisationalUnitBE orgUnit,
    String weekNumber,
    String sourceSystem,
    Collection settingCollection)
    throws BOException, RemoteException;
	
	/**
	 * fetchRSPDecreasesByWeekNumber
	 */
	public Collection fetchRSPDecreasesByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
  	throws BOException, RemoteException;
  
  /**
   * fetchNewProductsByWeekNumber
   */
  public Collection fetchNewProductsByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
  	throws BOException, RemoteException;
	
	/**
	 * fetchDelistedProductsByWeekNumber 
	 */
	public RecordBlock fetchDelistedProductsByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
	throws BOException, RemoteException;

	/**
	 * fetchDescriptiveChangesByWeekNumber 
	 */
	public RecordBlock fetchDescriptiveChangesByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
	throws BOException, RemoteException;
	
	/**
	 * findProductsWithInvalidUnitPrices
	 */
	public RecordBlock findProductsWithInvalidUnitPrices (
		IOrganisationalUnitBE orgUnit,
		String code,
		Collection collection)
	throws BOException, RemoteException;

	/**
	 * createRetailPrices 
	 */
	public void createRetailPrices (
		IOrganisationalUnitBE orgUnit,
		Collection products,
		LogonDTO logon,
		boolean createNewVersion,
		boolean chocoWindow)
	throws BOException, RemoteException;
	
	/**
	 * updateProductMetrics 
	 */
	public void updateProductMetrics (
		Collection products)
	throws BOException, RemoteException;

	/**
	 * getRetailPricesBelowRSP
	 */
	public Collection getRetailPricesBelowRSP (
		String code,
		IOrganisationalUnitBE orgUnit,
		Collection products)
	throws BOException, RemoteException;
	
	/**
	 * fetchPrimarySupplierChangesByWeekNumber
	 */
	public Collection fetchPrimarySupplierChangesByWeekNumber (
		IOrganisationalUnitBE orgUnit,
		String weekNumber,
		String sourceSystem,
		Collection settingCollection)
	throws BOException, RemoteException;
	
	/**
	 * revertPreferredSuppliers
	 */
	public void revertPreferredSuppliers (
		IOrganisationalUnitBE orgUnit,
		Collection preferredSuppliers)
	throws BOException, RemoteException;
	
	/**
	 * processDelistedSuppliers
	 */
	public void processDelistedSuppliers (
		IOrganisationalUnitBE orgUnit,
		Collection delistedSuppliers)
	throws BOException, RemoteException;
}
