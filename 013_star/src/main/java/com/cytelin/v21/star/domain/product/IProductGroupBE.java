/*
 * Describes a product group entity in which header fields such as code, name, description,
 * timestamps and flags have plain getters and setters, while business settings are read as typed
 * attribute wrappers and written per organisational unit. Instances come from
 * IProductGroupManager.fetchBE or constructNewBE and are handed back through saveBE or deleteBE,
 * so values set here are persisted through saveBE.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.domain.BusinessEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Interface of the Business Entity <code>ProductGroupBE</code>. 
 */
public interface IProductGroupBE extends BusinessEntity
{
    /**
     * Loads header state from a DeprecatedProductGroupDTO, the same type that
     * IProductGroupManager.findByCode and fetchGroupAndParentContext return.
     */
    public void setProductGroupDTO(DeprecatedProductGroupDTO pgDTO);
    /**
     * The list is raw, so nothing in this signature checks its element type at compile time.
     */
    public void setAttributes(List attributeList);
    /**
     * Looks up attribute data for one organisational unit, the same unit type that the
     * business-data setters below take as their scope.
     */
    public OrguPrgpLinkDTO getAttributesByOrgUnit(OrganisationalUnitDTO orgUnit);
    /**
     * Accepts an IPrivateProductGroupBE, a different type from the IProductGroupBE that
     * getParentGroup returns.
     */
    public void setParentGroup(IPrivateProductGroupBE parentPrivateProductGroupBE);
    public IProductGroupBE getParentGroup();
    public String getEftGroupCode();
    public void setEftGroupCode(String code);
    public String getEftGroupName();
    public void setEftGroupName(String name);

    /**
     * Takes a raw List like setAttributes, and the expected element type is not declared here.
     */
    public void setOrgStructure(List orgStructure);
    public String getGroupCode();
    public void setGroupCode(String groupCode);
    public String getGroupName();
    public void setGroupName(String groupName);
    public String getGroupDesc();
    public void setGroupDesc(String groupDesc);
    public Date getCreated();
    public void setCreated(Date created);
    public Date getModified();
    public void setModified(Date modified);
    /**
     * The getter wraps the value in a ProductGroupBooleanAttribute, while the setter takes a
     * Boolean object that may be null rather than a primitive.
     */
    public ProductGroupBooleanAttribute getCanBeMerchandised();
    public void setCanBeMerchandised(Boolean canBeMerchandised);
    public PrimaryKey getSdisCat();
    public void setSdisCat(PrimaryKey sdisCatPK);
    /**
     * Flag for a newly constructed entity, which matters because IProductGroupManager.saveBE
     * accepts both new and existing entities.
     */
    public boolean isNewBE();
    public void setNewBE(boolean newBE);
    /**
     * Plain boolean flags for dependent groups and dependent products, set directly like the
     * header fields.
     */
    public boolean isDependantGroups();
    public void setDependantGroups(boolean dependantGroups);
    public boolean isDependantProducts();
    public void setDependantProducts(boolean dependantProducts);
    /**
     * No setter is declared on this interface, so callers can read the level but cannot change it
     * through this type.
     */
    public int getGroupLevel();
    /**
     * Sets the owning unit from an OrganisationalUnitDTO, and no matching getter is declared here.
     */
    public void setOwningOrgUnit(OrganisationalUnitDTO csubOwner);

