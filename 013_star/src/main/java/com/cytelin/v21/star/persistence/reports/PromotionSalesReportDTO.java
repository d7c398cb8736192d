/*
 * Holds one row of a promotion sales report as seventeen string fields on top of
 * PersistenceEntityImpl, each paired with an old_ copy. The plain setters pass the previous and
 * the new value to the inherited setModified before storing. The setOld… methods store directly
 * without that call, so change tracking only sees edits made through the plain setters. toString
 * prints each current value with its old value in parentheses, plus the inherited action, modified
 * and persisted flags. equals and hashCode look only at the seventeen current values;
 * PromotionSalesReportDTOHome.create builds instances by reflection rather than by calling the
 * constructor directly.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Every value, including totalRewardValue and the date parts, is kept as a String, so nothing here
 * parses, range-checks or compares numerically; "10" and "10.0" are different values to equals.
 */
public  class
  PromotionSalesReportDTO
  extends PersistenceEntityImpl
{
   
//------------------------------------------------------------------------------
// Attributes
//------------------------------------------------------------------------------

  
      protected String campaignCode;
      /**
       * Each old_ field is written only by its setOld… method and never by the matching plain
       * setter, so it holds whatever a caller last stored there and stays null until then.
       */
      protected  String old_campaignCode;

        protected String promotionName;
      protected  String old_promotionName;

        protected String totalRewardValue;
      protected  String old_totalRewardValue;

        protected String promotionCode;
      protected  String old_promotionCode;

        protected String calendarDate;
      protected  String old_calendarDate;

        protected String financialQuarter;
      protected  String old_financialQuarter;

        protected String tradingYear;
      protected  String old_tradingYear;

        protected String calendarMonth;
      protected  String old_calendarMonth;

        protected String calendarWeek;
      protected  String old_calendarWeek;

        protected String financialYear;
      protected  String old_financialYear;

        protected String financialPeriod;
      protected  String old_financialPeriod;

        protected String tradingWeek;
      protected  String old_tradingWeek;

        protected String tradingMonth;
      protected  String old_tradingMonth;

        protected String tradingDate;
      protected  String old_tradingDate;

        protected String financialWeek;
      protected  String old_financialWeek;

        protected String calendarYear;
      protected  String old_calendarYear;

        /**
         * last is handled like every other column: it goes through setModified and appears in
         * toString, hashCode and equals in the same way.
         */
        protected String last;
      protected  String old_last;




//------------------------------------------------------------------------------
// Constructors
//------------------------------------------------------------------------------
   PromotionSalesReportDTO()
    throws BOException
  {
  }

//------------------------------------------------------------------------------
// Methods
//------------------------------------------------------------------------------
  
  public String getCampaignCode() {
      // Returns the current value, which is null until a setter runs or a subclass assigns the
      // protected field.
      return campaignCode;
  }

  public void setCampaignCode(String campaignCode) {
      
      // setModified receives the previous value first and the new value second, which is why it
      // runs before the assignment; moving it after the assignment would hand it the new value
      // twice. Every plain setter below keeps this order.
      setModified(this.campaignCode, campaignCode);
      this.campaignCode = campaignCode;
      
  }

  /**
   * Returns null until setOldCampaignCode has been called, since nothing else in this class writes
   * old_campaignCode.
   */
  public String getOldCampaignCode() {
      return old_campaignCode;
  }

  /**
   * Writes old_campaignCode without calling setModified, so storing an old value is not reported
   * as a change; the parameter shares the current field's name but only the old_ field is touched.
   */
  public void setOldCampaignCode(String campaignCode) {
      old_campaignCode = campaignCode;
  }

      public String getPromotionName() {
      return promotionName;
  }

  public void setPromotionName(String promotionName) {
      
      setModified(this.promotionName, promotionName);
      this.promotionName = promotionName;
      
  }

  public String getOldPromotionName() {
      return old_promotionName;
  }

  public void setOldPromotionName(String promotionName) {
      old_promotionName = promotionName;
  }

      public String getTotalRewardValue() {
      return totalRewardValue;
  }

  public void setTotalRewardValue(String totalRewardValue) {
      
      // A null argument is passed through to setModified as is and stored as null; the same holds
      // for every plain setter.
      setModified(this.totalRewardValue, totalRewardValue);
      this.totalRewardValue = totalRewardValue;
      
  }

  public String getOldTotalRewardValue() {
      return old_totalRewardValue;
  }

  public void setOldTotalRewardValue(String totalRewardValue) {
      old_totalRewardValue = totalRewardValue;
  }

      public String getPromotionCode() {
      return promotionCode;
  }

  public void setPromotionCode(String promotionCode) {
      
      setModified(this.promotionCode, promotionCode);
      this.promotionCode = promotionCode;
      
  }

  public String getOldPromotionCode() {
      return old_promotionCode;
  }

  public void setOldPromotionCode(String promotionCode) {
      old_promotionCode = promotionCode;
  }

      public String getCalendarDate() {
      return calendarDate;
  }

  public void setCalendarDate(String calendarDate) {
      
      setModified(this.calendarDate, calendarDate);
      this.calendarDate = calendarDate;
      
  }

  public String getOldCalendarDate() {
      return old_calendarDate;
  }

  public void setOldCalendarDate(String calendarDate) {
      old_calendarDate = calendarDate;
  }

      public String getFinancialQuarter() {
      return financialQuarter;
  }

  public void setFinancialQuarter(String financialQuarter) {
      
      setModified(this.financialQuarter, financialQuarter);
      this.financialQuarter = financialQuarter;
      
  }

  public String getOldFinancialQuarter() {
      return old_financialQuarter;
  }

  public void setOldFinancialQuarter(String financialQuarter) {
      old_financialQuarter = financialQuarter;
  }

      public String getTradingYear() {
      return tradingYear;
  }

  public void setTradingYear(String tradingYear) {
      
      setModified(this.tradingYear, tradingYear);
      this.tradingYear = tradingYear;
      
  }

  public String getOldTradingYear() {
      return old_tradingYear;
  }

  public void setOldTradingYear(String tradingYear) {
      old_tradingYear = tradingYear;
  }

      public String getCalendarMonth() {
      return calendarMonth;
  }

  public void setCalendarMonth(String calendarMonth) {
      
      setModified(this.calendarMonth, calendarMonth);
      this.calendarMonth = calendarMonth;
      
  }

  public String getOldCalendarMonth() {
      return old_calendarMonth;
  }

  public void setOldCalendarMonth(String calendarMonth) {
      old_calendarMonth = calendarMonth;
  }

      public String getCalendarWeek() {
      return calendarWeek;
  }

  public void setCalendarWeek(String calendarWeek) {
      
      setModified(this.calendarWeek, calendarWeek);
      this.calendarWeek = calendarWeek;
      
  }

  public String getOldCalendarWeek() {
      return old_calendarWeek;
  }

  public void setOldCalendarWeek(String calendarWeek) {
      old_calendarWeek = calendarWeek;
  }

      public String getFinancialYear() {
      return financialYear;
  }

  public void setFinancialYear(String financialYear) {
      
      setModified(this.financialYear, financialYear);
      this.financialYear = financialYear;
      
  }

  public String getOldFinancialYear() {
      return old_financialYear;
  }

  public void setOldFinancialYear(String financialYear) {
      old_financialYear = financialYear;
  }

      public String getFinancialPeriod() {
      return financialPeriod;
  }

  public void setFinancialPeriod(String financialPeriod) {
      
      setModified(this.financialPeriod, financialPeriod);
      this.financialPeriod = financialPeriod;
      
  }

  public String getOldFinancialPeriod() {
      return old_financialPeriod;
  }

  public void setOldFinancialPeriod(String financialPeriod) {
      old_financialPeriod = financialPeriod;
  }

      public String getTradingWeek() {
      return tradingWeek;
  }

  public void setTradingWeek(String tradingWeek) {
      
      setModified(this.tradingWeek, tradingWeek);
      this.tradingWeek = tradingWeek;
      
  }

  public String getOldTradingWeek() {
      return old_tradingWeek;
  }

  public void setOldTradingWeek(String tradingWeek) {
      old_tradingWeek = tradingWeek;
  }

      public String getTradingMonth() {
      return tradingMonth;
  }

  public void setTradingMonth(String tradingMonth) {
      
      setModified(this.tradingMonth, tradingMonth);
      this.tradingMonth = tradingMonth;
      
  }

  public String getOldTradingMonth() {
      return old_tradingMonth;
  }

  public void setOldTradingMonth(String tradingMonth) {
      old_tradingMonth = tradingMonth;
  }

      public String getTradingDate() {
      return tradingDate;
  }

  public void setTradingDate(String tradingDate) {
      
      setModified(this.tradingDate, tradingDate);
      this.tradingDate = tradingDate;
      
  }

  public String getOldTradingDate() {
      return old_tradingDate;
  }

  public void setOldTradingDate(String tradingDate) {
      old_tradingDate = tradingDate;
  }

      public String getFinancialWeek() {
      return financialWeek;
  }

  public void setFinancialWeek(String financialWeek) {
      
      setModified(this.financialWeek, financialWeek);
      this.financialWeek = financialWeek;
      
  }

  public String getOldFinancialWeek() {
      return old_financialWeek;
  }

  public void setOldFinancialWeek(String financialWeek) {
      old_financialWeek = financialWeek;
  }

      public String getCalendarYear() {
      return calendarYear;
  }

  public void setCalendarYear(String calendarYear) {
      
      setModified(this.calendarYear, calendarYear);
      this.calendarYear = calendarYear;
      
  }

  public String getOldCalendarYear() {
      return old_calendarYear;
  }

  public void setOldCalendarYear(String calendarYear) {
      old_calendarYear = calendarYear;
  }

      public String getLast() {
      return last;
  }

  public void setLast(String last) {
      
      // Same previous-then-new order as the other setters; skipping setModified here would let a
      // change to last go unreported to the inherited tracking.
      setModified(this.last, last);
      this.last = last;
      
  }

  public String getOldLast() {
      return old_last;
  }

  /**
   * Like the other setOld… methods, this bypasses setModified entirely.
   */
  public void setOldLast(String last) {
      old_last = last;
  }

  

//------------------------------------------------------------------------------
// Methods to be overidden
//------------------------------------------------------------------------------

  public String toString()
  {
    // Builds text such as "PromotionSalesReportDTO campaignCode=C1 (null) promotionName=…", where
    // each value is followed by its old_ value in parentheses. Null fields print as the word null
    // because string concatenation renders null that way.
    StringBuffer s = new StringBuffer("PromotionSalesReportDTO");

    // Fields are appended in declaration order, each preceded by a space, so the output follows
    // the attribute list.
    s.append(" campaignCode="
          + getCampaignCode() + " (" + getOldCampaignCode() + ")"
                 );
    s.append(" promotionName="
          + getPromotionName() + " (" + getOldPromotionName() + ")"
                 );
    s.append(" totalRewardValue="
          + getTotalRewardValue() + " (" + getOldTotalRewardValue() + ")"
                 );
    s.append(" promotionCode="
          + getPromotionCode() + " (" + getOldPromotionCode() + ")"
                 );
    s.append(" calendarDate="
          + getCalendarDate() + " (" + getOldCalendarDate() + ")"
                 );
    s.append(" financialQuarter="
          + getFinancialQuarter() + " (" + getOldFinancialQuarter() + ")"
                 );
    s.append(" tradingYear="
          + getTradingYear() + " (" + getOldTradingYear() + ")"
                 );
    s.append(" calendarMonth="
          + getCalendarMonth() + " (" + getOldCalendarMonth() + ")"
                 );
    s.append(" calendarWeek="
          + getCalendarWeek() + " (" + getOldCalendarWeek() + ")"
                 );
    s.append(" financialYear="
          + getFinancialYear() + " (" + getOldFinancialYear() + ")"
                 );
    s.append(" financialPeriod="
          + getFinancialPeriod() + " (" + getOldFinancialPeriod() + ")"
                 );
    s.append(" tradingWeek="
          + getTradingWeek() + " (" + getOldTradingWeek() + ")"
                 );
    s.append(" tradingMonth="
          + getTradingMonth() + " (" + getOldTradingMonth() + ")"
                 );
    s.append(" tradingDate="
          + getTradingDate() + " (" + getOldTradingDate() + ")"
                 );
    s.append(" financialWeek="
          + getFinancialWeek() + " (" + getOldFinancialWeek() + ")"
                 );
    s.append(" calendarYear="
          + getCalendarYear() + " (" + getOldCalendarYear() + ")"
                 );
    s.append(" last="
          + getLast() + " (" + getOldLast() + ")"
                 );
   // The three dto flags come from the inherited getAction, isModified and isPersisted; they show
   // entity state that equals and hashCode ignore.
   s.append(" dtoAction=" + getAction());
   s.append(" dtoModified=" + isModified());
   s.append(" dtoPersisted=" + isPersisted());
    return s.toString();
  }

  /**
   * Combines the seventeen current values in declaration order with multiplier 29, counting null
   * as 0; old_ values and inherited state are left out so that objects equal under equals get the
   * same hash.
   */
  public int hashCode()
  {
    // Example: campaignCode "A" (hash 65) with all else null gives 29*1+65 = 94 after the first
    // step. Sixteen more rounds of multiplying by 29 and adding 0 follow, wrapping silently in int
    // arithmetic.
    int result = 1;
        result = 29 * result + ( this.campaignCode  != null ? this.campaignCode.hashCode() : 0 );
        result = 29 * result + ( this.promotionName  != null ? this.promotionName.hashCode() : 0 );
        result = 29 * result + ( this.totalRewardValue  != null ? this.totalRewardValue.hashCode() : 0 );
        result = 29 * result + ( this.promotionCode  != null ? this.promotionCode.hashCode() : 0 );
        result = 29 * result + ( this.calendarDate  != null ? this.calendarDate.hashCode() : 0 );
        result = 29 * result + ( this.financialQuarter  != null ? this.financialQuarter.hashCode() : 0 );
        result = 29 * result + ( this.tradingYear  != null ? this.tradingYear.hashCode() : 0 );
        result = 29 * result + ( this.calendarMonth  != null ? this.calendarMonth.hashCode() : 0 );
        result = 29 * result + ( this.calendarWeek  != null ? this.calendarWeek.hashCode() : 0 );
        result = 29 * result + ( this.financialYear  != null ? this.financialYear.hashCode() : 0 );
        result = 29 * result + ( this.financialPeriod  != null ? this.financialPeriod.hashCode() : 0 );
        result = 29 * result + ( this.tradingWeek  != null ? this.tradingWeek.hashCode() : 0 );
        result = 29 * result + ( this.tradingMonth  != null ? this.tradingMonth.hashCode() : 0 );
        result = 29 * result + ( this.tradingDate  != null ? this.tradingDate.hashCode() : 0 );
        result = 29 * result + ( this.financialWeek  != null ? this.financialWeek.hashCode() : 0 );
        result = 29 * result + ( this.calendarYear  != null ? this.calendarYear.hashCode() : 0 );
        result = 29 * result + ( this.last  != null ? this.last.hashCode() : 0 );
    return result;
  }

  /**
   * Compares the same seventeen current fields as hashCode, in declaration order, and returns
   * false at the first mismatch; two nulls count as equal. Any field added here must also be added
   * to hashCode so that equal objects keep equal hashes.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    // instanceof admits subclasses, so a subclass instance, such as one create returns when
    // DTOHome supplies a subclass, can equal a plain PromotionSalesReportDTO with the same values.
    // A null o fails this test and returns false.
    if (!(o instanceof PromotionSalesReportDTO)) return false;

    PromotionSalesReportDTO promotionSalesReportDTO = (PromotionSalesReportDTO)o;

    // Null-safe check: when this side is null the other must also be null, otherwise String.equals
    // decides. For example, null against "C1" returns false, while null against null moves on to
    // the next field.
    if ( this.campaignCode  != null ? 
           !this.campaignCode.equals(promotionSalesReportDTO.campaignCode)
         : promotionSalesReportDTO.campaignCode != null )
    {
      return false;
    }

    if ( this.promotionName  != null ? 
           !this.promotionName.equals(promotionSalesReportDTO.promotionName)
         : promotionSalesReportDTO.promotionName != null )
    {
      return false;
    }

    if ( this.totalRewardValue  != null ? 
           !this.totalRewardValue.equals(promotionSalesReportDTO.totalRewardValue)
         : promotionSalesReportDTO.totalRewardValue != null )
    {
      return false;
    }

    if ( this.promotionCode  != null ? 
           !this.promotionCode.equals(promotionSalesReportDTO.promotionCode)
         : promotionSalesReportDTO.promotionCode != null )
    {
      return false;
    }

    if ( this.calendarDate  != null ? 
           !this.calendarDate.equals(promotionSalesReportDTO.calendarDate)
         : promotionSalesReportDTO.calendarDate != null )
    {
      return false;
    }

    if ( this.financialQuarter  != null ? 
           !this.financialQuarter.equals(promotionSalesReportDTO.financialQuarter)
         : promotionSalesReportDTO.financialQuarter != null )
    {
      return false;
    }

    if ( this.tradingYear  != null ? 
           !this.tradingYear.equals(promotionSalesReportDTO.tradingYear)
         : promotionSalesReportDTO.tradingYear != null )
    {
      return false;
    }

    if ( this.calendarMonth  != null ? 
           !this.calendarMonth.equals(promotionSalesReportDTO.calendarMonth)
         : promotionSalesReportDTO.calendarMonth != null )
    {
      return false;
    }

    if ( this.calendarWeek  != null ? 
           !this.calendarWeek.equals(promotionSalesReportDTO.calendarWeek)
         : promotionSalesReportDTO.calendarWeek != null )
    {
      return false;
    }

    if ( this.financialYear  != null ? 
           !this.financialYear.equals(promotionSalesReportDTO.financialYear)
         : promotionSalesReportDTO.financialYear != null )
    {
      return false;
    }

    if ( this.financialPeriod  != null ? 
           !this.financialPeriod.equals(promotionSalesReportDTO.financialPeriod)
         : promotionSalesReportDTO.financialPeriod != null )
    {
      return false;
    }

    if ( this.tradingWeek  != null ? 
           !this.tradingWeek.equals(promotionSalesReportDTO.tradingWeek)
         : promotionSalesReportDTO.tradingWeek != null )
    {
      return false;
    }

    if ( this.tradingMonth  != null ? 
           !this.tradingMonth.equals(promotionSalesReportDTO.tradingMonth)
         : promotionSalesReportDTO.tradingMonth != null )
    {
      return false;
    }

    if ( this.tradingDate  != null ? 
           !this.tradingDate.equals(promotionSalesReportDTO.tradingDate)
         : promotionSalesReportDTO.tradingDate != null )
    {
      return false;
    }

    if ( this.financialWeek  != null ? 
           !this.financialWeek.equals(promotionSalesReportDTO.financialWeek)
         : promotionSalesReportDTO.financialWeek != null )
    {
      return false;
    }

    if ( this.calendarYear  != null ? 
           !this.calendarYear.equals(promotionSalesReportDTO.calendarYear)
         : promotionSalesReportDTO.calendarYear != null )
    {
      return false;
    }

    if ( this.last  != null ? 
           !this.last.equals(promotionSalesReportDTO.last)
         : promotionSalesReportDTO.last != null )
    {
      return false;
    }

    // Reached only when all seventeen pairs matched; the old_ values and the inherited flags of
    // the two objects may still differ.
    return true;
  }

//------------------------------------------------------------------------------
}

  //------------------------------------------------------------------------------
  // End of PromotionSalesReportDTO
  //------------------------------------------------------------------------------
