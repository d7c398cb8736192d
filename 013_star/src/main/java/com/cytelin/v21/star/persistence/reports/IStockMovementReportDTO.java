package com.cytelin.v21.star.persistence.reports;

import java.math.BigDecimal;

/**
 * StockMovementReportDTO  is the wrapper class for the StockMovementReport.
 *
 * The primary purpose of this class is to provide access to the contents
 * of a StockMovementReport.
 *
 *
 */


public interface IStockMovementReportDTO {

    /**
     *
     * Get the closingStockQty.
     *
     * @return a BigDecimal
     *
     */
    public BigDecimal getClosingStockQty();

    //** Set the closingStockQty
    public void setClosingStockQty(BigDecimal closingStockQty);

    //** Get the deptCode
    public String getDeptCode();

    //** Set the deptCode
    public void setDeptCode(String deptCode);

    //** Get the deptName
    public String getDeptName();

    //** Set the deptName
    public void setDeptName(String deptName);

    //** Get the movementQty
    public BigDecimal getMovementQty();

    //** Set the movementQty
    public void setMovementQty(BigDecimal movementQty);

    //** Get the movementType
    public int getMovementType();

    //** Set the movementType
    public void setMovementType(int movementType);

    //** Get the movementVal
    public BigDecimal getMovementVal();

    //** Set the movementVal
    public void setMovementVal(BigDecimal movementVal);

    //** Get the openingStockQty
    public BigDecimal getOpeningStockQty();

    //** Set the openingStockQty
    public void setOpeningStockQty(BigDecimal openingStockQty);

    //** Get the productDesc
    public String getProductDesc();

    //** Set the productDesc
    public void setProductDesc(String productDesc);

    //** Get the productSku
    public String getProductSku();

    //** Set the productSku
    public void setProductSku(String productSku);

    //** Get the packSizeQty
    public String getPackSizeQty();

    //** Set the packSizeQty
    public void setPackSizeQty(String packSizeQty);

    //** Get the packSizeWVL
    public String getPackSizeWVL();

    //** Set the packSizeWVL
    public void setPackSizeWVL(String packSizeWVL);

    //** Get the packSizeUnomCode
    public String getPackSizeUnomCode();

    //** Set the packSizeUnomCode
    public void setPackSizeUnomCode(String packSizeUnomCode);

    //** Get the movementSalesValue
    public BigDecimal getMovementSalesValue();

    //** Get the movementCostValue
    public BigDecimal getMovementCostValue();

    //** Set movementSalesValue
    public void setMovementSalesValue(BigDecimal movementSalesValue);

    //** Set movementCostValue
    public void setMovementCostValue(BigDecimal movementCostValue);

    //** Get the openingRetailValue
    public BigDecimal getOpeningRetailValue();

    //** Set the openingRetailValue
    public void setOpeningRetailValue(BigDecimal openingRetailValue);

    //** Get the openingCostValue
    public BigDecimal getOpeningCostValue();

    //** Set the openingCostValue
    public void setOpeningCostValue(BigDecimal openingCostValue);

    //** Get the closingRetailValue
    public BigDecimal getClosingRetailValue();

    //** Set the closingRetailValue
    public void setClosingRetailValue(BigDecimal closingRetailValue);

    //** Get the closingCostValue
    public BigDecimal getClosingCostValue();

    //** Set the closingCostValue
    public void setClosingCostValue(BigDecimal closingCostValue);
}
