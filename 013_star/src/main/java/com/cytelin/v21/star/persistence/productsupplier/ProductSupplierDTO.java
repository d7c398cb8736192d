/*
 * Holds one product-supplier record as a mutable data object whose fields come in pairs: a current
 * value and an old_ twin of the same type. Each current-value setter first hands the existing and
 * incoming values to the inherited setModified, then assigns. The old-value setters only assign,
 * so the old_ fields are filled separately from ordinary edits. Key-typed fields are accepted as
 * PrimaryKey and narrowed to SimplePrimaryKey when stored. toString prints every current value
 * next to its old value plus inherited state, whereas equals and hashCode look only at the current
 * values.
 */
package com.cytelin.v21.star.persistence.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The Override annotations show that supertypes declare getPrimaryKey and setLCount; setModified,
 * getAction, isModified and isPersisted are inherited and not defined in this class.
 */
public class ProductSupplierDTO extends PersistenceEntityImpl {
		
    /**
     * Current identity of the record, returned by getPrimaryKey and taken first in equals,
     * hashCode and toString.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field mirrors the field above it in type and is written only through its setOld
     * method, never by the matching current-value setter; no old_ field takes part in equals or
     * hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey supplierOrguLinkId;
    protected SimplePrimaryKey old_supplierOrguLinkId;
    protected String           supplierName;
    protected String           old_supplierName;
    protected String           supplierCode;
    protected String           old_supplierCode;
    protected String           productName;
    protected String           old_productName;
    protected String           suppliersProductCode;
    protected String           old_suppliersProductCode;
    protected String           unitOfMeasure;
    protected String           old_unitOfMeasure;
    protected BigDecimal       unomQuantity;
    protected BigDecimal       old_unomQuantity;
    protected BigDecimal       price;
    protected BigDecimal       old_price;
    protected String           currency;
    protected String           old_currency;
    protected BigDecimal       minimumOrderQuantity;
    protected BigDecimal       old_minimumOrderQuantity;
    protected BigDecimal       leadTime;
    protected BigDecimal       old_leadTime;
    protected BigDecimal       leadTimeUnom;
    protected BigDecimal       old_leadTimeUnom;
    protected BigDecimal       shipmentMethod;
    protected BigDecimal       old_shipmentMethod;
    protected Date             createdDate;
    protected Date             old_createdDate;
    protected Date             amendedDate;
    protected Date             old_amendedDate;
    protected BigDecimal       pricingPrice;
    protected BigDecimal       old_pricingPrice;
    protected BigDecimal       pricingQuantity;
    protected BigDecimal       old_pricingQuantity;
    protected BigDecimal       pricingUnom;
    protected BigDecimal       old_pricingUnom;
    /**
     * Primitive, so it starts as false rather than null. It is the only compared field that equals
     * checks with != and that hashCode maps to 1 or 0.
     */
    protected boolean          mainSupplier;
    protected boolean          old_mainSupplier;
    protected BigDecimal       currentSupplier;
    protected BigDecimal       old_currentSupplier;
    /**
     * Its setter overrides a supertype method, so a call through a supertype reference still lands
     * in this class and runs setModified here.
     */
    protected BigDecimal       lCount;
    protected BigDecimal       old_lCount;
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;
    protected SimplePrimaryKey unomId;
    protected SimplePrimaryKey old_unomId;
    protected SimplePrimaryKey currencyId;
    protected SimplePrimaryKey old_currencyId;
    protected SimplePrimaryKey leadTimeUnomId;
    protected SimplePrimaryKey old_leadTimeUnomId;
    protected SimplePrimaryKey pricingUnomId;
    protected SimplePrimaryKey old_pricingUnomId;
    protected String           caseSize;
    protected String           old_caseSize;
    protected String           productCode;
    protected String           old_productCode;
    /**
     * Last field in the toString, hashCode and equals sequences; a new field has to be added to
     * all three by hand, together with its old_ twin and both accessor pairs, or the printed,
     * hashed and compared sets drift apart.
     */
    protected SimplePrimaryKey orgu;
    protected SimplePrimaryKey old_orgu;

    /**
     * Package-private, so instances are created only from this package or a subclass. The body is
     * empty, which leaves every reference field null and both booleans false until the setters
     * run. BOException is declared, so callers must handle or propagate it even though nothing
     * here throws it.
     */
    ProductSupplierDTO() throws BOException {
		
	}  

