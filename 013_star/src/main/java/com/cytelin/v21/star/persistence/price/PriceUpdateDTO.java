/*
 * Carries one row of a price update, where each column is held twice: a current value and an old_
 * counterpart of the same type. Setters for current values hand the field's prior value and the
 * incoming value to the inherited setModified before overwriting. Setters for old_ values only
 * assign. toString prints every pair side by side, followed by the inherited action, modified and
 * persisted flags. equals and hashCode read only the current values, so the old_ side and the
 * inherited flags never affect equality or hashing.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Twenty-six columns each get a field pair and four accessors: get, set, getOld and setOld. Key
 * columns are declared as SimplePrimaryKey but exposed through the PrimaryKey interface, so
 * callers work with the interface while storage keeps the concrete type. Because equals and
 * hashCode read mutable fields, an instance stored in a HashSet or used as a HashMap key must not
 * have any current value changed while it is stored there. Otherwise its hash moves and lookups
 * stop finding it.
 */
public class PriceUpdateDTO extends PersistenceEntityImpl {

    /**
     * Every current field from here down is paired with an old_ field declared right after it.
     * Only the current field of each pair takes part in equals and hashCode.
     */
    protected SimplePrimaryKey priceId;
    protected SimplePrimaryKey old_priceId;
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;
    protected SimplePrimaryKey priceBandId;
    protected SimplePrimaryKey old_priceBandId;
    protected SimplePrimaryKey priceCodeId;
    protected SimplePrimaryKey old_priceCodeId;
    /**
     * Date values are stored by reference, not copied. A caller that mutates the Date it passed
     * in, for example with setTime, changes this entity without going through setFromDateTime, so
     * setModified is never called for that change.
     */
    protected Date fromDateTime;
    protected Date old_fromDateTime;
    protected Date toDateTime;
    protected Date old_toDateTime;
    /**
     * BigDecimal fields are compared with BigDecimal.equals, which is scale-sensitive. A price of
     * 1.0 and one of 1.00 make two instances unequal and usually give different hash codes, even
     * though the amounts match.
     */
    protected BigDecimal price;
    protected BigDecimal old_price;
    protected SimplePrimaryKey barcodeId;
    protected SimplePrimaryKey old_barcodeId;
    protected String barcode;
    protected String old_barcode;
    protected SimplePrimaryKey productUnitOfSaleId;
    protected SimplePrimaryKey old_productUnitOfSaleId;
    /**
     * taxIncluded is a plain int, so it has no null state and defaults to 0. hashCode adds it
     * directly and equals compares it with !=.
     */
    protected int taxIncluded;
    protected int old_taxIncluded;
    protected SimplePrimaryKey priceControlId;
    protected SimplePrimaryKey old_priceControlId;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected String productDesc;
    protected String old_productDesc;
    protected BigDecimal existingPrice;
    protected BigDecimal old_existingPrice;
    protected BigDecimal existingBuyPrice;
    protected BigDecimal old_existingBuyPrice;
    protected BigDecimal newBuyPrice;
    protected BigDecimal old_newBuyPrice;
    protected BigDecimal existingMargin;
    protected BigDecimal old_existingMargin;
    protected BigDecimal newMargin;
    protected BigDecimal old_newMargin;
    protected BigDecimal existingRsp;
    protected BigDecimal old_existingRsp;
    protected BigDecimal existingCostPrice;
    protected BigDecimal old_existingCostPrice;
    protected BigDecimal expectedMargin;
    protected BigDecimal old_expectedMargin;
    protected BigDecimal marginTolerance;
    protected BigDecimal old_marginTolerance;
    protected BigDecimal caseSize;
    protected BigDecimal old_caseSize;
    /**
     * selected is a primitive boolean defaulting to false. hashCode folds it in as 1 for true and
     * 0 for false.
     */
    protected boolean selected;
    protected boolean old_selected;

    /**
     * The constructor is package-private, so instances can only be created from classes in this
     * persistence.price package. The body is empty, so every field starts as null, 0 or false
     * until a setter runs.
     */
    PriceUpdateDTO() throws BOException {
    }

