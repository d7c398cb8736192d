/*
 * Holds one row of trend analysis report data as 24 text values, each paired with an old_ copy of
 * the same name. Setting a current value first passes the value being replaced and the new one to
 * setModified from PersistenceEntityImpl, then stores it; setting an old_ value only stores it.
 * equals and hashCode use the 24 current values alone, while toString shows each current value
 * beside its old_ copy and adds the action, modified and persisted state the superclass reports.
 * TrendAnalysisReportDTOHome.create obtains instances by reflection.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * setModified, getAction, isModified and isPersisted used below are inherited from
 * PersistenceEntityImpl; their behaviour is defined there, not here.
 */
public class TrendAnalysisReportDTO extends PersistenceEntityImpl {

	/**
	 * Fields come in pairs: the plain name is the current value and the old_ name a separately
	 * stored earlier value. Only the plain fields go through setModified and count toward equals
	 * and hashCode, so two objects that differ only in old_ values are equal.
	 */
	protected String calDate;
	protected String old_calDate;
	protected String calMonth;
	protected String old_calMonth;
	protected String calWeek;
	protected String old_calWeek;
	/**
	 * Values such as quantitySold, totSalesTax and totNettSales are kept as String, so nothing
	 * here parses or checks them and comparisons are textual: quantitySold "10" on one object and
	 * "10.0" on another make them unequal.
	 */
	protected String quantitySold;
	protected String old_quantitySold;
	protected String totSalesTax;
	protected String old_totSalesTax;
	protected String totNettSales;
	protected String old_totNettSales;
	protected String prodName;
	protected String old_prodName;
	protected String prodSku;
	protected String old_prodSku;
	protected String selcCode;
	protected String old_selcCode;
	protected String calYear;
	protected String old_calYear;
	protected String finPeriod;
	protected String old_finPeriod;
	protected String finQuarter;
	protected String old_finQuarter;
	protected String finWeek;
	protected String old_finWeek;
	protected String finYear;
	protected String old_finYear;
	protected String tradDate;
	protected String old_tradDate;
	protected String tradMonth;
	protected String old_tradMonth;
	protected String tradWeek;
	protected String old_tradWeek;
	protected String tradYear;
	protected String old_tradYear;
	protected String lvl3Code;
	protected String old_lvl3Code;
	protected String lvl3Name;
	protected String old_lvl3Name;
	protected String quantity;
	protected String old_quantity;
	protected String salesValue;
	protected String old_salesValue;
	protected String packCode1;
	protected String old_packCode1;
	protected String packCode2;
	protected String old_packCode2;

	/**
	 * Package-private, so classes outside this package can neither call new on it nor subclass it
	 * with a constructor that chains here; the empty body adds nothing to what the superclass
	 * constructor does.
	 */
	TrendAnalysisReportDTO() throws BOException {

	}

	public String getCalDate() {
		return calDate;
	}

	/**
	 * Every current-value setter has this shape: report the old and new value to setModified, then
	 * assign. null passes through unchanged, both as the argument and as the stored value.
	 */
	public void setCalDate(String calDate) {
		// Must run before the assignment: this.calDate still holds the previous value here, so
		// swapping the two lines would pass the new value twice and lose the previous one.
		this.setModified(this.calDate, calDate);
		this.calDate = calDate;
	}

	public String getOldCalDate() {
		return old_calDate;
	}

	/**
	 * Old-value setters skip setModified, so filling old_calDate does not pass through the
	 * superclass change tracking and does not affect equals or hashCode.
	 */
	public void setOldCalDate(String calDate) {
		this.old_calDate = calDate;
	}

	public String getCalMonth() {
		return calMonth;
	}

	public void setCalMonth(String calMonth) {
		this.setModified(this.calMonth, calMonth);
		this.calMonth = calMonth;
	}

	public String getOldCalMonth() {
		return old_calMonth;
	}

	public void setOldCalMonth(String calMonth) {
		this.old_calMonth = calMonth;
	}

	public String getCalWeek() {
		return calWeek;
	}

