package com.cytelin.v21.star.persistence.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Bean representing Data Warehouse load information records of average customer sales
 */
public class DwAverageSalesDTO extends PersistenceEntityImpl {

	/**
	 * Available companies
	 */
	protected String companyCode;
	/**
	 * Each old_ field pairs with the field above it. Its setter assigns directly without calling
	 * setModified, so setting an old value never goes through the change tracking that the plain
	 * setters use.
	 */
	protected String old_companyCode;
	
	/**
	 * Available organisations
	 */
	protected String orguCode;
	protected String old_orguCode;
	
	/**
	 * Available week number
	 */
	protected String weekNumber;
	protected String old_weekNumber;
	
	/**
	 * Available products
	 */
	protected String prodSku;
	protected String old_prodSku;

	/**
	 * Available average quantity for day Monday
	 */
	protected BigDecimal avgMonQty;
	protected BigDecimal old_avgMonQty;	
	
	/**
	 * Available average quantity for day Tuesday
	 */
	protected BigDecimal avgTueQty;
	protected BigDecimal old_avgTueQty;
	
	/**
	 * Available average quantity for day Wednesday
	 */
	protected BigDecimal avgWedQty;
	protected BigDecimal old_avgWedQty;
	
	/**
	 * Available average quantity for day Thursday
	 */
	protected BigDecimal avgThuQty;
	protected BigDecimal old_avgThuQty;
	
	/**
	 * Available average quantity for day Friday
	 */
	protected BigDecimal avgFriQty;
	protected BigDecimal old_avgFriQty;
	
	/**
	 * Available average quantity for day Saturday
	 */
	protected BigDecimal avgSatQty;
	protected BigDecimal old_avgSatQty;
	
	/**
	 * Available average quantity for day Sunday
	 */
	protected BigDecimal avgSunQty;
	protected BigDecimal old_avgSunQty;
	
	/**
	 * Available average quantity for the whole week
	 */
	protected BigDecimal avgWeekQty;
	protected BigDecimal old_avgWeekQty;

	/**
	 * Constructor
	 * @throws com.itellium.jack.bo.BOException as thrown by the PersistenceEntityImpl constructor
	 */
	DwAverageSalesDTO() throws BOException {}

	public String getCompanyCode() {
		return this.companyCode;
	}
	
	public void setCompanyCode(String companyCode) {
		// setModified must see the current value before it is overwritten. Swapping these two
		// lines would pass the new value as both arguments.
		setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
	}
	
	public String getOldCompanyCode() {
		return this.old_companyCode;
	}
	
	public void setOldCompanyCode(String companyCode) {
		// Unlike setCompanyCode, this does not call setModified. The same holds for every setOld
		// method below.
		this.old_companyCode = companyCode;
	}

	/**
	 * Method returns orgu code field value from DTO
	 * 
	 * @return orgu code field value from DTO
	 */
	public String getOrguCode() {
		return orguCode;
	}

	/**
	 * Method sets orguCode field value in DTO
	 * 
	 * @param orguCode - data for new orgu code field in DTO
	 */
	public void setOrguCode(String orguCode) {
		setModified(this.orguCode, orguCode);
		this.orguCode = orguCode;
	}

	/**
	 * Method returns old orgu code field value from DTO
	 * 
	 * @return old orgu code field value from DTO
	 */
	public String getOldOrguCode() {
		return old_orguCode;
	}

	/**
	 * Method sets old_orguCode field value in DTO
	 * 
	 * @param orguCode - data for new orgu code field in DTO
	 */
	public void setOldOrguCode(String orguCode) {
		this.old_orguCode = orguCode;
	}

	/**
	 * Method returns week number field value from DTO
	 * 
	 * @return week number field value from DTO
	 */
	public String getWeekNumber() {
		return weekNumber;
	}

	/**
	 * Method sets weekNumber field value in DTO
	 * 
	 * @param weekNumber - data for new week number field in DTO
	 */
	public void setWeekNumber(String weekNumber) {
		setModified(this.weekNumber, weekNumber);
		this.weekNumber = weekNumber;
	}

