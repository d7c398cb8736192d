/*
 * Defines a mutable row of the department sales report with 24 fields, each kept as a pair of a
 * current value and an old value. Each current-value setter first passes the outgoing and incoming
 * value to the inherited setModified and then stores the new value. Old values are written only
 * through the setOld methods and never reach setModified. equals and hashCode look only at the 24
 * current fields. toString prints every pair plus the inherited action, modified and persisted
 * state. Instances come from DepartmentSalesReportDTOHome.create, because the constructor is
 * package-private.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * <p>
 * DepartmentSalesReportDTO holds one row of the department sales report,
 * keeping the current and the old value of each field.
 * <p>
 * Please see the DTOHome javadoc to see how you can subclass this DTO.
 */
public class DepartmentSalesReportDTO extends PersistenceEntityImpl {

    /**
     * Fields come in pairs: the plain name holds the current value and the old_ twin holds
     * whatever the caller last stored as the old value. Both start as null because nothing in the
     * constructor assigns them.
     */
    protected String calweek;
    /**
     * The old_ fields are left out of equals and hashCode. Two rows with the same current values
     * but different old values therefore compare equal, while toString still shows the old values.
     */
    protected String old_calweek;
    /**
     * The totals and quantities are BigDecimal, so equals and hashCode depend on scale. A row
     * holding 1.0 is not equal to one holding 1.00, and their hash codes differ as well.
     */
    protected BigDecimal totalScanned;
    protected BigDecimal old_totalScanned;
    /**
     * Dates, weeks, months and years are held as Strings, so equality is plain text comparison
     * with no parsing. For example, "01" and "1" in finWeek make two rows unequal.
     */
    protected String tradDate;
    protected String old_tradDate;
    protected BigDecimal totalGrossSales;
    protected BigDecimal old_totalGrossSales;
    protected String productGroupName;
    protected String old_productGroupName;
    protected String productGroupCode;
    protected String old_productGroupCode;
    protected String finQuarter;
    protected String old_finQuarter;
    protected String calDate;
    protected String old_calDate;
    protected String finPeriod;
    protected String old_finPeriod;
    protected BigDecimal totDept;
    protected BigDecimal old_totDept;
    protected String tradMonth;
    protected String old_tradMonth;
    protected BigDecimal totalNettSales;
    protected BigDecimal old_totalNettSales;
    protected BigDecimal totalKeyed;
    protected BigDecimal old_totalKeyed;
    protected String finYear;
    protected String old_finYear;
    protected BigDecimal totalNettRefund;
    protected BigDecimal old_totalNettRefund;
    protected BigDecimal totalGrossRefund;
    protected BigDecimal old_totalGrossRefund;
    protected BigDecimal quantitySold;
    protected BigDecimal old_quantitySold;
    protected BigDecimal quantityRefunded;
    protected BigDecimal old_quantityRefunded;
    protected String tradYear;
    protected String old_tradYear;
    protected String finWeek;
    protected String old_finWeek;
    protected String calMonth;
    protected String old_calMonth;
    protected String calYear;
    protected String old_calYear;
    protected BigDecimal totalItems;
    protected BigDecimal old_totalItems;
    protected String tradWeek;
    protected String old_tradWeek;

    /**
     * 
     * <p>Encapsulates the instantiation of DepartmentSalesReportDTO implementation</p>
     *
     * @throws com.itellium.jack.bo.BOException
     *
     */
    DepartmentSalesReportDTO() throws BOException {        
    }

    /**
     * Returns the field as stored, with no default, so it yields null until setCalweek has been
     * called.
     */
    public String getCalweek() {
        return calweek;
    }

    public void setCalweek(String calweek) {
        // setModified must run before the assignment so that it receives the value being replaced.
        // If the two lines were swapped, it would get the new value twice.
        setModified(this.calweek, calweek);
        this.calweek = calweek;
    }

    /**
     * Returns only what setOldCalweek last stored; setting the current value never copies anything
     * here.
     */
    public String getOldCalweek() {
        return old_calweek;
    }

    public void setOldCalweek(String calweek) {
        // Unlike setCalweek, this bypasses setModified entirely, so recording an old value has no
        // effect on what setModified sees.
        old_calweek = calweek;
    }

