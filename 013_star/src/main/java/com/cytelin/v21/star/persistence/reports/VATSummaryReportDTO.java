package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * <p>
 *          Extends PersistenceEntityImpl. <br>
 *          Represents a row of the VAT summary report.
 * </p>
 */
public class VATSummaryReportDTO extends PersistenceEntityImpl {

	/** salesTaxRate.*/
	protected String salesTaxRate;
	/** old_salesTaxRate.*/
	protected String old_salesTaxRate;
	/** salesTaxCode.*/
	protected String salesTaxCode;
	/** old_salesTaxCode.*/
	protected String old_salesTaxCode;
	/** totalGrossSales.*/
	protected String totalGrossSales;
	/** old_totalGrossSales.*/
	protected String old_totalGrossSales;
	/** totalNettSales.*/
	protected String totalNettSales;
	/** old_totalNettSales.*/
	protected String old_totalNettSales;
	/** totalSalesTax.*/
	protected String totalSalesTax;
	/** old_totalSalesTax.*/
	protected String old_totalSalesTax;

	/**
   * Constructor of the class <code>VATSummaryReportDTO</code>.
   * 
   * @exception BOException
   *              Indicates a general problem with the BO object
   */
  VATSummaryReportDTO() throws BOException {
        // Package-private, so code outside this package obtains instances through
        // VATSummaryReportDTOHome.create(), which calls newInstance from inside the package.
        super();
    }
	/**
	 * Getter for salesTaxRate.
	 * 
	 * @return The salesTaxRate.
	 */
	public String getSalesTaxRate() {
		return this.salesTaxRate;
	}

	/**
	 * Setter for salesTaxRate.
	 * 
	 * @param _salesTaxRate
	 *            The salesTaxRate to set.
	 */
	public void setSalesTaxRate(final String _salesTaxRate) {
		// setModified receives the value being replaced and the incoming one, so it must run
		// before the assignment. If the two lines were swapped, both arguments would be the new
		// value. Every current-value setter keeps this order.
		setModified(this.salesTaxRate, _salesTaxRate);
		this.salesTaxRate = _salesTaxRate;
	}

	/**
	 * Returns the old value of salesTaxRate.
	 * 
	 * @return old salesTaxRate.
	 */
	public String getOldSalesTaxRate() {
		return this.old_salesTaxRate;
	}

	/**
	 * Setter for old_salesTaxRate.
	 * 
	 * @param _old_salesTaxRate
	 *            The old_salesTaxRate to set.
	 */
	public void setOldSalesTaxRate(final String _old_salesTaxRate) {
		// Old-value setters do not call setModified. createDTO uses them to copy each loaded value
		// as a baseline.
		this.old_salesTaxRate = _old_salesTaxRate;
	}
	/**
	 * Getter for salesTaxCode.
	 * 
	 * @return The salesTaxCode.
	 */
	public String getSalesTaxCode() {
		return this.salesTaxCode;
	}

	/**
	 * Setter for salesTaxCode.
	 * 
	 * @param _salesTaxCode
	 *            The salesTaxCode to set.
	 */
	public void setSalesTaxCode(final String _salesTaxCode) {
		setModified(this.salesTaxCode, _salesTaxCode);
		this.salesTaxCode = _salesTaxCode;
	}

	/**
	 * Returns the old value of salesTaxCode.
	 * 
	 * @return old salesTaxCode.
	 */
	public String getOldSalesTaxCode() {
		return this.old_salesTaxCode;
	}

	/**
	 * Setter for old_salesTaxCode.
	 * 
	 * @param _old_salesTaxCode
	 *            The old_salesTaxCode to set.
	 */
	public void setOldSalesTaxCode(final String _old_salesTaxCode) {
		this.old_salesTaxCode = _old_salesTaxCode;
	}
	/**
	 * Getter for totalGrossSales.
	 * 
	 * @return The totalGrossSales.
	 */
	public String getTotalGrossSales() {
		return this.totalGrossSales;
	}

	/**
	 * Setter for totalGrossSales.
	 * 
	 * @param _totalGrossSales
	 *            The totalGrossSales to set.
	 */
	public void setTotalGrossSales(final String _totalGrossSales) {
		setModified(this.totalGrossSales, _totalGrossSales);
		this.totalGrossSales = _totalGrossSales;
	}

	/**
	 * Returns the old value of totalGrossSales.
	 * 
	 * @return old totalGrossSales.
	 */
	public String getOldTotalGrossSales() {
		return this.old_totalGrossSales;
	}

	/**
	 * Setter for old_totalGrossSales.
	 * 
	 * @param _old_totalGrossSales
	 *            The old_totalGrossSales to set.
	 */
	public void setOldTotalGrossSales(final String _old_totalGrossSales) {
		this.old_totalGrossSales = _old_totalGrossSales;
	}
	/**
	 * Getter for totalNettSales.
	 * 
	 * @return The totalNettSales.
	 */
	public String getTotalNettSales() {
		return this.totalNettSales;
	}

	/**
	 * Setter for totalNettSales.
	 * 
	 * @param _totalNettSales
	 *            The totalNettSales to set.
	 */
	public void setTotalNettSales(final String _totalNettSales) {
		setModified(this.totalNettSales, _totalNettSales);
		this.totalNettSales = _totalNettSales;
	}

