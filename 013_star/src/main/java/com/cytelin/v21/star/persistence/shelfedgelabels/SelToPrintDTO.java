package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.util.Date;

/**
 * DTO for a shelf-edge label to print.
 */
public class SelToPrintDTO extends PersistenceEntityImpl {
	/**
	 * Do not instantiate this class directly.
	 * Instead, use the SelToPrintDTOHome to get
	 * instances of this class.
	 */
	SelToPrintDTO() throws BOException {}

	/**
	 * Each property has a current field and an old_ field. Only the current setters call
	 * setModified, so filling in old values never marks the DTO as modified.
	 */
	protected SimplePrimaryKey sellingCode;

	protected SimplePrimaryKey old_sellingCode;

	/**
	 * Getter for property sellingCode.
	 * @return Value of property sellingCode.
	 */
	public PrimaryKey getSellingCode() { return sellingCode; }

	/**
	 * Setter for property sellingCode.
	 * @param sellingCode New value of property sellingCode.
	 */
	public void setSellingCode(PrimaryKey sellingCode) {
		setModified(this.sellingCode, sellingCode);
		// Only a SimplePrimaryKey is accepted; any other PrimaryKey throws ClassCastException.
		this.sellingCode = (SimplePrimaryKey)sellingCode;
	}

	/**
	 * Getter for old value of property sellingCode.
	 * @return Old value of property sellingCode.
	 */
	public PrimaryKey getOldSellingCode() { return old_sellingCode; }

	/**
	 * Setter for property sellingCode.
	 * @param sellingCode Old value of property sellingCode.
	 */
	public void setOldSellingCode(PrimaryKey sellingCode) {
		this.old_sellingCode = (SimplePrimaryKey)sellingCode;
	}

	protected SimplePrimaryKey product;

	protected SimplePrimaryKey old_product;

	/**
	 * Getter for property product.
	 * @return Value of property product.
	 */
	public PrimaryKey getProduct() { return product; }

	/**
	 * Setter for property product.
	 * @param product New value of property product.
	 */
	public void setProduct(PrimaryKey product) {
		setModified(this.product, product);
		this.product = (SimplePrimaryKey)product;
	}

	/**
	 * Getter for old value of property product.
	 * @return Old value of property product.
	 */
	public PrimaryKey getOldProduct() { return old_product; }

	/**
	 * Setter for property product.
	 * @param product Old value of property product.
	 */
	public void setOldProduct(PrimaryKey product) {
		this.old_product = (SimplePrimaryKey)product;
	}

	/**
	 * This is a primitive int, so it defaults to 0 and can never be null, unlike the other
	 * properties.
	 */
	protected int numLabels;

	protected int old_numLabels;

	/**
	 * Getter for property numLabels.
	 * @return Value of property numLabels.
	 */
	public int getNumLabels() { return numLabels; }

	/**
	 * Setter for property numLabels.
	 * @param numLabels New value of property numLabels.
	 */
	public void setNumLabels(int numLabels) {
		setModified(this.numLabels, numLabels);
		this.numLabels = numLabels;
	}

	/**
	 * Getter for old value of property numLabels.
	 * @return Old value of property numLabels.
	 */
	public int getOldNumLabels() { return old_numLabels; }

	/**
	 * Setter for property numLabels.
	 * @param numLabels Old value of property numLabels.
	 */
	public void setOldNumLabels(int numLabels) {
		this.old_numLabels = numLabels;
	}

	protected Date displayDate;

	protected Date old_displayDate;

	/**
	 * Getter for property displayDate.
	 * @return Value of property displayDate.
	 */
	public Date getDisplayDate() { return displayDate; }

	/**
	 * Setter for property displayDate.
	 * @param displayDate New value of property displayDate.
	 */
	public void setDisplayDate(Date displayDate) {
		setModified(this.displayDate, displayDate);
		this.displayDate = displayDate;
	}

	/**
	 * Getter for old value of property displayDate.
	 * @return Old value of property displayDate.
	 */
	public Date getOldDisplayDate() { return old_displayDate; }

	/**
	 * Setter for property displayDate.
	 * @param displayDate Old value of property displayDate.
	 */
	public void setOldDisplayDate(Date displayDate) {
		this.old_displayDate = displayDate;
	}

	/**
	 * Each value is followed by its old value in brackets, for example "numLabels=3 (2)".
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("SelToPrintDTO");
		s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
		s.append(" product=").append(getProduct()).append(" (").append(getOldProduct()).append(")");
		s.append(" numLabels=").append(getNumLabels()).append(" (").append(getOldNumLabels()).append(")");
		s.append(" displayDate=").append(getDisplayDate()).append(" (").append(getOldDisplayDate()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		
		return s.toString();
	}

	/**
	 * Uses the same four current values as equals, so equal DTOs hash alike. Old values, action
	 * and flags are ignored. With every field null and numLabels 0 the result is 29^4 = 707281.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
		result = 29 * result + (product != null ? product.hashCode() : 0);
		result = 29 * result + numLabels;
		result = 29 * result + (displayDate != null ? displayDate.hashCode() : 0);
		return result;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof also accepts subclasses, such as an extension class registered through
		// DTOHome.
		if (!(o instanceof SelToPrintDTO)) {
			return false;
		}
		final SelToPrintDTO other = (SelToPrintDTO) o;
		if (sellingCode != null ? !sellingCode.equals(other.sellingCode) : other.sellingCode != null) {
			return false;
		}
		if (product != null ? !product.equals(other.product) : other.product != null) {
			return false;
		}
		if (numLabels != other.numLabels) {
			return false;
		}
		if (displayDate != null ? !displayDate.equals(other.displayDate) : other.displayDate != null) {
			return false;
		}
		return true;
	}
}
