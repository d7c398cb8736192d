/*
 * Holds one selling-code record as twenty-five pairs of fields, each a current value and an old_
 * copy. Setters for current values pass the outgoing and incoming value to the inherited
 * setModified before assigning. Setters for old_ values assign without calling it, so only changes
 * to current values reach that tracking. toString shows both values of each pair plus the action,
 * modified and persisted state from PersistenceEntityImpl. equals and hashCode use only the
 * twenty-five current fields, so old values and tracking state never affect equality.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object for deprecated selling codes.
 */
public class DeprecatedSellingCodeDTO extends PersistenceEntityImpl {
    /**
     * Every attribute is stored twice. The plain field holds the current value, and the old_ field
     * beside it is written in this class only by the matching setOld method. Key fields are held
     * as SimplePrimaryKey although their accessors use the PrimaryKey type.
     */
    protected SimplePrimaryKey   primaryKey;
    protected SimplePrimaryKey   old_primaryKey;
    protected SimplePrimaryKey   valcKey;
    protected SimplePrimaryKey   old_valcKey;
    protected String   description;
    protected String   old_description;
    protected SimplePrimaryKey   productKey;
    protected SimplePrimaryKey   old_productKey;
    protected String   code;
    protected String   old_code;
    protected String   name;
    protected String   old_name;
    protected String   mask;
    protected String   old_mask;
    protected SimplePrimaryKey   prodUnitOfSaleKey;
    protected SimplePrimaryKey   old_prodUnitOfSaleKey;
    protected SimplePrimaryKey   geogRegionKey;
    protected SimplePrimaryKey   old_geogRegionKey;
    protected BigDecimal   vending;
    protected BigDecimal   old_vending;
    protected BigDecimal   lCount;
    protected BigDecimal   old_lCount;
    /**
     * The primitive pairs start as false and 0 rather than null, so a new instance reports inStore
     * false and status 0 until they are set.
     */
    protected boolean   inStore;
    protected boolean   old_inStore;
    protected int   status;
    protected int   old_status;
    protected SimplePrimaryKey   orguIdLocationCreate;
    protected SimplePrimaryKey   old_orguIdLocationCreate;
    protected BigDecimal   reducedPrice;
    protected BigDecimal   old_reducedPrice;
    protected String   productSku;
    protected String   old_productSku;
    protected String   packSize;
    protected String   old_packSize;
    protected BigDecimal   retailPrice;
    protected BigDecimal   old_retailPrice;
    protected String   margin;
    protected String   old_margin;
    protected String   reducedMargin;
    protected String   old_reducedMargin;
    protected BigDecimal   costPrice;
    protected BigDecimal   old_costPrice;
    protected BigDecimal   reducedCostPrice;
    protected BigDecimal   old_reducedCostPrice;
    protected BigDecimal   taxFactor;
    protected BigDecimal   old_taxFactor;
    protected String   supplierName;
    protected String   old_supplierName;
    protected String   productStatus;
    protected String   old_productStatus;

    /**
     * Package-private, so code outside this package cannot call it directly. It sets nothing,
     * leaving every object field null and the primitives at their defaults.
     */
    DeprecatedSellingCodeDTO() throws BOException {

    }