	/**
	 * Returns the old value of totalNettSales.
	 * 
	 * @return old totalNettSales.
	 */
	public String getOldTotalNettSales() {
		return this.old_totalNettSales;
	}

	/**
	 * Setter for old_totalNettSales.
	 * 
	 * @param _old_totalNettSales
	 *            The old_totalNettSales to set.
	 */
	public void setOldTotalNettSales(final String _old_totalNettSales) {
		this.old_totalNettSales = _old_totalNettSales;
	}
	/**
	 * Getter for totalSalesTax.
	 * 
	 * @return The totalSalesTax.
	 */
	public String getTotalSalesTax() {
		return this.totalSalesTax;
	}

	/**
	 * Setter for totalSalesTax.
	 * 
	 * @param _totalSalesTax
	 *            The totalSalesTax to set.
	 */
	public void setTotalSalesTax(final String _totalSalesTax) {
		setModified(this.totalSalesTax, _totalSalesTax);
		this.totalSalesTax = _totalSalesTax;
	}

	/**
	 * Returns the old value of totalSalesTax.
	 * 
	 * @return old totalSalesTax.
	 */
	public String getOldTotalSalesTax() {
		return this.old_totalSalesTax;
	}

	/**
	 * Setter for old_totalSalesTax.
	 * 
	 * @param _old_totalSalesTax
	 *            The old_totalSalesTax to set.
	 */
	public void setOldTotalSalesTax(final String _old_totalSalesTax) {
		this.old_totalSalesTax = _old_totalSalesTax;
	}
	/**
	 * Returns the object's string representation.<br>
	 * */
	public String toString() {
    // Each current value is printed with its old value in parentheses, for example "
    // salesTaxRate=20 (17.5)". A null field prints as "null".
    StringBuffer s = new StringBuffer("VATSummaryReportDTO");
    s.append(" salesTaxRate=").append(this.getSalesTaxRate()).append(" (").append(this.getOldSalesTaxRate()).append(")");
    s.append(" salesTaxCode=").append(this.getSalesTaxCode()).append(" (").append(this.getOldSalesTaxCode()).append(")");
    s.append(" totalGrossSales=").append(this.getTotalGrossSales()).append(" (").append(this.getOldTotalGrossSales()).append(")");
    s.append(" totalNettSales=").append(this.getTotalNettSales()).append(" (").append(this.getOldTotalNettSales()).append(")");
    s.append(" totalSalesTax=").append(this.getTotalSalesTax()).append(" (").append(this.getOldTotalSalesTax()).append(")");
    s.append(" dtoAction=").append(this.getAction());
    s.append(" dtoModified=").append(this.isModified());
    s.append(" dtoPersisted=").append(this.isPersisted());
    return s.toString();
	}
  /**
   * Only the five current values take part, matching equals. Old values and flag state are
   * ignored. With every field null the result is 29^5 = 20511149. Changing a field changes the
   * hash, so a DTO held in a hash-based collection must not be modified while it is there.
   */
  public int hashCode() {
    int result = 1;
    result = 29 * result + (salesTaxRate != null ? salesTaxRate.hashCode() : 0);
    result = 29 * result + (salesTaxCode != null ? salesTaxCode.hashCode() : 0);
    result = 29 * result + (totalGrossSales != null ? totalGrossSales.hashCode() : 0);
    result = 29 * result + (totalNettSales != null ? totalNettSales.hashCode() : 0);
    result = 29 * result + (totalSalesTax != null ? totalSalesTax.hashCode() : 0);
    return result;
  }
  
  /**
   * Two DTOs are equal when all five current values are equal, with null matching only null. Old
   * values and persistence flags are not compared, so a loaded row and an edited copy holding the
   * same values are equal. Because the test is instanceof, an instance of a registered subclass
   * can equal a base instance.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VATSummaryReportDTO)) {
      return false;
    }
    // Must now be guaranteed that the cast will not create an exception
    VATSummaryReportDTO vATSummaryReportDTO = (VATSummaryReportDTO) o;
    if (salesTaxRate != null ? !salesTaxRate.equals(vATSummaryReportDTO.salesTaxRate) : vATSummaryReportDTO.salesTaxRate != null) {
      return false;
    }
    if (salesTaxCode != null ? !salesTaxCode.equals(vATSummaryReportDTO.salesTaxCode) : vATSummaryReportDTO.salesTaxCode != null) {
      return false;
    }
    if (totalGrossSales != null ? !totalGrossSales.equals(vATSummaryReportDTO.totalGrossSales) : vATSummaryReportDTO.totalGrossSales != null) {
      return false;
    }
    if (totalNettSales != null ? !totalNettSales.equals(vATSummaryReportDTO.totalNettSales) : vATSummaryReportDTO.totalNettSales != null) {
      return false;
    }
    if (totalSalesTax != null ? !totalSalesTax.equals(vATSummaryReportDTO.totalSalesTax) : vATSummaryReportDTO.totalSalesTax != null) {
      return false;
    }
    return true;
  }
}
