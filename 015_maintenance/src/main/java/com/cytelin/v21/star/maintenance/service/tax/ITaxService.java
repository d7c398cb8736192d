package com.cytelin.v21.star.maintenance.service.tax;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Service interface for Sales Tax and Levy.
 *
 */
public interface ITaxService {

	/**
	 * Returns the current Sales Tax Groups for the organisation.
	 * 
	 * @param organisationId
	 * @return Collection current Sales Tax Groups.
	 * @throws BOException
	 */
	public Collection getCurrentSalesTaxes(PrimaryKey organisationId) throws BOException;

	/**
	 * Returns the current Levy Groups for the organisation.
	 * 
	 * @param organisationId
	 * @return Collection current Levy Groups.
	 * @throws BOException
	 */
	public Collection getCurrentLevies(PrimaryKey organisationId) throws BOException;

	/**
	 * Returns the current Sales Tax Group for the given code value.
	 * 
	 * @param organisationId
	 * @param taxGroupCode
	 * @return ITaxGroup Current sales taxes belonging to the group given the code.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentSalesTax(PrimaryKey organisationId, String taxGroupCode) throws BOException;

	/**
	 * Returns the current Levy Group for the given code value.
	 * 
	 * @param organisationId
	 * @param taxGroupCode
	 * @return ITaxGroup Current levies belonging to the group given the code.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentLevy(PrimaryKey organisationId, String taxGroupCode) throws BOException;

	/**
	 * Returns the current Sales Tax Group for the given product id.
	 * 
	 * @param organisationId
	 * @param productId
	 * @return ITaxGroup Current sales taxes belonging to the group given the product id.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentSalesTaxByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException;

	/**
	 * Returns the current Levy Group for the given product.
	 * 
	 * @param organisationId
	 * @param productId
	 * @return ITaxGroup Current levies belonging to the group given the product id.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentLevyByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException;

	/**
	 * Returns the current Tax Groups for the given product id.
	 * 
	 * @param organisationId
	 * @param productId
	 * @return Collection current Tax Groups belonging to the product id.
	 * @throws BOException
	 */
	public Collection getCurrentTaxesByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException;
}
