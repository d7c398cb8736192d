package com.cytelin.v21.star2.persistence.stock;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;

/**
 * Product stock DTO and persistence information.
 */
public interface IStockPI extends IPersistenceInfo, IStockDTO
{

	/**
	 * @return the productPI
	 */
	public IProductPI getProduct();

	/**
	 * @param productPI
	 *            the productPI to set
	 */
	public void setProduct(IProductPI product);

	/**
	 * @return the organisationPI
	 */
	public IOrganisationalUnitPI getOrganisation();

	/**
	 * @param organisationPI
	 *            the organisationPI to set
	 */
	public void setOrganisation(IOrganisationalUnitPI organisation);

}
