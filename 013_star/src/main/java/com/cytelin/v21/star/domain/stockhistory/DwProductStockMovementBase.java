package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.persistence.stockhistory.IDwProductStockMovementDTO;

import java.math.BigDecimal;

/**
 * A record in the StockMovement table
 */
public class DwProductStockMovementBase implements IDwProductStockMovementDTO
{
    /**
     * Only stored and returned here. It defaults to false.
     */
    private boolean loaded;

    /**
     * These three codes tie the row to the organisational unit it was written for.
     */
    private String companyCode;
    private String orguCode;
    private String orgTypeName;
    /**
     * The period fields are plain strings. The updater sets just one calendar field per row (date,
     * week, month or year), and the others stay null. That single set column is what tells daily,
     * weekly, monthly and yearly totals apart for the same key.
     */
    private String calendarDate;
    private String calendarWeek;
    private String calendarMonth;
    private String calendarYear;
    /**
     * setUpData does not fill the financial or trading fields, so they stay null unless set
     * through these setters.
     */
    private String financialWeek;
    private String financialQuarter;
    private String financialMonth;
    private String financialYear;
    private String tradingDate;
    private String tradingWeek;
    private String tradingMonth;
    private String tradingYear;
    private String productCode;
    /**
     * Being a primitive int, this defaults to 0 rather than null until a movement type is copied
     * in.
     */
    private int movementTypeConstant;
    private String movementTypeName;
    /**
     * The amount fields may be null. The addTo methods in the subclass treat null as no total yet,
     * not as zero.
     */
    private BigDecimal movementQuantity;
    private BigDecimal movementValue;
    /**
     * The updater matches rows on unit of measure together with product code and movement type.
     * The same product in another unit gets its own row.
     */
    private String unitOfMeasure;
    private BigDecimal movementCostValue;
    private BigDecimal movementSalesValue;

    /**
     * Get "Loaded" boolean
     *
     * @return a boolean
     */
    public boolean getLoaded()
    {
        return loaded;
    }