	/**
	 * Returns the stored SimplePrimaryKey under its PrimaryKey supertype; null until setPrimaryKey
	 * has been called.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}  

	/**
	 * Passes the still-unchanged current key and the new key to setModified before overwriting, so
	 * the inherited method sees both; swapping the two lines would hand it the new key twice. The
	 * cast throws ClassCastException for a PrimaryKey that is not a SimplePrimaryKey, after
	 * setModified has already run, and leaves the field unchanged; null passes the cast and is
	 * stored.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	
	/**
	* Returns old value for primary key
	*/
	public PrimaryKey getOldPrimaryKey() {
		// Keeps whatever setOldPrimaryKey last stored; setPrimaryKey never writes this field.
		return old_primaryKey;	
	}
	
	/**
	* Sets old value for primary key
	*/
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Assigns without calling setModified, unlike setPrimaryKey. The same narrowing cast
		// applies, so a non-SimplePrimaryKey argument throws and null is stored as null.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}
	
    public PrimaryKey getSupplierOrguLinkId() {
        return supplierOrguLinkId;
    }
    
    /**
     * Same order as setPrimaryKey: setModified with the current and incoming key, then the
     * narrowing cast and assignment.
     */
    public void setSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
        this.setModified(this.supplierOrguLinkId, supplierOrguLinkId);
        this.supplierOrguLinkId = (SimplePrimaryKey) supplierOrguLinkId;
    }

    /**
	* Returns old value for supplierOrguLinkId primary key
	*/
	public PrimaryKey getOldSupplierOrguLinkId() {
		return old_supplierOrguLinkId;	
	}
	
	/**
	* Sets old value for supplierOrguLinkId primary key
	*/
	public void setOldSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
		// Only writer of old_supplierOrguLinkId in this class; no setModified call.
		this.old_supplierOrguLinkId = (SimplePrimaryKey) supplierOrguLinkId;
	}

	public String getSupplierName() {
        return supplierName;
    }

    /**
     * String setters follow the same two-step order. Strings are immutable, so the stored
     * reference cannot change behind this object.
     */
    public void setSupplierName(String supplierName) {
    	this.setModified(this.supplierName, supplierName);
		this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
		return old_supplierName;
	}
	
	/**
	 * Only writer of old_supplierName in this class; setSupplierName leaves it as it was.
	 */
	public void setOldSupplierName(String supplierName) {
		this.old_supplierName = supplierName;
	}

    
    
	public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * No trimming, case folding or format check; an empty string and null are stored as given and
     * compare differently in equals.
     */
    public void setSupplierCode(String supplierCode) {
    	this.setModified(this.supplierCode, supplierCode);
		this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode() {
		return old_supplierCode;
	}
	
	public void setOldSupplierCode(String supplierCode) {
		this.old_supplierCode = supplierCode;
	}

    
    
	public String getProductName() {
        return productName;
    }

    /**
     * productName and productCode are set independently; nothing in this class derives one from
     * the other or from productId.
     */
    public void setProductName(String productName) {
    	this.setModified(this.productName, productName);
		this.productName = productName;
    }

    public String getOldProductName() {
		return old_productName;
	}
	
	public void setOldProductName(String productName) {
		this.old_productName = productName;
	}

    
    
	public String getSuppliersProductCode() {
        return suppliersProductCode;
    }

    /**
     * Held apart from productCode and supplierCode; each of the three has its own setter, old_
     * twin and slot in equals.
     */
    public void setSuppliersProductCode(String suppliersProductCode) {
    	this.setModified(this.suppliersProductCode, suppliersProductCode);
		this.suppliersProductCode = suppliersProductCode;
    }

    public String getOldSuppliersProductCode() {
		return old_suppliersProductCode;
	}
	
	public void setOldSuppliersProductCode(String suppliersProductCode) {
		this.old_suppliersProductCode = suppliersProductCode;
	}

    
    
	public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * unitOfMeasure text and unomId key are separate fields written by separate setters; nothing
     * here keeps them in step.
     */
    public void setUnitOfMeasure(String unitOfMeasure) {
    	this.setModified(this.unitOfMeasure, unitOfMeasure);
		this.unitOfMeasure = unitOfMeasure;
    }

    public String getOldUnitOfMeasure() {
		return old_unitOfMeasure;
	}
	
	public void setOldUnitOfMeasure(String unitOfMeasure) {
		this.old_unitOfMeasure = unitOfMeasure;
	}

    
    
	public BigDecimal getUnomQuantity() {
        return unomQuantity;
    }

    /**
     * BigDecimal values are stored with their scale. 5 and 5.00 are equal by compareTo but not by
     * equals, so switching between them changes this object's equals result and hash code.
     */
    public void setUnomQuantity(BigDecimal unomQuantity) {
    	this.setModified(this.unomQuantity, unomQuantity);
		this.unomQuantity = unomQuantity;
    }

    public BigDecimal getOldUnomQuantity() {
		return old_unomQuantity;
	}
	
	public void setOldUnomQuantity(BigDecimal unomQuantity) {
		this.old_unomQuantity = unomQuantity;
	}

    
    
	public BigDecimal getPrice() {
        return price;
    }

    /**
     * price stands apart from pricingPrice, pricingQuantity and pricingUnom; no field in this
     * class is computed from another.
     */
    public void setPrice(BigDecimal price) {
    	this.setModified(this.price, price);
		this.price = price;
    }

    public BigDecimal getOldPrice() {
		return old_price;
	}
	
	public void setOldPrice(BigDecimal price) {
		this.old_price = price;
	}

    
    
	public String getCurrency() {
        return currency;
    }

    /**
     * currency text and currencyId key are written by separate setters; setting one leaves the
     * other untouched.
     */
    public void setCurrency(String currency) {
    	this.setModified(this.currency, currency);
		this.currency = currency;
    }

    public String getOldCurrency() {
		return old_currency;
	}
	
	public void setOldCurrency(String currency) {
		this.old_currency = currency;
	}

    
    
	public BigDecimal getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    /**
     * No range check: zero, negative and null quantities are stored as given.
     */
    public void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity) {
    	this.setModified(this.minimumOrderQuantity, minimumOrderQuantity);
		this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public BigDecimal getOldMinimumOrderQuantity() {
		return old_minimumOrderQuantity;
	}
	
	public void setOldMinimumOrderQuantity(BigDecimal minimumOrderQuantity) {
		this.old_minimumOrderQuantity = minimumOrderQuantity;
	}

    
    
	public BigDecimal getLeadTime() {
        return leadTime;
    }

    /**
     * Like the other numeric setters, accepts any BigDecimal including null and negative values,
     * with no unit conversion against leadTimeUnom.
     */
    public void setLeadTime(BigDecimal leadTime) {
    	this.setModified(this.leadTime, leadTime);
		this.leadTime = leadTime;
    }

    public BigDecimal getOldLeadTime() {
		return old_leadTime;
	}
	
	public void setOldLeadTime(BigDecimal leadTime) {
		this.old_leadTime = leadTime;
	}

    
    
	public BigDecimal getLeadTimeUnom() {
        return leadTimeUnom;
    }

    /**
     * A BigDecimal that sits beside the separate leadTimeUnomId key; the class links the two only
     * by name.
     */
    public void setLeadTimeUnom(BigDecimal leadTimeUnom) {
    	this.setModified(this.leadTimeUnom, leadTimeUnom);
		this.leadTimeUnom = leadTimeUnom;
    }

    public BigDecimal getOldLeadTimeUnom() {
		return old_leadTimeUnom;
	}
	
	public void setOldLeadTimeUnom(BigDecimal leadTimeUnom) {
		this.old_leadTimeUnom = leadTimeUnom;
	}

    
    
	public BigDecimal getShipmentMethod() {
        return shipmentMethod;
    }

    public void setShipmentMethod(BigDecimal shipmentMethod) {
    	// Stored as a BigDecimal with no validation against any list of allowed values.
    	this.setModified(this.shipmentMethod, shipmentMethod);
		this.shipmentMethod = shipmentMethod;
    }

    public BigDecimal getOldShipmentMethod() {
		return old_shipmentMethod;
	}
	
	public void setOldShipmentMethod(BigDecimal shipmentMethod) {
		this.old_shipmentMethod = shipmentMethod;
	}

    
    
	public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Stores the Date reference passed in; because Date is mutable, later changes to that same
     * object show up through getCreatedDate, toString, equals and hashCode.
     */
    public void setCreatedDate(Date createdDate) {
    	this.setModified(this.createdDate, createdDate);
		this.createdDate = createdDate;
    }

    public Date getOldCreatedDate() {
		return old_createdDate;
	}
	
	/**
	 * If the same Date object is passed here and to setCreatedDate, both fields share it, and a
	 * change to it alters the current and old value at once.
	 */
	public void setOldCreatedDate(Date createdDate) {
		this.old_createdDate = createdDate;
	}

    
    
	public Date getAmendedDate() {
        return amendedDate;
    }

    /**
     * Not set automatically by any other setter in this class; callers write it explicitly.
     */
    public void setAmendedDate(Date amendedDate) {
    	this.setModified(this.amendedDate, amendedDate);
		this.amendedDate = amendedDate;
    }

    public Date getOldAmendedDate() {
		return old_amendedDate;
	}
	
	public void setOldAmendedDate(Date amendedDate) {
		this.old_amendedDate = amendedDate;
	}

    
    
	public BigDecimal getPricingPrice() {
        return pricingPrice;
    }

    public void setPricingPrice(BigDecimal pricingPrice) {
    	this.setModified(this.pricingPrice, pricingPrice);
		this.pricingPrice = pricingPrice;
    }

    public BigDecimal getOldPricingPrice() {
		return old_pricingPrice;
	}
	
	public void setOldPricingPrice(BigDecimal pricingPrice) {
		this.old_pricingPrice = pricingPrice;
	}

    
    
	public BigDecimal getPricingQuantity() {
        return pricingQuantity;
    }

    /**
     * Like every BigDecimal setter here, keeps the caller's scale, which counts in equals and
     * hashCode.
     */
    public void setPricingQuantity(BigDecimal pricingQuantity) {
    	this.setModified(this.pricingQuantity, pricingQuantity);
		this.pricingQuantity = pricingQuantity;
    }

    public BigDecimal getOldPricingQuantity() {
		return old_pricingQuantity;
	}
	
	public void setOldPricingQuantity(BigDecimal pricingQuantity) {
		this.old_pricingQuantity = pricingQuantity;
	}

    
    
	public BigDecimal getPricingUnom() {
        return pricingUnom;
    }

    /**
     * Numeric value held apart from the pricingUnomId key, with its own setter and old_ twin.
     */
    public void setPricingUnom(BigDecimal pricingUnom) {
    	this.setModified(this.pricingUnom, pricingUnom);
		this.pricingUnom = pricingUnom;
    }

    public BigDecimal getOldPricingUnom() {
		return old_pricingUnom;
	}
	
	public void setOldPricingUnom(BigDecimal pricingUnom) {
		this.old_pricingUnom = pricingUnom;
	}

    
    
	/**
	 * Uses a get prefix rather than is for the boolean; toString calls it under that name.
	 */
	public boolean getMainSupplier() {
        return mainSupplier;
    }

    /**
     * Takes a primitive, so null cannot be passed; the field is always true or false.
     */
    public void setMainSupplier(boolean mainSupplier) {
    	this.setModified(this.mainSupplier, mainSupplier);
		this.mainSupplier = mainSupplier;
    }

    public boolean getOldMainSupplier() {
		return old_mainSupplier;
	}
	
	public void setOldMainSupplier(boolean mainSupplier) {
		this.old_mainSupplier = mainSupplier;
	}

    
    
	public BigDecimal getCurrentSupplier() {
        return currentSupplier;
    }

    /**
     * Held as a BigDecimal rather than a boolean, so equals compares it by value and scale.
     */
    public void setCurrentSupplier(BigDecimal currentSupplier) {
    	this.setModified(this.currentSupplier, currentSupplier);
		this.currentSupplier = currentSupplier;
    }

    public BigDecimal getOldCurrentSupplier() {
		return old_currentSupplier;
	}
	
	public void setOldCurrentSupplier(BigDecimal currentSupplier) {
		this.old_currentSupplier = currentSupplier;
	}

    
    
	public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Overrides the supertype declaration and follows the same setModified-then-assign order as
     * the other setters.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
    	this.setModified(this.lCount, lCount);
		this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
		return old_lCount;
	}
	
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

    
    
	public PrimaryKey getProductId() {
        return productId;
    }

    /**
     * Same cast rule as the other key setters: null is stored, any PrimaryKey other than
     * SimplePrimaryKey throws after setModified has run.
     */
    public void setProductId(PrimaryKey productId) {
    	this.setModified(this.productId, productId);
		this.productId = (SimplePrimaryKey) productId;
    }
	
	/**
	* Returns old value for productId primary key
	*/
	public PrimaryKey getOldProductId() {
		return old_productId;	
	}
	
	/**
	* Sets old value for productId primary key
	*/
	public void setOldProductId(PrimaryKey productId) {
		this.old_productId = (SimplePrimaryKey) productId;
	}

	public PrimaryKey getUnomId() {
        return unomId;
    }

    /**
     * Key setter in the setModified-then-cast pattern; unomId is not checked against
     * unitOfMeasure.
     */
    public void setUnomId(PrimaryKey unomId) {
    	this.setModified(this.unomId, unomId);
		this.unomId = (SimplePrimaryKey) unomId;
    }
	
	/**
	* Returns old value for unomId primary key
	*/
	public PrimaryKey getOldUnomId() {
		return old_unomId;	
	}
	
	/**
	* Sets old value for unomId primary key
	*/
	public void setOldUnomId(PrimaryKey unomId) {
		this.old_unomId = (SimplePrimaryKey) unomId;
	}

	public PrimaryKey getCurrencyId() {
        return currencyId;
    }

    /**
     * Key setter in the same pattern; the currency string is left unchanged.
     */
    public void setCurrencyId(PrimaryKey currencyId) {
    	this.setModified(this.currencyId, currencyId);
		this.currencyId = (SimplePrimaryKey) currencyId;
    }
	
	/**
	* Returns old value for currencyId primary key
	*/
	public PrimaryKey getOldCurrencyId() {
		return old_currencyId;	
	}
	
	/**
	* Sets old value for currencyId primary key
	*/
	public void setOldCurrencyId(PrimaryKey currencyId) {
		this.old_currencyId = (SimplePrimaryKey) currencyId;
	}

	public PrimaryKey getLeadTimeUnomId() {
        return leadTimeUnomId;
    }

    /**
     * Key setter in the same pattern for the lead-time unit key.
     */
    public void setLeadTimeUnomId(PrimaryKey leadTimeUnomId) {
    	this.setModified(this.leadTimeUnomId, leadTimeUnomId);
		this.leadTimeUnomId = (SimplePrimaryKey) leadTimeUnomId;
    }
	
	/**
	* Returns old value for leadTimeUnomId primary key
	*/
	public PrimaryKey getOldLeadTimeUnomId() {
		return old_leadTimeUnomId;	
	}
	
	/**
	* Sets old value for leadTimeUnomId primary key
	*/
	public void setOldLeadTimeUnomId(PrimaryKey leadTimeUnomId) {
		this.old_leadTimeUnomId = (SimplePrimaryKey) leadTimeUnomId;
	}

	public PrimaryKey getPricingUnomId() {
        return pricingUnomId;
    }

    /**
     * Key setter in the same pattern for the pricing unit key.
     */
    public void setPricingUnomId(PrimaryKey pricingUnomId) {
    	this.setModified(this.pricingUnomId, pricingUnomId);
		this.pricingUnomId = (SimplePrimaryKey) pricingUnomId;
    }
	
	/**
	* Returns old value for pricingUnomId primary key
	*/
	public PrimaryKey getOldPricingUnomId() {
		return old_pricingUnomId;	
	}
	
	/**
	* Sets old value for pricingUnomId primary key
	*/
	public void setOldPricingUnomId(PrimaryKey pricingUnomId) {
		this.old_pricingUnomId = (SimplePrimaryKey) pricingUnomId;
	}

	public String getCaseSize() {
        return caseSize;
    }

    /**
     * Held as free text, not a number, so values are compared by String.equals and no arithmetic
     * is done on them.
     */
    public void setCaseSize(String caseSize) {
    	this.setModified(this.caseSize, caseSize);
		this.caseSize = caseSize;
    }

    public String getOldCaseSize() {
		return old_caseSize;
	}
	
	public void setOldCaseSize(String caseSize) {
		this.old_caseSize = caseSize;
	}

    
    
	public String getProductCode() {
        return productCode;
    }

    /**
     * Independent of productId; setting either leaves the other as it was.
     */
    public void setProductCode(String productCode) {
    	this.setModified(this.productCode, productCode);
		this.productCode = productCode;
    }

    public String getOldProductCode() {
		return old_productCode;
	}
	
	public void setOldProductCode(String productCode) {
		this.old_productCode = productCode;
	}

    
    
	public PrimaryKey getOrgu() {
        return orgu;
    }

    /**
     * Key setter in the same pattern; like every key field, it is compared through
     * SimplePrimaryKey.equals.
     */
    public void setOrgu(PrimaryKey orgu) {
    	this.setModified(this.orgu, orgu);
		this.orgu = (SimplePrimaryKey) orgu;
    }
	
	/**
	* Returns old value for orgu primary key
	*/
	public PrimaryKey getOldOrgu() {
		return old_orgu;	
	}
	
	/**
	* Sets old value for orgu primary key
	*/
	public void setOldOrgu(PrimaryKey orgu) {
		this.old_orgu = (SimplePrimaryKey) orgu;
	}

	/**
	 * Builds one line that starts with the class name, then for each field appends " name=current
	 * (old)", and ends with three inherited flags. With supplierName set to Alpha and its old
	 * value unset, that segment reads " supplierName=Alpha (null)", because StringBuffer.append
	 * writes a null reference as the text null.
	 */
	@Override
    public String toString() {
        // Each append returns the same buffer, which lets one statement chain the label, current
        // value, old value and closing parenthesis.
        final StringBuffer s = new StringBuffer("ProductSupplierDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (" ).append(getOldPrimaryKey()).append(")");
        s.append(" supplierOrguLinkId=").append(getSupplierOrguLinkId()).append(" (" ).append(getOldSupplierOrguLinkId()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (" ).append(getOldSupplierName()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (" ).append(getOldSupplierCode()).append(")");
        s.append(" productName=").append(getProductName()).append(" (" ).append(getOldProductName()).append(")");
        s.append(" suppliersProductCode=").append(getSuppliersProductCode()).append(" (" ).append(getOldSuppliersProductCode()).append(")");
        s.append(" unitOfMeasure=").append(getUnitOfMeasure()).append(" (" ).append(getOldUnitOfMeasure()).append(")");
        s.append(" unomQuantity=").append(getUnomQuantity()).append(" (" ).append(getOldUnomQuantity()).append(")");
        s.append(" price=").append(getPrice()).append(" (" ).append(getOldPrice()).append(")");
        s.append(" currency=").append(getCurrency()).append(" (" ).append(getOldCurrency()).append(")");
        s.append(" minimumOrderQuantity=").append(getMinimumOrderQuantity()).append(" (" ).append(getOldMinimumOrderQuantity()).append(")");
        s.append(" leadTime=").append(getLeadTime()).append(" (" ).append(getOldLeadTime()).append(")");
        s.append(" leadTimeUnom=").append(getLeadTimeUnom()).append(" (" ).append(getOldLeadTimeUnom()).append(")");
        s.append(" shipmentMethod=").append(getShipmentMethod()).append(" (" ).append(getOldShipmentMethod()).append(")");
        s.append(" createdDate=").append(getCreatedDate()).append(" (" ).append(getOldCreatedDate()).append(")");
        s.append(" amendedDate=").append(getAmendedDate()).append(" (" ).append(getOldAmendedDate()).append(")");
        s.append(" pricingPrice=").append(getPricingPrice()).append(" (" ).append(getOldPricingPrice()).append(")");
        s.append(" pricingQuantity=").append(getPricingQuantity()).append(" (" ).append(getOldPricingQuantity()).append(")");
        s.append(" pricingUnom=").append(getPricingUnom()).append(" (" ).append(getOldPricingUnom()).append(")");
        // The booleans are appended as true or false through the getters, not the fields.
        s.append(" mainSupplier=").append(getMainSupplier()).append(" (" ).append(getOldMainSupplier()).append(")");
        s.append(" currentSupplier=").append(getCurrentSupplier()).append(" (" ).append(getOldCurrentSupplier()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (" ).append(getOldLCount()).append(")");
        s.append(" productId=").append(getProductId()).append(" (" ).append(getOldProductId()).append(")");
        s.append(" unomId=").append(getUnomId()).append(" (" ).append(getOldUnomId()).append(")");
        s.append(" currencyId=").append(getCurrencyId()).append(" (" ).append(getOldCurrencyId()).append(")");
        s.append(" leadTimeUnomId=").append(getLeadTimeUnomId()).append(" (" ).append(getOldLeadTimeUnomId()).append(")");
        s.append(" pricingUnomId=").append(getPricingUnomId()).append(" (" ).append(getOldPricingUnomId()).append(")");
        s.append(" caseSize=").append(getCaseSize()).append(" (" ).append(getOldCaseSize()).append(")");
        s.append(" productCode=").append(getProductCode()).append(" (" ).append(getOldProductCode()).append(")");
        s.append(" orgu=").append(getOrgu()).append(" (" ).append(getOldOrgu()).append(")");
        // These three come from the supertype and are the only parts of the output that are not
        // field pairs; equals and hashCode ignore all three.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());        

        return s.toString();
    }

    /**
     * Starts at 1 and folds in each current-value field in turn as result = 29 * result +
     * fieldHash, with null counting as 0. With every field null, the first step gives 29 * 1 + 0 =
     * 29 and the second 29 * 29 = 841; int overflow wraps silently. The field set and order match
     * equals, so equal objects hash alike as long as each field type keeps its own equals and
     * hashCode consistent.
     */
    @Override	
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (supplierOrguLinkId != null ? supplierOrguLinkId.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (suppliersProductCode != null ? suppliersProductCode.hashCode() : 0);
        result = 29 * result + (unitOfMeasure != null ? unitOfMeasure.hashCode() : 0);
        // BigDecimal.hashCode includes scale, in line with its equals: 2.0 and 2.00 give different
        // values here.
        result = 29 * result + (unomQuantity != null ? unomQuantity.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (currency != null ? currency.hashCode() : 0);
        result = 29 * result + (minimumOrderQuantity != null ? minimumOrderQuantity.hashCode() : 0);
        result = 29 * result + (leadTime != null ? leadTime.hashCode() : 0);
        result = 29 * result + (leadTimeUnom != null ? leadTimeUnom.hashCode() : 0);
        result = 29 * result + (shipmentMethod != null ? shipmentMethod.hashCode() : 0);
        result = 29 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 29 * result + (amendedDate != null ? amendedDate.hashCode() : 0);
        result = 29 * result + (pricingPrice != null ? pricingPrice.hashCode() : 0);
        result = 29 * result + (pricingQuantity != null ? pricingQuantity.hashCode() : 0);
        result = 29 * result + (pricingUnom != null ? pricingUnom.hashCode() : 0);
        // No hashCode call for the primitive: if result is r before this step, true gives 29r + 1
        // and false gives 29r.
        result = 29 * result + (mainSupplier ? 1 : 0);
        result = 29 * result + (currentSupplier != null ? currentSupplier.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (unomId != null ? unomId.hashCode() : 0);
        result = 29 * result + (currencyId != null ? currencyId.hashCode() : 0);
        result = 29 * result + (leadTimeUnomId != null ? leadTimeUnomId.hashCode() : 0);
        result = 29 * result + (pricingUnomId != null ? pricingUnomId.hashCode() : 0);
        result = 29 * result + (caseSize != null ? caseSize.hashCode() : 0);
        result = 29 * result + (productCode != null ? productCode.hashCode() : 0);
        result = 29 * result + (orgu != null ? orgu.hashCode() : 0);

        return result;
    }
    /**
     * Compares all 30 current-value fields in the same order as hashCode and returns false at the
     * first difference. Old_ fields and the inherited action, modified and persisted state are not
     * compared, and super.equals is not called.
     */
    @Override     
    public boolean equals(Object o) {
        // Same reference returns true at once, without reading any field.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false; it is true for subclasses,
        // so a subclass instance with matching fields compares equal.
        if (!(o instanceof ProductSupplierDTO)) return false;

        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO) o;

        // Null-safe pattern used on every following line: a non-null field on this side lets its
        // own equals decide, while a null field here requires null on the other side too. Two
        // nulls match; null against any value fails.
        if (primaryKey != null ? !primaryKey.equals(productSupplierDTO.primaryKey) : productSupplierDTO.primaryKey != null) return false;
        if (supplierOrguLinkId != null ? !supplierOrguLinkId.equals(productSupplierDTO.supplierOrguLinkId) : productSupplierDTO.supplierOrguLinkId != null) return false;
        if (supplierName != null ? !supplierName.equals(productSupplierDTO.supplierName) : productSupplierDTO.supplierName != null) return false;
        if (supplierCode != null ? !supplierCode.equals(productSupplierDTO.supplierCode) : productSupplierDTO.supplierCode != null) return false;
        if (productName != null ? !productName.equals(productSupplierDTO.productName) : productSupplierDTO.productName != null) return false;
        if (suppliersProductCode != null ? !suppliersProductCode.equals(productSupplierDTO.suppliersProductCode) : productSupplierDTO.suppliersProductCode != null) return false;
        if (unitOfMeasure != null ? !unitOfMeasure.equals(productSupplierDTO.unitOfMeasure) : productSupplierDTO.unitOfMeasure != null) return false;
        // BigDecimal.equals also compares scale, so unomQuantity 1.0 on one object and 1.00 on the
        // other makes this return false.
        if (unomQuantity != null ? !unomQuantity.equals(productSupplierDTO.unomQuantity) : productSupplierDTO.unomQuantity != null) return false;
        if (price != null ? !price.equals(productSupplierDTO.price) : productSupplierDTO.price != null) return false;
        if (currency != null ? !currency.equals(productSupplierDTO.currency) : productSupplierDTO.currency != null) return false;
        if (minimumOrderQuantity != null ? !minimumOrderQuantity.equals(productSupplierDTO.minimumOrderQuantity) : productSupplierDTO.minimumOrderQuantity != null) return false;
        if (leadTime != null ? !leadTime.equals(productSupplierDTO.leadTime) : productSupplierDTO.leadTime != null) return false;
        if (leadTimeUnom != null ? !leadTimeUnom.equals(productSupplierDTO.leadTimeUnom) : productSupplierDTO.leadTimeUnom != null) return false;
        if (shipmentMethod != null ? !shipmentMethod.equals(productSupplierDTO.shipmentMethod) : productSupplierDTO.shipmentMethod != null) return false;
        // Date.equals compares the millisecond instant from getTime, so two distinct Date objects
        // for the same instant match.
        if (createdDate != null ? !createdDate.equals(productSupplierDTO.createdDate) : productSupplierDTO.createdDate != null) return false;
        if (amendedDate != null ? !amendedDate.equals(productSupplierDTO.amendedDate) : productSupplierDTO.amendedDate != null) return false;
        if (pricingPrice != null ? !pricingPrice.equals(productSupplierDTO.pricingPrice) : productSupplierDTO.pricingPrice != null) return false;
        if (pricingQuantity != null ? !pricingQuantity.equals(productSupplierDTO.pricingQuantity) : productSupplierDTO.pricingQuantity != null) return false;
        if (pricingUnom != null ? !pricingUnom.equals(productSupplierDTO.pricingUnom) : productSupplierDTO.pricingUnom != null) return false;
        // Direct primitive comparison; no null case exists for this field.
        if (mainSupplier != productSupplierDTO.mainSupplier) return false;
        if (currentSupplier != null ? !currentSupplier.equals(productSupplierDTO.currentSupplier) : productSupplierDTO.currentSupplier != null) return false;
        if (lCount != null ? !lCount.equals(productSupplierDTO.lCount) : productSupplierDTO.lCount != null) return false;
        // Key fields delegate to SimplePrimaryKey.equals, so what counts as the same key is
        // defined by that class.
        if (productId != null ? !productId.equals(productSupplierDTO.productId) : productSupplierDTO.productId != null) return false;
        if (unomId != null ? !unomId.equals(productSupplierDTO.unomId) : productSupplierDTO.unomId != null) return false;
        if (currencyId != null ? !currencyId.equals(productSupplierDTO.currencyId) : productSupplierDTO.currencyId != null) return false;
        if (leadTimeUnomId != null ? !leadTimeUnomId.equals(productSupplierDTO.leadTimeUnomId) : productSupplierDTO.leadTimeUnomId != null) return false;
        if (pricingUnomId != null ? !pricingUnomId.equals(productSupplierDTO.pricingUnomId) : productSupplierDTO.pricingUnomId != null) return false;
        if (caseSize != null ? !caseSize.equals(productSupplierDTO.caseSize) : productSupplierDTO.caseSize != null) return false;
        if (productCode != null ? !productCode.equals(productSupplierDTO.productCode) : productSupplierDTO.productCode != null) return false;
        if (orgu != null ? !orgu.equals(productSupplierDTO.orgu) : productSupplierDTO.orgu != null) return false;
        
        // Reached only when all 30 compared fields matched.
        return true;
    }
}