	/**
	 * Method returns old week number field value from DTO
	 * 
	 * @return old week number field value from DTO
	 */
	public String getOldWeekNumber() {
		return old_weekNumber;
	}

	/**
	 * Method sets old_weekNumber field value in DTO
	 * 
	 * @param weekNumber - data for new week number field in DTO
	 */
	public void setOldWeekNumber(String weekNumber) {
		this.old_weekNumber = weekNumber;
	}

	/**
	 * Method returns product sku field value from DTO
	 * 
	 * @return product sku field value from DTO
	 */
	public String getProdSku() {
		return prodSku;
	}

	/**
	 * Method sets prodSku field value in DTO
	 * 
	 * @param prodSku - data for new product sku field in DTO
	 */
	public void setProdSku(String prodSku) {
		setModified(this.prodSku, prodSku);
		this.prodSku = prodSku;
	}

	/**
	 * Method returns old product sku field value from DTO
	 * 
	 * @return old product sku field value from DTO
	 */
	public String getOldProdSku() {
		return old_prodSku;
	}

	/**
	 * Method sets old_prodSku field value in DTO
	 * 
	 * @param prodSku - data for new product sku field in DTO
	 */
	public void setOldProdSku(String prodSku) {
		this.old_prodSku = prodSku;
	}

	/**
	 * Method returns average quantity for the day Monday
	 * 
	 * @return average quantity for the day Monday
	 */
	public BigDecimal getAvgMonQty() {
		return avgMonQty;
	}

	/**
	 * Method sets average quantity for the day Monday
	 * 
	 * @param avgMonQty - data for new average quantity for the day Monday field in DTO
	 */
	public void setAvgMonQty(BigDecimal avgMonQty) {
		// The BigDecimal is kept as given, scale included, so 5.0 and 5.00 stay distinct for
		// equals and hashCode.
		setModified(this.avgMonQty, avgMonQty);
		this.avgMonQty = avgMonQty;
	}

	/**
	 * Method returns old average quantity for the day Monday
	 * 
	 * @return old average quantity for the day Monday
	 */
	public BigDecimal getOldAvgMonQty() {
		return old_avgMonQty;
	}

	/**
	 * Method sets old average quantity for the day Monday
	 * 
	 * @param avgMonQty - data for new average quantity for the day Monday field in DTO
	 */
	public void setOldAvgMonQty(BigDecimal avgMonQty) {
		this.old_avgMonQty = avgMonQty;
	}

	/**
	 * Method returns average quantity for the day Tuesday
	 * 
	 * @return average quantity for the day Tuesday
	 */
	public BigDecimal getAvgTueQty() {
		return avgTueQty;
	}

	/**
	 * Method sets average quantity for the day Tuesday
	 * 
	 * @param avgTueQty - data for new average quantity for the day Tuesday field in DTO
	 */
	public void setAvgTueQty(BigDecimal avgTueQty) {
		setModified(this.avgTueQty, avgTueQty);
		this.avgTueQty = avgTueQty;
	}

	/**
	 * Method returns old average quantity for the day Tuesday
	 * 
	 * @return old average quantity for the day Tuesday
	 */
	public BigDecimal getOldAvgTueQty() {
		return old_avgTueQty;
	}

	/**
	 * Method sets old average quantity for the day Tuesday
	 * 
	 * @param avgTueQty - data for new average quantity for the day Tuesday field in DTO
	 */
	public void setOldAvgTueQty(BigDecimal avgTueQty) {
		this.old_avgTueQty = avgTueQty;
	}

	/**
	 * Method returns average quantity for the day Wednesday
	 * 
	 * @return average quantity for the day Wednesday
	 */
	public BigDecimal getAvgWedQty() {
		return avgWedQty;
	}

	/**
	 * Method sets average quantity for the day Wednesday
	 * 
	 * @param avgWedQty - data for new average quantity for the day Wednesday field in DTO
	 */
	public void setAvgWedQty(BigDecimal avgWedQty) {
		setModified(this.avgWedQty, avgWedQty);
		this.avgWedQty = avgWedQty;
	}