    // Business Data attributes
      //Account and Sales Partner
    public ProductGroupBooleanAttribute getCanPrgpSale();
    /**
     * Business-data pattern: each getter returns a typed attribute wrapper, and each setter takes
     * the raw value plus the OrganisationalUnitDTO it applies to, so every write is scoped to one
     * unit.
     */
    public void setCanPrgpSale(boolean canSalesPartner, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getCanFracQty();
    public void setCanFracQty(boolean canFracQty, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getCanUnknownProd();
    public void setCanUnknownProd(boolean canUnknownProd, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getRefundable();
    public void setRefundable(boolean isRefundable, OrganisationalUnitDTO orgUnit);

    public ProductGroupBooleanAttribute getCanCommission();
    public void setCanCommission(boolean canCommission, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getCanLoyalty();
    public void setCanLoyalty(boolean canLoyaltyCards, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getForceQty();
    public void setForceQty(boolean forceQty, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getForceAddress();
    public void setForceAddress(boolean forceAddress, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getForceSalesPer();
    public void setForceSalesPer(boolean forceSalesPer, OrganisationalUnitDTO orgUnit);
    /**
     * The tax rate is held as a String wrapper, not a numeric one like handling.
     */
    public ProductGroupStringAttribute getTaxRate();
    public void setTaxRate(String taxRate, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getHandling();
    public void setHandling(BigDecimal handling, OrganisationalUnitDTO orgUnit);
      //Discounting
    public ProductGroupBigDecimalAttribute getPriceUpdateControl();
    public void setPriceUpdateControl(BigDecimal priceUpdateControl, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getPriceConst();
    public void setPriceConst(BigDecimal priceConst, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getAllowDisc();
    public void setAllowDisc(boolean allowDisc, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getAllowStaffDisc();
    public void setAllowStaffDisc(boolean allowStaffDisc, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getHalo();
    public void setHalo(BigDecimal halo, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getLalo();
    public void setLalo(BigDecimal lalo, OrganisationalUnitDTO orgUnit);
      //Margins
    public ProductGroupMarginAttribute getExpectedMargin();
    /**
     * Margins are read as ProductGroupMarginAttribute rather than as the BigDecimal wrapper the
     * discount values use.
     */
    public void setExpectedMargin(BigDecimal expectedMargin, OrganisationalUnitDTO orgUnit);
    /**
     * No getter exists for tolerance on its own; only the expected and notional margins are
     * readable, each as a margin attribute.
     */
    public void setMarginTolerance(BigDecimal marginTolerance, OrganisationalUnitDTO orgUnit);
    public ProductGroupMarginAttribute getNotionalMargin();
    public void setNotionalMargin(BigDecimal notionalMargin, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getMaxDiscPct();
    public void setMaxDiscPct(BigDecimal maxDiscPct, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getMaxDiscVal();
    public void setMaxDiscVal(BigDecimal maxDiscVal, OrganisationalUnitDTO orgUnit);

      //Price Changes and Stock Contents
    public ProductGroupBooleanAttribute getRecordStock();
    public void setRecordStock(boolean recordStock, OrganisationalUnitDTO orgUnit);
    public ProductGroupBigDecimalAttribute getStockCountTol();
    public void setStockCountTol(BigDecimal stockCountTol, OrganisationalUnitDTO orgUnit);
      //Delivery Notes and Labelling
    public ProductGroupBooleanAttribute getPrintDelNotes();
    public void setPrintDelNotes(boolean printDelNotes, OrganisationalUnitDTO orgUnit);
    public ProductGroupBooleanAttribute getPrintShelfEdge();
    public void setPrintShelfEdge(boolean printShelfEdge, OrganisationalUnitDTO orgUnit);
      //Other
    public ProductGroupStringAttribute getAvgSBOClass();
    public void setAvgSBOClass(String avgSboClass, OrganisationalUnitDTO orgUnit);

    // Behavioural attributes
    public ProductGroupIntegerAttribute getOperatorMinAge();
    /**
     * Behavioural setters take no organisational unit, unlike the business-data setters, and
     * accept Integer values that may be null.
     */
    public void setOperatorMinAge(Integer minAge);
    public ProductGroupIntegerAttribute getCustomerMinAge();
    public void setCustomerMinAge(Integer minAge);
    public ProductGroupIntegerAttribute getMaxSaleQty();
    public void setMaxSaleQty(Integer maxSaleQty);
    public ProductGroupBooleanAttribute getAllowResale();
    /**
     * Takes an Integer although getAllowResale returns a ProductGroupBooleanAttribute, so callers
     * pass a numeric value here.
     */
    public void setAllowResale(Integer allowResale);

    public ProductGroupPrimaryKeyAttribute getTimeRestriction();
    /**
     * The restriction is stored by reference through a PrimaryKey and read back as a
     * ProductGroupPrimaryKeyAttribute.
     */
    public void setTimeRestriction(PrimaryKey timeRestrictPk);

}
