/*
 * Holds one product row's values in two parallel sets of fields: the current values and a snapshot
 * of previous values. It builds on the persistence base class PersistenceEntityImpl. Each
 * current-value setter passes the outgoing and incoming value to the inherited setModified before
 * it assigns, while each old-value setter assigns directly, so only changes to current values go
 * through that call. Key-typed members accept and return the PrimaryKey interface but store
 * SimplePrimaryKey, casting on the way in. toString reports every field beside its previous value,
 * plus the base class's action, modified and persisted state, whereas equals and hashCode look
 * only at the current values.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Declares 53 current fields, each mirrored by an old_ field of the same type, with a getter and
 * setter for each. A field added here needs its old_ twin, four accessors, a toString line, and
 * matching terms in both hashCode and equals, or those methods drift out of step.
 */
public class DeprecatedProductDTO extends PersistenceEntityImpl {

	/**
	 * Stored as the concrete SimplePrimaryKey though exposed as PrimaryKey; like every
	 * object-typed field here it is null until a setter assigns it, and equals, hashCode and
	 * toString all accept that null.
	 */
	protected SimplePrimaryKey primaryKey;
	protected String productSku;
	protected SimplePrimaryKey orguIdOwning;
	protected String productName;
	protected String productDesc;
	protected BigDecimal productMerchant;
	protected BigDecimal productReturnAuth;
	protected String productUrl;
	protected Date productCreated;
	protected BigDecimal prodCaptAssetNR;
	protected BigDecimal prodCaptSerial;
	protected Date productModified;
	protected String productReceiptDesc;
	protected SimplePrimaryKey productStockType;
	protected SimplePrimaryKey productWarrantyUnit;
	protected String productWarrantyText;
	protected SimplePrimaryKey productType;
	protected BigDecimal productWarrantyTerm;
	protected String productManufacturersBrand;
	protected SimplePrimaryKey productGeogRegionOrigin;
	protected String productImageDesc;
	protected String productClass;
	protected SimplePrimaryKey productGroup;
	/**
	 * Primitive, so it starts at 0 and can never be absent; an unset value and a real 0 look the
	 * same to equals, hashCode and toString.
	 */
	protected int productPriceConstant;
	protected SimplePrimaryKey productStatus;
	protected String productStatusConst;
	protected String productStatusDescription;
	protected BigDecimal staffDiscountCategory;
	protected String geogRegionCode;
	/**
	 * Starts false, so an instance that was never given a value reads the same as one explicitly
	 * set to false.
	 */
	protected boolean applicability;
	/**
	 * Its setter overrides a superclass method, so code working through the base type can write
	 * this field too, and that write still goes through setModified.
	 */
	protected BigDecimal lCount;
	protected BigDecimal price;
	protected String sellingUnitCode;
	/**
	 * Primitive int with a default of 0; the setter accepts any int, including zero and negatives,
	 * with no range check.
	 */
	protected int unitOfSaleQty;
	protected BigDecimal reducedPrice;
	protected BigDecimal halo;
	protected BigDecimal lalo;
	protected SimplePrimaryKey createdByUserKey;
	protected SimplePrimaryKey createdByOrgu;
	protected SimplePrimaryKey orgUnit;
	protected String supplierCode;
	protected String quantity;
	protected SimplePrimaryKey unomCaseSize;
	protected String caseSizeString;
	protected String supplierProductCode;
	protected boolean preferBuy;
	protected BigDecimal costPrice;
	protected boolean costPriceIncludesVAT;
	/**
	 * Both date fields hold whatever Date reference the setter received, so a caller that mutates
	 * that Date afterwards changes this DTO without any setter or setModified call.
	 */
	protected Date costPriceEffectiveDate;
	protected Date costPriceModifiedDate;
	protected String taxGroups;
	protected String owningGroupCode;
	protected Date delistedDate;

	// Previous values of the fields above
	protected SimplePrimaryKey old_primaryKey;
	/**
	 * Old-value fields are read only by their own getters and by toString; none of them takes part
	 * in equals or hashCode, so two DTOs with different snapshots but identical current values
	 * compare equal.
	 */
	protected String old_productSku;
	protected SimplePrimaryKey old_orguIdOwning;
	protected String old_productName;
	protected String old_productDesc;
	protected BigDecimal old_productMerchant;
	protected BigDecimal old_productReturnAuth;
	protected String old_productUrl;
	protected Date old_productCreated;
	protected BigDecimal old_prodCaptAssetNR;
	protected BigDecimal old_prodCaptSerial;
	protected Date old_productModified;
	protected String old_productReceiptDesc;
	protected SimplePrimaryKey old_productStockType;
	protected SimplePrimaryKey old_productWarrantyUnit;
	protected String old_productWarrantyText;
	protected SimplePrimaryKey old_productType;
	protected BigDecimal old_productWarrantyTerm;
	protected String old_productManufacturersBrand;
	protected SimplePrimaryKey old_productGeogRegionOrigin;
	protected String old_productImageDesc;
	protected String old_productClass;
	protected SimplePrimaryKey old_productGroup;
	/**
	 * Defaults to 0 like its current counterpart, so toString prints "(0)" both when no snapshot
	 * was loaded and when the previous value really was 0.
	 */
	protected int old_productPriceConstant;
	protected SimplePrimaryKey old_productStatus;
	protected String old_productStatusConst;
	protected String old_productStatusDescription;
	protected BigDecimal old_staffDiscountCategory;
	protected String old_geogRegionCode;
	/**
	 * Defaults to false, so toString shows "(false)" even when no previous value was ever
	 * recorded.
	 */
	protected boolean old_applicability;
	protected BigDecimal old_lCount;
	protected BigDecimal old_price;
	protected String old_sellingUnitCode;
	protected int old_unitOfSaleQty;
	protected BigDecimal old_reducedPrice;
	protected BigDecimal old_halo;
	protected BigDecimal old_lalo;
	protected SimplePrimaryKey old_createdByUserKey;
	protected SimplePrimaryKey old_createdByOrgu;
	protected SimplePrimaryKey old_orgUnit;
	protected String old_supplierCode;
	protected String old_quantity;
	protected SimplePrimaryKey old_unomCaseSize;
	protected String old_caseSizeString;
	protected String old_supplierProductCode;
	protected boolean old_preferBuy;
	protected BigDecimal old_costPrice;
	protected boolean old_costPriceIncludesVAT;
	protected Date old_costPriceEffectiveDate;
	protected Date old_costPriceModifiedDate;
	protected String old_taxGroups;
	protected String old_owningGroupCode;
	protected Date old_delistedDate;

	/**
	 * Package-private, so only classes in this package can create or subclass it; the throws
	 * clause makes every caller handle BOException even though the body adds no statements.
	 */
	DeprecatedProductDTO() throws
	 BOException {}