	public void setCalWeek(String calWeek) {
		this.setModified(this.calWeek, calWeek);
		this.calWeek = calWeek;
	}

	public String getOldCalWeek() {
		return old_calWeek;
	}

	public void setOldCalWeek(String calWeek) {
		this.old_calWeek = calWeek;
	}

	public String getQuantitySold() {
		return quantitySold;
	}

	/**
	 * Setting the same value again still calls setModified, with two equal arguments; whether that
	 * counts as a change is decided by the superclass.
	 */
	public void setQuantitySold(String quantitySold) {
		this.setModified(this.quantitySold, quantitySold);
		this.quantitySold = quantitySold;
	}

	public String getOldQuantitySold() {
		return old_quantitySold;
	}

	/**
	 * The parameter carries the quantitySold name but is written only to old_quantitySold; the
	 * current quantitySold is left as it was.
	 */
	public void setOldQuantitySold(String quantitySold) {
		this.old_quantitySold = quantitySold;
	}

	public String getTotSalesTax() {
		return totSalesTax;
	}

	public void setTotSalesTax(String totSalesTax) {
		this.setModified(this.totSalesTax, totSalesTax);
		this.totSalesTax = totSalesTax;
	}

	public String getOldTotSalesTax() {
		return old_totSalesTax;
	}

	public void setOldTotSalesTax(String totSalesTax) {
		this.old_totSalesTax = totSalesTax;
	}

	public String getTotNettSales() {
		return totNettSales;
	}

	public void setTotNettSales(String totNettSales) {
		this.setModified(this.totNettSales, totNettSales);
		this.totNettSales = totNettSales;
	}

	public String getOldTotNettSales() {
		return old_totNettSales;
	}

	public void setOldTotNettSales(String totNettSales) {
		this.old_totNettSales = totNettSales;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.setModified(this.prodName, prodName);
		this.prodName = prodName;
	}

	public String getOldProdName() {
		return old_prodName;
	}

	public void setOldProdName(String prodName) {
		this.old_prodName = prodName;
	}

	public String getProdSku() {
		return prodSku;
	}

	public void setProdSku(String prodSku) {
		this.setModified(this.prodSku, prodSku);
		this.prodSku = prodSku;
	}

	public String getOldProdSku() {
		return old_prodSku;
	}

	public void setOldProdSku(String prodSku) {
		this.old_prodSku = prodSku;
	}

	public String getSelcCode() {
		return selcCode;
	}

	public void setSelcCode(String selcCode) {
		this.setModified(this.selcCode, selcCode);
		this.selcCode = selcCode;
	}

	public String getOldSelcCode() {
		return old_selcCode;
	}

	public void setOldSelcCode(String selcCode) {
		this.old_selcCode = selcCode;
	}

	public String getCalYear() {
		return calYear;
	}

	public void setCalYear(String calYear) {
		this.setModified(this.calYear, calYear);
		this.calYear = calYear;
	}

	public String getOldCalYear() {
		return old_calYear;
	}

	public void setOldCalYear(String calYear) {
		this.old_calYear = calYear;
	}

	public String getFinPeriod() {
		return finPeriod;
	}

	public void setFinPeriod(String finPeriod) {
		this.setModified(this.finPeriod, finPeriod);
		this.finPeriod = finPeriod;
	}

	public String getOldFinPeriod() {
		return old_finPeriod;
	}

	public void setOldFinPeriod(String finPeriod) {
		this.old_finPeriod = finPeriod;
	}

	public String getFinQuarter() {
		return finQuarter;
	}

	public void setFinQuarter(String finQuarter) {
		this.setModified(this.finQuarter, finQuarter);
		this.finQuarter = finQuarter;
	}

	public String getOldFinQuarter() {
		return old_finQuarter;
	}

	public void setOldFinQuarter(String finQuarter) {
		this.old_finQuarter = finQuarter;
	}

	public String getFinWeek() {
		return finWeek;
	}

	public void setFinWeek(String finWeek) {
		this.setModified(this.finWeek, finWeek);
		this.finWeek = finWeek;
	}

	public String getOldFinWeek() {
		return old_finWeek;
	}

