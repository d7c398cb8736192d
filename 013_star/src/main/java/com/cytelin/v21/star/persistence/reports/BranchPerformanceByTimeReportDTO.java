/*
 * Holds one row of the branch-performance-by-time report as eighteen String properties, each kept
 * twice: a current value and an old_ value. Setters for current values pass the outgoing and
 * incoming value to the inherited setModified before storing, while the old-value setters store
 * without that call, so only current-value changes reach the entity's change tracking. toString
 * prints both values of every pair plus the inherited action, modified and persisted state,
 * whereas equals and hashCode look only at the eighteen current values. The constructor is
 * package-private, so instances are built through BranchPerformanceByTimeReportDTOHome.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class BranchPerformanceByTimeReportDTO extends PersistenceEntityImpl {
   /**
    * Current value of the pair; old_startTime changes only through setOldStartTime and is never
    * copied from here by this class, so the two stay independent until a caller sets both.
    */
   protected String startTime;
   /**
    * Earlier value kept beside startTime; hashCode and equals ignore it, while toString shows it
    * in parentheses.
    */
   protected String old_startTime;

   protected String reportText;
   protected String old_reportText;

   protected String finQuarter;
   protected String old_finQuarter;

   protected String tradDate;
   protected String old_tradDate;

   protected String finYear;
   protected String old_finYear;

   /**
    * Counts and totals such as txnCount, itemCount and totGrossSales are kept as text like every
    * other property; no setter parses or checks the format, so null, empty or non-numeric strings
    * are stored as given.
    */
   protected String txnCount;
   protected String old_txnCount;

   protected String calMonth;
   protected String old_calMonth;

   protected String finWeek;
   protected String old_finWeek;

   protected String calYear;
   protected String old_calYear;

   protected String orguCode;
   protected String old_orguCode;

   protected String calWeek;
   protected String old_calWeek;

   protected String tradYear;
   protected String old_tradYear;

   protected String itemCount;
   protected String old_itemCount;

   protected String totGrossSales;
   protected String old_totGrossSales;

   protected String calDate;
   protected String old_calDate;

   protected String finPeriod;
   protected String old_finPeriod;

   protected String tradWeek;
   protected String old_tradWeek;

   protected String tradMonth;
   protected String old_tradMonth;

   /**
    * Package-private and empty, so every field starts as null and code outside this package cannot
    * call new directly; the throws clause makes callers handle BOException even though this body
    * throws nothing.
    */
   BranchPerformanceByTimeReportDTO() throws BOException {
   }

   public String getStartTime() {
      return this.startTime;
   }

   /**
    * On a fresh instance the first call passes null as the outgoing value: setStartTime("x") calls
    * setModified(null, "x").
    */
   public void setStartTime(String startTime) {
      // Must run before the assignment below, because it receives the value being replaced, which
      // is gone once the field is overwritten.
      setModified(this.startTime, startTime);
      this.startTime = startTime;
   }

   public String getOldStartTime() {
      return this.old_startTime;
   }

   /**
    * Does not call setModified, so recording an old value leaves the inherited modified state as
    * it was, unlike setStartTime.
    */
   public void setOldStartTime(String startTime) {
      this.old_startTime = startTime;
   }


   public String getReportText() {
      return this.reportText;
   }

   /**
    * Same two steps as every current-value setter: setModified with the outgoing and incoming
    * value, then store; setting an equal string still makes the call, and whether that counts as a
    * change is up to setModified.
    */
   public void setReportText(String reportText) {
      setModified(this.reportText, reportText);
      this.reportText = reportText;
   }

   public String getOldReportText() {
      return this.old_reportText;
   }

   public void setOldReportText(String reportText) {
      this.old_reportText = reportText;
   }


   public String getFinQuarter() {
      return this.finQuarter;
   }

   public void setFinQuarter(String finQuarter) {
      setModified(this.finQuarter, finQuarter);
      this.finQuarter = finQuarter;
   }

   public String getOldFinQuarter() {
      return this.old_finQuarter;
   }

   public void setOldFinQuarter(String finQuarter) {
      this.old_finQuarter = finQuarter;
   }


   public String getTradDate() {
      return this.tradDate;
   }

   public void setTradDate(String tradDate) {
      setModified(this.tradDate, tradDate);
      this.tradDate = tradDate;
   }

   public String getOldTradDate() {
      return this.old_tradDate;
   }

   public void setOldTradDate(String tradDate) {
      this.old_tradDate = tradDate;
   }


   public String getFinYear() {
      return this.finYear;
   }

   public void setFinYear(String finYear) {
      setModified(this.finYear, finYear);
      this.finYear = finYear;
   }

   public String getOldFinYear() {
      return this.old_finYear;
   }

   public void setOldFinYear(String finYear) {
      this.old_finYear = finYear;
   }


   public String getTxnCount() {
      return this.txnCount;
   }

   /**
    * Example: setTxnCount("12") then setTxnCount("15") calls setModified(null, "12") and then
    * setModified("12", "15"); old_txnCount stays null unless setOldTxnCount is called.
    */
   public void setTxnCount(String txnCount) {
      setModified(this.txnCount, txnCount);
      this.txnCount = txnCount;
   }

   public String getOldTxnCount() {
      return this.old_txnCount;
   }

   public void setOldTxnCount(String txnCount) {
      this.old_txnCount = txnCount;
   }


   public String getCalMonth() {
      return this.calMonth;
   }

   public void setCalMonth(String calMonth) {
      setModified(this.calMonth, calMonth);
      this.calMonth = calMonth;
   }

   public String getOldCalMonth() {
      return this.old_calMonth;
   }

   public void setOldCalMonth(String calMonth) {
      this.old_calMonth = calMonth;
   }


   public String getFinWeek() {
      return this.finWeek;
   }

   public void setFinWeek(String finWeek) {
      setModified(this.finWeek, finWeek);
      this.finWeek = finWeek;
   }

   public String getOldFinWeek() {
      return this.old_finWeek;
   }

   public void setOldFinWeek(String finWeek) {
      this.old_finWeek = finWeek;
   }


   public String getCalYear() {
      return this.calYear;
   }

   public void setCalYear(String calYear) {
      setModified(this.calYear, calYear);
      this.calYear = calYear;
   }

   public String getOldCalYear() {
      return this.old_calYear;
   }

   public void setOldCalYear(String calYear) {
      this.old_calYear = calYear;
   }


   public String getOrguCode() {
      return this.orguCode;
   }

   public void setOrguCode(String orguCode) {
      setModified(this.orguCode, orguCode);
      this.orguCode = orguCode;
   }

   public String getOldOrguCode() {
      return this.old_orguCode;
   }

   public void setOldOrguCode(String orguCode) {
      this.old_orguCode = orguCode;
   }


   public String getCalWeek() {
      return this.calWeek;
   }

   public void setCalWeek(String calWeek) {
      setModified(this.calWeek, calWeek);
      this.calWeek = calWeek;
   }

   public String getOldCalWeek() {
      return this.old_calWeek;
   }

   public void setOldCalWeek(String calWeek) {
      this.old_calWeek = calWeek;
   }


   public String getTradYear() {
      return this.tradYear;
   }

   public void setTradYear(String tradYear) {
      setModified(this.tradYear, tradYear);
      this.tradYear = tradYear;
   }

   public String getOldTradYear() {
      return this.old_tradYear;
   }

   public void setOldTradYear(String tradYear) {
      this.old_tradYear = tradYear;
   }


   public String getItemCount() {
      return this.itemCount;
   }

   public void setItemCount(String itemCount) {
      setModified(this.itemCount, itemCount);
      this.itemCount = itemCount;
   }

   public String getOldItemCount() {
      return this.old_itemCount;
   }

   public void setOldItemCount(String itemCount) {
      this.old_itemCount = itemCount;
   }


   public String getTotGrossSales() {
      return this.totGrossSales;
   }

   /**
    * equals compares this as text, so "10.0" and "10.00" make two otherwise identical DTOs
    * unequal.
    */
   public void setTotGrossSales(String totGrossSales) {
      setModified(this.totGrossSales, totGrossSales);
      this.totGrossSales = totGrossSales;
   }

   public String getOldTotGrossSales() {
      return this.old_totGrossSales;
   }

   public void setOldTotGrossSales(String totGrossSales) {
      this.old_totGrossSales = totGrossSales;
   }


   public String getCalDate() {
      return this.calDate;
   }

   public void setCalDate(String calDate) {
      setModified(this.calDate, calDate);
      this.calDate = calDate;
   }

   public String getOldCalDate() {
      return this.old_calDate;
   }

   public void setOldCalDate(String calDate) {
      this.old_calDate = calDate;
   }


   public String getFinPeriod() {
      return this.finPeriod;
   }

   public void setFinPeriod(String finPeriod) {
      setModified(this.finPeriod, finPeriod);
      this.finPeriod = finPeriod;
   }

   public String getOldFinPeriod() {
      return this.old_finPeriod;
   }

   public void setOldFinPeriod(String finPeriod) {
      this.old_finPeriod = finPeriod;
   }


   public String getTradWeek() {
      return this.tradWeek;
   }

   public void setTradWeek(String tradWeek) {
      setModified(this.tradWeek, tradWeek);
      this.tradWeek = tradWeek;
   }

   public String getOldTradWeek() {
      return this.old_tradWeek;
   }

   public void setOldTradWeek(String tradWeek) {
      this.old_tradWeek = tradWeek;
   }


   public String getTradMonth() {
      return this.tradMonth;
   }

   public void setTradMonth(String tradMonth) {
      setModified(this.tradMonth, tradMonth);
      this.tradMonth = tradMonth;
   }

   public String getOldTradMonth() {
      return this.old_tradMonth;
   }

   public void setOldTradMonth(String tradMonth) {
      this.old_tradMonth = tradMonth;
   }


   /**
    * Builds a debugging line in a fixed order: the class name, then " name=current (old)" for each
    * property, then the inherited action, modified and persisted values; string concatenation
    * turns null into the text null, so a fresh instance shows " startTime=null (null)".
    */
   public String toString() {
      StringBuffer s = new StringBuffer("BranchPerformanceByTimeReportDTO");
      // Current and old value are joined before appending, so a current "08:00" with old "07:30"
      // gives " startTime=08:00 (07:30)".
      s.append(" startTime=").append(getStartTime() + " (" + getOldStartTime() + ")");
      s.append(" reportText=").append(getReportText() + " (" + getOldReportText() + ")");
      s.append(" finQuarter=").append(getFinQuarter() + " (" + getOldFinQuarter() + ")");
      s.append(" tradDate=").append(getTradDate() + " (" + getOldTradDate() + ")");
      s.append(" finYear=").append(getFinYear() + " (" + getOldFinYear() + ")");
      s.append(" txnCount=").append(getTxnCount() + " (" + getOldTxnCount() + ")");
      s.append(" calMonth=").append(getCalMonth() + " (" + getOldCalMonth() + ")");
      s.append(" finWeek=").append(getFinWeek() + " (" + getOldFinWeek() + ")");
      s.append(" calYear=").append(getCalYear() + " (" + getOldCalYear() + ")");
      s.append(" orguCode=").append(getOrguCode() + " (" + getOldOrguCode() + ")");
      s.append(" calWeek=").append(getCalWeek() + " (" + getOldCalWeek() + ")");
      s.append(" tradYear=").append(getTradYear() + " (" + getOldTradYear() + ")");
      s.append(" itemCount=").append(getItemCount() + " (" + getOldItemCount() + ")");
      s.append(" totGrossSales=").append(getTotGrossSales() + " (" + getOldTotGrossSales() + ")");
      s.append(" calDate=").append(getCalDate() + " (" + getOldCalDate() + ")");
      s.append(" finPeriod=").append(getFinPeriod() + " (" + getOldFinPeriod() + ")");
      s.append(" tradWeek=").append(getTradWeek() + " (" + getOldTradWeek() + ")");
      s.append(" tradMonth=").append(getTradMonth() + " (" + getOldTradMonth() + ")");
      // These three come from PersistenceEntityImpl and are the only entity state this method
      // reports; equals and hashCode ignore them.
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }

   /**
    * Folds the eighteen current values in declaration order with multiplier 29, letting int
    * overflow wrap, and a null field adds 0; with every field null the result is 29 to the power
    * 18, wrapped to 32 bits. The fields match those compared in equals, so equal objects hash
    * alike, while old_ values and entity state play no part.
    */
   public int hashCode() {
      int result = 1;
      result = 29 * result + ((startTime != null) ? startTime.hashCode() : 0);
      result = 29 * result + ((reportText != null) ? reportText.hashCode() : 0);
      result = 29 * result + ((finQuarter != null) ? finQuarter.hashCode() : 0);
      result = 29 * result + ((tradDate != null) ? tradDate.hashCode() : 0);
      result = 29 * result + ((finYear != null) ? finYear.hashCode() : 0);
      result = 29 * result + ((txnCount != null) ? txnCount.hashCode() : 0);
      result = 29 * result + ((calMonth != null) ? calMonth.hashCode() : 0);
      result = 29 * result + ((finWeek != null) ? finWeek.hashCode() : 0);
      result = 29 * result + ((calYear != null) ? calYear.hashCode() : 0);
      result = 29 * result + ((orguCode != null) ? orguCode.hashCode() : 0);
      result = 29 * result + ((calWeek != null) ? calWeek.hashCode() : 0);
      result = 29 * result + ((tradYear != null) ? tradYear.hashCode() : 0);
      result = 29 * result + ((itemCount != null) ? itemCount.hashCode() : 0);
      result = 29 * result + ((totGrossSales != null) ? totGrossSales.hashCode() : 0);
      result = 29 * result + ((calDate != null) ? calDate.hashCode() : 0);
      result = 29 * result + ((finPeriod != null) ? finPeriod.hashCode() : 0);
      result = 29 * result + ((tradWeek != null) ? tradWeek.hashCode() : 0);
      result = 29 * result + ((tradMonth != null) ? tradMonth.hashCode() : 0);

      // Every current-value setter changes a hashed field, so an instance held in a HashSet or
      // used as a HashMap key must not be changed through a setter while stored, or lookups will
      // miss it.
      return result;
   }

   /**
    * Compares only the eighteen current values, in the same order as hashCode, and returns false
    * at the first mismatch; two instances whose old_ values, action or persisted state differ are
    * still equal when the current values match.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      // instanceof is false for null, so equals(null) returns false; it also accepts subclasses,
      // so a subclass instance can equal a plain one when values match, while the reverse
      // direction depends on whether that subclass overrides equals.
      if (!(o instanceof BranchPerformanceByTimeReportDTO)) return false;

      final BranchPerformanceByTimeReportDTO branchPerformanceByTimeReportDTO = (BranchPerformanceByTimeReportDTO) o;

      // Null-safe test used for each field: a null field matches only another null field,
      // otherwise String.equals decides, so null against "" counts as a mismatch.
      if (startTime != null ? !startTime.equals(branchPerformanceByTimeReportDTO.startTime) : branchPerformanceByTimeReportDTO.startTime != null) {
         return false;
      }

      if (reportText != null ? !reportText.equals(branchPerformanceByTimeReportDTO.reportText) : branchPerformanceByTimeReportDTO.reportText != null) {
         return false;
      }

      if (finQuarter != null ? !finQuarter.equals(branchPerformanceByTimeReportDTO.finQuarter) : branchPerformanceByTimeReportDTO.finQuarter != null) {
         return false;
      }

      if (tradDate != null ? !tradDate.equals(branchPerformanceByTimeReportDTO.tradDate) : branchPerformanceByTimeReportDTO.tradDate != null) {
         return false;
      }

      if (finYear != null ? !finYear.equals(branchPerformanceByTimeReportDTO.finYear) : branchPerformanceByTimeReportDTO.finYear != null) {
         return false;
      }

      if (txnCount != null ? !txnCount.equals(branchPerformanceByTimeReportDTO.txnCount) : branchPerformanceByTimeReportDTO.txnCount != null) {
         return false;
      }

      if (calMonth != null ? !calMonth.equals(branchPerformanceByTimeReportDTO.calMonth) : branchPerformanceByTimeReportDTO.calMonth != null) {
         return false;
      }

      if (finWeek != null ? !finWeek.equals(branchPerformanceByTimeReportDTO.finWeek) : branchPerformanceByTimeReportDTO.finWeek != null) {
         return false;
      }

      if (calYear != null ? !calYear.equals(branchPerformanceByTimeReportDTO.calYear) : branchPerformanceByTimeReportDTO.calYear != null) {
         return false;
      }

      if (orguCode != null ? !orguCode.equals(branchPerformanceByTimeReportDTO.orguCode) : branchPerformanceByTimeReportDTO.orguCode != null) {
         return false;
      }

      if (calWeek != null ? !calWeek.equals(branchPerformanceByTimeReportDTO.calWeek) : branchPerformanceByTimeReportDTO.calWeek != null) {
         return false;
      }

      if (tradYear != null ? !tradYear.equals(branchPerformanceByTimeReportDTO.tradYear) : branchPerformanceByTimeReportDTO.tradYear != null) {
         return false;
      }

      if (itemCount != null ? !itemCount.equals(branchPerformanceByTimeReportDTO.itemCount) : branchPerformanceByTimeReportDTO.itemCount != null) {
         return false;
      }

      if (totGrossSales != null ? !totGrossSales.equals(branchPerformanceByTimeReportDTO.totGrossSales) : branchPerformanceByTimeReportDTO.totGrossSales != null) {
         return false;
      }


      if (calDate != null ? !calDate.equals(branchPerformanceByTimeReportDTO.calDate) : branchPerformanceByTimeReportDTO.calDate != null) {
         return false;
      }

      if (finPeriod != null ? !finPeriod.equals(branchPerformanceByTimeReportDTO.finPeriod) : branchPerformanceByTimeReportDTO.finPeriod != null) {
         return false;
      }

      if (tradWeek != null ? !tradWeek.equals(branchPerformanceByTimeReportDTO.tradWeek) : branchPerformanceByTimeReportDTO.tradWeek != null) {
         return false;
      }

      if (tradMonth != null ? !tradMonth.equals(branchPerformanceByTimeReportDTO.tradMonth) : branchPerformanceByTimeReportDTO.tradMonth != null) {
         return false;
      }

      // Reached only when all eighteen current values matched.
      return true;
   }
}