	/**
	 * Overrides the base class accessor, so framework code holding a PersistenceEntityImpl gets
	 * this field's SimplePrimaryKey through the PrimaryKey interface; the result is null before
	 * setPrimaryKey is called.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * Same pattern as every current-value setter: report the change, then assign. A PrimaryKey of
	 * any other implementation fails the cast with ClassCastException only after setModified has
	 * already run, leaving the field unchanged.
	 */
	public void setPrimaryKey(PrimaryKey data) {
		// Reads the field before it is overwritten, so setModified sees the old and new value side
		// by side; swapping this line with the next would hand it the new value twice.
		setModified(this.primaryKey, data);
		// A null argument passes the cast, so passing null clears the key.
		this.primaryKey = (SimplePrimaryKey) data;
	}

	/**
	 * Returns whatever setOldPrimaryKey last stored, which is unrelated to the current key unless
	 * a caller copied it across.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
	 * Writes the snapshot directly without setModified, so filling in previous values does not
	 * pass through the change reporting that the current-value setters use; the same cast rule as
	 * setPrimaryKey applies.
	 */
	public void setOldPrimaryKey(PrimaryKey data) {
		this.old_primaryKey = (SimplePrimaryKey) data;
	}

	public String getProductSku() {
		return this.productSku;
	}

	/**
	 * Stores the string exactly as given, with no trimming or validation; an empty string and null
	 * are distinct values to equals, so switching between them reaches setModified as a change of
	 * value.
	 */
	public void setProductSku(String data) {
		setModified(this.productSku, data);
		this.productSku = data;
	}

	public String getOldProductSku() {
		return this.old_productSku;
	}

	/**
	 * Like all old-value setters, a plain assignment: nothing compares it with the current value
	 * or calls setModified.
	 */
	public void setOldProductSku(String data) {
		this.old_productSku = data;
	}

	public PrimaryKey getOrguIdOwning() {
		return this.orguIdOwning;
	}