    /**
     * Returns the same SimplePrimaryKey reference that was stored, typed as the PrimaryKey
     * interface.
     */
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * setModified receives the value being replaced first and the new one second, so these two
     * lines must stay in this order. Swapping them would pass the new value twice. The cast runs
     * afterwards, so a PrimaryKey that is not a SimplePrimaryKey throws ClassCastException after
     * setModified has already run, and the field keeps its old value. Null passes the cast and is
     * stored.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return this.old_primaryKey;
    }

    /**
     * Writes only the old copy and does not itself touch modification tracking. The same cast rule
     * as setPrimaryKey applies, so a non-SimplePrimaryKey throws ClassCastException.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getValcKey() {
        return this.valcKey;
    }

    public void setValcKey(PrimaryKey valcKey) {
        setModified(this.valcKey, valcKey);
        this.valcKey = (SimplePrimaryKey) valcKey;
    }

    public PrimaryKey getOldValcKey() {
        return this.old_valcKey;
    }

    public void setOldValcKey(PrimaryKey valcKey) {
        this.old_valcKey = (SimplePrimaryKey) valcKey;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * A null or empty string is passed straight to setModified and stored as given; there is no
     * trimming or other normalisation here.
     */
    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return this.old_description;
    }

    public void setOldDescription(String description) {
        this.old_description = description;
    }

    public PrimaryKey getProductKey() {
        return this.productKey;
    }

    /**
     * The setters for productKey, prodUnitOfSaleKey, geogRegionKey and orguIdLocationCreate follow
     * setPrimaryKey exactly, including the cast that runs after setModified.
     */
    public void setProductKey(PrimaryKey productKey) {
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return this.old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return this.old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return this.old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public String getMask() {
        return this.mask;
    }

    public void setMask(String mask) {
        setModified(this.mask, mask);
        this.mask = mask;
    }

    public String getOldMask() {
        return this.old_mask;
    }

    public void setOldMask(String mask) {
        this.old_mask = mask;
    }

    public PrimaryKey getProdUnitOfSaleKey() {
        return this.prodUnitOfSaleKey;
    }

    public void setProdUnitOfSaleKey(PrimaryKey prodUnitOfSaleKey) {
        setModified(this.prodUnitOfSaleKey, prodUnitOfSaleKey);
        this.prodUnitOfSaleKey = (SimplePrimaryKey) prodUnitOfSaleKey;
    }

    public PrimaryKey getOldProdUnitOfSaleKey() {
        return this.old_prodUnitOfSaleKey;
    }

    public void setOldProdUnitOfSaleKey(PrimaryKey prodUnitOfSaleKey) {
        this.old_prodUnitOfSaleKey = (SimplePrimaryKey) prodUnitOfSaleKey;
    }

    public PrimaryKey getGeogRegionKey() {
        return this.geogRegionKey;
    }

    public void setGeogRegionKey(PrimaryKey geogRegionKey) {
        setModified(this.geogRegionKey, geogRegionKey);
        this.geogRegionKey = (SimplePrimaryKey) geogRegionKey;
    }

    public PrimaryKey getOldGeogRegionKey() {
        return this.old_geogRegionKey;
    }

    public void setOldGeogRegionKey(PrimaryKey geogRegionKey) {
        this.old_geogRegionKey = (SimplePrimaryKey) geogRegionKey;
    }

    public BigDecimal getVending() {
        return this.vending;
    }

    /**
     * The value is stored as passed, with no rounding or scale change, and its scale later matters
     * to equals and hashCode.
     */
    public void setVending(BigDecimal vending) {
        setModified(this.vending, vending);
        this.vending = vending;
    }

    public BigDecimal getOldVending() {
        return this.old_vending;
    }

    public void setOldVending(BigDecimal vending) {
        this.old_vending = vending;
    }

    public BigDecimal getLCount() {
        return this.lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public boolean getInStore() {
        return this.inStore;
    }

    /**
     * A primitive cannot be null, so unlike the key and text setters there is no null case here.
     */
    public void setInStore(boolean inStore) {
        setModified(this.inStore, inStore);
        this.inStore = inStore;
    }

    public boolean getOldInStore() {
        return this.old_inStore;
    }

    public void setOldInStore(boolean inStore) {
        this.old_inStore = inStore;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Any int is accepted, including negatives; no range check is made here.
     */
    public void setStatus(int status) {
        setModified(this.status, status);
        this.status = status;
    }

    public int getOldStatus() {
        return this.old_status;
    }

    public void setOldStatus(int status) {
        this.old_status = status;
    }

    public PrimaryKey getOrguIdLocationCreate() {
        return this.orguIdLocationCreate;
    }

    public void setOrguIdLocationCreate(PrimaryKey orguIdLocationCreate) {
        setModified(this.orguIdLocationCreate, orguIdLocationCreate);
        this.orguIdLocationCreate = (SimplePrimaryKey) orguIdLocationCreate;
    }

    public PrimaryKey getOldOrguIdLocationCreate() {
        return this.old_orguIdLocationCreate;
    }

    public void setOldOrguIdLocationCreate(PrimaryKey orguIdLocationCreate) {
        this.old_orguIdLocationCreate = (SimplePrimaryKey) orguIdLocationCreate;
    }

    public BigDecimal getReducedPrice() {
        return this.reducedPrice;
    }

    /**
     * reducedPrice is an independent field, and nothing here derives it from retailPrice or any
     * other value.
     */
    public void setReducedPrice(BigDecimal reducedPrice) {
        setModified(this.reducedPrice, reducedPrice);
        this.reducedPrice = reducedPrice;
    }

    public BigDecimal getOldReducedPrice() {
        return this.old_reducedPrice;
    }

    public void setOldReducedPrice(BigDecimal reducedPrice) {
        this.old_reducedPrice = reducedPrice;
    }

    public String getProductSku() {
        return this.productSku;
    }

    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku() {
        return this.old_productSku;
    }

    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    public String getPackSize() {
        return this.packSize;
    }

    public void setPackSize(String packSize) {
        setModified(this.packSize, packSize);
        this.packSize = packSize;
    }

    public String getOldPackSize() {
        return this.old_packSize;
    }

    public void setOldPackSize(String packSize) {
        this.old_packSize = packSize;
    }

    public BigDecimal getRetailPrice() {
        return this.retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        setModified(this.retailPrice, retailPrice);
        this.retailPrice = retailPrice;
    }

    public BigDecimal getOldRetailPrice() {
        return this.old_retailPrice;
    }

    public void setOldRetailPrice(BigDecimal retailPrice) {
        this.old_retailPrice = retailPrice;
    }

    public String getMargin() {
        return this.margin;
    }

    /**
     * margin is kept as text, so setting it does no numeric parsing or validation. equals compares
     * it as a string, so 10 and 10.0 count as different.
     */
    public void setMargin(String margin) {
        setModified(this.margin, margin);
        this.margin = margin;
    }

    public String getOldMargin() {
        return this.old_margin;
    }

    public void setOldMargin(String margin) {
        this.old_margin = margin;
    }

    public String getReducedMargin() {
        return this.reducedMargin;
    }

    public void setReducedMargin(String reducedMargin) {
        setModified(this.reducedMargin, reducedMargin);
        this.reducedMargin = reducedMargin;
    }

    public String getOldReducedMargin() {
        return this.old_reducedMargin;
    }

    public void setOldReducedMargin(String reducedMargin) {
        this.old_reducedMargin = reducedMargin;
    }

    public BigDecimal getCostPrice() {
        return this.costPrice;
    }

    /**
     * costPrice and reducedCostPrice are set independently; nothing in this class derives either
     * from retailPrice, taxFactor or each other.
     */
    public void setCostPrice(BigDecimal costPrice) {
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice() {
        return this.old_costPrice;
    }

    public void setOldCostPrice(BigDecimal costPrice) {
        this.old_costPrice = costPrice;
    }

    public BigDecimal getReducedCostPrice() {
        return this.reducedCostPrice;
    }

    public void setReducedCostPrice(BigDecimal reducedCostPrice) {
        setModified(this.reducedCostPrice, reducedCostPrice);
        this.reducedCostPrice = reducedCostPrice;
    }

    public BigDecimal getOldReducedCostPrice() {
        return this.old_reducedCostPrice;
    }

    public void setOldReducedCostPrice(BigDecimal reducedCostPrice) {
        this.old_reducedCostPrice = reducedCostPrice;
    }

    public BigDecimal getTaxFactor() {
        return this.taxFactor;
    }

    public void setTaxFactor(BigDecimal taxFactor) {
        setModified(this.taxFactor, taxFactor);
        this.taxFactor = taxFactor;
    }

    public BigDecimal getOldTaxFactor() {
        return this.old_taxFactor;
    }

    public void setOldTaxFactor(BigDecimal taxFactor) {
        this.old_taxFactor = taxFactor;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
        return this.old_supplierName;
    }

    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }

    public String getProductStatus() {
        return this.productStatus;
    }

    /**
     * productStatus is a text field separate from the int status; the two are set, compared and
     * hashed independently.
     */
    public void setProductStatus(String productStatus) {
        setModified(this.productStatus, productStatus);
        this.productStatus = productStatus;
    }

    public String getOldProductStatus() {
        return this.old_productStatus;
    }

    public void setOldProductStatus(String productStatus) {
        this.old_productStatus = productStatus;
    }

    /**
     * Builds one line with each attribute as name=current (old) in declaration order, followed by
     * the tracking state. A null prints as null, so code A1 with no old code appears as code=A1
     * (null). It reads through the getters, so a subclass that overrides a getter changes this
     * output, while equals and hashCode read the fields directly.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DeprecatedSellingCodeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" valcKey=").append(getValcKey()).append(" (").append(getOldValcKey()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" mask=").append(getMask()).append(" (").append(getOldMask()).append(")");
        s.append(" prodUnitOfSaleKey=").append(getProdUnitOfSaleKey()).append(" (").append(getOldProdUnitOfSaleKey()).append(")");
        s.append(" geogRegionKey=").append(getGeogRegionKey()).append(" (").append(getOldGeogRegionKey()).append(")");
        s.append(" vending=").append(getVending()).append(" (").append(getOldVending()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" inStore=").append(getInStore()).append(" (").append(getOldInStore()).append(")");
        s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
        s.append(" orguIdLocationCreate=").append(getOrguIdLocationCreate()).append(" (").append(getOldOrguIdLocationCreate()).append(")");
        s.append(" reducedPrice=").append(getReducedPrice()).append(" (").append(getOldReducedPrice()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" packSize=").append(getPackSize()).append(" (").append(getOldPackSize()).append(")");
        s.append(" retailPrice=").append(getRetailPrice()).append(" (").append(getOldRetailPrice()).append(")");
        s.append(" margin=").append(getMargin()).append(" (").append(getOldMargin()).append(")");
        s.append(" reducedMargin=").append(getReducedMargin()).append(" (").append(getOldReducedMargin()).append(")");
        s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice()).append(")");
        s.append(" reducedCostPrice=").append(getReducedCostPrice()).append(" (").append(getOldReducedCostPrice()).append(")");
        s.append(" taxFactor=").append(getTaxFactor()).append(" (").append(getOldTaxFactor()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" productStatus=").append(getProductStatus()).append(" (").append(getOldProductStatus()).append(")");
        // getAction, isModified and isPersisted come from PersistenceEntityImpl and appear only in
        // this output; equals and hashCode ignore them.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the twenty-five current fields in declaration order as result = 29 * result +
     * fieldHash, using 0 for null, 1 or 0 for inStore and the raw int for status. Starting from 1,
     * a null primaryKey gives 29 and a following null valcKey gives 841. Later steps wrap on int
     * overflow without error. The old_ fields are left out, matching equals. The hash follows
     * mutable fields, so an instance should not be changed while it is held in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (valcKey != null ? valcKey.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (mask != null ? mask.hashCode() : 0);
        result = 29 * result + (prodUnitOfSaleKey != null ? prodUnitOfSaleKey.hashCode() : 0);
        result = 29 * result + (geogRegionKey != null ? geogRegionKey.hashCode() : 0);
        result = 29 * result + (vending != null ? vending.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (inStore ? 1 : 0);
        result = 29 * result + status;
        result = 29 * result + (orguIdLocationCreate != null ? orguIdLocationCreate.hashCode() : 0);
        result = 29 * result + (reducedPrice != null ? reducedPrice.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (packSize != null ? packSize.hashCode() : 0);
        result = 29 * result + (retailPrice != null ? retailPrice.hashCode() : 0);
        result = 29 * result + (margin != null ? margin.hashCode() : 0);
        result = 29 * result + (reducedMargin != null ? reducedMargin.hashCode() : 0);
        result = 29 * result + (costPrice != null ? costPrice.hashCode() : 0);
        result = 29 * result + (reducedCostPrice != null ? reducedCostPrice.hashCode() : 0);
        result = 29 * result + (taxFactor != null ? taxFactor.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (productStatus != null ? productStatus.hashCode() : 0);
        return result;
    }

    /**
     * Returns true for the same object and false for null or any non-DeprecatedSellingCodeDTO.
     * Otherwise it compares the current fields one by one and stops at the first difference. The
     * instanceof test also accepts subclasses, so a subclass instance with the same current values
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeprecatedSellingCodeDTO)) {
            return false;
        }

        DeprecatedSellingCodeDTO deprecatedSellingCodeDTO = (DeprecatedSellingCodeDTO) o;

        // Each object field uses this null-aware pattern: two nulls match, a null against a
        // non-null does not, and otherwise the field's own equals decides. Keys are therefore
        // compared by SimplePrimaryKey.equals.
        if (primaryKey != null ? !primaryKey.equals(deprecatedSellingCodeDTO.primaryKey) : deprecatedSellingCodeDTO.primaryKey != null) {
            return false;
        }
        if (valcKey != null ? !valcKey.equals(deprecatedSellingCodeDTO.valcKey) : deprecatedSellingCodeDTO.valcKey != null) {
            return false;
        }
        if (description != null ? !description.equals(deprecatedSellingCodeDTO.description) : deprecatedSellingCodeDTO.description != null) {
            return false;
        }
        if (productKey != null ? !productKey.equals(deprecatedSellingCodeDTO.productKey) : deprecatedSellingCodeDTO.productKey != null) {
            return false;
        }
        if (code != null ? !code.equals(deprecatedSellingCodeDTO.code) : deprecatedSellingCodeDTO.code != null) {
            return false;
        }
        if (name != null ? !name.equals(deprecatedSellingCodeDTO.name) : deprecatedSellingCodeDTO.name != null) {
            return false;
        }
        if (mask != null ? !mask.equals(deprecatedSellingCodeDTO.mask) : deprecatedSellingCodeDTO.mask != null) {
            return false;
        }
        if (prodUnitOfSaleKey != null ? !prodUnitOfSaleKey.equals(deprecatedSellingCodeDTO.prodUnitOfSaleKey) : deprecatedSellingCodeDTO.prodUnitOfSaleKey != null) {
            return false;
        }
        if (geogRegionKey != null ? !geogRegionKey.equals(deprecatedSellingCodeDTO.geogRegionKey) : deprecatedSellingCodeDTO.geogRegionKey != null) {
            return false;
        }
        // BigDecimal.equals checks scale as well as value. A vending of 2.0 against 2.00 makes the
        // instances unequal even though compareTo would treat the numbers as the same, and their
        // hashCode values differ too.
        if (vending != null ? !vending.equals(deprecatedSellingCodeDTO.vending) : deprecatedSellingCodeDTO.vending != null) {
            return false;
        }
        if (lCount != null ? !lCount.equals(deprecatedSellingCodeDTO.lCount) : deprecatedSellingCodeDTO.lCount != null) {
            return false;
        }
        // The primitive pairs are compared directly with != because they cannot be null.
        if (inStore != deprecatedSellingCodeDTO.inStore) {
            return false;
        }
        if (status != deprecatedSellingCodeDTO.status) {
            return false;
        }
        if (orguIdLocationCreate != null ? !orguIdLocationCreate.equals(deprecatedSellingCodeDTO.orguIdLocationCreate) : deprecatedSellingCodeDTO.orguIdLocationCreate != null) {
            return false;
        }
        if (reducedPrice != null ? !reducedPrice.equals(deprecatedSellingCodeDTO.reducedPrice) : deprecatedSellingCodeDTO.reducedPrice != null) {
            return false;
        }
        if (productSku != null ? !productSku.equals(deprecatedSellingCodeDTO.productSku) : deprecatedSellingCodeDTO.productSku != null) {
            return false;
        }
        if (packSize != null ? !packSize.equals(deprecatedSellingCodeDTO.packSize) : deprecatedSellingCodeDTO.packSize != null) {
            return false;
        }
        if (retailPrice != null ? !retailPrice.equals(deprecatedSellingCodeDTO.retailPrice) : deprecatedSellingCodeDTO.retailPrice != null) {
            return false;
        }
        if (margin != null ? !margin.equals(deprecatedSellingCodeDTO.margin) : deprecatedSellingCodeDTO.margin != null) {
            return false;
        }
        if (reducedMargin != null ? !reducedMargin.equals(deprecatedSellingCodeDTO.reducedMargin) : deprecatedSellingCodeDTO.reducedMargin != null) {
            return false;
        }
        if (costPrice != null ? !costPrice.equals(deprecatedSellingCodeDTO.costPrice) : deprecatedSellingCodeDTO.costPrice != null) {
            return false;
        }
        if (reducedCostPrice != null ? !reducedCostPrice.equals(deprecatedSellingCodeDTO.reducedCostPrice) : deprecatedSellingCodeDTO.reducedCostPrice != null) {
            return false;
        }
        if (taxFactor != null ? !taxFactor.equals(deprecatedSellingCodeDTO.taxFactor) : deprecatedSellingCodeDTO.taxFactor != null) {
            return false;
        }
        if (supplierName != null ? !supplierName.equals(deprecatedSellingCodeDTO.supplierName) : deprecatedSellingCodeDTO.supplierName != null) {
            return false;
        }
        if (productStatus != null ? !productStatus.equals(deprecatedSellingCodeDTO.productStatus) : deprecatedSellingCodeDTO.productStatus != null) {
            return false;
        }

        // Reached only when all twenty-five current fields match; differences in old_ values alone
        // never make two instances unequal.
        return true;
    }
}