	/**
	 * Method returns old average quantity for the day Wednesday
	 * 
	 * @return old average quantity for the day Wednesday
	 */
	public BigDecimal getOldAvgWedQty() {
		return old_avgWedQty;
	}

	/**
	 * Method sets old average quantity for the day Wednesday
	 * 
	 * @param avgWedQty - data for new average quantity for the day Wednesday field in DTO
	 */
	public void setOldAvgWedQty(BigDecimal avgWedQty) {
		this.old_avgWedQty = avgWedQty;
	}

	/**
	 * Method returns average quantity for the day Thursday
	 * 
	 * @return average quantity for the day Thursday
	 */
	public BigDecimal getAvgThuQty() {
		return avgThuQty;
	}

	/**
	 * Method sets average quantity for the day Thursday
	 * 
	 * @param avgThuQty - data for new average quantity for the day Thursday field in DTO
	 */
	public void setAvgThuQty(BigDecimal avgThuQty) {
		setModified(this.avgThuQty, avgThuQty);
		this.avgThuQty = avgThuQty;
	}

	/**
	 * Method returns old average quantity for the day Thursday
	 * 
	 * @return old average quantity for the day Thursday
	 */
	public BigDecimal getOldAvgThuQty() {
		return old_avgThuQty;
	}

	/**
	 * Method sets old average quantity for the day Thursday
	 * 
	 * @param avgThuQty - data for new average quantity for the day Thursday field in DTO
	 */
	public void setOldAvgThuQty(BigDecimal avgThuQty) {
		this.old_avgThuQty = avgThuQty;
	}

	/**
	 * Method returns average quantity for the day Friday
	 * 
	 * @return average quantity for the day Friday
	 */
	public BigDecimal getAvgFriQty() {
		return avgFriQty;
	}

	/**
	 * Method sets average quantity for the day Friday
	 * 
	 * @param avgFriQty - data for new average quantity for the day Friday field in DTO
	 */
	public void setAvgFriQty(BigDecimal avgFriQty) {
		setModified(this.avgFriQty, avgFriQty);
		this.avgFriQty = avgFriQty;
	}

	/**
	 * Method returns old average quantity for the day Friday
	 * 
	 * @return old average quantity for the day Friday
	 */
	public BigDecimal getOldAvgFriQty() {
		return old_avgFriQty;
	}

	/**
	 * Method sets old average quantity for the day Friday
	 * 
	 * @param avgFriQty - data for new average quantity for the day Friday field in DTO
	 */
	public void setOldAvgFriQty(BigDecimal avgFriQty) {
		this.old_avgFriQty = avgFriQty;
	}

	/**
	 * Method returns average quantity for the day Saturday
	 * 
	 * @return average quantity for the day Saturday
	 */
	public BigDecimal getAvgSatQty() {
		return avgSatQty;
	}

	/**
	 * Method sets average quantity for the day Saturday
	 * 
	 * @param avgSatQty - data for new average quantity for the day Saturday field in DTO
	 */
	public void setAvgSatQty(BigDecimal avgSatQty) {
		setModified(this.avgSatQty, avgSatQty);
		this.avgSatQty = avgSatQty;
	}

	/**
	 * Method returns old average quantity for the day Saturday
	 * 
	 * @return old average quantity for the day Saturday
	 */
	public BigDecimal getOldAvgSatQty() {
		return old_avgSatQty;
	}

	/**
	 * Method sets old average quantity for the day Saturday
	 * 
	 * @param avgSatQty - data for new average quantity for the day Saturday field in DTO
	 */
	public void setOldAvgSatQty(BigDecimal avgSatQty) {
		this.old_avgSatQty = avgSatQty;
	}

	/**
	 * Method returns average quantity for the day Sunday
	 * 
	 * @return average quantity for the day Sunday
	 */
	public BigDecimal getAvgSunQty() {
		return avgSunQty;
	}

	/**
	 * Method sets average quantity for the day Sunday
	 * 
	 * @param avgSunQty - data for new average quantity for the day Sunday field in DTO
	 */
	public void setAvgSunQty(BigDecimal avgSunQty) {
		setModified(this.avgSunQty, avgSunQty);
		this.avgSunQty = avgSunQty;
	}