    public BigDecimal getTotalScanned() {
        return totalScanned;
    }

    public void setTotalScanned(BigDecimal totalScanned) {
        // Null is accepted and passed to setModified as the new value. equals and hashCode then
        // treat the field as null.
        setModified(this.totalScanned, totalScanned);
        this.totalScanned = totalScanned;
    }

    public BigDecimal getOldTotalScanned() {
        return old_totalScanned;
    }

    public void setOldTotalScanned(BigDecimal totalScanned) {
        old_totalScanned = totalScanned;
    }

    public String getTradDate() {
        return tradDate;
    }

    public void setTradDate(String tradDate) {
        // The date text is stored without any format check.
        setModified(this.tradDate, tradDate);
        this.tradDate = tradDate;
    }

    public String getOldTradDate() {
        return old_tradDate;
    }

    public void setOldTradDate(String tradDate) {
        old_tradDate = tradDate;
    }

    public BigDecimal getTotalGrossSales() {
        return totalGrossSales;
    }

    public void setTotalGrossSales(BigDecimal totalGrossSales) {
        // Keeps the caller's reference; sharing it is harmless because BigDecimal is immutable.
        setModified(this.totalGrossSales, totalGrossSales);
        this.totalGrossSales = totalGrossSales;
    }

    public BigDecimal getOldTotalGrossSales() {
        return old_totalGrossSales;
    }

    public void setOldTotalGrossSales(BigDecimal totalGrossSales) {
        old_totalGrossSales = totalGrossSales;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        // Setting the same value again still calls setModified with two equal arguments, and what
        // that means is left to setModified.
        setModified(this.productGroupName, productGroupName);
        this.productGroupName = productGroupName;
    }

    public String getOldProductGroupName() {
        return old_productGroupName;
    }

