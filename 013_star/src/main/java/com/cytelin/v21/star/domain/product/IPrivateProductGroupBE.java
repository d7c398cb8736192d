/*
 * Extends the product group entity with its DTOs and with attribute getters resolved for a given
 * org unit. Each attribute getter takes an OrganisationalUnitDTO and returns a typed wrapper:
 * boolean, string, BigDecimal or margin. Because the org unit is a parameter, a group's attribute
 * can differ from one org unit to another. Getter and setter pairs hold linked DTOs: the EFT group
 * and its structure link, the structure link, and region links for minimum ages, maximum sale
 * quantity, resale and time restriction.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.util.Collection;

public interface IPrivateProductGroupBE extends IProductGroupBE {
//---------------------------- Getter/Setter Methods ----------------------------//
	public DeprecatedProductGroupDTO getProductGroupDTO();
	/**
	 * The element type of this raw collection is not declared here.
	 */
	public Collection getAttributes();
	
	/**
	 * Each boolean flag below is resolved for the org unit passed in, not stored once per group.
	 */
	public ProductGroupBooleanAttribute getCanPrgpSale(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getCanFracQty(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getCanUnknownProd(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getRefundable(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getCanCommission(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getCanLoyalty(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getForceQty(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getForceAddress(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getForceSalesPer(OrganisationalUnitDTO orgu);
	
	/**
	 * The tax rate and getAvgSBOClass are the only attributes returned as a string wrapper.
	 */
	public ProductGroupStringAttribute getTaxRate(OrganisationalUnitDTO orgu);
	
	public ProductGroupBigDecimalAttribute getHandling(OrganisationalUnitDTO orgu);
	public ProductGroupBigDecimalAttribute getPriceUpdateControl(OrganisationalUnitDTO orgu);
	public ProductGroupBigDecimalAttribute getPriceConst(OrganisationalUnitDTO orgu);
	
	public ProductGroupBooleanAttribute getAllowDisc(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getAllowStaffDisc(OrganisationalUnitDTO orgu);
	
	public ProductGroupBigDecimalAttribute getHalo(OrganisationalUnitDTO orgu);
	public ProductGroupBigDecimalAttribute getLalo(OrganisationalUnitDTO orgu);
	/**
	 * Margins use their own wrapper type instead of the BigDecimal wrapper used for handling,
	 * price and discount values.
	 */
	public ProductGroupMarginAttribute getExpectedMargin(OrganisationalUnitDTO orgu);
	public ProductGroupMarginAttribute getNotionalMargin(OrganisationalUnitDTO orgu);
	
	public ProductGroupBigDecimalAttribute getMaxDiscPct(OrganisationalUnitDTO orgu);
	public ProductGroupBigDecimalAttribute getMaxDiscVal(OrganisationalUnitDTO orgu);
	
	public ProductGroupBooleanAttribute getRecordStock(OrganisationalUnitDTO orgu);
	public ProductGroupBigDecimalAttribute getStockCountTol(OrganisationalUnitDTO orgu);
	
	public ProductGroupBooleanAttribute getPrintDelNotes(OrganisationalUnitDTO orgu);
	public ProductGroupBooleanAttribute getPrintShelfEdge(OrganisationalUnitDTO orgu);

	public ProductGroupStringAttribute getAvgSBOClass(OrganisationalUnitDTO orgu);

	public void setEftGroup(DeprecatedProductGroupDTO eftGroupDTO);
	public DeprecatedProductGroupDTO getEftGroup();

	public void setEftGroupLink(ProductGroupStructureLinkDTO eftGroupLinkDTO);
	public ProductGroupStructureLinkDTO getEftGroupLink();

	public ProductGroupStructureLinkDTO getStructureLinkDTO();
	public void setStructureLinkDTO(ProductGroupStructureLinkDTO structureLinkDTO);
	
	/**
	 * Each region link pair reads through a getter ending in DTO and writes through a setter
	 * without that suffix.
	 */
	public GeogRegionProdGroupLinkDTO getOperatorMinAgeDTO();
	public void setOperatorMinAge( GeogRegionProdGroupLinkDTO operatorMinAgeDTO);
	
	public GeogRegionProdGroupLinkDTO getCustomerMinAgeDTO();
	public void setCustomerMinAge( GeogRegionProdGroupLinkDTO customerMinAgeDTO);
	
	public GeogRegionProdGroupLinkDTO getMaxSaleQtyDTO();
	public void setMaxSaleQty( GeogRegionProdGroupLinkDTO maxSaleQtyDTO);

	public GeogRegionProdGroupLinkDTO getAllowResaleDTO();
	public void setAllowResale( GeogRegionProdGroupLinkDTO allowResaleDTO);

	/**
	 * The time restriction has a region-link pair here, plus a separate setter taking a
	 * TimeRestrictionDTO that has no matching getter.
	 */
	public GeogRegionProdGroupLinkDTO getTimeRestrictionGrDTO();
	public void setTimeRestrictionGr( GeogRegionProdGroupLinkDTO timeRestrictionDTO);

	public void setTimeRestriction( TimeRestrictionDTO timeRestrictionDTO);
}