    /**
     * The declared return type is the PrimaryKey interface, while the stored value is the
     * SimplePrimaryKey assigned by setPriceId.
     */
    public PrimaryKey getPriceId() {
        return this.priceId;
    }

    /**
     * setModified is called before the assignment so that it still sees the previous key alongside
     * the new one; swapping the two lines would hand it the same value twice. The cast lets null
     * through, but a PrimaryKey implementation other than SimplePrimaryKey throws
     * ClassCastException after setModified has already run, which leaves the field unchanged.
     */
    public void setPriceId(PrimaryKey priceId) {
        setModified(this.priceId, priceId);
        this.priceId = (SimplePrimaryKey) priceId;
    }

    public PrimaryKey getOldPriceId() {
        return this.old_priceId;
    }

    /**
     * Unlike setPriceId, this setter does not call setModified, so filling the old_ side never
     * passes through the change-tracking call. The same cast rule applies: null is accepted, and
     * any non-SimplePrimaryKey argument throws ClassCastException.
     */
    public void setOldPriceId(PrimaryKey priceId) {
        this.old_priceId = (SimplePrimaryKey) priceId;
    }

    public PrimaryKey getProductId() {
        return this.productId;
    }

    /**
     * Follows the same order as setPriceId: setModified first with the previous and new key, then
     * the cast and assignment.
     */
    public void setProductId(PrimaryKey productId) {
        setModified(this.productId, productId);
        this.productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getOldProductId() {
        return this.old_productId;
    }

    public void setOldProductId(PrimaryKey productId) {
        this.old_productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getPriceBandId() {
        return this.priceBandId;
    }

    public void setPriceBandId(PrimaryKey priceBandId) {
        setModified(this.priceBandId, priceBandId);
        this.priceBandId = (SimplePrimaryKey) priceBandId;
    }

    public PrimaryKey getOldPriceBandId() {
        return this.old_priceBandId;
    }

    public void setOldPriceBandId(PrimaryKey priceBandId) {
        this.old_priceBandId = (SimplePrimaryKey) priceBandId;
    }

    public PrimaryKey getPriceCodeId() {
        return this.priceCodeId;
    }

    public void setPriceCodeId(PrimaryKey priceCodeId) {
        setModified(this.priceCodeId, priceCodeId);
        this.priceCodeId = (SimplePrimaryKey) priceCodeId;
    }

    public PrimaryKey getOldPriceCodeId() {
        return this.old_priceCodeId;
    }

    public void setOldPriceCodeId(PrimaryKey priceCodeId) {
        this.old_priceCodeId = (SimplePrimaryKey) priceCodeId;
    }

    public Date getFromDateTime() {
        return this.fromDateTime;
    }

    /**
     * setModified receives the stored Date and the incoming Date before the reference is replaced.
     * No defensive copy is taken on either side.
     */
    public void setFromDateTime(Date fromDateTime) {
        setModified(this.fromDateTime, fromDateTime);
        this.fromDateTime = fromDateTime;
    }

    public Date getOldFromDateTime() {
        return this.old_fromDateTime;
    }

    /**
     * Assigns the reference only, with no setModified call, as every old_ setter does.
     */
    public void setOldFromDateTime(Date fromDateTime) {
        this.old_fromDateTime = fromDateTime;
    }

    public Date getToDateTime() {
        return this.toDateTime;
    }

    public void setToDateTime(Date toDateTime) {
        setModified(this.toDateTime, toDateTime);
        this.toDateTime = toDateTime;
    }

    public Date getOldToDateTime() {
        return this.old_toDateTime;
    }

    public void setOldToDateTime(Date toDateTime) {
        this.old_toDateTime = toDateTime;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    /**
     * This is the new selling price column, which hashCode and equals both use. Its old_ twin is
     * set through setOldPrice and only shows up in toString.
     */
    public void setPrice(BigDecimal price) {
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return this.old_price;
    }

    public void setOldPrice(BigDecimal price) {
        this.old_price = price;
    }

    public PrimaryKey getBarcodeId() {
        return this.barcodeId;
    }

    /**
     * Same cast-and-track sequence as the other key setters. barcodeId and the barcode string are
     * separate fields, and nothing here keeps them consistent with each other.
     */
    public void setBarcodeId(PrimaryKey barcodeId) {
        setModified(this.barcodeId, barcodeId);
        this.barcodeId = (SimplePrimaryKey) barcodeId;
    }

    public PrimaryKey getOldBarcodeId() {
        return this.old_barcodeId;
    }

    public void setOldBarcodeId(PrimaryKey barcodeId) {
        this.old_barcodeId = (SimplePrimaryKey) barcodeId;
    }

    public String getBarcode() {
        return this.barcode;
    }

    /**
     * The string is stored as given, with no trimming or validation. An empty string and null are
     * distinct values, both here and in equals.
     */
    public void setBarcode(String barcode) {
        setModified(this.barcode, barcode);
        this.barcode = barcode;
    }

    public String getOldBarcode() {
        return this.old_barcode;
    }

    public void setOldBarcode(String barcode) {
        this.old_barcode = barcode;
    }

    public PrimaryKey getProductUnitOfSaleId() {
        return this.productUnitOfSaleId;
    }

    public void setProductUnitOfSaleId(PrimaryKey productUnitOfSaleId) {
        setModified(this.productUnitOfSaleId, productUnitOfSaleId);
        this.productUnitOfSaleId = (SimplePrimaryKey) productUnitOfSaleId;
    }

    public PrimaryKey getOldProductUnitOfSaleId() {
        return this.old_productUnitOfSaleId;
    }

    public void setOldProductUnitOfSaleId(PrimaryKey productUnitOfSaleId) {
        this.old_productUnitOfSaleId = (SimplePrimaryKey) productUnitOfSaleId;
    }

    public int getTaxIncluded() {
        return this.taxIncluded;
    }

    /**
     * The primitive int is passed to setModified together with the previous value, then stored. No
     * range check is made, so any int is accepted.
     */
    public void setTaxIncluded(int taxIncluded) {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public int getOldTaxIncluded() {
        return this.old_taxIncluded;
    }

    public void setOldTaxIncluded(int taxIncluded) {
        this.old_taxIncluded = taxIncluded;
    }

    public PrimaryKey getPriceControlId() {
        return this.priceControlId;
    }

    /**
     * The key is cast to SimplePrimaryKey after change tracking, like every other PrimaryKey
     * setter in this class.
     */
    public void setPriceControlId(PrimaryKey priceControlId) {
        setModified(this.priceControlId, priceControlId);
        this.priceControlId = (SimplePrimaryKey) priceControlId;
    }

    public PrimaryKey getOldPriceControlId() {
        return this.old_priceControlId;
    }

    public void setOldPriceControlId(PrimaryKey priceControlId) {
        this.old_priceControlId = (SimplePrimaryKey) priceControlId;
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

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return this.old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public void setProductDesc(String productDesc) {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc() {
        return this.old_productDesc;
    }

    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    public BigDecimal getExistingPrice() {
        return this.existingPrice;
    }

    /**
     * existingPrice is tracked independently of price. Setting one never touches the other, and
     * nothing in this class derives either value from the other.
     */
    public void setExistingPrice(BigDecimal existingPrice) {
        setModified(this.existingPrice, existingPrice);
        this.existingPrice = existingPrice;
    }

    public BigDecimal getOldExistingPrice() {
        return this.old_existingPrice;
    }

    public void setOldExistingPrice(BigDecimal existingPrice) {
        this.old_existingPrice = existingPrice;
    }

    public BigDecimal getExistingBuyPrice() {
        return this.existingBuyPrice;
    }

    public void setExistingBuyPrice(BigDecimal existingBuyPrice) {
        setModified(this.existingBuyPrice, existingBuyPrice);
        this.existingBuyPrice = existingBuyPrice;
    }

    public BigDecimal getOldExistingBuyPrice() {
        return this.old_existingBuyPrice;
    }

    public void setOldExistingBuyPrice(BigDecimal existingBuyPrice) {
        this.old_existingBuyPrice = existingBuyPrice;
    }

    public BigDecimal getNewBuyPrice() {
        return this.newBuyPrice;
    }

    /**
     * newBuyPrice and existingBuyPrice are separate tracked fields. No margin or price is
     * recalculated when either of them changes.
     */
    public void setNewBuyPrice(BigDecimal newBuyPrice) {
        setModified(this.newBuyPrice, newBuyPrice);
        this.newBuyPrice = newBuyPrice;
    }

    public BigDecimal getOldNewBuyPrice() {
        return this.old_newBuyPrice;
    }

    public void setOldNewBuyPrice(BigDecimal newBuyPrice) {
        this.old_newBuyPrice = newBuyPrice;
    }

    public BigDecimal getExistingMargin() {
        return this.existingMargin;
    }

    public void setExistingMargin(BigDecimal existingMargin) {
        setModified(this.existingMargin, existingMargin);
        this.existingMargin = existingMargin;
    }

    public BigDecimal getOldExistingMargin() {
        return this.old_existingMargin;
    }

    public void setOldExistingMargin(BigDecimal existingMargin) {
        this.old_existingMargin = existingMargin;
    }

    public BigDecimal getNewMargin() {
        return this.newMargin;
    }

    /**
     * The margin fields only hold values that callers supply. This class computes nothing from buy
     * price, cost price or tolerance.
     */
    public void setNewMargin(BigDecimal newMargin) {
        setModified(this.newMargin, newMargin);
        this.newMargin = newMargin;
    }

    public BigDecimal getOldNewMargin() {
        return this.old_newMargin;
    }

    public void setOldNewMargin(BigDecimal newMargin) {
        this.old_newMargin = newMargin;
    }

    public BigDecimal getExistingRsp() {
        return this.existingRsp;
    }

    public void setExistingRsp(BigDecimal existingRsp) {
        setModified(this.existingRsp, existingRsp);
        this.existingRsp = existingRsp;
    }

    public BigDecimal getOldExistingRsp() {
        return this.old_existingRsp;
    }

    public void setOldExistingRsp(BigDecimal existingRsp) {
        this.old_existingRsp = existingRsp;
    }

    public BigDecimal getExistingCostPrice() {
        return this.existingCostPrice;
    }

    public void setExistingCostPrice(BigDecimal existingCostPrice) {
        setModified(this.existingCostPrice, existingCostPrice);
        this.existingCostPrice = existingCostPrice;
    }

    public BigDecimal getOldExistingCostPrice() {
        return this.old_existingCostPrice;
    }

    public void setOldExistingCostPrice(BigDecimal existingCostPrice) {
        this.old_existingCostPrice = existingCostPrice;
    }

    public BigDecimal getExpectedMargin() {
        return this.expectedMargin;
    }

    public void setExpectedMargin(BigDecimal expectedMargin) {
        setModified(this.expectedMargin, expectedMargin);
        this.expectedMargin = expectedMargin;
    }

    public BigDecimal getOldExpectedMargin() {
        return this.old_expectedMargin;
    }

    public void setOldExpectedMargin(BigDecimal expectedMargin) {
        this.old_expectedMargin = expectedMargin;
    }

    public BigDecimal getMarginTolerance() {
        return this.marginTolerance;
    }

    /**
     * Stored as given and compared like every other BigDecimal here, so a scale difference counts
     * as a change in equality.
     */
    public void setMarginTolerance(BigDecimal marginTolerance) {
        setModified(this.marginTolerance, marginTolerance);
        this.marginTolerance = marginTolerance;
    }

    public BigDecimal getOldMarginTolerance() {
        return this.old_marginTolerance;
    }

    public void setOldMarginTolerance(BigDecimal marginTolerance) {
        this.old_marginTolerance = marginTolerance;
    }

    public BigDecimal getCaseSize() {
        return this.caseSize;
    }

    /**
     * caseSize is a BigDecimal, so it can be null or fractional. hashCode maps null to 0.
     */
    public void setCaseSize(BigDecimal caseSize) {
        setModified(this.caseSize, caseSize);
        this.caseSize = caseSize;
    }

    public BigDecimal getOldCaseSize() {
        return this.old_caseSize;
    }

    public void setOldCaseSize(BigDecimal caseSize) {
        this.old_caseSize = caseSize;
    }

    public boolean getSelected() {
        return this.selected;
    }

    /**
     * The boolean goes through setModified like every other current field. This means toggling a
     * row's selection is tracked the same way as a data change.
     */
    public void setSelected(boolean selected) {
        setModified(this.selected, selected);
        this.selected = selected;
    }

    public boolean getOldSelected() {
        return this.old_selected;
    }

    /**
     * The old_selected value appears in toString only; equals compares the current selected flag
     * alone.
     */
    public void setOldSelected(boolean selected) {
        this.old_selected = selected;
    }

    /**
     * Utilitary method that dumps the properties of the DTO.
     */
    public String toString() {
        // Each column is written as " name=current (old)". For example, a price of 9.99 with an
        // old price of null gives " price=9.99 (null)", because StringBuffer.append(Object) prints
        // null as the text "null".
        StringBuffer s = new StringBuffer("PriceUpdateDTO");
        s.append(" priceId=").append(getPriceId()).append(" (").append(getOldPriceId()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" priceBandId=").append(getPriceBandId()).append(" (").append(getOldPriceBandId()).append(")");
        s.append(" priceCodeId=").append(getPriceCodeId()).append(" (").append(getOldPriceCodeId()).append(")");
        s.append(" fromDateTime=").append(getFromDateTime()).append(" (").append(getOldFromDateTime()).append(")");
        s.append(" toDateTime=").append(getToDateTime()).append(" (").append(getOldToDateTime()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" barcodeId=").append(getBarcodeId()).append(" (").append(getOldBarcodeId()).append(")");
        s.append(" barcode=").append(getBarcode()).append(" (").append(getOldBarcode()).append(")");
        s.append(" productUnitOfSaleId=").append(getProductUnitOfSaleId()).append(" (").append(getOldProductUnitOfSaleId()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" priceControlId=").append(getPriceControlId()).append(" (").append(getOldPriceControlId()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" existingPrice=").append(getExistingPrice()).append(" (").append(getOldExistingPrice()).append(")");
        s.append(" existingBuyPrice=").append(getExistingBuyPrice()).append(" (").append(getOldExistingBuyPrice()).append(")");
        s.append(" newBuyPrice=").append(getNewBuyPrice()).append(" (").append(getOldNewBuyPrice()).append(")");
        s.append(" existingMargin=").append(getExistingMargin()).append(" (").append(getOldExistingMargin()).append(")");
        s.append(" newMargin=").append(getNewMargin()).append(" (").append(getOldNewMargin()).append(")");
        s.append(" existingRsp=").append(getExistingRsp()).append(" (").append(getOldExistingRsp()).append(")");
        s.append(" existingCostPrice=").append(getExistingCostPrice()).append(" (").append(getOldExistingCostPrice()).append(")");
        s.append(" expectedMargin=").append(getExpectedMargin()).append(" (").append(getOldExpectedMargin()).append(")");
        s.append(" marginTolerance=").append(getMarginTolerance()).append(" (").append(getOldMarginTolerance()).append(")");
        s.append(" caseSize=").append(getCaseSize()).append(" (").append(getOldCaseSize()).append(")");
        s.append(" selected=").append(getSelected()).append(" (").append(getOldSelected()).append(")");
        // The last three entries come from the inherited getAction, isModified and isPersisted.
        // They are printed here but are left out of equals and hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Utility method to get a hashCode (using core properties)
     */
    public int hashCode() {
        // Starts at 1 and, for each of the 26 current fields in declaration order, multiplies by
        // 29 and adds that field's hash. Arithmetic wraps silently on int overflow, which is
        // expected for a hash. For example, if only priceId is set and everything else is null, 0
        // or false, the result is (29 + h) * 29^25 with wraparound, where h is the key's hash.
        int result = 1;

        // A null field contributes 0, which keeps hashCode from throwing on a freshly constructed
        // instance whose fields are all still null.
        result = 29 * result + (this.priceId != null ? this.priceId.hashCode() : 0);
        result = 29 * result + (this.productId != null ? this.productId.hashCode() : 0);
        result = 29 * result + (this.priceBandId != null ? this.priceBandId.hashCode() : 0);
        result = 29 * result + (this.priceCodeId != null ? this.priceCodeId.hashCode() : 0);
        result = 29 * result + (this.fromDateTime != null ? this.fromDateTime.hashCode() : 0);
        result = 29 * result + (this.toDateTime != null ? this.toDateTime.hashCode() : 0);
        result = 29 * result + (this.price != null ? this.price.hashCode() : 0);
        result = 29 * result + (this.barcodeId != null ? this.barcodeId.hashCode() : 0);
        result = 29 * result + (this.barcode != null ? this.barcode.hashCode() : 0);
        result = 29 * result + (this.productUnitOfSaleId != null ? this.productUnitOfSaleId.hashCode() : 0);
        // The int value is added as it stands, so taxIncluded 1 and taxIncluded 2 give hashes that
        // differ by exactly 1 when every other field matches.
        result = 29 * result + (this.taxIncluded);
        result = 29 * result + (this.priceControlId != null ? this.priceControlId.hashCode() : 0);
        result = 29 * result + (this.productSku != null ? this.productSku.hashCode() : 0);
        result = 29 * result + (this.productName != null ? this.productName.hashCode() : 0);
        result = 29 * result + (this.productDesc != null ? this.productDesc.hashCode() : 0);
        result = 29 * result + (this.existingPrice != null ? this.existingPrice.hashCode() : 0);
        result = 29 * result + (this.existingBuyPrice != null ? this.existingBuyPrice.hashCode() : 0);
        result = 29 * result + (this.newBuyPrice != null ? this.newBuyPrice.hashCode() : 0);
        result = 29 * result + (this.existingMargin != null ? this.existingMargin.hashCode() : 0);
        result = 29 * result + (this.newMargin != null ? this.newMargin.hashCode() : 0);
        result = 29 * result + (this.existingRsp != null ? this.existingRsp.hashCode() : 0);
        result = 29 * result + (this.existingCostPrice != null ? this.existingCostPrice.hashCode() : 0);
        result = 29 * result + (this.expectedMargin != null ? this.expectedMargin.hashCode() : 0);
        result = 29 * result + (this.marginTolerance != null ? this.marginTolerance.hashCode() : 0);
        result = 29 * result + (this.caseSize != null ? this.caseSize.hashCode() : 0);
        // The last step adds 1 for selected and 0 otherwise. Flipping selection therefore changes
        // the hash, which matters for any hashed collection holding the instance.
        result = 29 * result + (this.selected ? 1 : 0);
        return result;
    }

    /**
     * Utility method to perform a generic equals on this classe (using core properties).
     */
    public boolean equals(Object o) {
        // The identity check returns early for the same reference and skips all 26 field
        // comparisons.
        if (this == o)
            return true;
        // instanceof also accepts subclasses, and null fails this test, so equals(null) returns
        // false without throwing.
        if (!(o instanceof PriceUpdateDTO))
            return false;

        // Fields are read straight from the other instance rather than through its getters, so any
        // getter overridden in a subclass is bypassed here.
        final PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) o;

        // Each null-safe comparison treats two nulls as equal and null against non-null as
        // unequal. Otherwise it uses the field type's own equals, and it returns false at the
        // first mismatch.
        if (this.priceId != null ? !this.priceId.equals(priceUpdateDTO.priceId) : priceUpdateDTO.priceId != null)
            return false;
        if (this.productId != null ? !this.productId.equals(priceUpdateDTO.productId) : priceUpdateDTO.productId != null)
            return false;
        if (this.priceBandId != null ? !this.priceBandId.equals(priceUpdateDTO.priceBandId) : priceUpdateDTO.priceBandId != null)
            return false;
        if (this.priceCodeId != null ? !this.priceCodeId.equals(priceUpdateDTO.priceCodeId) : priceUpdateDTO.priceCodeId != null)
            return false;
        if (this.fromDateTime != null ? !this.fromDateTime.equals(priceUpdateDTO.fromDateTime) : priceUpdateDTO.fromDateTime != null)
            return false;
        if (this.toDateTime != null ? !this.toDateTime.equals(priceUpdateDTO.toDateTime) : priceUpdateDTO.toDateTime != null)
            return false;
        if (this.price != null ? !this.price.equals(priceUpdateDTO.price) : priceUpdateDTO.price != null)
            return false;
        if (this.barcodeId != null ? !this.barcodeId.equals(priceUpdateDTO.barcodeId) : priceUpdateDTO.barcodeId != null)
            return false;
        if (this.barcode != null ? !this.barcode.equals(priceUpdateDTO.barcode) : priceUpdateDTO.barcode != null)
            return false;
        if (this.productUnitOfSaleId != null ? !this.productUnitOfSaleId.equals(priceUpdateDTO.productUnitOfSaleId) : priceUpdateDTO.productUnitOfSaleId != null)
            return false;
        // Primitive fields are compared by value. No null case can arise for an int.
        if (this.taxIncluded != priceUpdateDTO.taxIncluded)
            return false;
        if (this.priceControlId != null ? !this.priceControlId.equals(priceUpdateDTO.priceControlId) : priceUpdateDTO.priceControlId != null)
            return false;
        if (this.productSku != null ? !this.productSku.equals(priceUpdateDTO.productSku) : priceUpdateDTO.productSku != null)
            return false;
        if (this.productName != null ? !this.productName.equals(priceUpdateDTO.productName) : priceUpdateDTO.productName != null)
            return false;
        if (this.productDesc != null ? !this.productDesc.equals(priceUpdateDTO.productDesc) : priceUpdateDTO.productDesc != null)
            return false;
        if (this.existingPrice != null ? !this.existingPrice.equals(priceUpdateDTO.existingPrice) : priceUpdateDTO.existingPrice != null)
            return false;
        if (this.existingBuyPrice != null ? !this.existingBuyPrice.equals(priceUpdateDTO.existingBuyPrice) : priceUpdateDTO.existingBuyPrice != null)
            return false;
        if (this.newBuyPrice != null ? !this.newBuyPrice.equals(priceUpdateDTO.newBuyPrice) : priceUpdateDTO.newBuyPrice != null)
            return false;
        if (this.existingMargin != null ? !this.existingMargin.equals(priceUpdateDTO.existingMargin) : priceUpdateDTO.existingMargin != null)
            return false;
        if (this.newMargin != null ? !this.newMargin.equals(priceUpdateDTO.newMargin) : priceUpdateDTO.newMargin != null)
            return false;
        if (this.existingRsp != null ? !this.existingRsp.equals(priceUpdateDTO.existingRsp) : priceUpdateDTO.existingRsp != null)
            return false;
        if (this.existingCostPrice != null ? !this.existingCostPrice.equals(priceUpdateDTO.existingCostPrice) : priceUpdateDTO.existingCostPrice != null)
            return false;
        if (this.expectedMargin != null ? !this.expectedMargin.equals(priceUpdateDTO.expectedMargin) : priceUpdateDTO.expectedMargin != null)
            return false;
        if (this.marginTolerance != null ? !this.marginTolerance.equals(priceUpdateDTO.marginTolerance) : priceUpdateDTO.marginTolerance != null)
            return false;
        if (this.caseSize != null ? !this.caseSize.equals(priceUpdateDTO.caseSize) : priceUpdateDTO.caseSize != null)
            return false;
        // selected is the last field compared, mirroring the last step of hashCode. This keeps the
        // rule that equal instances produce equal hash codes.
        if (this.selected != priceUpdateDTO.selected)
            return false;

        // This point is reached only when all 26 current fields match. The old_ values and the
        // inherited action, modified and persisted state may still differ between the two
        // instances.
        return true;
    }

}
