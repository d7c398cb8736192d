/*
 * Describes one product stock movement record as getter and setter pairs for period labels,
 * organisation, product and movement amounts, plus a loaded flag. DwProductStockMovementDAO reads
 * the loaded flag to choose between insert and update. It also reads the calendar period getters
 * to choose the update statement.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import java.math.BigDecimal;

public interface IDwProductStockMovementDTO {
    /**
     * True sends the DTO to an update in DwProductStockMovementDAO.save and false to an insert, so
     * the flag has to match whether the record already exists.
     */
    public boolean getLoaded();

    public void setLoaded(boolean loaded);

    /**
     * Periods are held as strings; during an update DwProductStockMovementDAO tests date, week,
     * month and year in that order, so only the first non-null one selects the statement.
     */
    public String getCalendarDate();

    public String getCalendarMonth();

    public String getCalendarWeek();

    public String getCalendarYear();

    public String getCompanyCode();

    public String getFinancialMonth();

    public String getFinancialQuarter();

    public String getFinancialWeek();

    public String getFinancialYear();

    public BigDecimal getMovementQuantity();

    public int getMovementTypeConstant();

    public String getMovementTypeName();

    public BigDecimal getMovementValue();

    public String getOrgTypeName();

    public String getOrguCode();

    public String getProductCode();

    public String getTradingDate();

    public String getTradingMonth();

    public String getTradingWeek();

    public String getTradingYear();

    public String getUnitOfMeasure();

    public void setCalendarDate(String calendarDate);

    public void setCalendarMonth(String calendarMonth);

    public void setCalendarWeek(String calendarWeek);

    public void setCalendarYear(String calendarYear);

    public void setCompanyCode(String companyCode);

    public void setFinancialQuarter(String financialQuarter);

    public void setFinancialWeek(String financialWeek);

    public void setFinancialMonth(String financialMonth);

    public void setFinancialYear(String financialYear);

    public void setMovementQuantity(BigDecimal movementQuantity);

    public void setMovementTypeConstant(int movementTypeConstant);

    public void setMovementTypeName(String movementTypeName);

    public void setMovementValue(BigDecimal movementValue);

    public void setOrgTypeName(String orgTypeName);

    public void setOrguCode(String orguCode);

    public void setProductCode(String productCode);

    public void setTradingDate(String tradingDate);

    public void setTradingMonth(String tradingMonth);

    public void setTradingWeek(String tradingWeek);

    public void setTradingYear(String tradingYear);

    public void setUnitOfMeasure(String unitOfMeasure);

    public BigDecimal getMovementSalesValue();

    public BigDecimal getMovementCostValue();

    public void setMovementSalesValue(BigDecimal movementSalesValue);

    public void setMovementCostValue(BigDecimal movementCostValue);
}