	public void setOldFinWeek(String finWeek) {
		this.old_finWeek = finWeek;
	}

	public String getFinYear() {
		return finYear;
	}

	public void setFinYear(String finYear) {
		this.setModified(this.finYear, finYear);
		this.finYear = finYear;
	}

	public String getOldFinYear() {
		return old_finYear;
	}

	public void setOldFinYear(String finYear) {
		this.old_finYear = finYear;
	}

	public String getTradDate() {
		return tradDate;
	}

	/**
	 * tradDate and calDate are separate fields; nothing here keeps them consistent with each other
	 * or with the year, month and week fields of either kind.
	 */
	public void setTradDate(String tradDate) {
		this.setModified(this.tradDate, tradDate);
		this.tradDate = tradDate;
	}

	public String getOldTradDate() {
		return old_tradDate;
	}

	public void setOldTradDate(String tradDate) {
		this.old_tradDate = tradDate;
	}

	public String getTradMonth() {
		return tradMonth;
	}

	public void setTradMonth(String tradMonth) {
		this.setModified(this.tradMonth, tradMonth);
		this.tradMonth = tradMonth;
	}

	public String getOldTradMonth() {
		return old_tradMonth;
	}

	public void setOldTradMonth(String tradMonth) {
		this.old_tradMonth = tradMonth;
	}

	public String getTradWeek() {
		return tradWeek;
	}

	public void setTradWeek(String tradWeek) {
		this.setModified(this.tradWeek, tradWeek);
		this.tradWeek = tradWeek;
	}

	public String getOldTradWeek() {
		return old_tradWeek;
	}

	public void setOldTradWeek(String tradWeek) {
		this.old_tradWeek = tradWeek;
	}

	public String getTradYear() {
		return tradYear;
	}

	public void setTradYear(String tradYear) {
		this.setModified(this.tradYear, tradYear);
		this.tradYear = tradYear;
	}

	public String getOldTradYear() {
		return old_tradYear;
	}

	public void setOldTradYear(String tradYear) {
		this.old_tradYear = tradYear;
	}

	public String getLvl3Code() {
		return lvl3Code;
	}

	public void setLvl3Code(String lvl3Code) {
		this.setModified(this.lvl3Code, lvl3Code);
		this.lvl3Code = lvl3Code;
	}

	public String getOldLvl3Code() {
		return old_lvl3Code;
	}

	public void setOldLvl3Code(String lvl3Code) {
		this.old_lvl3Code = lvl3Code;
	}

	public String getLvl3Name() {
		return lvl3Name;
	}

	public void setLvl3Name(String lvl3Name) {
		this.setModified(this.lvl3Name, lvl3Name);
		this.lvl3Name = lvl3Name;
	}

	public String getOldLvl3Name() {
		return old_lvl3Name;
	}

	public void setOldLvl3Name(String lvl3Name) {
		this.old_lvl3Name = lvl3Name;
	}