    /**
     * Set "Loaded" boolean
     *
     * @param loaded a boolean
     */
    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getCalendarDate()
    {
        return calendarDate;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getCalendarMonth()
    {
        return calendarMonth;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getCalendarWeek()
    {
        return calendarWeek;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getCalendarYear()
    {
        return calendarYear;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getFinancialQuarter()
    {
        return financialQuarter;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getFinancialWeek()
    {
        return financialWeek;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getFinancialYear()
    {
        return financialYear;
    }

    /**
     * Getter
     *
     * @return a BigDecimal
     */
    public BigDecimal getMovementQuantity()
    {
        return movementQuantity;
    }

    /**
     * Getter
     *
     * @return an int
     */
    public int getMovementTypeConstant()
    {
        return movementTypeConstant;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getMovementTypeName()
    {
        return movementTypeName;
    }

    /**
     * Getter
     *
     * @return a BigDecimal
     */
    public BigDecimal getMovementValue()
    {
        // May return null if no amount has been set or added yet.
        return movementValue;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getOrgTypeName()
    {
        return orgTypeName;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getOrguCode()
    {
        return orguCode;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getProductCode()
    {
        return productCode;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getTradingDate()
    {
        return tradingDate;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getTradingWeek()
    {
        return tradingWeek;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getTradingYear()
    {
        return tradingYear;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getTradingMonth()
    {
        return tradingMonth;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    /**
     * Getter
     *
     * @return a String
     */
    public String getFinancialMonth()
    {
        return financialMonth;
    }

    /**
     * Getter
     *
     * @return a BigDecimal
     */
    public BigDecimal getMovementSalesValue()
    {
        return movementSalesValue;
    }

    /**
     * Getter
     *
     * @return a big decimal
     */
    public BigDecimal getMovementCostValue()
    {
        return movementCostValue;
    }

    /**
     * Setter
     *
     * @param tradingYear a String
     */
    public void setTradingYear(String tradingYear)
    {
        this.tradingYear = tradingYear;
    }

    /**
     * Setter
     *
     * @param tradingWeek a String
     */
    public void setTradingWeek(String tradingWeek)
    {
        this.tradingWeek = tradingWeek;
    }

    /**
     * Setter
     *
     * @param tradingDate a String
     */
    public void setTradingDate(String tradingDate)
    {
        this.tradingDate = tradingDate;
    }

    /**
     * Setter
     *
     * @param productCode a String
     */
    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    /**
     * Setter
     *
     * @param orguCode a String
     */
    public void setOrguCode(String orguCode)
    {
        this.orguCode = orguCode;
    }

    /**
     * Setter
     *
     * @param orgTypeName a String
     */
    public void setOrgTypeName(String orgTypeName)
    {
        this.orgTypeName = orgTypeName;
    }

    /**
     * Setter
     *
     * @param movementValue a BigDecimal
     */
    public void setMovementValue(BigDecimal movementValue)
    {
        // BigDecimal is immutable, so keeping the caller's instance cannot let the caller change
        // this total afterwards.
        this.movementValue = movementValue;
    }

    /**
     * Setter
     *
     * @param movementTypeName a String
     */
    public void setMovementTypeName(String movementTypeName)
    {
        this.movementTypeName = movementTypeName;
    }

    /**
     * Setter
     *
     * @param movementTypeConstant an int
     */
    public void setMovementTypeConstant(int movementTypeConstant)
    {
        // This is the int type passed to the updater's finds, while movementTypeName holds the
        // readable name.
        this.movementTypeConstant = movementTypeConstant;
    }

    /**
     * Setter
     *
     * @param movementQuantity a BigDecimal
     */
    public void setMovementQuantity(BigDecimal movementQuantity)
    {
        this.movementQuantity = movementQuantity;
    }

    /**
     * Setter
     *
     * @param financialYear a String
     */
    public void setFinancialYear(String financialYear)
    {
        this.financialYear = financialYear;
    }

    /**
     * Setter
     *
     * @param financialWeek a String
     */
    public void setFinancialWeek(String financialWeek)
    {
        this.financialWeek = financialWeek;
    }

    /**
     * Setter
     *
     * @param financialQuarter a String
     */
    public void setFinancialQuarter(String financialQuarter)
    {
        this.financialQuarter = financialQuarter;
    }

    /**
     * Setter
     *
     * @param companyCode a String
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * Setter
     *
     * @param calendarYear a String
     */
    public void setCalendarYear(String calendarYear)
    {
        this.calendarYear = calendarYear;
    }

    /**
     * Setter
     *
     * @param calendarWeek a String
     */
    public void setCalendarWeek(String calendarWeek)
    {
        // The updater sets this only on new weekly rows, taking the week from the calendar entry
        // for the movement date.
        this.calendarWeek = calendarWeek;
    }

    /**
     * Setter
     *
     * @param calendarMonth a String
     */
    public void setCalendarMonth(String calendarMonth)
    {
        this.calendarMonth = calendarMonth;
    }

    /**
     * Setter
     *
     * @param calendarDate a String
     */
    public void setCalendarDate(String calendarDate)
    {
        // The updater sets this only on new daily rows, using the date-only string it also
        // searches by.
        this.calendarDate = calendarDate;
    }

    /**
     * Setter
     *
     * @param tradingMonth a String
     */
    public void setTradingMonth(String tradingMonth)
    {
        this.tradingMonth = tradingMonth;
    }

    /**
     * Setter
     *
     * @param unitOfMeasure a String
     */
    public void setUnitOfMeasure(String unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Setter
     *
     * @param financialMonth a String
     */
    public void setFinancialMonth(String financialMonth)
    {
        this.financialMonth = financialMonth;
    }

    /**
     * Setter
     *
     * @param movementSalesValue a BigDecimal
     */
    public void setMovementSalesValue(BigDecimal movementSalesValue)
    {
        this.movementSalesValue = movementSalesValue;
    }

    /**
     * Setter
     *
     * @param movementCostValue a big decimal
     */
    public void setMovementCostValue(BigDecimal movementCostValue)
    {
        this.movementCostValue = movementCostValue;
    }

}
