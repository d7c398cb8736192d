/*
 * Plain data holder for one stock movement report row, implementing IStockMovementReportDTO with a
 * getter and setter for each field. It carries product and department identity and opening and
 * closing quantity, retail value and cost value. It also holds one movement's type, quantity and
 * values, and pack size details kept as strings. Setters store values as given with no validation
 * or defaulting, so unset BigDecimal and String fields read back as null while movementType reads
 * back as 0.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IStockMovementReportDTO;

import java.math.BigDecimal;

/**
 * The class is not final and most fields are protected, so subclasses and classes in this package
 * can set them directly without going through the setters.
 */
public class StockMovementReportBase implements IStockMovementReportDTO {
    protected String productSku;
    protected String productDesc;
    protected String deptCode;
    protected String deptName;
    /**
     * Opening and closing figures are each held as quantity, retail value and cost value in
     * BigDecimal, so nothing is rounded on storage; a value such as 12.50 keeps its scale of two.
     */
    protected BigDecimal openingStockQty;
    protected BigDecimal openingRetailValue;
    protected BigDecimal openingCostValue;
    protected BigDecimal closingStockQty;
    protected BigDecimal closingRetailValue;
    protected BigDecimal closingCostValue;
    /**
     * An int rather than an object, so an unset type cannot be told apart from a type of 0.
     */
    protected int movementType;
    protected BigDecimal movementQty;
    protected BigDecimal movementVal;
    /**
     * Pack size parts are all strings, the quantity included, so any numeric meaning is left to
     * whoever reads them.
     */
    protected String packSize;
    protected String packSizeQty;
    protected String packSizeWVL;
    protected String packSizeUnomCode;
    /**
     * Unlike the other fields these two are private, so subclasses reach them only through the
     * accessors.
     */
    private BigDecimal movementCostValue;
    private BigDecimal movementSalesValue;

    public BigDecimal getClosingStockQty() {
        return closingStockQty;
    }

    /**
     * BigDecimal is immutable, so a stored value cannot change after it is set even though the
     * caller's reference is kept.
     */
    public void setClosingStockQty(BigDecimal closingStockQty) {
        this.closingStockQty = closingStockQty;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public BigDecimal getMovementQty() {
        return movementQty;
    }

    public void setMovementQty(BigDecimal movementQty) {
        this.movementQty = movementQty;
    }

    public int getMovementType() {
        return movementType;
    }

    /**
     * No range check is made: any int is accepted as a movement type.
     */
    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public BigDecimal getMovementVal() {
        return movementVal;
    }

    public void setMovementVal(BigDecimal movementVal) {
        this.movementVal = movementVal;
    }

    public BigDecimal getOpeningStockQty() {
        return openingStockQty;
    }

    public void setOpeningStockQty(BigDecimal openingStockQty) {
        this.openingStockQty = openingStockQty;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    /**
     * @return The packSize.
     */
    public String getPackSize() {
        return packSize;
    }

    /**
     * @return The packSizeQty.
     */
    public String getPackSizeQty() {
        return packSizeQty;
    }

    /**
     * @return The packSizeWVL.
     */
    public String getPackSizeWVL() {
        return packSizeWVL;
    }

    /**
     * @return The packSizeUnomCode.
     */
    public String getPackSizeUnomCode() {
        return packSizeUnomCode;
    }


    public BigDecimal getMovementSalesValue() {
        return movementSalesValue;
    }

    public BigDecimal getMovementCostValue() {
        return movementCostValue;
    }


    /**
     * @param packSize the packSize to set.
     */
    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    /**
     * @param packSizeQty the packSizeQty to set.
     */
    public void setPackSizeQty(String packSizeQty) {
        this.packSizeQty = packSizeQty;
    }

    /**
     * @param packSizeWVL the packSizeWVL to set.
     */
    public void setPackSizeWVL(String packSizeWVL) {
        this.packSizeWVL = packSizeWVL;
    }

    /**
     * @param packSizeUnomCode the packSizeUnomCode to set.
     */
    public void setPackSizeUnomCode(String packSizeUnomCode) {
        this.packSizeUnomCode = packSizeUnomCode;
    }

    /**
     * The sales and cost movement values are stored independently of movementVal; nothing here
     * keeps the three consistent.
     */
    public void setMovementSalesValue(BigDecimal movementSalesValue) {
        this.movementSalesValue = movementSalesValue;
    }

    public void setMovementCostValue(BigDecimal movementCostValue) {
        this.movementCostValue = movementCostValue;
    }

    public BigDecimal getOpeningRetailValue() {
        return openingRetailValue;
    }

    public void setOpeningRetailValue(BigDecimal openingRetailValue) {
        this.openingRetailValue = openingRetailValue;
    }

    public BigDecimal getOpeningCostValue() {
        return openingCostValue;
    }

    public void setOpeningCostValue(BigDecimal openingCostValue) {
        this.openingCostValue = openingCostValue;
    }

    public BigDecimal getClosingRetailValue() {
        return closingRetailValue;
    }

    public void setClosingRetailValue(BigDecimal closingRetailValue) {
        this.closingRetailValue = closingRetailValue;
    }

    public BigDecimal getClosingCostValue() {
        return closingCostValue;
    }

    /**
     * Last of the closing figures; like the others, it accepts null.
     */
    public void setClosingCostValue(BigDecimal closingCostValue) {
        this.closingCostValue = closingCostValue;
    }
}