	/**
	 * Key setter with the same order as setPrimaryKey: setModified runs first, and a
	 * non-SimplePrimaryKey argument then throws at the cast.
	 */
	public void setOrguIdOwning(PrimaryKey data) {
		setModified(this.orguIdOwning, data);
		this.orguIdOwning = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldOrguIdOwning() {
		return this.old_orguIdOwning;
	}

	public void setOldOrguIdOwning(PrimaryKey data) {
		this.old_orguIdOwning = (SimplePrimaryKey) data;
	}

	public String getProductName() {
		return this.productName;
	}

	public void setProductName(String data) {
		setModified(this.productName, data);
		this.productName = data;
	}

	public String getOldProductName() {
		return this.old_productName;
	}

	public void setOldProductName(String data) {
		this.old_productName = data;
	}

	public String getProductDesc() {
		return this.productDesc;
	}

	/**
	 * Plain String assignment; any length, including empty, is accepted here.
	 */
	public void setProductDesc(String data) {
		setModified(this.productDesc, data);
		this.productDesc = data;
	}

	public String getOldProductDesc() {
		return this.old_productDesc;
	}

	public void setOldProductDesc(String data) {
		this.old_productDesc = data;
	}

	public BigDecimal getProductMerchant() {
		return this.productMerchant;
	}

	/**
	 * Stores the BigDecimal as given, without rounding or rescaling; because BigDecimal.equals is
	 * scale-sensitive, 1.0 and 1.00 count as different values in equals and hashCode.
	 */
	public void setProductMerchant(BigDecimal data) {
		setModified(this.productMerchant, data);
		this.productMerchant = data;
	}

	public BigDecimal getOldProductMerchant() {
		return this.old_productMerchant;
	}

	public void setOldProductMerchant(BigDecimal data) {
		this.old_productMerchant = data;
	}

	public BigDecimal getProductReturnAuth() {
		return this.productReturnAuth;
	}

	public void setProductReturnAuth(BigDecimal data) {
		setModified(this.productReturnAuth, data);
		this.productReturnAuth = data;
	}

	public BigDecimal getOldProductReturnAuth() {
		return this.old_productReturnAuth;
	}

	public void setOldProductReturnAuth(BigDecimal data) {
		this.old_productReturnAuth = data;
	}

	public String getProductUrl() {
		return this.productUrl;
	}

	public void setProductUrl(String data) {
		setModified(this.productUrl, data);
		this.productUrl = data;
	}

	public String getOldProductUrl() {
		return this.old_productUrl;
	}

	public void setOldProductUrl(String data) {
		this.old_productUrl = data;
	}

	public Date getProductCreated() {
		return this.productCreated;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later mutation of that object shows
	 * up here without passing through setModified.
	 */
	public void setProductCreated(Date data) {
		setModified(this.productCreated, data);
		this.productCreated = data;
	}

	public Date getOldProductCreated() {
		return this.old_productCreated;
	}

	public void setOldProductCreated(Date data) {
		this.old_productCreated = data;
	}

	public BigDecimal getProdCaptAssetNR() {
		return this.prodCaptAssetNR;
	}

	public void setProdCaptAssetNR(BigDecimal data) {
		setModified(this.prodCaptAssetNR, data);
		this.prodCaptAssetNR = data;
	}

	public BigDecimal getOldProdCaptAssetNR() {
		return this.old_prodCaptAssetNR;
	}

	public void setOldProdCaptAssetNR(BigDecimal data) {
		this.old_prodCaptAssetNR = data;
	}

	public BigDecimal getProdCaptSerial() {
		return this.prodCaptSerial;
	}

	public void setProdCaptSerial(BigDecimal data) {
		setModified(this.prodCaptSerial, data);
		this.prodCaptSerial = data;
	}

	public BigDecimal getOldProdCaptSerial() {
		return this.old_prodCaptSerial;
	}

	public void setOldProdCaptSerial(BigDecimal data) {
		this.old_prodCaptSerial = data;
	}

	public Date getProductModified() {
		return this.productModified;
	}

	/**
	 * No setter in this class updates this date on its own; it changes only when called
	 * explicitly.
	 */
	public void setProductModified(Date data) {
		setModified(this.productModified, data);
		this.productModified = data;
	}

	public Date getOldProductModified() {
		return this.old_productModified;
	}

	public void setOldProductModified(Date data) {
		this.old_productModified = data;
	}

	public String getProductReceiptDesc() {
		return this.productReceiptDesc;
	}

	public void setProductReceiptDesc(String data) {
		setModified(this.productReceiptDesc, data);
		this.productReceiptDesc = data;
	}

	public String getOldProductReceiptDesc() {
		return this.old_productReceiptDesc;
	}

	public void setOldProductReceiptDesc(String data) {
		this.old_productReceiptDesc = data;
	}

	public PrimaryKey getProductStockType() {
		return this.productStockType;
	}

	/**
	 * Key setter; the cast to SimplePrimaryKey happens after setModified, so a wrong key type
	 * throws with this field still holding its earlier value.
	 */
	public void setProductStockType(PrimaryKey data) {
		setModified(this.productStockType, data);
		this.productStockType = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductStockType() {
		return this.old_productStockType;
	}

	public void setOldProductStockType(PrimaryKey data) {
		this.old_productStockType = (SimplePrimaryKey) data;
	}

	public PrimaryKey getProductWarrantyUnit() {
		return this.productWarrantyUnit;
	}

	public void setProductWarrantyUnit(PrimaryKey data) {
		setModified(this.productWarrantyUnit, data);
		this.productWarrantyUnit = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductWarrantyUnit() {
		return this.old_productWarrantyUnit;
	}

	public void setOldProductWarrantyUnit(PrimaryKey data) {
		this.old_productWarrantyUnit = (SimplePrimaryKey) data;
	}

	public String getProductWarrantyText() {
		return this.productWarrantyText;
	}

	public void setProductWarrantyText(String data) {
		setModified(this.productWarrantyText, data);
		this.productWarrantyText = data;
	}

	public String getOldProductWarrantyText() {
		return this.old_productWarrantyText;
	}

	public void setOldProductWarrantyText(String data) {
		this.old_productWarrantyText = data;
	}

	public PrimaryKey getProductType() {
		return this.productType;
	}

	public void setProductType(PrimaryKey data) {
		setModified(this.productType, data);
		this.productType = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductType() {
		return this.old_productType;
	}

	public void setOldProductType(PrimaryKey data) {
		this.old_productType = (SimplePrimaryKey) data;
	}

	public BigDecimal getProductWarrantyTerm() {
		return this.productWarrantyTerm;
	}

	/**
	 * Accepts any BigDecimal, including zero, negatives or null, with no range check.
	 */
	public void setProductWarrantyTerm(BigDecimal data) {
		setModified(this.productWarrantyTerm, data);
		this.productWarrantyTerm = data;
	}

	public BigDecimal getOldProductWarrantyTerm() {
		return this.old_productWarrantyTerm;
	}

	public void setOldProductWarrantyTerm(BigDecimal data) {
		this.old_productWarrantyTerm = data;
	}

	public String getProductManufacturersBrand() {
		return this.productManufacturersBrand;
	}

	public void setProductManufacturersBrand(String data) {
		setModified(this.productManufacturersBrand, data);
		this.productManufacturersBrand = data;
	}

	public String getOldProductManufacturersBrand() {
		return this.old_productManufacturersBrand;
	}

	public void setOldProductManufacturersBrand(String data) {
		this.old_productManufacturersBrand = data;
	}

	public PrimaryKey getProductGeogRegionOrigin() {
		return this.productGeogRegionOrigin;
	}

	public void setProductGeogRegionOrigin(PrimaryKey data) {
		setModified(this.productGeogRegionOrigin, data);
		this.productGeogRegionOrigin = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductGeogRegionOrigin() {
		return this.old_productGeogRegionOrigin;
	}

	public void setOldProductGeogRegionOrigin(PrimaryKey data) {
		this.old_productGeogRegionOrigin = (SimplePrimaryKey) data;
	}

	public String getProductImageDesc() {
		return this.productImageDesc;
	}

	public void setProductImageDesc(String data) {
		setModified(this.productImageDesc, data);
		this.productImageDesc = data;
	}

	public String getOldProductImageDesc() {
		return this.old_productImageDesc;
	}

	public void setOldProductImageDesc(String data) {
		this.old_productImageDesc = data;
	}

	public String getProductClass() {
		return this.productClass;
	}

	public void setProductClass(String data) {
		setModified(this.productClass, data);
		this.productClass = data;
	}

	public String getOldProductClass() {
		return this.old_productClass;
	}

	public void setOldProductClass(String data) {
		this.old_productClass = data;
	}

	public PrimaryKey getProductGroup() {
		return this.productGroup;
	}

	public void setProductGroup(PrimaryKey data) {
		setModified(this.productGroup, data);
		this.productGroup = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductGroup() {
		return this.old_productGroup;
	}

	public void setOldProductGroup(PrimaryKey data) {
		this.old_productGroup = (SimplePrimaryKey) data;
	}

	public int getProductPriceConstant() {
		return this.productPriceConstant;
	}

	/**
	 * Passes primitive ints to setModified, whereas the object-typed setters pass references.
	 */
	public void setProductPriceConstant(int data) {
		setModified(this.productPriceConstant, data);
		this.productPriceConstant = data;
	}

	public int getOldProductPriceConstant() {
		return this.old_productPriceConstant;
	}

	public void setOldProductPriceConstant(int data) {
		this.old_productPriceConstant = data;
	}

	public PrimaryKey getProductStatus() {
		return this.productStatus;
	}

	/**
	 * Key setter. The status is held separately from productStatusConst and
	 * productStatusDescription, and setting one does not update the others.
	 */
	public void setProductStatus(PrimaryKey data) {
		setModified(this.productStatus, data);
		this.productStatus = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldProductStatus() {
		return this.old_productStatus;
	}

	public void setOldProductStatus(PrimaryKey data) {
		this.old_productStatus = (SimplePrimaryKey) data;
	}

	public String getProductStatusConst() {
		return this.productStatusConst;
	}

	public void setProductStatusConst(String data) {
		setModified(this.productStatusConst, data);
		this.productStatusConst = data;
	}

	public String getOldProductStatusConst() {
		return this.old_productStatusConst;
	}

	public void setOldProductStatusConst(String data) {
		this.old_productStatusConst = data;
	}

	public String getProductStatusDescription() {
		return this.productStatusDescription;
	}

	public void setProductStatusDescription(String data) {
		setModified(this.productStatusDescription, data);
		this.productStatusDescription = data;
	}

	public String getOldProductStatusDescription() {
		return this.old_productStatusDescription;
	}

	public void setOldProductStatusDescription(String data) {
		this.old_productStatusDescription = data;
	}

	public BigDecimal getStaffDiscountCategory() {
		return this.staffDiscountCategory;
	}

	/**
	 * Numeric value stored without validation; null is allowed and hashes to 0.
	 */
	public void setStaffDiscountCategory(BigDecimal data) {
		setModified(this.staffDiscountCategory, data);
		this.staffDiscountCategory = data;
	}

	public BigDecimal getOldStaffDiscountCategory() {
		return this.old_staffDiscountCategory;
	}

	public void setOldStaffDiscountCategory(BigDecimal data) {
		this.old_staffDiscountCategory = data;
	}

	public String getGeogRegionCode() {
		return this.geogRegionCode;
	}

	public void setGeogRegionCode(String data) {
		setModified(this.geogRegionCode, data);
		this.geogRegionCode = data;
	}

	public String getOldGeogRegionCode() {
		return this.old_geogRegionCode;
	}

	public void setOldGeogRegionCode(String data) {
		this.old_geogRegionCode = data;
	}

	public boolean getApplicability() {
		return this.applicability;
	}

	/**
	 * Primitive boolean setter; the previous value passed to setModified is false on a fresh
	 * instance even if no value was ever assigned.
	 */
	public void setApplicability(boolean data) {
		setModified(this.applicability, data);
		this.applicability = data;
	}

	public boolean getOldApplicability() {
		return this.old_applicability;
	}

	public void setOldApplicability(boolean data) {
		this.old_applicability = data;
	}

	public BigDecimal getLCount() {
		return this.lCount;
	}

	/**
	 * Overrides the superclass setter, so callers writing through the base type land here and
	 * still go through setModified before the assignment.
	 */
	@Override
	public void setLCount(BigDecimal data) {
		setModified(this.lCount, data);
		this.lCount = data;
	}

	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	public void setOldLCount(BigDecimal data) {
		this.old_lCount = data;
	}

	public BigDecimal getPrice() {
		return this.price;
	}

	/**
	 * The price is stored independently; nothing here relates it to reducedPrice, costPrice or
	 * unitOfSaleQty.
	 */
	public void setPrice(BigDecimal data) {
		setModified(this.price, data);
		this.price = data;
	}

	public BigDecimal getOldPrice() {
		return this.old_price;
	}

	public void setOldPrice(BigDecimal data) {
		this.old_price = data;
	}

	public String getSellingUnitCode() {
		return this.sellingUnitCode;
	}

	public void setSellingUnitCode(String data) {
		setModified(this.sellingUnitCode, data);
		this.sellingUnitCode = data;
	}

	public String getOldSellingUnitCode() {
		return this.old_sellingUnitCode;
	}

	public void setOldSellingUnitCode(String data) {
		this.old_sellingUnitCode = data;
	}

	public int getUnitOfSaleQty() {
		return this.unitOfSaleQty;
	}

	/**
	 * Any int is accepted, including 0 and negatives; hashCode adds the value directly to the
	 * running total.
	 */
	public void setUnitOfSaleQty(int data) {
		setModified(this.unitOfSaleQty, data);
		this.unitOfSaleQty = data;
	}

	public int getOldUnitOfSaleQty() {
		return this.old_unitOfSaleQty;
	}

	public void setOldUnitOfSaleQty(int data) {
		this.old_unitOfSaleQty = data;
	}

	public BigDecimal getReducedPrice() {
		return this.reducedPrice;
	}

	/**
	 * Stored on its own; no check ties it to price, so it may be larger, smaller or null.
	 */
	public void setReducedPrice(BigDecimal data) {
		setModified(this.reducedPrice, data);
		this.reducedPrice = data;
	}

	public BigDecimal getOldReducedPrice() {
		return this.old_reducedPrice;
	}

	public void setOldReducedPrice(BigDecimal data) {
		this.old_reducedPrice = data;
	}

	public BigDecimal getHalo() {
		return this.halo;
	}

	/**
	 * Stored independently of lalo; no ordering or relation between the two values is checked.
	 */
	public void setHalo(BigDecimal data) {
		setModified(this.halo, data);
		this.halo = data;
	}

	public BigDecimal getOldHalo() {
		return this.old_halo;
	}

	public void setOldHalo(BigDecimal data) {
		this.old_halo = data;
	}



	public BigDecimal getLalo() {
		return this.lalo;
	}

	/**
	 * Same plain BigDecimal pattern as halo, with its own independent field.
	 */
	public void setLalo(BigDecimal data) {
		setModified(this.lalo, data);
		this.lalo = data;
	}

	public BigDecimal getOldLalo() {
		return this.old_lalo;
	}

	public void setOldLalo(BigDecimal data) {
		this.old_lalo = data;
	}



	public PrimaryKey getCreatedByUserKey() {
		return this.createdByUserKey;
	}

	/**
	 * Key setter with the usual order: setModified first, then the cast that rejects other
	 * PrimaryKey implementations.
	 */
	public void setCreatedByUserKey(PrimaryKey data) {
		setModified(this.createdByUserKey, data);
		this.createdByUserKey = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldCreatedByUserKey() {
		return this.old_createdByUserKey;
	}

	public void setOldCreatedByUserKey(PrimaryKey data) {
		this.old_createdByUserKey = (SimplePrimaryKey) data;
	}



	public PrimaryKey getCreatedByOrgu() {
		return this.createdByOrgu;
	}

	public void setCreatedByOrgu(PrimaryKey data) {
		setModified(this.createdByOrgu, data);
		this.createdByOrgu = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldCreatedByOrgu() {
		return this.old_createdByOrgu;
	}

	public void setOldCreatedByOrgu(PrimaryKey data) {
		this.old_createdByOrgu = (SimplePrimaryKey) data;
	}



	public PrimaryKey getOrgUnit() {
		return this.orgUnit;
	}

	/**
	 * Key setter; held separately from orguIdOwning and createdByOrgu, and nothing here keeps
	 * those three keys consistent.
	 */
	public void setOrgUnit(PrimaryKey data) {
		setModified(this.orgUnit, data);
		this.orgUnit = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldOrgUnit() {
		return this.old_orgUnit;
	}

	public void setOldOrgUnit(PrimaryKey data) {
		this.old_orgUnit = (SimplePrimaryKey) data;
	}



	public String getSupplierCode() {
		return this.supplierCode;
	}

	public void setSupplierCode(String data) {
		setModified(this.supplierCode, data);
		this.supplierCode = data;
	}

	public String getOldSupplierCode() {
		return this.old_supplierCode;
	}

	public void setOldSupplierCode(String data) {
		this.old_supplierCode = data;
	}



	public String getQuantity() {
		return this.quantity;
	}

	/**
	 * Kept as a String and never parsed, so malformed numeric text is stored unchanged.
	 */
	public void setQuantity(String data) {
		setModified(this.quantity, data);
		this.quantity = data;
	}

	public String getOldQuantity() {
		return this.old_quantity;
	}

	public void setOldQuantity(String data) {
		this.old_quantity = data;
	}



	public PrimaryKey getUnomCaseSize() {
		return this.unomCaseSize;
	}

	/**
	 * Key setter; caseSizeString is a separate field and is not kept in sync with this key.
	 */
	public void setUnomCaseSize(PrimaryKey data) {
		setModified(this.unomCaseSize, data);
		this.unomCaseSize = (SimplePrimaryKey) data;
	}

	public PrimaryKey getOldUnomCaseSize() {
		return this.old_unomCaseSize;
	}

	public void setOldUnomCaseSize(PrimaryKey data) {
		this.old_unomCaseSize = (SimplePrimaryKey) data;
	}



	public String getCaseSizeString() {
		return this.caseSizeString;
	}

	/**
	 * Plain String, updated only by this call and never derived from unomCaseSize.
	 */
	public void setCaseSizeString(String data) {
		setModified(this.caseSizeString, data);
		this.caseSizeString = data;
	}

	public String getOldCaseSizeString() {
		return this.old_caseSizeString;
	}

	public void setOldCaseSizeString(String data) {
		this.old_caseSizeString = data;
	}



	public String getSupplierProductCode() {
		return this.supplierProductCode;
	}

	public void setSupplierProductCode(String data) {
		setModified(this.supplierProductCode, data);
		this.supplierProductCode = data;
	}

	public String getOldSupplierProductCode() {
		return this.old_supplierProductCode;
	}

	public void setOldSupplierProductCode(String data) {
		this.old_supplierProductCode = data;
	}



	public boolean getPreferBuy() {
		return this.preferBuy;
	}

	/**
	 * Primitive boolean setter following the same report-then-assign order.
	 */
	public void setPreferBuy(boolean data) {
		setModified(this.preferBuy, data);
		this.preferBuy = data;
	}

	public boolean getOldPreferBuy() {
		return this.old_preferBuy;
	}

	public void setOldPreferBuy(boolean data) {
		this.old_preferBuy = data;
	}



	public BigDecimal getCostPrice() {
		return this.costPrice;
	}

	/**
	 * Stored independently of costPriceIncludesVAT; no tax conversion is applied when either one
	 * changes.
	 */
	public void setCostPrice(BigDecimal data) {
		setModified(this.costPrice, data);
		this.costPrice = data;
	}

	public BigDecimal getOldCostPrice() {
		return this.old_costPrice;
	}

	public void setOldCostPrice(BigDecimal data) {
		this.old_costPrice = data;
	}



	public boolean getCostPriceIncludesVAT() {
		return this.costPriceIncludesVAT;
	}

	/**
	 * Changing this flag does not touch costPrice, costPriceEffectiveDate or
	 * costPriceModifiedDate.
	 */
	public void setCostPriceIncludesVAT(boolean data) {
		setModified(this.costPriceIncludesVAT, data);
		this.costPriceIncludesVAT = data;
	}

	public boolean getOldCostPriceIncludesVAT() {
		return this.old_costPriceIncludesVAT;
	}

	public void setOldCostPriceIncludesVAT(boolean data) {
		this.old_costPriceIncludesVAT = data;
	}



	public Date getCostPriceEffectiveDate() {
		return this.costPriceEffectiveDate;
	}

	/**
	 * Stores the caller's Date reference; null is accepted.
	 */
	public void setCostPriceEffectiveDate(Date data) {
		setModified(this.costPriceEffectiveDate, data);
		this.costPriceEffectiveDate = data;
	}

	public Date getOldCostPriceEffectiveDate() {
		return this.old_costPriceEffectiveDate;
	}

	public void setOldCostPriceEffectiveDate(Date data) {
		this.old_costPriceEffectiveDate = data;
	}



	public Date getCostPriceModifiedDate() {
		return this.costPriceModifiedDate;
	}

	/**
	 * Not refreshed by setCostPrice, so a caller that changes the cost and wants this date to
	 * follow must set it too.
	 */
	public void setCostPriceModifiedDate(Date data) {
		setModified(this.costPriceModifiedDate, data);
		this.costPriceModifiedDate = data;
	}

	public Date getOldCostPriceModifiedDate() {
		return this.old_costPriceModifiedDate;
	}

	public void setOldCostPriceModifiedDate(Date data) {
		this.old_costPriceModifiedDate = data;
	}



	public String getTaxGroups() {
		return this.taxGroups;
	}

	/**
	 * Kept as a single String and not split or checked, so any list format it carries is the
	 * caller's concern.
	 */
	public void setTaxGroups(String data) {
		setModified(this.taxGroups, data);
		this.taxGroups = data;
	}

	public String getOldTaxGroups() {
		return this.old_taxGroups;
	}

	public void setOldTaxGroups(String data) {
		this.old_taxGroups = data;
	}



	public String getOwningGroupCode() {
		return this.owningGroupCode;
	}

	public void setOwningGroupCode(String data) {
		setModified(this.owningGroupCode, data);
		this.owningGroupCode = data;
	}

	public String getOldOwningGroupCode() {
		return this.old_owningGroupCode;
	}

	public void setOldOwningGroupCode(String data) {
		this.old_owningGroupCode = data;
	}



	public Date getDelistedDate() {
		return this.delistedDate;
	}

	/**
	 * Null is accepted and stored like any other value; it hashes to 0 and prints as "null".
	 */
	public void setDelistedDate(Date data) {
		setModified(this.delistedDate, data);
		this.delistedDate = data;
	}

	public Date getOldDelistedDate() {
		return this.old_delistedDate;
	}

	/**
	 * The final old-value setter, a direct assignment like all the others.
	 */
	public void setOldDelistedDate(Date data) {
		this.old_delistedDate = data;
	}



	/**
	 * Builds one line naming each of the 53 fields as " name=current (previous)", then appends the
	 * base class state. For example, productSku "A1" with no snapshot prints " productSku=A1
	 * (null)". Because it reads through the getters, a subclass that overrides a getter changes
	 * this output.
	 */
	@Override
	public String toString() {
		// StringBuffer's append renders a null reference as "null", so no field needs its own null
		// check here.
		StringBuffer sb = new StringBuffer("DeprecatedProductDTO");
		sb.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
		sb.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
		sb.append(" orguIdOwning=").append(this.getOrguIdOwning()).append(" (").append(this.getOldOrguIdOwning()).append(")");
		sb.append(" productName=").append(this.getProductName()).append(" (").append(this.getOldProductName()).append(")");
		sb.append(" productDesc=").append(this.getProductDesc()).append(" (").append(this.getOldProductDesc()).append(")");
		sb.append(" productMerchant=").append(this.getProductMerchant()).append(" (").append(this.getOldProductMerchant()).append(")");
		sb.append(" productReturnAuth=").append(this.getProductReturnAuth()).append(" (").append(this.getOldProductReturnAuth()).append(")");
		sb.append(" productUrl=").append(this.getProductUrl()).append(" (").append(this.getOldProductUrl()).append(")");
		sb.append(" productCreated=").append(this.getProductCreated()).append(" (").append(this.getOldProductCreated()).append(")");
		sb.append(" prodCaptAssetNR=").append(this.getProdCaptAssetNR()).append(" (").append(this.getOldProdCaptAssetNR()).append(")");
		sb.append(" prodCaptSerial=").append(this.getProdCaptSerial()).append(" (").append(this.getOldProdCaptSerial()).append(")");
		sb.append(" productModified=").append(this.getProductModified()).append(" (").append(this.getOldProductModified()).append(")");
		sb.append(" productReceiptDesc=").append(this.getProductReceiptDesc()).append(" (").append(this.getOldProductReceiptDesc()).append(")");
		sb.append(" productStockType=").append(this.getProductStockType()).append(" (").append(this.getOldProductStockType()).append(")");
		sb.append(" productWarrantyUnit=").append(this.getProductWarrantyUnit()).append(" (").append(this.getOldProductWarrantyUnit()).append(")");
		sb.append(" productWarrantyText=").append(this.getProductWarrantyText()).append(" (").append(this.getOldProductWarrantyText()).append(")");
		sb.append(" productType=").append(this.getProductType()).append(" (").append(this.getOldProductType()).append(")");
		sb.append(" productWarrantyTerm=").append(this.getProductWarrantyTerm()).append(" (").append(this.getOldProductWarrantyTerm()).append(")");
		sb.append(" productManufacturersBrand=").append(this.getProductManufacturersBrand()).append(" (").append(this.getOldProductManufacturersBrand()).append(")");
		sb.append(" productGeogRegionOrigin=").append(this.getProductGeogRegionOrigin()).append(" (").append(this.getOldProductGeogRegionOrigin()).append(")");
		sb.append(" productImageDesc=").append(this.getProductImageDesc()).append(" (").append(this.getOldProductImageDesc()).append(")");
		sb.append(" productClass=").append(this.getProductClass()).append(" (").append(this.getOldProductClass()).append(")");
		sb.append(" productGroup=").append(this.getProductGroup()).append(" (").append(this.getOldProductGroup()).append(")");
		sb.append(" productPriceConstant=").append(this.getProductPriceConstant()).append(" (").append(this.getOldProductPriceConstant()).append(")");
		sb.append(" productStatus=").append(this.getProductStatus()).append(" (").append(this.getOldProductStatus()).append(")");
		sb.append(" productStatusConst=").append(this.getProductStatusConst()).append(" (").append(this.getOldProductStatusConst()).append(")");
		sb.append(" productStatusDescription=").append(this.getProductStatusDescription()).append(" (").append(this.getOldProductStatusDescription()).append(")");
		sb.append(" staffDiscountCategory=").append(this.getStaffDiscountCategory()).append(" (").append(this.getOldStaffDiscountCategory()).append(")");
		sb.append(" geogRegionCode=").append(this.getGeogRegionCode()).append(" (").append(this.getOldGeogRegionCode()).append(")");
		// Primitive booleans and ints print as their literal values, such as "true (false)" or "0
		// (0)".
		sb.append(" applicability=").append(this.getApplicability()).append(" (").append(this.getOldApplicability()).append(")");
		sb.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
		sb.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice()).append(")");
		sb.append(" sellingUnitCode=").append(this.getSellingUnitCode()).append(" (").append(this.getOldSellingUnitCode()).append(")");
		sb.append(" unitOfSaleQty=").append(this.getUnitOfSaleQty()).append(" (").append(this.getOldUnitOfSaleQty()).append(")");
		sb.append(" reducedPrice=").append(this.getReducedPrice()).append(" (").append(this.getOldReducedPrice()).append(")");
		sb.append(" halo=").append(this.getHalo()).append(" (").append(this.getOldHalo()).append(")");
		sb.append(" lalo=").append(this.getLalo()).append(" (").append(this.getOldLalo()).append(")");
		sb.append(" createdByUserKey=").append(this.getCreatedByUserKey()).append(" (").append(this.getOldCreatedByUserKey()).append(")");
		sb.append(" createdByOrgu=").append(this.getCreatedByOrgu()).append(" (").append(this.getOldCreatedByOrgu()).append(")");
		sb.append(" orgUnit=").append(this.getOrgUnit()).append(" (").append(this.getOldOrgUnit()).append(")");
		sb.append(" supplierCode=").append(this.getSupplierCode()).append(" (").append(this.getOldSupplierCode()).append(")");
		sb.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
		sb.append(" unomCaseSize=").append(this.getUnomCaseSize()).append(" (").append(this.getOldUnomCaseSize()).append(")");
		sb.append(" caseSizeString=").append(this.getCaseSizeString()).append(" (").append(this.getOldCaseSizeString()).append(")");
		sb.append(" supplierProductCode=").append(this.getSupplierProductCode()).append(" (").append(this.getOldSupplierProductCode()).append(")");
		sb.append(" preferBuy=").append(this.getPreferBuy()).append(" (").append(this.getOldPreferBuy()).append(")");
		sb.append(" costPrice=").append(this.getCostPrice()).append(" (").append(this.getOldCostPrice()).append(")");
		sb.append(" costPriceIncludesVAT=").append(this.getCostPriceIncludesVAT()).append(" (").append(this.getOldCostPriceIncludesVAT()).append(")");
		sb.append(" costPriceEffectiveDate=").append(this.getCostPriceEffectiveDate()).append(" (").append(this.getOldCostPriceEffectiveDate()).append(")");
		sb.append(" costPriceModifiedDate=").append(this.getCostPriceModifiedDate()).append(" (").append(this.getOldCostPriceModifiedDate()).append(")");
		sb.append(" taxGroups=").append(this.getTaxGroups()).append(" (").append(this.getOldTaxGroups()).append(")");
		sb.append(" owningGroupCode=").append(this.getOwningGroupCode()).append(" (").append(this.getOldOwningGroupCode()).append(")");
		sb.append(" delistedDate=").append(this.getDelistedDate()).append(" (").append(this.getOldDelistedDate()).append(")");
		// These three values come from the inherited getAction, isModified and isPersisted, so the
		// output also shows the base class's view of this instance.
		sb.append(" dtoAction=").append(this.getAction());
		sb.append(" dtoModified=").append(this.isModified());
		sb.append(" dtoPersisted=").append(this.isPersisted());
		return sb.toString();
	}

	/**
	 * Folds the 53 current values in declaration order as result = 29 * result + term, starting
	 * from 1. It uses the same fields as equals, so equal instances get equal hashes. The int
	 * arithmetic wraps on overflow without error. Any setter call changes the hash, so an instance
	 * stored in a hash-based collection must be removed before it is modified and added back
	 * afterwards.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		// Null contributes 0. For example, with primaryKey null and productSku "A" (hash 65), the
		// first two steps give 29 * 1 + 0 = 29, then 29 * 29 + 65 = 906.
		result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.productSku != null ? this.productSku.hashCode() : 0);
		result = 29 * result + (this.orguIdOwning != null ? this.orguIdOwning.hashCode() : 0);
		result = 29 * result + (this.productName != null ? this.productName.hashCode() : 0);
		result = 29 * result + (this.productDesc != null ? this.productDesc.hashCode() : 0);
		result = 29 * result + (this.productMerchant != null ? this.productMerchant.hashCode() : 0);
		result = 29 * result + (this.productReturnAuth != null ? this.productReturnAuth.hashCode() : 0);
		result = 29 * result + (this.productUrl != null ? this.productUrl.hashCode() : 0);
		result = 29 * result + (this.productCreated != null ? this.productCreated.hashCode() : 0);
		result = 29 * result + (this.prodCaptAssetNR != null ? this.prodCaptAssetNR.hashCode() : 0);
		result = 29 * result + (this.prodCaptSerial != null ? this.prodCaptSerial.hashCode() : 0);
		result = 29 * result + (this.productModified != null ? this.productModified.hashCode() : 0);
		result = 29 * result + (this.productReceiptDesc != null ? this.productReceiptDesc.hashCode() : 0);
		result = 29 * result + (this.productStockType != null ? this.productStockType.hashCode() : 0);
		result = 29 * result + (this.productWarrantyUnit != null ? this.productWarrantyUnit.hashCode() : 0);
		result = 29 * result + (this.productWarrantyText != null ? this.productWarrantyText.hashCode() : 0);
		result = 29 * result + (this.productType != null ? this.productType.hashCode() : 0);
		result = 29 * result + (this.productWarrantyTerm != null ? this.productWarrantyTerm.hashCode() : 0);
		result = 29 * result + (this.productManufacturersBrand != null ? this.productManufacturersBrand.hashCode() : 0);
		result = 29 * result + (this.productGeogRegionOrigin != null ? this.productGeogRegionOrigin.hashCode() : 0);
		result = 29 * result + (this.productImageDesc != null ? this.productImageDesc.hashCode() : 0);
		result = 29 * result + (this.productClass != null ? this.productClass.hashCode() : 0);
		result = 29 * result + (this.productGroup != null ? this.productGroup.hashCode() : 0);
		// The primitive is added directly, so a productPriceConstant of 0 and an absent value
		// contribute the same term.
		result = 29 * result + this.productPriceConstant;
		result = 29 * result + (this.productStatus != null ? this.productStatus.hashCode() : 0);
		result = 29 * result + (this.productStatusConst != null ? this.productStatusConst.hashCode() : 0);
		result = 29 * result + (this.productStatusDescription != null ? this.productStatusDescription.hashCode() : 0);
		result = 29 * result + (this.staffDiscountCategory != null ? this.staffDiscountCategory.hashCode() : 0);
		result = 29 * result + (this.geogRegionCode != null ? this.geogRegionCode.hashCode() : 0);
		// Booleans contribute 1 for true and 0 for false, the same rule used for preferBuy and
		// costPriceIncludesVAT below.
		result = 29 * result + (this.applicability ? 1 : 0);
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		result = 29 * result + (this.price != null ? this.price.hashCode() : 0);
		result = 29 * result + (this.sellingUnitCode != null ? this.sellingUnitCode.hashCode() : 0);
		result = 29 * result + this.unitOfSaleQty;
		result = 29 * result + (this.reducedPrice != null ? this.reducedPrice.hashCode() : 0);
		result = 29 * result + (this.halo != null ? this.halo.hashCode() : 0);
		result = 29 * result + (this.lalo != null ? this.lalo.hashCode() : 0);
		result = 29 * result + (this.createdByUserKey != null ? this.createdByUserKey.hashCode() : 0);
		result = 29 * result + (this.createdByOrgu != null ? this.createdByOrgu.hashCode() : 0);
		result = 29 * result + (this.orgUnit != null ? this.orgUnit.hashCode() : 0);
		result = 29 * result + (this.supplierCode != null ? this.supplierCode.hashCode() : 0);
		result = 29 * result + (this.quantity != null ? this.quantity.hashCode() : 0);
		result = 29 * result + (this.unomCaseSize != null ? this.unomCaseSize.hashCode() : 0);
		result = 29 * result + (this.caseSizeString != null ? this.caseSizeString.hashCode() : 0);
		result = 29 * result + (this.supplierProductCode != null ? this.supplierProductCode.hashCode() : 0);
		result = 29 * result + (this.preferBuy ? 1 : 0);
		result = 29 * result + (this.costPrice != null ? this.costPrice.hashCode() : 0);
		result = 29 * result + (this.costPriceIncludesVAT ? 1 : 0);
		result = 29 * result + (this.costPriceEffectiveDate != null ? this.costPriceEffectiveDate.hashCode() : 0);
		result = 29 * result + (this.costPriceModifiedDate != null ? this.costPriceModifiedDate.hashCode() : 0);
		result = 29 * result + (this.taxGroups != null ? this.taxGroups.hashCode() : 0);
		result = 29 * result + (this.owningGroupCode != null ? this.owningGroupCode.hashCode() : 0);
		// This is the last term: no old_ field and no base class state is folded in.
		result = 29 * result + (this.delistedDate != null ? this.delistedDate.hashCode() : 0);
		return result;
	}

	/**
	 * Compares only the 53 current values, field by field in declaration order, and stops at the
	 * first mismatch. Previous values, the base class's action, and the modified and persisted
	 * state are ignored. As a result, a freshly loaded DTO and an edited copy whose fields were
	 * changed and then set back compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		// Identity shortcut, which also makes an instance equal to itself without walking all 53
		// fields.
		if (this == o) return true;
		// instanceof rejects null and unrelated types but accepts subclasses, so a subclass
		// instance with the same current values compares equal to this one.
		if (!(o instanceof DeprecatedProductDTO)) return false;

		final DeprecatedProductDTO deprecatedProductDTO = (DeprecatedProductDTO) o;

		// Null-safe pattern used for every object field: two nulls match, a null paired with a
		// non-null does not, and otherwise the field's own equals decides.
		if (this.primaryKey != null ? !this.primaryKey.equals(deprecatedProductDTO.primaryKey) : deprecatedProductDTO.primaryKey != null) return false;
		if (this.productSku != null ? !this.productSku.equals(deprecatedProductDTO.productSku) : deprecatedProductDTO.productSku != null) return false;
		if (this.orguIdOwning != null ? !this.orguIdOwning.equals(deprecatedProductDTO.orguIdOwning) : deprecatedProductDTO.orguIdOwning != null) return false;
		if (this.productName != null ? !this.productName.equals(deprecatedProductDTO.productName) : deprecatedProductDTO.productName != null) return false;
		if (this.productDesc != null ? !this.productDesc.equals(deprecatedProductDTO.productDesc) : deprecatedProductDTO.productDesc != null) return false;
		// BigDecimal.equals also compares scale, so a value of 5.0 on one side and 5.00 on the
		// other makes the two DTOs unequal.
		if (this.productMerchant != null ? !this.productMerchant.equals(deprecatedProductDTO.productMerchant) : deprecatedProductDTO.productMerchant != null) return false;
		if (this.productReturnAuth != null ? !this.productReturnAuth.equals(deprecatedProductDTO.productReturnAuth) : deprecatedProductDTO.productReturnAuth != null) return false;
		if (this.productUrl != null ? !this.productUrl.equals(deprecatedProductDTO.productUrl) : deprecatedProductDTO.productUrl != null) return false;
		// Date.equals compares the millisecond instant, so two distinct Date objects holding the
		// same time match.
		if (this.productCreated != null ? !this.productCreated.equals(deprecatedProductDTO.productCreated) : deprecatedProductDTO.productCreated != null) return false;
		if (this.prodCaptAssetNR != null ? !this.prodCaptAssetNR.equals(deprecatedProductDTO.prodCaptAssetNR) : deprecatedProductDTO.prodCaptAssetNR != null) return false;
		if (this.prodCaptSerial != null ? !this.prodCaptSerial.equals(deprecatedProductDTO.prodCaptSerial) : deprecatedProductDTO.prodCaptSerial != null) return false;
		if (this.productModified != null ? !this.productModified.equals(deprecatedProductDTO.productModified) : deprecatedProductDTO.productModified != null) return false;
		if (this.productReceiptDesc != null ? !this.productReceiptDesc.equals(deprecatedProductDTO.productReceiptDesc) : deprecatedProductDTO.productReceiptDesc != null) return false;
		if (this.productStockType != null ? !this.productStockType.equals(deprecatedProductDTO.productStockType) : deprecatedProductDTO.productStockType != null) return false;
		if (this.productWarrantyUnit != null ? !this.productWarrantyUnit.equals(deprecatedProductDTO.productWarrantyUnit) : deprecatedProductDTO.productWarrantyUnit != null) return false;
		if (this.productWarrantyText != null ? !this.productWarrantyText.equals(deprecatedProductDTO.productWarrantyText) : deprecatedProductDTO.productWarrantyText != null) return false;
		if (this.productType != null ? !this.productType.equals(deprecatedProductDTO.productType) : deprecatedProductDTO.productType != null) return false;
		if (this.productWarrantyTerm != null ? !this.productWarrantyTerm.equals(deprecatedProductDTO.productWarrantyTerm) : deprecatedProductDTO.productWarrantyTerm != null) return false;
		if (this.productManufacturersBrand != null ? !this.productManufacturersBrand.equals(deprecatedProductDTO.productManufacturersBrand) : deprecatedProductDTO.productManufacturersBrand != null) return false;
		if (this.productGeogRegionOrigin != null ? !this.productGeogRegionOrigin.equals(deprecatedProductDTO.productGeogRegionOrigin) : deprecatedProductDTO.productGeogRegionOrigin != null) return false;
		if (this.productImageDesc != null ? !this.productImageDesc.equals(deprecatedProductDTO.productImageDesc) : deprecatedProductDTO.productImageDesc != null) return false;
		if (this.productClass != null ? !this.productClass.equals(deprecatedProductDTO.productClass) : deprecatedProductDTO.productClass != null) return false;
		if (this.productGroup != null ? !this.productGroup.equals(deprecatedProductDTO.productGroup) : deprecatedProductDTO.productGroup != null) return false;
		// Primitive fields are compared with != directly, with no null handling needed.
		if (this.productPriceConstant != deprecatedProductDTO.productPriceConstant) return false;
		if (this.productStatus != null ? !this.productStatus.equals(deprecatedProductDTO.productStatus) : deprecatedProductDTO.productStatus != null) return false;
		if (this.productStatusConst != null ? !this.productStatusConst.equals(deprecatedProductDTO.productStatusConst) : deprecatedProductDTO.productStatusConst != null) return false;
		if (this.productStatusDescription != null ? !this.productStatusDescription.equals(deprecatedProductDTO.productStatusDescription) : deprecatedProductDTO.productStatusDescription != null) return false;
		if (this.staffDiscountCategory != null ? !this.staffDiscountCategory.equals(deprecatedProductDTO.staffDiscountCategory) : deprecatedProductDTO.staffDiscountCategory != null) return false;
		if (this.geogRegionCode != null ? !this.geogRegionCode.equals(deprecatedProductDTO.geogRegionCode) : deprecatedProductDTO.geogRegionCode != null) return false;
		if (this.applicability != deprecatedProductDTO.applicability) return false;
		if (this.lCount != null ? !this.lCount.equals(deprecatedProductDTO.lCount) : deprecatedProductDTO.lCount != null) return false;
		if (this.price != null ? !this.price.equals(deprecatedProductDTO.price) : deprecatedProductDTO.price != null) return false;
		if (this.sellingUnitCode != null ? !this.sellingUnitCode.equals(deprecatedProductDTO.sellingUnitCode) : deprecatedProductDTO.sellingUnitCode != null) return false;
		if (this.unitOfSaleQty != deprecatedProductDTO.unitOfSaleQty) return false;
		if (this.reducedPrice != null ? !this.reducedPrice.equals(deprecatedProductDTO.reducedPrice) : deprecatedProductDTO.reducedPrice != null) return false;
		if (this.halo != null ? !this.halo.equals(deprecatedProductDTO.halo) : deprecatedProductDTO.halo != null) return false;
		if (this.lalo != null ? !this.lalo.equals(deprecatedProductDTO.lalo) : deprecatedProductDTO.lalo != null) return false;
		if (this.createdByUserKey != null ? !this.createdByUserKey.equals(deprecatedProductDTO.createdByUserKey) : deprecatedProductDTO.createdByUserKey != null) return false;
		if (this.createdByOrgu != null ? !this.createdByOrgu.equals(deprecatedProductDTO.createdByOrgu) : deprecatedProductDTO.createdByOrgu != null) return false;
		if (this.orgUnit != null ? !this.orgUnit.equals(deprecatedProductDTO.orgUnit) : deprecatedProductDTO.orgUnit != null) return false;
		if (this.supplierCode != null ? !this.supplierCode.equals(deprecatedProductDTO.supplierCode) : deprecatedProductDTO.supplierCode != null) return false;
		if (this.quantity != null ? !this.quantity.equals(deprecatedProductDTO.quantity) : deprecatedProductDTO.quantity != null) return false;
		if (this.unomCaseSize != null ? !this.unomCaseSize.equals(deprecatedProductDTO.unomCaseSize) : deprecatedProductDTO.unomCaseSize != null) return false;
		if (this.caseSizeString != null ? !this.caseSizeString.equals(deprecatedProductDTO.caseSizeString) : deprecatedProductDTO.caseSizeString != null) return false;
		if (this.supplierProductCode != null ? !this.supplierProductCode.equals(deprecatedProductDTO.supplierProductCode) : deprecatedProductDTO.supplierProductCode != null) return false;
		if (this.preferBuy != deprecatedProductDTO.preferBuy) return false;
		if (this.costPrice != null ? !this.costPrice.equals(deprecatedProductDTO.costPrice) : deprecatedProductDTO.costPrice != null) return false;
		if (this.costPriceIncludesVAT != deprecatedProductDTO.costPriceIncludesVAT) return false;
		if (this.costPriceEffectiveDate != null ? !this.costPriceEffectiveDate.equals(deprecatedProductDTO.costPriceEffectiveDate) : deprecatedProductDTO.costPriceEffectiveDate != null) return false;
		if (this.costPriceModifiedDate != null ? !this.costPriceModifiedDate.equals(deprecatedProductDTO.costPriceModifiedDate) : deprecatedProductDTO.costPriceModifiedDate != null) return false;
		if (this.taxGroups != null ? !this.taxGroups.equals(deprecatedProductDTO.taxGroups) : deprecatedProductDTO.taxGroups != null) return false;
		if (this.owningGroupCode != null ? !this.owningGroupCode.equals(deprecatedProductDTO.owningGroupCode) : deprecatedProductDTO.owningGroupCode != null) return false;
		if (this.delistedDate != null ? !this.delistedDate.equals(deprecatedProductDTO.delistedDate) : deprecatedProductDTO.delistedDate != null) return false;

		// Reached only when every current field matched.
		return true;
	}
}