	/**
	 * quantity is a separate field from quantitySold, with its own old_ copy and its own place in
	 * equals and hashCode; setting one never changes the other.
	 */
	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.setModified(this.quantity, quantity);
		this.quantity = quantity;
	}

	public String getOldQuantity() {
		return old_quantity;
	}

	public void setOldQuantity(String quantity) {
		this.old_quantity = quantity;
	}

	public String getSalesValue() {
		return salesValue;
	}

	public void setSalesValue(String salesValue) {
		this.setModified(this.salesValue, salesValue);
		this.salesValue = salesValue;
	}

	public String getOldSalesValue() {
		return old_salesValue;
	}

	public void setOldSalesValue(String salesValue) {
		this.old_salesValue = salesValue;
	}

	/**
	 * packCode1 and packCode2 are independent; swapping their values between two otherwise equal
	 * objects makes them unequal, since each is compared only with the field of the same name.
	 */
	public String getPackCode1() {
		return packCode1;
	}

	public void setPackCode1(String packCode1) {
		this.setModified(this.packCode1, packCode1);
		this.packCode1 = packCode1;
	}

	public String getOldPackCode1() {
		return old_packCode1;
	}

	public void setOldPackCode1(String packCode1) {
		this.old_packCode1 = packCode1;
	}

	public String getPackCode2() {
		return packCode2;
	}

	public void setPackCode2(String packCode2) {
		this.setModified(this.packCode2, packCode2);
		this.packCode2 = packCode2;
	}

	public String getOldPackCode2() {
		return old_packCode2;
	}

	public void setOldPackCode2(String packCode2) {
		this.old_packCode2 = packCode2;
	}

	/**
	 * Lists every field as name=current (old), then the superclass action, modified and persisted
	 * state, for example TrendAnalysisReportDTO calDate=A (null) calMonth=null (null); unset
	 * values print as the word null because StringBuffer.append writes a null String that way.
	 */
	@Override
	public String toString() {

		// The prefix is the literal class name, so a subclass instance that does not override
		// toString still prints as TrendAnalysisReportDTO.
		StringBuffer s = new StringBuffer("TrendAnalysisReportDTO");
		// Each append returns the same buffer, letting one statement add a field's label, its
		// current value and its old value in parentheses.
		s.append(" calDate=").append(this.getCalDate()).append(" (").append(
				this.getOldCalDate()).append(")");
		s.append(" calMonth=").append(this.getCalMonth()).append(" (").append(
				this.getOldCalMonth()).append(")");
		s.append(" calWeek=").append(this.getCalWeek()).append(" (").append(
				this.getOldCalWeek()).append(")");
		s.append(" quantitySold=").append(this.getQuantitySold()).append(" (")
				.append(this.getOldQuantitySold()).append(")");
		s.append(" totSalesTax=").append(this.getTotSalesTax()).append(" (")
				.append(this.getOldTotSalesTax()).append(")");
		s.append(" totNettSales=").append(this.getTotNettSales()).append(" (")
				.append(this.getOldTotNettSales()).append(")");
		s.append(" prodName=").append(this.getProdName()).append(" (").append(
				this.getOldProdName()).append(")");
		s.append(" prodSku=").append(this.getProdSku()).append(" (").append(
				this.getOldProdSku()).append(")");
		s.append(" selcCode=").append(this.getSelcCode()).append(" (").append(
				this.getOldSelcCode()).append(")");
		s.append(" calYear=").append(this.getCalYear()).append(" (").append(
				this.getOldCalYear()).append(")");
		s.append(" finPeriod=").append(this.getFinPeriod()).append(" (")
				.append(this.getOldFinPeriod()).append(")");
		s.append(" finQuarter=").append(this.getFinQuarter()).append(" (")
				.append(this.getOldFinQuarter()).append(")");
		s.append(" finWeek=").append(this.getFinWeek()).append(" (").append(
				this.getOldFinWeek()).append(")");
		s.append(" finYear=").append(this.getFinYear()).append(" (").append(
				this.getOldFinYear()).append(")");
		s.append(" tradDate=").append(this.getTradDate()).append(" (").append(
				this.getOldTradDate()).append(")");
		s.append(" tradMonth=").append(this.getTradMonth()).append(" (")
				.append(this.getOldTradMonth()).append(")");
		s.append(" tradWeek=").append(this.getTradWeek()).append(" (").append(
				this.getOldTradWeek()).append(")");
		s.append(" tradYear=").append(this.getTradYear()).append(" (").append(
				this.getOldTradYear()).append(")");
		s.append(" lvl3Code=").append(this.getLvl3Code()).append(" (").append(
				this.getOldLvl3Code()).append(")");
		s.append(" lvl3Name=").append(this.getLvl3Name()).append(" (").append(
				this.getOldLvl3Name()).append(")");
		s.append(" quantity=").append(this.getQuantity()).append(" (").append(
				this.getOldQuantity()).append(")");
		s.append(" salesValue=").append(this.getSalesValue()).append(" (")
				.append(this.getOldSalesValue()).append(")");
		s.append(" packCode1=").append(this.getPackCode1()).append(" (")
				.append(this.getOldPackCode1()).append(")");
		s.append(" packCode2=").append(this.getPackCode2()).append(" (")
				.append(this.getOldPackCode2()).append(")");
		// These three values come from PersistenceEntityImpl; they appear in the text but play no
		// part in equals or hashCode.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());

		return s.toString();
	}

	/**
	 * Combines the 24 current fields in declaration order as result = 29 * result + fieldHash,
	 * starting from 1, with null counting as 0; old_ values and superclass state are ignored,
	 * matching the fields equals compares. Since the fields are mutable, changing one after
	 * storing the object in a HashSet or as a HashMap key changes its hash and can make it
	 * unfindable there.
	 */
	public int hashCode() {
		int result = 1;
		// Example: with calDate "a" (hashCode 97) this step gives 29 * 1 + 97 = 126; each
		// following field then multiplies the running value by 29 before adding its own hash.
		result = 29 * result + (calDate != null ? calDate.hashCode() : 0);
		result = 29 * result + (calMonth != null ? calMonth.hashCode() : 0);
		result = 29 * result + (calWeek != null ? calWeek.hashCode() : 0);
		result = 29 * result
				+ (quantitySold != null ? quantitySold.hashCode() : 0);
		result = 29 * result
				+ (totSalesTax != null ? totSalesTax.hashCode() : 0);
		result = 29 * result
				+ (totNettSales != null ? totNettSales.hashCode() : 0);
		result = 29 * result + (prodName != null ? prodName.hashCode() : 0);
		result = 29 * result + (prodSku != null ? prodSku.hashCode() : 0);
		result = 29 * result + (selcCode != null ? selcCode.hashCode() : 0);
		result = 29 * result + (calYear != null ? calYear.hashCode() : 0);
		result = 29 * result + (finPeriod != null ? finPeriod.hashCode() : 0);
		result = 29 * result
				+ (finQuarter != null ? finQuarter.hashCode() : 0);
		result = 29 * result + (finWeek != null ? finWeek.hashCode() : 0);
		result = 29 * result + (finYear != null ? finYear.hashCode() : 0);
		result = 29 * result + (tradDate != null ? tradDate.hashCode() : 0);
		result = 29 * result + (tradMonth != null ? tradMonth.hashCode() : 0);
		result = 29 * result + (tradWeek != null ? tradWeek.hashCode() : 0);
		result = 29 * result + (tradYear != null ? tradYear.hashCode() : 0);
		result = 29 * result + (lvl3Code != null ? lvl3Code.hashCode() : 0);
		result = 29 * result + (lvl3Name != null ? lvl3Name.hashCode() : 0);
		result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
		result = 29 * result
				+ (salesValue != null ? salesValue.hashCode() : 0);
		result = 29 * result + (packCode1 != null ? packCode1.hashCode() : 0);
		result = 29 * result + (packCode2 != null ? packCode2.hashCode() : 0);
		// The products overflow and wrap around within int without error; equal objects still get
		// equal results because the same steps run on the same values.
		return result;
	}

	/**
	 * Two objects are equal when all 24 current fields match by String.equals, with two nulls
	 * counting as a match; old_ values and superclass state are not compared.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false here; it is true for
		// subclasses, so this method treats a subclass instance with the same field values as
		// equal.
		if (!(o instanceof TrendAnalysisReportDTO)) {
			return false;
		}
		TrendAnalysisReportDTO trendAnalysisReportDTO = (TrendAnalysisReportDTO) o;
		// Pattern used for each field: if this side is non-null, compare with String.equals;
		// otherwise match only if the other side is null too. The first mismatch returns false
		// without checking later fields.
		if (calDate != null ? !calDate.equals(trendAnalysisReportDTO.calDate)
				: trendAnalysisReportDTO.calDate != null) {
			return false;
		}
		if (calMonth != null ? !calMonth
				.equals(trendAnalysisReportDTO.calMonth)
				: trendAnalysisReportDTO.calMonth != null) {
			return false;
		}
		if (calWeek != null ? !calWeek.equals(trendAnalysisReportDTO.calWeek)
				: trendAnalysisReportDTO.calWeek != null) {
			return false;
		}
		if (quantitySold != null ? !quantitySold
				.equals(trendAnalysisReportDTO.quantitySold)
				: trendAnalysisReportDTO.quantitySold != null) {
			return false;
		}
		if (totSalesTax != null ? !totSalesTax
				.equals(trendAnalysisReportDTO.totSalesTax)
				: trendAnalysisReportDTO.totSalesTax != null) {
			return false;
		}
		if (totNettSales != null ? !totNettSales
				.equals(trendAnalysisReportDTO.totNettSales)
				: trendAnalysisReportDTO.totNettSales != null) {
			return false;
		}
		if (prodName != null ? !prodName
				.equals(trendAnalysisReportDTO.prodName)
				: trendAnalysisReportDTO.prodName != null) {
			return false;
		}
		if (prodSku != null ? !prodSku.equals(trendAnalysisReportDTO.prodSku)
				: trendAnalysisReportDTO.prodSku != null) {
			return false;
		}
		if (selcCode != null ? !selcCode
				.equals(trendAnalysisReportDTO.selcCode)
				: trendAnalysisReportDTO.selcCode != null) {
			return false;
		}
		if (calYear != null ? !calYear.equals(trendAnalysisReportDTO.calYear)
				: trendAnalysisReportDTO.calYear != null) {
			return false;
		}
		if (finPeriod != null ? !finPeriod
				.equals(trendAnalysisReportDTO.finPeriod)
				: trendAnalysisReportDTO.finPeriod != null) {
			return false;
		}
		if (finQuarter != null ? !finQuarter
				.equals(trendAnalysisReportDTO.finQuarter)
				: trendAnalysisReportDTO.finQuarter != null) {
			return false;
		}
		if (finWeek != null ? !finWeek
				.equals(trendAnalysisReportDTO.finWeek)
				: trendAnalysisReportDTO.finWeek != null) {
			return false;
		}
		if (finYear != null ? !finYear
				.equals(trendAnalysisReportDTO.finYear)
				: trendAnalysisReportDTO.finYear != null) {
			return false;
		}
		if (tradDate != null ? !tradDate
				.equals(trendAnalysisReportDTO.tradDate)
				: trendAnalysisReportDTO.tradDate != null) {
			return false;
		}
		if (tradMonth != null ? !tradMonth
				.equals(trendAnalysisReportDTO.tradMonth)
				: trendAnalysisReportDTO.tradMonth != null) {
			return false;
		}
		if (tradWeek != null ? !tradWeek
				.equals(trendAnalysisReportDTO.tradWeek)
				: trendAnalysisReportDTO.tradWeek != null) {
			return false;
		}
		if (tradYear != null ? !tradYear
				.equals(trendAnalysisReportDTO.tradYear)
				: trendAnalysisReportDTO.tradYear != null) {
			return false;
		}
		if (lvl3Code != null ? !lvl3Code
				.equals(trendAnalysisReportDTO.lvl3Code)
				: trendAnalysisReportDTO.lvl3Code != null) {
			return false;
		}
		if (lvl3Name != null ? !lvl3Name
				.equals(trendAnalysisReportDTO.lvl3Name)
				: trendAnalysisReportDTO.lvl3Name != null) {
			return false;
		}
		if (quantity != null ? !quantity
				.equals(trendAnalysisReportDTO.quantity)
				: trendAnalysisReportDTO.quantity != null) {
			return false;
		}
		if (salesValue != null ? !salesValue
				.equals(trendAnalysisReportDTO.salesValue)
				: trendAnalysisReportDTO.salesValue != null) {
			return false;
		}
		if (packCode1 != null ? !packCode1
				.equals(trendAnalysisReportDTO.packCode1)
				: trendAnalysisReportDTO.packCode1 != null) {
			return false;
		}
		if (packCode2 != null ? !packCode2
				.equals(trendAnalysisReportDTO.packCode2)
				: trendAnalysisReportDTO.packCode2 != null) {
			return false;
		}
		// Reached only when all 24 field pairs matched.
		return true;
	}

}