	/**
	 * Method returns old average quantity for the day Sunday
	 * 
	 * @return old average quantity for the day Sunday
	 */
	public BigDecimal getOldAvgSunQty() {
		return old_avgSunQty;
	}

	/**
	 * Method sets old average quantity for the day Sunday
	 * 
	 * @param avgSunQty - data for new average quantity for the day Sunday field in DTO
	 */
	public void setOldAvgSunQty(BigDecimal avgSunQty) {
		this.old_avgSunQty = avgSunQty;
	}
	
	/**
	 * Method returns average quantity for the whole week
	 * 
	 * @return average quantity for the whole week
	 */
	public BigDecimal getAvgWeekQty() {
		return avgWeekQty;
	}

	/**
	 * Method sets average quantity for the whole week
	 * 
	 * @param avgWeekQty - data for new average quantity for the whole week field in DTO
	 */
	public void setAvgWeekQty(BigDecimal avgWeekQty) {
		// The weekly average is set independently. Nothing here derives it from the seven daily
		// values or checks it against them.
		setModified(this.avgWeekQty, avgWeekQty);
		this.avgWeekQty = avgWeekQty;
	}

	/**
	 * Method returns old average quantity for the whole week
	 * 
	 * @return old average quantity for the whole week
	 */
	public BigDecimal getOldAvgWeekQty() {
		return old_avgWeekQty;
	}

	/**
	 * Method sets old average quantity for the whole week
	 * 
	 * @param avgWeekQty - data for new average quantity for the whole week field in DTO
	 */
	public void setOldAvgWeekQty(BigDecimal avgWeekQty) {
		this.old_avgWeekQty = avgWeekQty;
	}
	
