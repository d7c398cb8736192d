/*
 * Resolves tax dimension rows for the ETL and creates them from source tax data when the dimension
 * lacks them. For a tax rule, a miss on the code and store pair starts at the store's geographic
 * region and climbs parent regions until the tax group DAO finds the rule. It then inserts a
 * mapped row and returns that row's key. Tax rule names follow the same check-then-insert pattern
 * but return the DTO itself. The four DAOs are injected through setters and must all be set before
 * use.
 */
package com.cytelin.v21.etl.service.dimension.tax;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.tax.ITaxDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.tax.ITaxRuleDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.tax.ITaxRuleNameDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.tax.TaxRuleDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.tax.TaxRuleNameDimensionDTO;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxGroupDAO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleDTO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleNameDTO;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Implementation of ITaxDimensionService.
 *
 */
public class TaxDimensionService implements ITaxDimensionService {

	protected Logger log = Logger.getLogger(getClass());
	/**
	 * Holds the tax rule and tax rule name dimension rows and is consulted first on each lookup.
	 */
	private ITaxDimensionDao taxDimensionDao;
	
	/**
	 * Source of tax rules by code and region, and of tax rule names.
	 */
	private ITaxGroupDAO taxGroupDAO;
	
	private IOrganisationalUnitDAO organisationalUnitDao;
	
	/**
	 * Used only to load parent regions while climbing the hierarchy.
	 */
	private IGeographicRegionDAO geographicRegionDao;

	/**
	 * @param taxDimensionDao the taxDimensionDao to set
	 */
	public void setTaxDimensionDao(ITaxDimensionDao taxDimensionDao) {
		this.taxDimensionDao = taxDimensionDao;
	}

	/**
	 * @param taxGroupDAO the taxGroupDAO to set
	 */
	public void setTaxGroupDAO(ITaxGroupDAO taxGroupDAO) {
		this.taxGroupDAO = taxGroupDAO;
	}

	/**
	 * @param organisationalUnitDao the organisationalUnitDao to set
	 */
	public void setOrganisationalUnitDao(
			IOrganisationalUnitDAO organisationalUnitDao) {
		this.organisationalUnitDao = organisationalUnitDao;
	}
	
	/**
	 * @param geographicRegionDao the geographicRegionDao to set
	 */
	public void setGeographicRegionDao(IGeographicRegionDAO geographicRegionDao) {
		this.geographicRegionDao = geographicRegionDao;
	}

	/**
	 *
	 * @return a primary key for the store tax rule specified by the
	 * tax rule code/organisational unit code, inserting a row in the dimension
	 * if necessary.  Note that this method is not thread safe.
	 */
	public PrimaryKey getTaxRulePrimaryKey(String taxRuleCode, String storeCode, String taxRuleName){
		// Only the code and store form the lookup key; taxRuleName is written only when a new row
		// is inserted, so an existing row keeps the name it was stored with.
		PrimaryKey pk = taxDimensionDao
				.getTaxRulePrimaryKey(taxRuleCode, storeCode);
		if (pk == null) {
			IOrganisationalUnit organisationalUnit = organisationalUnitDao.getByCode(storeCode);
			IGeographicRegion geographicRegion = organisationalUnit.getRegion();
			ITaxRuleDTO taxRuleDTO = null;
			// Walk up the region hierarchy until the tax rule is found
			while(taxRuleDTO==null && geographicRegion!=null){
				// Each pass tries the current region; e.g. if the store's region has no rule but
				// its parent does, the second pass finds it and the loop ends.
				taxRuleDTO = taxGroupDAO.getTaxRuleByCode(taxRuleCode, geographicRegion);
				if(taxRuleDTO==null){
					// A region without a parent key ends the climb by nulling the region, which
					// stops the loop with no rule found.
					if(geographicRegion.getParentKey()!=null){
						geographicRegion = geographicRegionDao.getById(geographicRegion.getParentKey());
					}else{
						geographicRegion=null;
					}
					
				}
			}
			// Reaching the top of the hierarchy without a match aborts with an exception instead
			// of inserting a row.
			if(taxRuleDTO==null){
				throw new EtlDimensionSourceDataMissingException("Failed to fetch tax rule "+taxRuleCode+" from CDB");
			}
			ITaxRuleDimensionDTO taxRuleDimension = buildDimensionDTO(taxRuleDTO, storeCode, taxRuleName);
			pk = taxDimensionDao.insertTaxRule(taxRuleDimension);
		}

		return pk;
	}

	/**
	 * Instantiate a tax rule dimension DTO from the specified tax rule
	 * for the given store.
	 */
	private ITaxRuleDimensionDTO buildDimensionDTO(ITaxRuleDTO taxRule, String storeCode, String taxRuleName) {
		ITaxRuleDimensionDTO taxRuleDimensionDTO = new TaxRuleDimensionDTO();

		taxRuleDimensionDTO.setStoreCode(storeCode);
		taxRuleDimensionDTO.setTaxRuleName(taxRuleName);
		// The rule type constant is turned into text by concatenation and parsed as a BigDecimal,
		// so its string form must be a valid number; e.g. 2 becomes "2" and then BigDecimal 2.
		taxRuleDimensionDTO.setTaxRuleType(new BigDecimal(""+taxRule.getRuleTypeConstant()));
		taxRuleDimensionDTO.setTaxRuleCode(taxRule.getCode());
		taxRuleDimensionDTO.setTaxRuleDesc(taxRule.getDescription());

		return taxRuleDimensionDTO;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.tax.ITaxDimensionService#getTaxRule(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public ITaxRuleDimensionDTO getTaxRule(PrimaryKey taxRulePk) {
		// Plain pass-through read of the tax rule dimension by key.
		return taxDimensionDao.getTaxRule(taxRulePk);
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.tax.ITaxDimensionService#getTaxRuleName(java.lang.String)
	 */
	@Override
	public ITaxRuleNameDimensionDTO getTaxRuleName(String taxRuleName) {
		ITaxRuleNameDimensionDTO taxRuleNameDimension = taxDimensionDao.getTaxRuleName(taxRuleName);
		// When the dimension has no row for this name, it is loaded from the tax group DAO, mapped
		// and inserted; unlike tax rules, there is no region search.
		if(taxRuleNameDimension==null){
			ITaxRuleNameDTO taxRuleNameDTO = taxGroupDAO.getTaxRuleName(taxRuleName);
			if(taxRuleNameDTO==null){
				throw new EtlDimensionSourceDataMissingException("Failed to fetch tax rule name "+taxRuleName+" from CDB");
			}
			taxRuleNameDimension = buildDimensionDTO(taxRuleNameDTO);
			// The caller receives the DTO built here, not a row read back after the insert.
			taxDimensionDao.insertTaxRuleName(taxRuleNameDimension);
		}
		return taxRuleNameDimension;
	}
	
	/**
	 * Maps a source tax rule name to a dimension DTO, converting the rule type to BigDecimal the
	 * same way the tax rule mapping does.
	 */
	private ITaxRuleNameDimensionDTO buildDimensionDTO(ITaxRuleNameDTO taxRuleName){
		ITaxRuleNameDimensionDTO taxRuleNameDimensionDTO = new TaxRuleNameDimensionDTO();
		taxRuleNameDimensionDTO.setTaxRuleName(taxRuleName.getRuleName());
		taxRuleNameDimensionDTO.setTaxRuleType(new BigDecimal(""+taxRuleName.getRuleTypeConstant()));
		return taxRuleNameDimensionDTO;
	}

}
