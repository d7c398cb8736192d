/*
 * Holds one pack-size row as five string values, each paired with an old_ field of the same name.
 * Setters for the current values pass the previous and new value to the inherited setModified
 * before storing. The old_ setters store directly, without that call. In the shown DAO, createDTO
 * fills each current value from a result-set column, copies it into its old_ field, then marks the
 * entity loaded and persisted. toString prints both sets of values, while equals and hashCode use
 * only the current ones.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * @see com.cytelin.v21.star.framework.persistence.PersistenceEntity.
 * 
 */
public class PackSizeDTO extends PersistenceEntityImpl
{
	/**
	 * The current values; only these five fields take part in equals and hashCode.
	 */
	protected String 	prodMetricId;
	/**
	 * Each old_ field is changed only through its own setter and never affects equality or the
	 * hash.
	 */
	protected String 	old_prodMetricId;
	protected String 	quantity;
	protected String 	old_quantity;
	protected String 	unom;
	protected String 	old_unom;
	protected String 	unomCode;
	protected String 	old_unomCode;
	protected String 	unomPuosCode;
	protected String 	old_unomPuosCode;

	/**
	 * Default constructor.
	 */
	PackSizeDTO() throws BOException {
	}
	
	// We define some getters and setters .. note the setters to all properly call setModified() call
	// where we have a mutable type.


	public String getProdMetricId() {
		return this.prodMetricId;
	}
	
	public void setProdMetricId(String prodMetricId) {
		// setModified runs before the assignment so it still sees the previous value; swapping the
		// two lines would pass the new value twice.
		this.setModified(this.prodMetricId, prodMetricId);
		this.prodMetricId = prodMetricId;
	}
	
	public String getOldProdMetricId() {
		return this.old_prodMetricId;
	}
	
	public void setOldProdMetricId(String prodMetricId) {
		// There is no setModified call here, so storing an old value does not go through the
		// modification check.
		this.old_prodMetricId = prodMetricId;
	}


	public String getQuantity() {
		return this.quantity;
	}
	
	public void setQuantity(String quantity) {
		this.setModified(this.quantity, quantity);
		this.quantity = quantity;
	}
	
	public String getOldQuantity() {
		return this.old_quantity;
	}
	
	public void setOldQuantity(String quantity) {
		this.old_quantity = quantity;
	}

	public String getUnom() {
		return this.unom;
	}
	
	public void setUnom(String unom) {
		this.setModified(this.unom, unom);
		this.unom = unom;
	}
	
	public String getOldUnom() {
		return this.old_unom;
	}
	
	public void setOldUnom(String unom) {
		this.old_unom = unom;
	}
	

	public String getUnomCode() {
		return this.unomCode;
	}
	
	public void setUnomCode(String unomCode) {
		this.setModified(this.unomCode, unomCode);
		this.unomCode = unomCode;
	}
	
	public String getOldUnomCode() {
		return this.old_unomCode;
	}
	
	public void setOldUnomCode(String unomCode) {
		this.old_unomCode = unomCode;
	}
	
	public String getUnomPuosCode() {
		return this.unomPuosCode;
	}
	
	public void setUnomPuosCode(String unomPuosCode) {
		this.setModified(this.unomPuosCode, unomPuosCode);
		this.unomPuosCode = unomPuosCode;
	}
	
	public String getOldUnomPuosCode() {
		return this.old_unomPuosCode;
	}
	
	public void setOldUnomPuosCode(String unomPuosCode) {
		this.old_unomPuosCode = unomPuosCode;
	}
	
	public String toString()
	{
		// Each field prints as current then old, for example " quantity=12 (10)"; a null field
		// appears as "null" through StringBuffer.append.
		StringBuffer s = new StringBuffer("PackSizeDTO");
	
		s.append(" prodMetricId=").append(this.getProdMetricId()).append(" (").append(this.getOldProdMetricId()).append(")");
		s.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
		s.append(" unom=").append(this.getUnom()).append(" (").append(this.getOldUnom()).append(")");
		s.append(" unomCode=").append(this.getUnomCode()).append(" (").append(this.getOldUnomCode()).append(")");
		s.append(" unomPuosCode=").append(this.getUnomPuosCode()).append(" (").append(this.getOldUnomPuosCode()).append(")");
	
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

		// Each field folds in as 29 * result plus its hash, with null counting as 0, so with all
		// five fields null the result is 29^5 = 20511149.
		result = 29 * result + ((this.prodMetricId != null) ? this.prodMetricId.hashCode() : 0);
		result = 29 * result + ((this.quantity != null) ? this.quantity.hashCode() : 0);
		result = 29 * result + ((this.unom != null) ? this.unom.hashCode() : 0);
		result = 29 * result + ((this.unomCode != null) ? this.unomCode.hashCode() : 0);
		result = 29 * result + ((this.unomPuosCode != null) ? this.unomPuosCode.hashCode() : 0);
	
		return result;
	}
	
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		// instanceof also accepts subclasses, such as an extension registered through
		// PackSizeDTOHome.
		if (!(o instanceof PackSizeDTO)) return false;
	
		final PackSizeDTO packSizeDTO = (PackSizeDTO) o;

		// The comparison is null-safe: two nulls match, but a null against a value does not. Old
		// values and the inherited state are not compared, so an edited copy with the same current
		// values is still equal.
		if (this.prodMetricId != null ? !this.prodMetricId.equals(packSizeDTO.prodMetricId) : packSizeDTO.prodMetricId != null) return false;
		if (this.quantity != null ? !this.quantity.equals(packSizeDTO.quantity) : packSizeDTO.quantity != null) return false;
		if (this.unom != null ? !this.unom.equals(packSizeDTO.unom) : packSizeDTO.unom != null) return false;
		if (this.unomCode != null ? !this.unomCode.equals(packSizeDTO.unomCode) : packSizeDTO.unomCode != null) return false;
		if (this.unomPuosCode != null ? !this.unomPuosCode.equals(packSizeDTO.unomPuosCode) : packSizeDTO.unomPuosCode != null) return false;
	
		return true;
	}
}
