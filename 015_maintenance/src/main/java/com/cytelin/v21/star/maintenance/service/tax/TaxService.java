package com.cytelin.v21.star.maintenance.service.tax;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.tax.TaxGroupManagerHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Service implementation for Sales Tax and Levy.
 *
 *
 */
public class TaxService implements ITaxService {

	/**
	 * Returns the current Sales Tax Groups for the organisation.
	 * 
	 * @param organisationId
	 * @return Collection current Sales Tax Groups.
	 * @throws BOException
	 */
	public Collection getCurrentSalesTaxes(PrimaryKey organisationId) throws BOException {
		// 83101 is the sales tax group type
		return TaxGroupManagerHome.create().getCurrentTaxesByType(organisationId, 83101).getRecords();
	}

	/**
	 * Returns the current Levy Groups for the organisation.
	 * 
	 * @param organisationId
	 * @return Collection current Levy Groups.
	 * @throws BOException
	 */
	public Collection getCurrentLevies(PrimaryKey organisationId) throws BOException {
		// 83102 is the levy group type
		return TaxGroupManagerHome.create().getCurrentTaxesByType(organisationId, 83102).getRecords();
	}

	/**
	 * Returns the current Sales Tax Group for the given code value.
	 * 
	 * @param organisationId
	 * @param taxGroupCode
	 * @return ITaxGroup Current sales taxes belonging to the group given the code.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentSalesTax(PrimaryKey organisationId, String taxGroupCode) throws BOException {
		// Uses the same sales tax type code as getCurrentSalesTaxes; keep the two in step if the
		// code changes.
		return (ITaxGroup)TaxGroupManagerHome.create().getCurrentTaxGroupByCode(organisationId, 83101, taxGroupCode).getRecord();
	}

	/**
	 * Returns the current Levy Group for the given code value.
	 * 
	 * @param organisationId
	 * @param taxGroupCode
	 * @return ITaxGroup Current levies belonging to the group given the code.
	 * @throws BOException
	 */
	public ITaxGroup getCurrentLevy(PrimaryKey organisationId, String taxGroupCode) throws BOException {
		// Uses the same levy type code as getCurrentLevies; keep the two in step.
		return (ITaxGroup)TaxGroupManagerHome.create().getCurrentTaxGroupByCode(organisationId, 83102, taxGroupCode).getRecord();
	}

	/**
	 * Narrows to the sales tax group type and returns a single record, cast to ITaxGroup.
	 */
	public ITaxGroup getCurrentSalesTaxByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException {
		return (ITaxGroup)TaxGroupManagerHome.create().getCurrentTaxGroupByProductAndType(organisationId, productId, 83101).getRecord();
	}

	public ITaxGroup getCurrentLevyByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException {
		return (ITaxGroup)TaxGroupManagerHome.create().getCurrentTaxGroupByProductAndType(organisationId, productId, 83102).getRecord();
	}

	/**
	 * No group type is passed, so the result is not filtered to sales tax or levy here.
	 */
	public Collection getCurrentTaxesByProduct(PrimaryKey organisationId, PrimaryKey productId) throws BOException {
		return TaxGroupManagerHome.create().getCurrentTaxGroupsByProduct(organisationId, productId).getRecords();
	}
}
