package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;

/**
 * Interface of the DwCalendarDTO.
 *
 * It declares the calendar type and period length constants and the attributes:
 *<ul>
 *    <li> <code>getCompanyCode()</code> </li>
 *    <li> <code>getOrguCode()</code> </li>
 *    <li> <code>getCalendarDate()</code> </li>
 *    <li> <code>getTradingDate()</code> </li>
 *    <li> <code>getCalendarWeek()</code> </li>
 *    <li> <code>getCalendarMonth()</code> </li>
 *    <li> <code>getCalendarYear()</code> </li>
 *    <li> <code>getFinancialWeek()</code> </li>
 *    <li> <code>getFinancialPeriod()</code> </li>
 *    <li> <code>getFinancialQuarter()</code> </li>
 *    <li> <code>getFinancialYear()</code> </li>
 *    <li> <code>getTradingWeek()</code> </li>
 *    <li> <code>getTradingMonth()</code> </li>
 *    <li> <code>getTradingYear()</code> </li>
 *</ul>
 */
public interface IDwCalendarDTO
{

    /** 
     * Calendar type: calendar.
     */ 
    public static final int CAL_TYPE_CALENDAR = 1;

    /** 
     * Calendar type: financial.
     */ 
    public static final int CAL_TYPE_FINANCIAL = 2;

    /** 
     * Calendar type: trading.
     */ 
    public static final int CAL_TYPE_TRADING = 3;

    /** 
     * Period length: day.
     */ 
    public static final int PERIOD_LENGTH_DAY = 1;

    /** 
     * Period length: week.
     */ 
    public static final int PERIOD_LENGTH_WEEK = 2;

    /** 
     * Period length: month.
     */ 
    public static final int PERIOD_LENGTH_MONTH = 3;

    /** 
     * Period length: financial period.
     */ 
    public static final int PERIOD_LENGTH_FIN_PERIOD = 4;

    /** 
     * Period length: financial quarter.
     */ 
    public static final int PERIOD_LENGTH_FIN_QUARTER = 5;

    /** 
     * Period length: year.
     */ 
    public static final int PERIOD_LENGTH_YEAR = 6;


    /**
     * Gets the companyCode attribute of this domain entity.
     * @return the companyCode
     */ 
    public String getCompanyCode();

    /**
     * Sets the companyCode attribute of this domain entity.
     * @param companyCode the companyCode
     */
    public void setCompanyCode( String companyCode );


    /**
     * Gets the orguCode attribute of this domain entity.
     * @return the orguCode
     */ 
    public String getOrguCode();

    /**
     * Sets the orguCode attribute of this domain entity.
     * @param orguCode the orguCode
     */
    public void setOrguCode( String orguCode );


    /**
     * Gets the calendarDate attribute of this domain entity.
     * @return the calendarDate
     */ 
    public DateOnly getCalendarDate();

    /**
     * Sets the calendarDate attribute of this domain entity.
     * @param calendarDate the calendarDate
     */
    public void setCalendarDate( DateOnly calendarDate );


    /**
     * Gets the tradingDate attribute of this domain entity.
     * @return the tradingDate
     */ 
    public DateOnly getTradingDate();

    /**
     * Sets the tradingDate attribute of this domain entity.
     * @param tradingDate the tradingDate
     */
    public void setTradingDate( DateOnly tradingDate );


    /**
     * Gets the calendarWeek attribute of this domain entity.
     * @return the calendarWeek
     */ 
    public String getCalendarWeek();

    /**
     * Sets the calendarWeek attribute of this domain entity.
     * @param calendarWeek the calendarWeek
     */
    public void setCalendarWeek( String calendarWeek );


    /**
     * Gets the calendarMonth attribute of this domain entity.
     * @return the calendarMonth
     */ 
    public String getCalendarMonth();

    /**
     * Sets the calendarMonth attribute of this domain entity.
     * @param calendarMonth the calendarMonth
     */
    public void setCalendarMonth( String calendarMonth );


    /**
     * Gets the calendarYear attribute of this domain entity.
     * @return the calendarYear
     */ 
    public String getCalendarYear();

    /**
     * Sets the calendarYear attribute of this domain entity.
     * @param calendarYear the calendarYear
     */
    public void setCalendarYear( String calendarYear );


    /**
     * Gets the financialWeek attribute of this domain entity.
     * @return the financialWeek
     */ 
    public String getFinancialWeek();

    /**
     * Sets the financialWeek attribute of this domain entity.
     * @param financialWeek the financialWeek
     */
    public void setFinancialWeek( String financialWeek );


    /**
     * Gets the financialPeriod attribute of this domain entity.
     * @return the financialPeriod
     */ 
    public String getFinancialPeriod();

    /**
     * Sets the financialPeriod attribute of this domain entity.
     * @param financialPeriod the financialPeriod
     */
    public void setFinancialPeriod( String financialPeriod );


    /**
     * Gets the financialQuarter attribute of this domain entity.
     * @return the financialQuarter
     */ 
    public String getFinancialQuarter();

    /**
     * Sets the financialQuarter attribute of this domain entity.
     * @param financialQuarter the financialQuarter
     */
    public void setFinancialQuarter( String financialQuarter );


    /**
     * Gets the financialYear attribute of this domain entity.
     * @return the financialYear
     */ 
    public String getFinancialYear();

    /**
     * Sets the financialYear attribute of this domain entity.
     * @param financialYear the financialYear
     */
    public void setFinancialYear( String financialYear );


    /**
     * Gets the tradingWeek attribute of this domain entity.
     * @return the tradingWeek
     */ 
    public String getTradingWeek();

    /**
     * Sets the tradingWeek attribute of this domain entity.
     * @param tradingWeek the tradingWeek
     */
    public void setTradingWeek( String tradingWeek );


    /**
     * Gets the tradingMonth attribute of this domain entity.
     * @return the tradingMonth
     */ 
    public String getTradingMonth();

    /**
     * Sets the tradingMonth attribute of this domain entity.
     * @param tradingMonth the tradingMonth
     */
    public void setTradingMonth( String tradingMonth );


    /**
     * Gets the tradingYear attribute of this domain entity.
     * @return the tradingYear
     */ 
    public String getTradingYear();

    /**
     * Sets the tradingYear attribute of this domain entity.
     * @param tradingYear the tradingYear
     */
    public void setTradingYear( String tradingYear );


}
