/*
 * Holds one price-change record as six string values: a date-time, a logon name, a SKU, an old
 * price, a new price and a product name. Each of the six is paired with an old_ field of the same
 * name. Setters for the current values pass the previous and new value to the inherited
 * setModified before storing. The old_ setters store directly, without that call. toString shows
 * current and old values together with the inherited action, modified and persisted state, while
 * equals and hashCode rely on the six current values alone.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * @see com.cytelin.v21.star.framework.persistence.PersistenceEntity.
 * 
 */
public class PriceChangeDTO extends PersistenceEntityImpl
{
	/**
	 * The current values; only these six fields take part in equals and hashCode.
	 */
	protected String 	dateTime;
	protected String 	old_dateTime;
	protected String 	logonName;
	protected String 	old_logonName;
	protected String 	prodSku;
	protected String 	old_prodSku;
	/**
	 * oldPrice is itself a current value with its own change check. Its baseline is old_oldPrice,
	 * which is read through getOldOldPrice.
	 */
	protected String 	oldPrice;
	protected String 	old_oldPrice;
	protected String 	newPrice;
	protected String 	old_newPrice;
	protected String 	prodName;
	protected String 	old_prodName;
	
	/**
	 * Default constructor.
	 */
	PriceChangeDTO() throws BOException {
	}

	// We define some getters and setters .. note the setters to all properly call setModified() call
	// where we have a mutable type.


	public String getDateTime() {
		return this.dateTime;
	}
	
	public void setDateTime(String dateTime) {
		// setModified must run before the assignment so it receives the previous value; assigning
		// first would pass the new value twice.
		this.setModified(this.dateTime, dateTime);
		this.dateTime = dateTime;
	}
	
	public String getOldDateTime() {
		return this.old_dateTime;
	}
	
	public void setOldDateTime(String dateTime) {
		// Storing a baseline skips setModified, so it does not go through the modification check.
		this.old_dateTime = dateTime;
	}

	public String getLogonName() {
		return this.logonName;
	}
	
	public void setLogonName(String logonName) {
		this.setModified(this.logonName, logonName);
		this.logonName = logonName;
	}
	
	public String getOldLogonName() {
		return this.old_logonName;
	}
	
	public void setOldLogonName(String logonName) {
		this.old_logonName = logonName;
	}


	public String getProdSku() {
		return this.prodSku;
	}
	
	public void setProdSku(String prodSku) {
		this.setModified(this.prodSku, prodSku);
		this.prodSku = prodSku;
	}
	
	public String getOldProdSku() {
		return this.old_prodSku;
	}
	
	public void setOldProdSku(String prodSku) {
		this.old_prodSku = prodSku;
	}

	/**
	 * This returns the current oldPrice field, not a baseline. The baseline is returned by
	 * getOldOldPrice below.
	 */
	public String getOldPrice() {
		return this.oldPrice;
	}
	
	public void setOldPrice(String oldPrice) {
		this.setModified(this.oldPrice, oldPrice);
		this.oldPrice = oldPrice;
	}
	
	public String getOldOldPrice() {
		return this.old_oldPrice;
	}
	
	/**
	 * Writes only the baseline of oldPrice and leaves the oldPrice field unchanged.
	 */
	public void setOldOldPrice(String oldPrice) {
		this.old_oldPrice = oldPrice;
	}
	

	public String getNewPrice() {
		return this.newPrice;
	}
	
	public void setNewPrice(String newPrice) {
		this.setModified(this.newPrice, newPrice);
		this.newPrice = newPrice;
	}
	
	public String getOldNewPrice() {
		return this.old_newPrice;
	}
	
	public void setOldNewPrice(String newPrice) {
		this.old_newPrice = newPrice;
	}

	public String getProdName() {
		return this.prodName;
	}
	
	public void setProdName(String prodName) {
		this.setModified(this.prodName, prodName);
		this.prodName = prodName;
	}
	
	public String getOldProdName() {
		return this.old_prodName;
	}
	
	public void setOldProdName(String prodName) {
		this.old_prodName = prodName;
	}
	

	public String toString()
	{
		StringBuffer s = new StringBuffer("PriceChangeDTO");

		// Each field prints as current then old, for example " newPrice=9.50 (9.00)"; a null field
		// appears as "null" through StringBuffer.append.
		s.append(" dateTime=").append(this.getDateTime()).append(" (").append(this.getOldDateTime()).append(")");
		s.append(" logonName=").append(this.getLogonName()).append(" (").append(this.getOldLogonName()).append(")");
		s.append(" prodSku=").append(this.getProdSku()).append(" (").append(this.getOldProdSku()).append(")");
		s.append(" oldPrice=").append(this.getOldPrice()).append(" (").append(this.getOldOldPrice()).append(")");
		s.append(" newPrice=").append(this.getNewPrice()).append(" (").append(this.getOldNewPrice()).append(")");
		s.append(" prodName=").append(this.getProdName()).append(" (").append(this.getOldProdName()).append(")");

		// The action, modified and persisted state come from the inherited accessors, not from
		// fields declared here.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());

		return s.toString();
	}
	
	public int hashCode() {
		int result;

		result = 1;

		// The hash starts at 1 and folds each field as 29 * result plus its hash, with null
		// counting as 0. With all six fields null the result is 29^6 = 594823321; larger sums wrap
		// silently in int arithmetic.
		result = 29 * result + ((this.dateTime != null) ? this.dateTime.hashCode() : 0);
		result = 29 * result + ((this.logonName != null) ? this.logonName.hashCode() : 0);
		result = 29 * result + ((this.prodSku != null) ? this.prodSku.hashCode() : 0);
		result = 29 * result + ((this.oldPrice != null) ? this.oldPrice.hashCode() : 0);
		result = 29 * result + ((this.newPrice != null) ? this.newPrice.hashCode() : 0);
		result = 29 * result + ((this.prodName != null) ? this.prodName.hashCode() : 0);

		return result;
	}
	
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		// instanceof also accepts subclasses, such as an extension registered through
		// PriceChangeDTOHome.
		if (!(o instanceof PriceChangeDTO)) return false;

		final PriceChangeDTO priceChangeDTO = (PriceChangeDTO) o;

		// The comparison is null-safe: two nulls match, but a null against a value does not. Old
		// values and the inherited state are not compared, so two records with the same six
		// current values are equal even if their baselines differ.
		if (this.dateTime != null ? !this.dateTime.equals(priceChangeDTO.dateTime) : priceChangeDTO.dateTime != null) return false;
		if (this.logonName != null ? !this.logonName.equals(priceChangeDTO.logonName) : priceChangeDTO.logonName != null) return false;
		if (this.prodSku != null ? !this.prodSku.equals(priceChangeDTO.prodSku) : priceChangeDTO.prodSku != null) return false;
		if (this.oldPrice != null ? !this.oldPrice.equals(priceChangeDTO.oldPrice) : priceChangeDTO.oldPrice != null) return false;
		if (this.newPrice != null ? !this.newPrice.equals(priceChangeDTO.newPrice) : priceChangeDTO.newPrice != null) return false;
		if (this.prodName != null ? !this.prodName.equals(priceChangeDTO.prodName) : priceChangeDTO.prodName != null) return false;

		return true;
	}	
}
