package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Report on all items that where input at central.
 *
 * @X-NOCHECKSTYLE-JAVADOCMETHOD-START
 *
 */
public class CentralItemsUpdateReport01DTO extends PersistenceEntityImpl {

    /**
     * Report row holding, for each column, a current value and an old_ counterpart. Every value is
     * a String, so this class never parses or validates numbers, dates or units; callers get back
     * exactly what they set, null included. Only the current values pass through setModified,
     * equals and hashCode; the old_ values appear only in toString.
     */
    protected String orguId;

    /**
     * Like every old_ field, this is written only through its setOld method, which does not call
     * setModified.
     */
    protected String old_orguId;

    protected String sellingCodeName;

    protected String old_sellingCodeName;

    protected String productName;

    protected String old_productName;

    protected String productSku;

    protected String old_productSku;

    /**
     * Price is kept as text, so equals compares spelling rather than amount: "1.0" and "1.00" make
     * two rows unequal and give them different hash codes.
     */
    protected String price;

    protected String old_price;

    protected String productGroupCode;

    protected String old_productGroupCode;

    protected String price1;

    protected String old_price1;

    protected String sellingCodeCode;

    protected String old_sellingCodeCode;

    protected String priceConstant;

    protected String old_priceConstant;

    /**
     * Also kept as text; the value is stored in whatever format the caller uses and is compared
     * character by character.
     */
    protected String priceFromDate;

    protected String old_priceFromDate;

    protected String unitOfMeasureFactor;

    protected String old_unitOfMeasureFactor;

    // UOM

    protected String dryWeight;

    protected String old_dryWeight;

    /**
     * Each Id field sits beside a value field (dryWeight/dryWeightId, and likewise weight, volume,
     * perUnit). This class keeps each member of a pair independent and never checks one against
     * the other.
     */
    protected String dryWeightId;

    protected String old_dryWeightId;

    protected String weight;

    protected String old_weight;

    protected String weightId;

    protected String old_weightId;

    protected String volume;

    protected String old_volume;

    protected String volumeId;

    protected String old_volumeId;

    protected String perUnit;

    protected String old_perUnit;

    protected String perUnitId;

    protected String old_perUnitId;

    protected String quantity;

    protected String old_quantity;

    protected String increased;

    protected String old_increased;


    /**
     * Creates an instance of <code>CentralItemsUpdateReport01DTO</code>.
     *
     * @X-NOCHECKSTYLE-HIDDEN-01-START X-NOCHECKSTYLE-HIDDENUTILITY-01-START
     *
     * @throws com.itellium.jack.bo.BOException in case of a business exception
     */
    CentralItemsUpdateReport01DTO() throws BOException {
    }

    /**
     * Gets the value of the <code>orguId</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getOrguId() {
        // Fields start as null and getters return them unchanged, so every getter here yields null
        // until its setter has been called.
        return orguId;
    }

    /**
     * Sets the value of the <code>orguId</code> field.
     *
     * @param orguId <code>String</code> value of the data member
     */
    public void setOrguId(String orguId) {
        // setModified receives the value held before the assignment, so this call must stay ahead
        // of the next line; swapping them would pass the new value as both arguments. Every
        // current-value setter below follows the same order.
        setModified(this.orguId, orguId);
        this.orguId = orguId;
    }

    /**
     * Gets the old value of the <code>orguId</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldOrguId() {
        // This class never fills old values itself; they stay null unless a setOld method is
        // called.
        return old_orguId;
    }

    /**
     * Sets the old value of the <code>orguId</code> field.
     *
     * @param orguId <code>String</code> value of the data member
     */
    public void setOldOrguId(String orguId) {
        // Plain assignment with no setModified call, so setting an old value does not go through
        // the modification tracking.
        old_orguId = orguId;
    }

    /**
     * Gets the value of the <code>sellingCodeName</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getSellingCodeName() {
        return sellingCodeName;
    }

    /**
     * Sets the value of the <code>sellingCodeName</code> field.
     *
     * @param sellingCodeName <code>String</code> value of the data member
     */
    public void setSellingCodeName(String sellingCodeName) {
        setModified(this.sellingCodeName, sellingCodeName);
        this.sellingCodeName = sellingCodeName;
    }