	/**
	 * Method returns string representation of object
	 * 
	 * @return string representation of object
	 */
	@Override
	public String toString() {
		
		// Each current value is followed by its old value in brackets, e.g. " companyCode=C1
		// (C0)". A null on either side prints as "null".
		StringBuffer s = new StringBuffer("DwAverageSalesDTO");
		s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
		s.append(" orguCode=").append(getOrguCode()).append(" (").append(getOldOrguCode()).append(")");
		s.append(" weekNumber=").append(getWeekNumber()).append(" (").append(getOldWeekNumber()).append(")");
		s.append(" prodSku=").append(getProdSku()).append(" (").append(getOldProdSku()).append(")");
		s.append(" avgMonQty=").append(getAvgMonQty()).append(" (").append(getOldAvgMonQty()).append(")");
		s.append(" avgTueQty=").append(getAvgTueQty()).append(" (").append(getOldAvgTueQty()).append(")");
		s.append(" avgWedQty=").append(getAvgWedQty()).append(" (").append(getOldAvgWedQty()).append(")");
		s.append(" avgThuQty=").append(getAvgThuQty()).append(" (").append(getOldAvgThuQty()).append(")");
		s.append(" avgFriQty=").append(getAvgFriQty()).append(" (").append(getOldAvgFriQty()).append(")");
		s.append(" avgSatQty=").append(getAvgSatQty()).append(" (").append(getOldAvgSatQty()).append(")");
		s.append(" avgSunQty=").append(getAvgSunQty()).append(" (").append(getOldAvgSunQty()).append(")");
		s.append(" avgWeekQty=").append(getAvgWeekQty()).append(" (").append(getOldAvgWeekQty()).append(")");

		// The action and the modified and persisted flags come from PersistenceEntityImpl.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Method returns the hash code for this Object.  This is based upon all the values.
	 *
	 * @return the hash code for this Object.
	 */
	@Override
	public int hashCode() {
		// Only the twelve current fields feed the hash. The old_ values and base-class state are
		// left out, which matches equals. Example: if only companyCode is "A" (hash 65), the next
		// step gives 29 * 1 + 65 = 94, and each later null field multiplies the total by 29. Int
		// overflow simply wraps.
		int result = 1;
		result = 29 * result + (companyCode != null ? companyCode.hashCode() : 0);		
		result = 29 * result + (orguCode != null ? orguCode.hashCode() : 0);
		result = 29 * result + (weekNumber != null ? weekNumber.hashCode() : 0);
		result = 29 * result + (prodSku != null ? prodSku.hashCode() : 0);
		// BigDecimal.hashCode depends on scale, so 1.0 and 1.00 hash differently, in line with
		// BigDecimal.equals.
		result = 29 * result + (avgMonQty != null ? avgMonQty.hashCode() : 0);
		result = 29 * result + (avgTueQty != null ? avgTueQty.hashCode() : 0);
		result = 29 * result + (avgWedQty != null ? avgWedQty.hashCode() : 0);
		result = 29 * result + (avgThuQty != null ? avgThuQty.hashCode() : 0);
		result = 29 * result + (avgFriQty != null ? avgFriQty.hashCode() : 0);
		result = 29 * result + (avgSatQty != null ? avgSatQty.hashCode() : 0);
		result = 29 * result + (avgSunQty != null ? avgSunQty.hashCode() : 0);
		result = 29 * result + (avgWeekQty != null ? avgWeekQty.hashCode() : 0);
		return result;
	}

	/**
	 * Method compares DTO
	 *
	 * @param o - the reference object with which to compare.
	 * @return true if this object is the same as the o argument; false otherwise.
	 */
	@Override
	public boolean equals(Object o) {
		// Only current values are compared. Two DTOs that differ just in old values, action or the
		// modified/persisted flags count as equal.
		if (this == o) return true;
		// This uses instanceof rather than a class check, so an instance of a registered extension
		// subclass can equal a plain DwAverageSalesDTO with the same values. A null argument fails
		// here.
		if (!(o instanceof DwAverageSalesDTO)) return false;

		final DwAverageSalesDTO dwAverageSalesDTO = (DwAverageSalesDTO) o;

		// The comparison is null-safe: two nulls match, but a null and a non-null do not. The same
		// pattern repeats for each field below.
		if (companyCode != null ? !companyCode.equals(dwAverageSalesDTO.companyCode) : dwAverageSalesDTO.companyCode != null) return false;		
		if (orguCode != null ? !orguCode.equals(dwAverageSalesDTO.orguCode) : dwAverageSalesDTO.orguCode != null) return false;
		if (weekNumber != null ? !weekNumber.equals(dwAverageSalesDTO.weekNumber) : dwAverageSalesDTO.weekNumber != null) return false;
		if (prodSku != null ? !prodSku.equals(dwAverageSalesDTO.prodSku) : dwAverageSalesDTO.prodSku != null) return false;
		// BigDecimal.equals also compares scale, so 2.5 and 2.50 are not equal here.
		if (avgMonQty != null ? !avgMonQty.equals(dwAverageSalesDTO.avgMonQty) : dwAverageSalesDTO.avgMonQty != null) return false;
		if (avgTueQty != null ? !avgTueQty.equals(dwAverageSalesDTO.avgTueQty) : dwAverageSalesDTO.avgTueQty != null) return false;
		if (avgWedQty != null ? !avgWedQty.equals(dwAverageSalesDTO.avgWedQty) : dwAverageSalesDTO.avgWedQty != null) return false;
		if (avgThuQty != null ? !avgThuQty.equals(dwAverageSalesDTO.avgThuQty) : dwAverageSalesDTO.avgThuQty != null) return false;
		if (avgFriQty != null ? !avgFriQty.equals(dwAverageSalesDTO.avgFriQty) : dwAverageSalesDTO.avgFriQty != null) return false;
		if (avgSatQty != null ? !avgSatQty.equals(dwAverageSalesDTO.avgSatQty) : dwAverageSalesDTO.avgSatQty != null) return false;
		if (avgSunQty != null ? !avgSunQty.equals(dwAverageSalesDTO.avgSunQty) : dwAverageSalesDTO.avgSunQty != null) return false;
		if (avgWeekQty != null ? !avgWeekQty.equals(dwAverageSalesDTO.avgWeekQty) : dwAverageSalesDTO.avgWeekQty != null) return false;

		return true;
	}
}
