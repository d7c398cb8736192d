package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 *
 * Used to contain the arguments to be passed to a fuel delivery report.
 * 
 *
 */
public class FuelDeliveryParameters extends BaseReportParameters {

    /**
     * -1 is held until setCategory or setCondition is called, which keeps an unset value apart
     * from any other value set later.
     */
    private int category = -1;
    private int condition = -1;
    /**
     * Key fields start null while string fields start empty. A reader must test keys for null and
     * strings for emptiness to tell what was never set.
     */
    private PrimaryKey location = null;
    private String dateFrom = "";
    private String dateTo  = "";
    private String supplier  = "";
    private PrimaryKey whouseId = null;
    private String movementType  = "";
    private PrimaryKey productId  = null;
    private String productGroupFrom  = "";
    private String productGroupTo  = "";

    /**
     * @return the category
     */
    public int getCategory() {
        return category;
    }

    /**
     * @return the condition
     */
    public int getCondition() {
        return condition;
    }

    /**
     * @return the locationId
     */
    public PrimaryKey getLocationId() {
        // Returns the field named location; the getter and setter use the LocationId name.
        return location;
    }

    /**
     * @return the end date to run the report until
     */
    @Override
    public String getDateTo() {
        // Overrides the base accessor. The value lives in this class's own dateTo field, which
        // starts empty rather than null.
        return dateTo;
    }

    /**
     * @return the date to start the report at
     */
    @Override
    public String getDateFrom() {
        // Reads this class's own dateFrom field, not anything held by the base class; it starts
        // empty.
        return dateFrom;
    }

    /**
     * @return the movementType
     */
    public String getMovementType() {
        return movementType;
    }

    /**
     * @return the supplier
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * @return the whouseId
     */
    public PrimaryKey getWhouseId() {
        return whouseId;
    }

    /**
     * @return the productId
     */
    public PrimaryKey getProductId() {
        return productId;
    }

    /**
     * @return the productGroupFrom
     */
    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    /**
     * @return the productGroupTo
     */
    public String getProductGroupTo() {
        return productGroupTo;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * @param condition the condition to set
     */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    /**
     * @param location the location Id to set
     */
    public void setLocationId(PrimaryKey location) {
        this.location = location;
    }

    /**
     * @param dateTo the end date to set
     */
    @Override
    public void setDateTo(String dateTo) {
        // Stores only into this class's field, which is what the overriding getter reads.
        this.dateTo = dateTo;
    }

    /**
     * @param dateFrom the start date to set
     */
    @Override
    public void setDateFrom(String dateFrom) {
        // Stores only into this class's field, which is what the overriding getter reads.
        this.dateFrom = dateFrom;
    }

    /**
     * @param whouseId the whouse Id to set
     */
    public void setWhouseId(PrimaryKey whouseId) {
        this.whouseId = whouseId;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * @param movementType the movement type to set
     */
    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    /**
     * @param productId the product id to set
     */
    public void setProductId(PrimaryKey productId) {
        this.productId = productId;
    }

    /**
     * @param productGroupFrom the productGroupFrom to set
     */
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    /**
     * @param productGroupTo the productGroupTo to set
     */
    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }


}
