package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

/**
 * This is the read side of a movement request. It does not extend IStockMovementRequest, so
 * holders can read org unit, logon, product and document reference without any setter.
 */
public interface IStockMovementRequestData
{
	/**
	 * Get the organizational unit for this update.
	 * 
	 * @return the IOrganisationalUnitBE for this update.
	 */
	IOrganisationalUnitBE getOrgUnit();
	   
	/**
	 * Get the logon.
	 * 
	 * @return the LogonDTO.
	 */
	LogonDTO getLogon();

	/**
	 * Get the product.
	 * 
	 * @return the IProduct.
	 */
	IProduct getProduct();

	/**
	 * Get the document reference.
	 * 
	 * @return the document reference.
	 */
	String getDocumentRef();

}