    /**
     * Gets the old value of the <code>sellingCodeName</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldSellingCodeName() {
        return old_sellingCodeName;
    }

    /**
     * Sets the old value of the <code>sellingCodeName</code> field.
     *
     * @param sellingCodeName <code>String</code> value of the data member
     */
    public void setOldSellingCodeName(String sellingCodeName) {
        old_sellingCodeName = sellingCodeName;
    }

    /**
     * Gets the value of the <code>productName</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets the value of the <code>productName</code> field.
     *
     * @param productName <code>String</code> value of the data member
     */
    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    /**
     * Gets the old value of the <code>productName</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldProductName() {
        return old_productName;
    }

    /**
     * Sets the old value of the <code>productName</code> field.
     *
     * @param productName <code>String</code> value of the data member
     */
    public void setOldProductName(String productName) {
        old_productName = productName;
    }

    /**
     * Gets the value of the <code>productSku</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getProductSku() {
        return productSku;
    }

    /**
     * Sets the value of the <code>productSku</code> field.
     *
     * @param productSku <code>String</code> value of the data member
     */
    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Gets the old value of the <code>productSku</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldProductSku() {
        return old_productSku;
    }

    /**
     * Sets the old value of the <code>productSku</code> field.
     *
     * @param productSku <code>String</code> value of the data member
     */
    public void setOldProductSku(String productSku) {
        old_productSku = productSku;
    }

    /**
     * Gets the value of the <code>price</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the value of the <code>price</code> field.
     *
     * @param price <code>String</code> value of the data member
     */
    public void setPrice(String price) {
        setModified(this.price, price);
        this.price = price;
    }

    /**
     * Gets the old value of the <code>price</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPrice() {
        return old_price;
    }

    /**
     * Sets the old value of the <code>price</code> field.
     *
     * @param price <code>String</code> value of the data member
     */
    public void setOldPrice(String price) {
        old_price = price;
    }