    public void setOldProductGroupName(String productGroupName) {
        old_productGroupName = productGroupName;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        setModified(this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
    }

    public String getOldProductGroupCode() {
        return old_productGroupCode;
    }

    public void setOldProductGroupCode(String productGroupCode) {
        old_productGroupCode = productGroupCode;
    }

    public String getFinQuarter() {
        return finQuarter;
    }

    public void setFinQuarter(String finQuarter) {
        setModified(this.finQuarter, finQuarter);
        this.finQuarter = finQuarter;
    }

    public String getOldFinQuarter() {
        return old_finQuarter;
    }

    public void setOldFinQuarter(String finQuarter) {
        old_finQuarter = finQuarter;
    }

    public String getCalDate() {
        return calDate;
    }

    public void setCalDate(String calDate) {
        setModified(this.calDate, calDate);
        this.calDate = calDate;
    }

    public String getOldCalDate() {
        return old_calDate;
    }

    public void setOldCalDate(String calDate) {
        old_calDate = calDate;
    }

    public String getFinPeriod() {
        return finPeriod;
    }

    public void setFinPeriod(String finPeriod) {
        setModified(this.finPeriod, finPeriod);
        this.finPeriod = finPeriod;
    }

    public String getOldFinPeriod() {
        return old_finPeriod;
    }

    public void setOldFinPeriod(String finPeriod) {
        old_finPeriod = finPeriod;
    }

    public BigDecimal getTotDept() {
        return totDept;
    }

    public void setTotDept(BigDecimal totDept) {
        // Follows the same order as setCalweek: setModified sees the previous totDept before it is
        // overwritten.
        setModified(this.totDept, totDept);
        this.totDept = totDept;
    }

    public BigDecimal getOldTotDept() {
        return old_totDept;
    }

    public void setOldTotDept(BigDecimal totDept) {
        old_totDept = totDept;
    }

    public String getTradMonth() {
        return tradMonth;
    }

    public void setTradMonth(String tradMonth) {
        setModified(this.tradMonth, tradMonth);
        this.tradMonth = tradMonth;
    }

    public String getOldTradMonth() {
        return old_tradMonth;
    }

    public void setOldTradMonth(String tradMonth) {
        old_tradMonth = tradMonth;
    }

    public BigDecimal getTotalNettSales() {
        return totalNettSales;
    }

    public void setTotalNettSales(BigDecimal totalNettSales) {
        setModified(this.totalNettSales, totalNettSales);
        this.totalNettSales = totalNettSales;
    }

    public BigDecimal getOldTotalNettSales() {
        return old_totalNettSales;
    }

    public void setOldTotalNettSales(BigDecimal totalNettSales) {
        old_totalNettSales = totalNettSales;
    }

    public BigDecimal getTotalKeyed() {
        return totalKeyed;
    }

    public void setTotalKeyed(BigDecimal totalKeyed) {
        setModified(this.totalKeyed, totalKeyed);
        this.totalKeyed = totalKeyed;
    }

    public BigDecimal getOldTotalKeyed() {
        return old_totalKeyed;
    }

    public void setOldTotalKeyed(BigDecimal totalKeyed) {
        old_totalKeyed = totalKeyed;
    }

    public String getFinYear() {
        return finYear;
    }

    public void setFinYear(String finYear) {
        setModified(this.finYear, finYear);
        this.finYear = finYear;
    }

    public String getOldFinYear() {
        return old_finYear;
    }

    public void setOldFinYear(String finYear) {
        old_finYear = finYear;
    }

    public BigDecimal getTotalNettRefund() {
        return totalNettRefund;
    }

    public void setTotalNettRefund(BigDecimal totalNettRefund) {
        // No sign check is made, so a negative refund is stored as given.
        setModified(this.totalNettRefund, totalNettRefund);
        this.totalNettRefund = totalNettRefund;
    }

    public BigDecimal getOldTotalNettRefund() {
        return old_totalNettRefund;
    }

    public void setOldTotalNettRefund(BigDecimal totalNettRefund) {
        old_totalNettRefund = totalNettRefund;
    }

    public BigDecimal getTotalGrossRefund() {
        return totalGrossRefund;
    }

    public void setTotalGrossRefund(BigDecimal totalGrossRefund) {
        setModified(this.totalGrossRefund, totalGrossRefund);
        this.totalGrossRefund = totalGrossRefund;
    }

    public BigDecimal getOldTotalGrossRefund() {
        return old_totalGrossRefund;
    }

    public void setOldTotalGrossRefund(BigDecimal totalGrossRefund) {
        old_totalGrossRefund = totalGrossRefund;
    }

    public BigDecimal getQuantitySold() {
        return quantitySold;
    }

    public void setQuantitySold(BigDecimal quantitySold) {
        setModified(this.quantitySold, quantitySold);
        this.quantitySold = quantitySold;
    }

    public BigDecimal getOldQuantitySold() {
        return old_quantitySold;
    }

    public void setOldQuantitySold(BigDecimal quantitySold) {
        old_quantitySold = quantitySold;
    }

    public BigDecimal getQuantityRefunded() {
        return quantityRefunded;
    }

    public void setQuantityRefunded(BigDecimal quantityRefunded) {
        // quantityRefunded is not checked against quantitySold; any value, including null, is
        // stored.
        setModified(this.quantityRefunded, quantityRefunded);
        this.quantityRefunded = quantityRefunded;
    }

    public BigDecimal getOldQuantityRefunded() {
        return old_quantityRefunded;
    }

    public void setOldQuantityRefunded(BigDecimal quantityRefunded) {
        old_quantityRefunded = quantityRefunded;
    }

    public String getTradYear() {
        return tradYear;
    }

    public void setTradYear(String tradYear) {
        setModified(this.tradYear, tradYear);
        this.tradYear = tradYear;
    }

    public String getOldTradYear() {
        return old_tradYear;
    }

    public void setOldTradYear(String tradYear) {
        old_tradYear = tradYear;
    }

    public String getFinWeek() {
        return finWeek;
    }

    public void setFinWeek(String finWeek) {
        // Week text is stored verbatim, which matters for equals as noted at the period fields.
        setModified(this.finWeek, finWeek);
        this.finWeek = finWeek;
    }

    public String getOldFinWeek() {
        return old_finWeek;
    }

    public void setOldFinWeek(String finWeek) {
        old_finWeek = finWeek;
    }

    public String getCalMonth() {
        return calMonth;
    }

    public void setCalMonth(String calMonth) {
        setModified(this.calMonth, calMonth);
        this.calMonth = calMonth;
    }

    public String getOldCalMonth() {
        return old_calMonth;
    }

    public void setOldCalMonth(String calMonth) {
        old_calMonth = calMonth;
    }

    public String getCalYear() {
        return calYear;
    }

    public void setCalYear(String calYear) {
        setModified(this.calYear, calYear);
        this.calYear = calYear;
    }

    public String getOldCalYear() {
        return old_calYear;
    }

    public void setOldCalYear(String calYear) {
        old_calYear = calYear;
    }

    public BigDecimal getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(BigDecimal totalItems) {
        // setModified receives the old and new totalItems before the field changes.
        setModified(this.totalItems, totalItems);
        this.totalItems = totalItems;
    }

    public BigDecimal getOldTotalItems() {
        return old_totalItems;
    }

    public void setOldTotalItems(BigDecimal totalItems) {
        old_totalItems = totalItems;
    }

    public String getTradWeek() {
        return tradWeek;
    }

    public void setTradWeek(String tradWeek) {
        // Last of the current-value setters; every one of the 24 follows the call-then-assign
        // order.
        setModified(this.tradWeek, tradWeek);
        this.tradWeek = tradWeek;
    }

    public String getOldTradWeek() {
        return old_tradWeek;
    }

    public void setOldTradWeek(String tradWeek) {
        old_tradWeek = tradWeek;
    }

   /**
    * @see java.lang.Object#toString()
    * @return a String representation of this object.
    */
   public String toString() {
     // Builds the text with the getters rather than the fields, so a subclass that overrides a
     // getter changes what is printed.
     StringBuffer s = new StringBuffer("DepartmentSalesReportDTO");
     // Each pair prints as " name=current (old)". For example, calweek "12" with no old value
     // gives " calweek=12 (null)", because StringBuffer appends null as the text null.
     s.append(" calweek=" ).append(getCalweek()).append( " (").append(getOldCalweek()).append(")");
     s.append(" totalScanned=" ).append(getTotalScanned()).append( " (").append(getOldTotalScanned()).append(")");
     s.append(" tradDate=" ).append(getTradDate()).append( " (").append(getOldTradDate()).append(")");
     s.append(" totalGrossSales=" ).append(getTotalGrossSales()).append( " (").append(getOldTotalGrossSales()).append(")");
     s.append(" productGroupName=" ).append(getProductGroupName()).append( " (").append(getOldProductGroupName()).append(")");
     s.append(" productGroupCode=" ).append(getProductGroupCode()).append( " (").append(getOldProductGroupCode()).append(")");
     s.append(" finQuarter=" ).append(getFinQuarter()).append( " (").append(getOldFinQuarter()).append(")");
     s.append(" calDate=" ).append(getCalDate()).append( " (").append(getOldCalDate()).append(")");
     s.append(" finPeriod=" ).append(getFinPeriod()).append( " (").append(getOldFinPeriod()).append(")");
     s.append(" totDept=" ).append(getTotDept()).append( " (").append(getOldTotDept()).append(")");
     s.append(" tradMonth=" ).append(getTradMonth()).append( " (").append(getOldTradMonth()).append(")");
     s.append(" totalNettSales=" ).append(getTotalNettSales()).append( " (").append(getOldTotalNettSales()).append(")");
     s.append(" totalKeyed=" ).append(getTotalKeyed()).append( " (").append(getOldTotalKeyed()).append(")");
     s.append(" finYear=" ).append(getFinYear()).append( " (").append(getOldFinYear()).append(")");
     s.append(" totalNettRefund=" ).append(getTotalNettRefund()).append( " (").append(getOldTotalNettRefund()).append(")");
     s.append(" totalGrossRefund=" ).append(getTotalGrossRefund()).append( " (").append(getOldTotalGrossRefund()).append(")");
     s.append(" quantitySold=" ).append(getQuantitySold()).append( " (").append(getOldQuantitySold()).append(")");
     s.append(" quantityRefunded=" ).append(getQuantityRefunded()).append( " (").append(getOldQuantityRefunded()).append(")");
     s.append(" tradYear=" ).append(getTradYear()).append( " (").append(getOldTradYear()).append(")");
     s.append(" finWeek=" ).append(getFinWeek()).append( " (").append(getOldFinWeek()).append(")");
     s.append(" calMonth=" ).append(getCalMonth()).append( " (").append(getOldCalMonth()).append(")");
     s.append(" calYear=" ).append(getCalYear()).append( " (").append(getOldCalYear()).append(")");
     s.append(" totalItems=" ).append(getTotalItems()).append( " (").append(getOldTotalItems()).append(")");
     s.append(" tradWeek=" ).append(getTradWeek()).append( " (").append(getOldTradWeek()).append(")");
     // Closes with the inherited action, modified flag and persisted flag, so the output shows
     // state that equals ignores.
     s.append(" dtoAction=" ).append(getAction());
     s.append(" dtoModified=" ).append(isModified());
     s.append(" dtoPersisted=" ).append(isPersisted());
     return s.toString();
   }

   /**
    * @see java.lang.Object#hashCode()
    */
   public int hashCode() {
      // Starts at 1 and, for each current field in declaration order, multiplies by 29 and adds
      // that field's hash. With calweek and totalScanned both null, the first two steps give 29
      // and then 841.
      int result = 1;
       // A null field contributes 0, which matches equals treating two nulls as equal.
       result = 29 * result + ((calweek != null) ? calweek.hashCode() : 0);
       result = 29 * result + ((totalScanned != null) ? totalScanned.hashCode() : 0);
       result = 29 * result + ((tradDate != null) ? tradDate.hashCode() : 0);
       result = 29 * result + ((totalGrossSales != null) ? totalGrossSales.hashCode() : 0);
       result = 29 * result + ((productGroupName != null) ? productGroupName.hashCode() : 0);
       result = 29 * result + ((productGroupCode != null) ? productGroupCode.hashCode() : 0);
       result = 29 * result + ((finQuarter != null) ? finQuarter.hashCode() : 0);
       result = 29 * result + ((calDate != null) ? calDate.hashCode() : 0);
       result = 29 * result + ((finPeriod != null) ? finPeriod.hashCode() : 0);
       result = 29 * result + ((totDept != null) ? totDept.hashCode() : 0);
       result = 29 * result + ((tradMonth != null) ? tradMonth.hashCode() : 0);
       result = 29 * result + ((totalNettSales != null) ? totalNettSales.hashCode() : 0);
       result = 29 * result + ((totalKeyed != null) ? totalKeyed.hashCode() : 0);
       result = 29 * result + ((finYear != null) ? finYear.hashCode() : 0);
       result = 29 * result + ((totalNettRefund != null) ? totalNettRefund.hashCode() : 0);
       result = 29 * result + ((totalGrossRefund != null) ? totalGrossRefund.hashCode() : 0);
       result = 29 * result + ((quantitySold != null) ? quantitySold.hashCode() : 0);
       result = 29 * result + ((quantityRefunded != null) ? quantityRefunded.hashCode() : 0);
       result = 29 * result + ((tradYear != null) ? tradYear.hashCode() : 0);
       result = 29 * result + ((finWeek != null) ? finWeek.hashCode() : 0);
       result = 29 * result + ((calMonth != null) ? calMonth.hashCode() : 0);
       result = 29 * result + ((calYear != null) ? calYear.hashCode() : 0);
       result = 29 * result + ((totalItems != null) ? totalItems.hashCode() : 0);
       result = 29 * result + ((tradWeek != null) ? tradWeek.hashCode() : 0);
       // The running product wraps on int overflow across the 24 steps. That is acceptable because
       // only consistency with equals is needed.
       return result;
    }

   /**
    * @see java.lang.Object#equals(Object)
    */
   public boolean equals(Object o) {
      // Same reference short-circuits without comparing fields.
      if (this == o) return true;
      // instanceof also returns false for null, and it lets subclass instances compare equal to
      // this class when their fields match.
      if (!(o instanceof DepartmentSalesReportDTO)) return false;
      final DepartmentSalesReportDTO departmentSalesReportDTO = (DepartmentSalesReportDTO) o;
       // Each line treats the field as equal when both sides are null or when equals holds;
       // otherwise the method returns false at the first mismatch.
       if ((calweek != null) ? !calweek.equals(departmentSalesReportDTO.calweek) : departmentSalesReportDTO.calweek != null) return false;
       if ((totalScanned != null) ? !totalScanned.equals(departmentSalesReportDTO.totalScanned) : departmentSalesReportDTO.totalScanned != null) return false;
       if ((tradDate != null) ? !tradDate.equals(departmentSalesReportDTO.tradDate) : departmentSalesReportDTO.tradDate != null) return false;
       if ((totalGrossSales != null) ? !totalGrossSales.equals(departmentSalesReportDTO.totalGrossSales) : departmentSalesReportDTO.totalGrossSales != null) return false;
       if ((productGroupName != null) ? !productGroupName.equals(departmentSalesReportDTO.productGroupName) : departmentSalesReportDTO.productGroupName != null) return false;
       if ((productGroupCode != null) ? !productGroupCode.equals(departmentSalesReportDTO.productGroupCode) : departmentSalesReportDTO.productGroupCode != null) return false;
       if ((finQuarter != null) ? !finQuarter.equals(departmentSalesReportDTO.finQuarter) : departmentSalesReportDTO.finQuarter != null) return false;
       if ((calDate != null) ? !calDate.equals(departmentSalesReportDTO.calDate) : departmentSalesReportDTO.calDate != null) return false;
       if ((finPeriod != null) ? !finPeriod.equals(departmentSalesReportDTO.finPeriod) : departmentSalesReportDTO.finPeriod != null) return false;
       if ((totDept != null) ? !totDept.equals(departmentSalesReportDTO.totDept) : departmentSalesReportDTO.totDept != null) return false;
       if ((tradMonth != null) ? !tradMonth.equals(departmentSalesReportDTO.tradMonth) : departmentSalesReportDTO.tradMonth != null) return false;
       if ((totalNettSales != null) ? !totalNettSales.equals(departmentSalesReportDTO.totalNettSales) : departmentSalesReportDTO.totalNettSales != null) return false;
       if ((totalKeyed != null) ? !totalKeyed.equals(departmentSalesReportDTO.totalKeyed) : departmentSalesReportDTO.totalKeyed != null) return false;
       if ((finYear != null) ? !finYear.equals(departmentSalesReportDTO.finYear) : departmentSalesReportDTO.finYear != null) return false;
       if ((totalNettRefund != null) ? !totalNettRefund.equals(departmentSalesReportDTO.totalNettRefund) : departmentSalesReportDTO.totalNettRefund != null) return false;
       if ((totalGrossRefund != null) ? !totalGrossRefund.equals(departmentSalesReportDTO.totalGrossRefund) : departmentSalesReportDTO.totalGrossRefund != null) return false;
       if ((quantitySold != null) ? !quantitySold.equals(departmentSalesReportDTO.quantitySold) : departmentSalesReportDTO.quantitySold != null) return false;
       if ((quantityRefunded != null) ? !quantityRefunded.equals(departmentSalesReportDTO.quantityRefunded) : departmentSalesReportDTO.quantityRefunded != null) return false;
       if ((tradYear != null) ? !tradYear.equals(departmentSalesReportDTO.tradYear) : departmentSalesReportDTO.tradYear != null) return false;
       if ((finWeek != null) ? !finWeek.equals(departmentSalesReportDTO.finWeek) : departmentSalesReportDTO.finWeek != null) return false;
       if ((calMonth != null) ? !calMonth.equals(departmentSalesReportDTO.calMonth) : departmentSalesReportDTO.calMonth != null) return false;
       if ((calYear != null) ? !calYear.equals(departmentSalesReportDTO.calYear) : departmentSalesReportDTO.calYear != null) return false;
       if ((totalItems != null) ? !totalItems.equals(departmentSalesReportDTO.totalItems) : departmentSalesReportDTO.totalItems != null) return false;
       if ((tradWeek != null) ? !tradWeek.equals(departmentSalesReportDTO.tradWeek) : departmentSalesReportDTO.tradWeek != null) return false;
      // Reached only when all 24 current fields match; old values and the inherited state flags
      // play no part.
      return true;
   }
}
