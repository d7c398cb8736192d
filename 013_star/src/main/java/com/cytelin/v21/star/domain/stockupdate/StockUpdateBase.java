package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockupdate.IStockUpdateDTO;

import java.math.BigDecimal;

/**
 * Holds the stock update fields behind IStockUpdateDTO; subclasses add behaviour. The related
 * records are held as PrimaryKey values, not loaded objects, so setting one never fetches or
 * checks the record it names.
 */
public abstract class StockUpdateBase extends PersistenceEntityImpl implements IStockUpdateDTO 
{

    private PrimaryKey productID;
    private PrimaryKey locationOrgUnitID; 
    private PrimaryKey locationID;
    /**
     * BigDecimal keeps fractional quantities exact; no sign, scale or range is enforced here.
     */
    private BigDecimal quantity;
    private PrimaryKey unitOfMeasureID;
    private PrimaryKey stockConditionID;
    private PrimaryKey stockCategoryID;
    private PrimaryKey responsibleOrgUnitID;
    /**
     * ownerType is a plain int kept beside ownerID; nothing here checks that the two agree.
     */
    private int ownerType;
    private PrimaryKey ownerID;
    private int lcount;

    /**
     * @return Returns the lcount.
     */
    public int getLcount() {
        return lcount;
    }
    /**
     * @return Returns the locationID.
     */
    public PrimaryKey getLocationID() {
        return locationID;
    }
    /**
     * @return Returns the locationOrgUnit.
     */
    public PrimaryKey getLocationOrgUnitID() {
        return locationOrgUnitID;
    }
    /**
     * @return Returns the ownerID.
     */
    public PrimaryKey getOwnerID() {
        return ownerID;
    }
    /**
     * @return Returns the ownerType.
     */
    public int getOwnerType() {
        return ownerType;
    }
    /**
     * @return Returns the product.
     */
    public PrimaryKey getProductID() {
        return productID;
    }
    /**
     * @return Returns the quantity.
     */
    public BigDecimal getQuantity() {
        return quantity;
    }
    /**
     * @return Returns the responsibleOrgUnit.
     */
    public PrimaryKey getResponsibleOrgUnitID() {
        return responsibleOrgUnitID;
    }
    /**
     * @return Returns the stockCategory.
     */
    public PrimaryKey getStockCategoryID() {
        return stockCategoryID;
    }
    /**
     * @return Returns the stockCondition.
     */
    public PrimaryKey getStockConditionID() {
        return stockConditionID;
    }
    /**
     * @return Returns the unitOfMeasure.
     */
    public PrimaryKey getUnitOfMeasureID() {
        return unitOfMeasureID;
    }
    /**
     * @param lcount The lcount to set.
     */
    public void setLcount(int lcount) {
        this.lcount = lcount;
    }
    /**
     * @param unitOfMeasure The unitOfMeasure to set.
     */
    public void setUnitOfMeasureID(PrimaryKey unitOfMeasure) {
        // Each setter stores the given key as is, null included. Parameter names drop the ID
        // suffix, but the values stored are keys, not entities.
        this.unitOfMeasureID = unitOfMeasure;
    }
    /**
     * @param stockCondition The stockCondition to set.
     */
    public void setStockConditionID(PrimaryKey stockCondition) {
        this.stockConditionID = stockCondition;
    }
    /**
     * @param stockCategory The stockCategory to set.
     */
    public void setStockCategoryID(PrimaryKey stockCategory) {
        this.stockCategoryID = stockCategory;
    }
    /**
     * @param responsibleOrgUnit The responsibleOrgUnit to set.
     */
    public void setResponsibleOrgUnitID(PrimaryKey responsibleOrgUnit) {
        this.responsibleOrgUnitID = responsibleOrgUnit;
    }
    /**
     * @param quantity The quantity to set.
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
    /**
     * @param product The product to set.
     */
    public void setProductID(PrimaryKey product) {
        this.productID = product;
    }
    /**
     * @param ownerType The ownerType to set.
     */
    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }
    /**
     * @param ownerID The ownerID to set.
     */
    public void setOwnerID(PrimaryKey ownerID) {
        this.ownerID = ownerID;
    }
    /**
     * @param locationOrgUnit The locationOrgUnit to set.
     */
    public void setLocationOrgUnitID(PrimaryKey locationOrgUnit) {
        this.locationOrgUnitID = locationOrgUnit;
    }
    /**
     * @param locationID The locationID to set.
     */
    public void setLocationID(PrimaryKey locationID) {
        this.locationID = locationID;
    }
}