    /**
     * Gets the value of the <code>productGroupCode</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getProductGroupCode() {
        return productGroupCode;
    }

    /**
     * Sets the value of the <code>productGroupCode</code> field.
     *
     * @param productGroupCode <code>String</code> value of the data member
     */
    public void setProductGroupCode(String productGroupCode) {
        setModified(this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
    }

    /**
     * Gets the old value of the <code>productGroupCode</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldProductGroupCode() {
        return old_productGroupCode;
    }

    /**
     * Sets the old value of the <code>productGroupCode</code> field.
     *
     * @param productGroupCode <code>String</code> value of the data member
     */
    public void setOldProductGroupCode(String productGroupCode) {
        old_productGroupCode = productGroupCode;
    }

    /**
     * Gets the value of the <code>price1</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPrice1() {
        return price1;
    }

    /**
     * Sets the value of the <code>price1</code> field.
     *
     * @param price1 <code>String</code> value of the data member
     */
    public void setPrice1(String price1) {
        setModified(this.price1, price1);
        this.price1 = price1;
    }

    /**
     * Gets the old value of the <code>price1</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPrice1() {
        return old_price1;
    }

    /**
     * Sets the old value of the <code>price1</code> field.
     *
     * @param price1 <code>String</code> value of the data member
     */
    public void setOldPrice1(String price1) {
        old_price1 = price1;
    }

    /**
     * Gets the value of the <code>sellingCodeCode</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getSellingCodeCode() {
        return sellingCodeCode;
    }

    /**
     * Sets the value of the <code>sellingCodeCode</code> field.
     *
     * @param sellingCodeCode <code>String</code> value of the data member
     */
    public void setSellingCodeCode(String sellingCodeCode) {
        setModified(this.sellingCodeCode, sellingCodeCode);
        this.sellingCodeCode = sellingCodeCode;
    }

    /**
     * Gets the old value of the <code>sellingCodeCode</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldSellingCodeCode() {
        return old_sellingCodeCode;
    }

    /**
     * Sets the old value of the <code>sellingCodeCode</code> field.
     *
     * @param sellingCodeCode <code>String</code> value of the data member
     */
    public void setOldSellingCodeCode(String sellingCodeCode) {
        old_sellingCodeCode = sellingCodeCode;
    }

    /**
     * Gets the value of the <code>priceConstant</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPriceConstant() {
        return priceConstant;
    }

    /**
     * Sets the value of the <code>priceConstant</code> field.
     *
     * @param priceConstant <code>String</code> value of the data member
     */
    public void setPriceConstant(String priceConstant) {
        setModified(this.priceConstant, priceConstant);
        this.priceConstant = priceConstant;
    }

    /**
     * Gets the old value of the <code>priceConstant</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPriceConstant() {
        return old_priceConstant;
    }

    /**
     * Sets the old value of the <code>priceConstant</code> field.
     *
     * @param priceConstant <code>String</code> value of the data member
     */
    public void setOldPriceConstant(String priceConstant) {
        old_priceConstant = priceConstant;
    }

    /**
     * Gets the value of the <code>priceFromDate</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPriceFromDate() {
        return priceFromDate;
    }

    /**
     * Sets the value of the <code>priceFromDate</code> field.
     *
     * @param priceFromDate <code>String</code> value of the data member
     */
    public void setPriceFromDate(String priceFromDate) {
        setModified(this.priceFromDate, priceFromDate);
        this.priceFromDate = priceFromDate;
    }

    /**
     * Gets the old value of the <code>priceFromDate</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPriceFromDate() {
        return old_priceFromDate;
    }

    /**
     * Sets the old value of the <code>priceFromDate</code> field.
     *
     * @param priceFromDate <code>String</code> value of the data member
     */
    public void setOldPriceFromDate(String priceFromDate) {
        old_priceFromDate = priceFromDate;
    }

    /**
     * Gets the value of the <code>unitOfMeasureFactor</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getUnitOfMeasureFactor() {
        return unitOfMeasureFactor;
    }

    /**
     * Sets the value of the <code>unitOfMeasureFactor</code> field.
     *
     * @param unitOfMeasureFactor <code>String</code> value of the data member
     */
    public void setUnitOfMeasureFactor(String unitOfMeasureFactor) {
        setModified(this.unitOfMeasureFactor, unitOfMeasureFactor);
        this.unitOfMeasureFactor = unitOfMeasureFactor;
    }

    /**
     * Gets the old value of the <code>unitOfMeasureFactor</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldUnitOfMeasureFactor() {
        return old_unitOfMeasureFactor;
    }

    /**
     * Sets the old value of the <code>unitOfMeasureFactor</code> field.
     *
     * @param unitOfMeasureFactor <code>String</code> value of the data member
     */
    public void setOldUnitOfMeasureFactor(String unitOfMeasureFactor) {
        old_unitOfMeasureFactor = unitOfMeasureFactor;
    }

    /**
     * Gets the value of the <code>dryWeight</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getDryWeight() {
        return dryWeight;
    }

    /**
     * Sets the value of the <code>dryWeight</code> field.
     *
     * @param dryWeight <code>String</code> value of the data member
     */
    public void setDryWeight(String dryWeight) {
        setModified(this.dryWeight, dryWeight);
        this.dryWeight = dryWeight;
    }

    /**
     * Gets the old value of the <code>dryWeight</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldDryWeight() {
        return old_dryWeight;
    }

    /**
     * Sets the old value of the <code>dryWeight</code> field.
     *
     * @param dryWeight <code>String</code> value of the data member
     */
    public void setOldDryWeight(String dryWeight) {
        old_dryWeight = dryWeight;
    }

    /**
     * Gets the value of the <code>dryWeightId</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getDryWeightId() {
        return dryWeightId;
    }

    /**
     * Sets the value of the <code>dryWeightId</code> field.
     *
     * @param dryWeightId <code>String</code> value of the data member
     */
    public void setDryWeightId(String dryWeightId) {
        setModified(this.dryWeightId, dryWeightId);
        this.dryWeightId = dryWeightId;
    }

    /**
     * Gets the old value of the <code>dryWeightId</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldDryWeightId() {
        return old_dryWeightId;
    }

    /**
     * Sets the old value of the <code>dryWeightId</code> field.
     *
     * @param dryWeightId <code>String</code> value of the data member
     */
    public void setOldDryWeightId(String dryWeightId) {
        old_dryWeightId = dryWeightId;
    }

    /**
     * Gets the value of the <code>weight</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getWeight() {
        return weight;
    }

    /**
     * Sets the value of the <code>weight</code> field.
     *
     * @param weight <code>String</code> value of the data member
     */
    public void setWeight(String weight) {
        setModified(this.weight, weight);
        this.weight = weight;
    }

    /**
     * Gets the old value of the <code>weight</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldWeight() {
        return old_weight;
    }

    /**
     * Sets the old value of the <code>weight</code> field.
     *
     * @param weight <code>String</code> value of the data member
     */
    public void setOldWeight(String weight) {
        old_weight = weight;
    }

    /**
     * Gets the value of the <code>weightId</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getWeightId() {
        return weightId;
    }

    /**
     * Sets the value of the <code>weightId</code> field.
     *
     * @param weightId <code>String</code> value of the data member
     */
    public void setWeightId(String weightId) {
        setModified(this.weightId, weightId);
        this.weightId = weightId;
    }

    /**
     * Gets the old value of the <code>weightId</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldWeightId() {
        return old_weightId;
    }

    /**
     * Sets the old value of the <code>weightId</code> field.
     *
     * @param weightId <code>String</code> value of the data member
     */
    public void setOldWeightId(String weightId) {
        old_weightId = weightId;
    }

    /**
     * Gets the value of the <code>volume</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the <code>volume</code> field.
     *
     * @param volume <code>String</code> value of the data member
     */
    public void setVolume(String volume) {
        setModified(this.volume, volume);
        this.volume = volume;
    }

    /**
     * Gets the old value of the <code>volume</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldVolume() {
        return old_volume;
    }

    /**
     * Sets the old value of the <code>volume</code> field.
     *
     * @param volume <code>String</code> value of the data member
     */
    public void setOldVolume(String volume) {
        old_volume = volume;
    }

    /**
     * Gets the value of the <code>volumeId</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getVolumeId() {
        return volumeId;
    }

    /**
     * Sets the value of the <code>volumeId</code> field.
     *
     * @param volumeId <code>String</code> value of the data member
     */
    public void setVolumeId(String volumeId) {
        setModified(this.volumeId, volumeId);
        this.volumeId = volumeId;
    }

    /**
     * Gets the old value of the <code>volumeId</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldVolumeId() {
        return old_volumeId;
    }

    /**
     * Sets the old value of the <code>volumeId</code> field.
     *
     * @param volumeId <code>String</code> value of the data member
     */
    public void setOldVolumeId(String volumeId) {
        old_volumeId = volumeId;
    }

    /**
     * Gets the value of the <code>perUnit</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPerUnit() {
        return perUnit;
    }

    /**
     * Sets the value of the <code>perUnit</code> field.
     *
     * @param perUnit <code>String</code> value of the data member
     */
    public void setPerUnit(String perUnit) {
        setModified(this.perUnit, perUnit);
        this.perUnit = perUnit;
    }

    /**
     * Gets the old value of the <code>perUnit</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPerUnit() {
        return old_perUnit;
    }

    /**
     * Sets the old value of the <code>perUnit</code> field.
     *
     * @param perUnit <code>String</code> value of the data member
     */
    public void setOldPerUnit(String perUnit) {
        old_perUnit = perUnit;
    }

    /**
     * Gets the value of the <code>perUnitId</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getPerUnitId() {
        return perUnitId;
    }

    /**
     * Sets the value of the <code>perUnitId</code> field.
     *
     * @param perUnitId <code>String</code> value of the data member
     */
    public void setPerUnitId(String perUnitId) {
        setModified(this.perUnitId, perUnitId);
        this.perUnitId = perUnitId;
    }

    /**
     * Gets the old value of the <code>perUnitId</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldPerUnitId() {
        return old_perUnitId;
    }

    /**
     * Sets the old value of the <code>perUnitId</code> field.
     *
     * @param perUnitId <code>String</code> value of the data member
     */
    public void setOldPerUnitId(String perUnitId) {
        old_perUnitId = perUnitId;
    }

    /**
     * Gets the value of the <code>quantity</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the <code>quantity</code> field.
     *
     * @param quantity <code>String</code> value of the data member
     */
    public void setQuantity(String quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    /**
     * Gets the old value of the <code>quantity</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldQuantity() {
        return old_quantity;
    }

    /**
     * Sets the old value of the <code>quantity</code> field.
     *
     * @param quantity <code>String</code> value of the data member
     */
    public void setOldQuantity(String quantity) {
        old_quantity = quantity;
    }

    /**
     * Gets the value of the <code>increased</code> field.
     *
     * @return the value of the field. Can be <code>null</code>.
     */
    public String getIncreased() {
        return increased;
    }

    /**
     * Sets the value of the <code>increased</code> field.
     *
     * @param increased <code>String</code> value of the data member
     */
    public void setIncreased(String increased) {
        setModified(this.increased, increased);
        this.increased = increased;
    }

    /**
     * Gets the old value of the <code>increased</code> field.
     *
     * @return the old value of the field. Can be <code>null</code>.
     */
    public String getOldIncreased() {
        return old_increased;
    }

    /**
     * Sets the old value of the <code>increased</code> field.
     *
     * @param increased <code>String</code> value of the data member
     */
    public void setOldIncreased(String increased) {
        old_increased = increased;
    }

    /**
     * Returns a <code>String</code> representing the content of the persistent entity.
     *
     * @return a <code>String</code> representing a textual version of the state of the object
     */
    public String toString() {
        // Output is the class name, then " name=current (old)" for each field, then the action,
        // modified and persisted flags from the superclass. StringBuffer.append writes null as the
        // text "null", so a price of 9.99 with no old value reads " price=9.99 (null)".
        StringBuffer s = new StringBuffer("CentralItemsUpdateReport01DTO");
        s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");
        s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(getOldSellingCodeName())
                .append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode())
                .append(")");
        s.append(" price1=").append(getPrice1()).append(" (").append(getOldPrice1()).append(")");
        s.append(" sellingCodeCode=").append(getSellingCodeCode()).append(" (").append(getOldSellingCodeCode())
                .append(")");
        s.append(" priceConstant=").append(getPriceConstant()).append(" (").append(getOldPriceConstant()).append(")");
        s.append(" priceFromDate=").append(getPriceFromDate()).append(" (").append(getOldPriceFromDate()).append(")");
        s.append(" unitOfMeasureFactor=").append(getUnitOfMeasureFactor()).append(" (")
                .append(getOldUnitOfMeasureFactor()).append(")");
        s.append(" dryWeight=").append(getDryWeight()).append(" (").append(getOldDryWeight()).append(")");
        s.append(" dryWeightId=").append(getDryWeightId()).append(" (").append(getOldDryWeightId()).append(")");
        s.append(" weight=").append(getWeight()).append(" (").append(getOldWeight()).append(")");
        s.append(" weightId=").append(getWeightId()).append(" (").append(getOldWeightId()).append(")");
        s.append(" volume=").append(getVolume()).append(" (").append(getOldVolume()).append(")");
        s.append(" volumeId=").append(getVolumeId()).append(" (").append(getOldVolumeId()).append(")");
        s.append(" perUnit=").append(getPerUnit()).append(" (").append(getOldPerUnit()).append(")");
        s.append(" perUnitId=").append(getPerUnitId()).append(" (").append(getOldPerUnitId()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" increased=").append(getIncreased()).append(" (").append(getOldIncreased()).append(")");
        // These three flags come from the inherited persistence state and take no part in equals
        // or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Uses the same 21 current fields as equals, in the same order, so equal objects get equal
        // hashes. Old values and the inherited flags are left out of both methods, and a field
        // added to one method must be added to the other.
        int result = 1;
        // Each step multiplies by 29 and adds the field's hash, with null counting as 0; int
        // overflow wraps silently. With orguId and sellingCodeName both null, the result after two
        // steps is 29 * (29 * 1 + 0) + 0 = 841. Field order therefore matters: swapping two
        // different non-null values between fields generally changes the hash.
        result = 29 * result + (orguId != null ? orguId.hashCode() : 0);
        result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
        result = 29 * result + (price1 != null ? price1.hashCode() : 0);
        result = 29 * result + (sellingCodeCode != null ? sellingCodeCode.hashCode() : 0);
        result = 29 * result + (priceConstant != null ? priceConstant.hashCode() : 0);
        result = 29 * result + (priceFromDate != null ? priceFromDate.hashCode() : 0);
        result = 29 * result + (unitOfMeasureFactor != null ? unitOfMeasureFactor.hashCode() : 0);
        result = 29 * result + (dryWeight != null ? dryWeight.hashCode() : 0);
        result = 29 * result + (dryWeightId != null ? dryWeightId.hashCode() : 0);
        result = 29 * result + (weight != null ? weight.hashCode() : 0);
        result = 29 * result + (weightId != null ? weightId.hashCode() : 0);
        result = 29 * result + (volume != null ? volume.hashCode() : 0);
        result = 29 * result + (volumeId != null ? volumeId.hashCode() : 0);
        result = 29 * result + (perUnit != null ? perUnit.hashCode() : 0);
        result = 29 * result + (perUnitId != null ? perUnitId.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + (increased != null ? increased.hashCode() : 0);
        return result;
    }

    /**
     * Indicates whether some other <code>Object</code> is "equal to" this one.
     * <p>
     * The <code>equals</code> method implements an equivalence relation:
     * <ul>
     * <li>It is <i>reflexive</i>: for any non-null reference value <code>x</code>, <code>x.equals(x)</code> should return <code>true</code>.
     * <li>It is <i>symmetric</i>: for any non-null reference values <code>x</code> and <code>y</code>, <code>x.equals(y) == y.equals(x)</code>.
     * <li>It is <i>transitive</i>: for any non-null reference values <code>x</code>, <code>y</code>, and <code>z</code>, if
     * <code>x.equals(y) == true</code> and <code>y.equals(z) == true</code> then <code>x.equals(z) == true</code>.
     * <li>It is <i>consistent</i>: for any non-null reference values <code>x</code> and <code>y</code>, multiple invocations of
     * <code>x.equals(y)</code> consistently return <code>true</code> or consistently return <code>false</code>, provided no information used in
     * <code>equals</code> comparisons on the objects is modified.
     * <li>For any non-null reference value <code>x</code>, <code>x.equals(null)</code> should return false. </ul>
     *
     * @see java.lang.Object#hashCode()
     * @see java.lang.Object#equals(Object)
     * @param o the reference object with which to compare
     * @return <code>true</code> if this object is the same as the obj argument; false otherwise
     * @X-NOCHECKSTYLE-BESTVAR-START
     */
    public boolean equals(Object o) {
        // The same reference skips all field comparisons.
        if (this == o) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here. It also accepts
        // subclasses, so an instance of a registered extension class can equal a plain instance
        // holding the same current values.
        if (!(o instanceof CentralItemsUpdateReport01DTO)) {
            return false;
        }

        final CentralItemsUpdateReport01DTO centralItemsUpdateReport01DTO = (CentralItemsUpdateReport01DTO) o;

        // Null-safe comparison: two nulls match, but null against non-null does not. The same
        // pattern repeats for every current field. Old_ fields are never compared, so rows that
        // differ only in old values are equal.
        if (orguId != null ? !orguId.equals(centralItemsUpdateReport01DTO.orguId) : centralItemsUpdateReport01DTO.orguId != null) {
            return false;
        }
        if (sellingCodeName != null ? !sellingCodeName.equals(centralItemsUpdateReport01DTO.sellingCodeName)
                : centralItemsUpdateReport01DTO.sellingCodeName != null) {
            return false;
        }
        if (productName != null ? !productName.equals(centralItemsUpdateReport01DTO.productName)
                : centralItemsUpdateReport01DTO.productName != null) {
            return false;
        }
        if (productSku != null ? !productSku.equals(centralItemsUpdateReport01DTO.productSku)
                : centralItemsUpdateReport01DTO.productSku != null) {
            return false;
        }
        if (price != null ? !price.equals(centralItemsUpdateReport01DTO.price) : centralItemsUpdateReport01DTO.price != null) {
            return false;
        }
        if (productGroupCode != null ? !productGroupCode.equals(centralItemsUpdateReport01DTO.productGroupCode)
                : centralItemsUpdateReport01DTO.productGroupCode != null) {
            return false;
        }
        if (price1 != null ? !price1.equals(centralItemsUpdateReport01DTO.price1) : centralItemsUpdateReport01DTO.price1 != null) {
            return false;
        }
        if (sellingCodeCode != null ? !sellingCodeCode.equals(centralItemsUpdateReport01DTO.sellingCodeCode)
                : centralItemsUpdateReport01DTO.sellingCodeCode != null) {
            return false;
        }
        if (priceConstant != null ? !priceConstant.equals(centralItemsUpdateReport01DTO.priceConstant)
                : centralItemsUpdateReport01DTO.priceConstant != null) {
            return false;
        }
        if (priceFromDate != null ? !priceFromDate.equals(centralItemsUpdateReport01DTO.priceFromDate)
                : centralItemsUpdateReport01DTO.priceFromDate != null) {
            return false;
        }
        if (unitOfMeasureFactor != null ? !unitOfMeasureFactor.equals(centralItemsUpdateReport01DTO.unitOfMeasureFactor)
                : centralItemsUpdateReport01DTO.unitOfMeasureFactor != null) {
            return false;
        }
        if (dryWeight != null ? !dryWeight.equals(centralItemsUpdateReport01DTO.dryWeight) : centralItemsUpdateReport01DTO.dryWeight != null) {
            return false;
        }
        if (dryWeightId != null ? !dryWeightId.equals(centralItemsUpdateReport01DTO.dryWeightId)
                : centralItemsUpdateReport01DTO.dryWeightId != null) {
            return false;
        }
        if (weight != null ? !weight.equals(centralItemsUpdateReport01DTO.weight) : centralItemsUpdateReport01DTO.weight != null) {
            return false;
        }
        if (weightId != null ? !weightId.equals(centralItemsUpdateReport01DTO.weightId) : centralItemsUpdateReport01DTO.weightId != null) {
            return false;
        }
        if (volume != null ? !volume.equals(centralItemsUpdateReport01DTO.volume) : centralItemsUpdateReport01DTO.volume != null) {
            return false;
        }
        if (volumeId != null ? !volumeId.equals(centralItemsUpdateReport01DTO.volumeId) : centralItemsUpdateReport01DTO.volumeId != null) {
            return false;
        }
        if (perUnit != null ? !perUnit.equals(centralItemsUpdateReport01DTO.perUnit) : centralItemsUpdateReport01DTO.perUnit != null) {
            return false;
        }
        if (perUnitId != null ? !perUnitId.equals(centralItemsUpdateReport01DTO.perUnitId)
                : centralItemsUpdateReport01DTO.perUnitId != null) {
            return false;
        }
        if (quantity != null ? !quantity.equals(centralItemsUpdateReport01DTO.quantity) : centralItemsUpdateReport01DTO.quantity != null) {
            return false;
        }
        if (increased != null ? !increased.equals(centralItemsUpdateReport01DTO.increased)
                : centralItemsUpdateReport01DTO.increased != null) {
            return false;
        }

        // Reached only when all 21 current fields have matched.
        return true;
    }
}
