/*
 * Holds the header of a goods-returns report as a persistence entity: a sending store's code,
 * name, five address lines, postcode, telephone and VAT number, and a receiving supplier's code,
 * name, five address lines and postcode. Each of these 18 values has a current field and an old_
 * twin. Current setters pass the value being replaced and the incoming one to the inherited
 * setModified before storing. Old setters store with no such call. toString prints each current
 * value beside its old one, plus the inherited action, modified and persisted flags, while equals
 * and hashCode look only at the 18 current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class GoodsReturnsReportHeaderDTO extends PersistenceEntityImpl
{

	/**
	 * Current value of the first pair. Every field below follows the same pattern: a current value
	 * changed through a setter that calls setModified, followed by an old_ companion.
	 */
	protected String fromStoreCode;
	/**
	 * Companion to fromStoreCode, written only through setOldFromStoreCode. Like every old_ field,
	 * it takes no part in equals or hashCode and appears only in toString.
	 */
	protected String old_fromStoreCode;
	protected String fromStoreName;
	protected String old_fromStoreName;
	protected String fromStoreAddrLine1;
	protected String old_fromStoreAddrLine1;
	protected String fromStoreAddrLine2;
	protected String old_fromStoreAddrLine2;
	protected String fromStoreAddrLine3;
	protected String old_fromStoreAddrLine3;
	protected String fromStoreAddrLine4;
	protected String old_fromStoreAddrLine4;
	protected String fromStoreAddrLine5;
	protected String old_fromStoreAddrLine5;
	protected String fromStorePostcode;
	protected String old_fromStorePostcode;
	protected String fromStoreTelephone;
	protected String old_fromStoreTelephone;
	protected String fromStoreVatRegNo;
	protected String old_fromStoreVatRegNo;
	protected String toSupplierCode;
	protected String old_toSupplierCode;
	protected String toSupplierName;
	protected String old_toSupplierName;
	protected String toSupplierAddrLine1;
	protected String old_toSupplierAddrLine1;
	protected String toSupplierAddrLine2;
	protected String old_toSupplierAddrLine2;
	protected String toSupplierAddrLine3;
	protected String old_toSupplierAddrLine3;
	protected String toSupplierAddrLine4;
	protected String old_toSupplierAddrLine4;
	protected String toSupplierAddrLine5;
	protected String old_toSupplierAddrLine5;
	protected String toSupplierPostcode;
	protected String old_toSupplierPostcode;

	/**
	 * Package-private, so code outside this package cannot call it directly.
	 * GoodsReturnsReportHeaderDTOHome, in the same package, builds instances reflectively. The
	 * body is empty, so every field starts as null.
	 */
	GoodsReturnsReportHeaderDTO() throws BOException
	{
	}

	public String getFromStoreCode()
	{
		return fromStoreCode;
	}

	/**
	 * setModified runs before the assignment so that it receives the value being replaced together
	 * with the incoming one. If the two lines were swapped, it would be handed the new value
	 * twice. The same order holds in every current-value setter below.
	 */
	public void setFromStoreCode(String fromStoreCode)
	{
		setModified(this.fromStoreCode, fromStoreCode);
		this.fromStoreCode = fromStoreCode;
	}

	public String getOldFromStoreCode()
	{
		return old_fromStoreCode;
	}

	/**
	 * Unlike the current setter, this stores the value with no setModified call, so writing an
	 * old_ field goes through none of the inherited change handling. The same is true of every
	 * setOld method.
	 */
	public void setOldFromStoreCode(String fromStoreCode)
	{
		this.old_fromStoreCode = fromStoreCode;
	}

	public String getFromStoreName()
	{
		return fromStoreName;
	}

	public void setFromStoreName(String fromStoreName)
	{
		setModified(this.fromStoreName, fromStoreName);
		this.fromStoreName = fromStoreName;
	}

	public String getOldFromStoreName()
	{
		return old_fromStoreName;
	}

	public void setOldFromStoreName(String fromStoreName)
	{
		this.old_fromStoreName = fromStoreName;
	}

	public String getFromStoreAddrLine1()
	{
		return fromStoreAddrLine1;
	}

	public void setFromStoreAddrLine1(String fromStoreAddrLine1)
	{
		setModified(this.fromStoreAddrLine1, fromStoreAddrLine1);
		this.fromStoreAddrLine1 = fromStoreAddrLine1;
	}

	public String getOldFromStoreAddrLine1()
	{
		return old_fromStoreAddrLine1;
	}

	public void setOldFromStoreAddrLine1(String fromStoreAddrLine1)
	{
		this.old_fromStoreAddrLine1 = fromStoreAddrLine1;
	}

	public String getFromStoreAddrLine2()
	{
		return fromStoreAddrLine2;
	}

	public void setFromStoreAddrLine2(String fromStoreAddrLine2)
	{
		setModified(this.fromStoreAddrLine2, fromStoreAddrLine2);
		this.fromStoreAddrLine2 = fromStoreAddrLine2;
	}

	public String getOldFromStoreAddrLine2()
	{
		return old_fromStoreAddrLine2;
	}

	public void setOldFromStoreAddrLine2(String fromStoreAddrLine2)
	{
		this.old_fromStoreAddrLine2 = fromStoreAddrLine2;
	}

	public String getFromStoreAddrLine3()
	{
		return fromStoreAddrLine3;
	}

	public void setFromStoreAddrLine3(String fromStoreAddrLine3)
	{
		setModified(this.fromStoreAddrLine3, fromStoreAddrLine3);
		this.fromStoreAddrLine3 = fromStoreAddrLine3;
	}

	public String getOldFromStoreAddrLine3()
	{
		return old_fromStoreAddrLine3;
	}

	public void setOldFromStoreAddrLine3(String fromStoreAddrLine3)
	{
		this.old_fromStoreAddrLine3 = fromStoreAddrLine3;
	}

	public String getFromStoreAddrLine4()
	{
		return fromStoreAddrLine4;
	}

	public void setFromStoreAddrLine4(String fromStoreAddrLine4)
	{
		setModified(this.fromStoreAddrLine4, fromStoreAddrLine4);
		this.fromStoreAddrLine4 = fromStoreAddrLine4;
	}

	public String getOldFromStoreAddrLine4()
	{
		return old_fromStoreAddrLine4;
	}

	public void setOldFromStoreAddrLine4(String fromStoreAddrLine4)
	{
		this.old_fromStoreAddrLine4 = fromStoreAddrLine4;
	}

	public String getFromStoreAddrLine5()
	{
		return fromStoreAddrLine5;
	}

	public void setFromStoreAddrLine5(String fromStoreAddrLine5)
	{
		setModified(this.fromStoreAddrLine5, fromStoreAddrLine5);
		this.fromStoreAddrLine5 = fromStoreAddrLine5;
	}

	public String getOldFromStoreAddrLine5()
	{
		return old_fromStoreAddrLine5;
	}

	public void setOldFromStoreAddrLine5(String fromStoreAddrLine5)
	{
		this.old_fromStoreAddrLine5 = fromStoreAddrLine5;
	}

	public String getFromStorePostcode()
	{
		return fromStorePostcode;
	}

	public void setFromStorePostcode(String fromStorePostcode)
	{
		setModified(this.fromStorePostcode, fromStorePostcode);
		this.fromStorePostcode = fromStorePostcode;
	}

	public String getOldFromStorePostcode()
	{
		return old_fromStorePostcode;
	}

	public void setOldFromStorePostcode(String fromStorePostcode)
	{
		this.old_fromStorePostcode = fromStorePostcode;
	}

	public String getFromStoreTelephone()
	{
		return fromStoreTelephone;
	}

	public void setFromStoreTelephone(String fromStoreTelephone)
	{
		setModified(this.fromStoreTelephone, fromStoreTelephone);
		this.fromStoreTelephone = fromStoreTelephone;
	}

	public String getOldFromStoreTelephone()
	{
		return old_fromStoreTelephone;
	}

	public void setOldFromStoreTelephone(String fromStoreTelephone)
	{
		this.old_fromStoreTelephone = fromStoreTelephone;
	}

	/**
	 * VAT registration number exists only on the store side; the supplier block below has no
	 * telephone or VAT pair.
	 */
	public String getFromStoreVatRegNo()
	{
		return fromStoreVatRegNo;
	}

	public void setFromStoreVatRegNo(String fromStoreVatRegNo)
	{
		setModified(this.fromStoreVatRegNo, fromStoreVatRegNo);
		this.fromStoreVatRegNo = fromStoreVatRegNo;
	}

	public String getOldFromStoreVatRegNo()
	{
		return old_fromStoreVatRegNo;
	}

	public void setOldFromStoreVatRegNo(String fromStoreVatRegNo)
	{
		this.old_fromStoreVatRegNo = fromStoreVatRegNo;
	}

	/**
	 * Supplier-side block. It repeats the store pattern for code, name, five address lines and
	 * postcode.
	 */
	public String getToSupplierCode()
	{
		return toSupplierCode;
	}

	public void setToSupplierCode(String toSupplierCode)
	{
		setModified(this.toSupplierCode, toSupplierCode);
		this.toSupplierCode = toSupplierCode;
	}

	public String getOldToSupplierCode()
	{
		return old_toSupplierCode;
	}

	public void setOldToSupplierCode(String toSupplierCode)
	{
		this.old_toSupplierCode = toSupplierCode;
	}

	public String getToSupplierName()
	{
		return toSupplierName;
	}

	public void setToSupplierName(String toSupplierName)
	{
		setModified(this.toSupplierName, toSupplierName);
		this.toSupplierName = toSupplierName;
	}

	public String getOldToSupplierName()
	{
		return old_toSupplierName;
	}

	public void setOldToSupplierName(String toSupplierName)
	{
		this.old_toSupplierName = toSupplierName;
	}

	public String getToSupplierAddrLine1()
	{
		return toSupplierAddrLine1;
	}

	public void setToSupplierAddrLine1(String toSupplierAddrLine1)
	{
		setModified(this.toSupplierAddrLine1, toSupplierAddrLine1);
		this.toSupplierAddrLine1 = toSupplierAddrLine1;
	}

	public String getOldToSupplierAddrLine1()
	{
		return old_toSupplierAddrLine1;
	}

	public void setOldToSupplierAddrLine1(String toSupplierAddrLine1)
	{
		this.old_toSupplierAddrLine1 = toSupplierAddrLine1;
	}

	public String getToSupplierAddrLine2()
	{
		return toSupplierAddrLine2;
	}

	public void setToSupplierAddrLine2(String toSupplierAddrLine2)
	{
		setModified(this.toSupplierAddrLine2, toSupplierAddrLine2);
		this.toSupplierAddrLine2 = toSupplierAddrLine2;
	}

	public String getOldToSupplierAddrLine2()
	{
		return old_toSupplierAddrLine2;
	}

	public void setOldToSupplierAddrLine2(String toSupplierAddrLine2)
	{
		this.old_toSupplierAddrLine2 = toSupplierAddrLine2;
	}

	public String getToSupplierAddrLine3()
	{
		return toSupplierAddrLine3;
	}

	public void setToSupplierAddrLine3(String toSupplierAddrLine3)
	{
		setModified(this.toSupplierAddrLine3, toSupplierAddrLine3);
		this.toSupplierAddrLine3 = toSupplierAddrLine3;
	}

	public String getOldToSupplierAddrLine3()
	{
		return old_toSupplierAddrLine3;
	}

	public void setOldToSupplierAddrLine3(String toSupplierAddrLine3)
	{
		this.old_toSupplierAddrLine3 = toSupplierAddrLine3;
	}

	public String getToSupplierAddrLine4()
	{
		return toSupplierAddrLine4;
	}

	public void setToSupplierAddrLine4(String toSupplierAddrLine4)
	{
		setModified(this.toSupplierAddrLine4, toSupplierAddrLine4);
		this.toSupplierAddrLine4 = toSupplierAddrLine4;
	}

	public String getOldToSupplierAddrLine4()
	{
		return old_toSupplierAddrLine4;
	}

	public void setOldToSupplierAddrLine4(String toSupplierAddrLine4)
	{
		this.old_toSupplierAddrLine4 = toSupplierAddrLine4;
	}

	public String getToSupplierAddrLine5()
	{
		return toSupplierAddrLine5;
	}

	public void setToSupplierAddrLine5(String toSupplierAddrLine5)
	{
		setModified(this.toSupplierAddrLine5, toSupplierAddrLine5);
		this.toSupplierAddrLine5 = toSupplierAddrLine5;
	}

	public String getOldToSupplierAddrLine5()
	{
		return old_toSupplierAddrLine5;
	}

	public void setOldToSupplierAddrLine5(String toSupplierAddrLine5)
	{
		this.old_toSupplierAddrLine5 = toSupplierAddrLine5;
	}

	public String getToSupplierPostcode()
	{
		return toSupplierPostcode;
	}

	/**
	 * Last current-value setter; like the others, it hands setModified the previous value first.
	 */
	public void setToSupplierPostcode(String toSupplierPostcode)
	{
		setModified(this.toSupplierPostcode, toSupplierPostcode);
		this.toSupplierPostcode = toSupplierPostcode;
	}

	public String getOldToSupplierPostcode()
	{
		return old_toSupplierPostcode;
	}

	public void setOldToSupplierPostcode(String toSupplierPostcode)
	{
		this.old_toSupplierPostcode = toSupplierPostcode;
	}

	/**
	 * Builds a single-line dump of the object. Each current value is followed by its old_ twin in
	 * parentheses, then the three inherited flags are appended. A null is printed as the text
	 * null, so a DTO with only fromStoreCode set to S1 begins "GoodsReturnsReportHeaderDTO
	 * fromStoreCode=S1 (null) fromStoreName=null (null)".
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("GoodsReturnsReportHeaderDTO");
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// changes what is printed here.
		s.append(" fromStoreCode=").append(getFromStoreCode()).append(" (").append(getOldFromStoreCode()).append(")");
		s.append(" fromStoreName=").append(getFromStoreName()).append(" (").append(getOldFromStoreName()).append(")");
		s.append(" fromStoreAddrLine1=").append(getFromStoreAddrLine1()).append(" (").append(getOldFromStoreAddrLine1()).append(")");
		s.append(" fromStoreAddrLine2=").append(getFromStoreAddrLine2()).append(" (").append(getOldFromStoreAddrLine2()).append(")");
		s.append(" fromStoreAddrLine3=").append(getFromStoreAddrLine3()).append(" (").append(getOldFromStoreAddrLine3()).append(")");
		s.append(" fromStoreAddrLine4=").append(getFromStoreAddrLine4()).append(" (").append(getOldFromStoreAddrLine4()).append(")");
		s.append(" fromStoreAddrLine5=").append(getFromStoreAddrLine5()).append(" (").append(getOldFromStoreAddrLine5()).append(")");
		s.append(" fromStorePostcode=").append(getFromStorePostcode()).append(" (").append(getOldFromStorePostcode()).append(")");
		s.append(" fromStoreTelephone=").append(getFromStoreTelephone()).append(" (").append(getOldFromStoreTelephone()).append(")");
		s.append(" fromStoreVatRegNo=").append(getFromStoreVatRegNo()).append(" (").append(getOldFromStoreVatRegNo()).append(")");
		s.append(" toSupplierCode=").append(getToSupplierCode()).append(" (").append(getOldToSupplierCode()).append(")");
		s.append(" toSupplierName=").append(getToSupplierName()).append(" (").append(getOldToSupplierName()).append(")");
		s.append(" toSupplierAddrLine1=").append(getToSupplierAddrLine1()).append(" (").append(getOldToSupplierAddrLine1()).append(")");
		s.append(" toSupplierAddrLine2=").append(getToSupplierAddrLine2()).append(" (").append(getOldToSupplierAddrLine2()).append(")");
		s.append(" toSupplierAddrLine3=").append(getToSupplierAddrLine3()).append(" (").append(getOldToSupplierAddrLine3()).append(")");
		s.append(" toSupplierAddrLine4=").append(getToSupplierAddrLine4()).append(" (").append(getOldToSupplierAddrLine4()).append(")");
		s.append(" toSupplierAddrLine5=").append(getToSupplierAddrLine5()).append(" (").append(getOldToSupplierAddrLine5()).append(")");
		s.append(" toSupplierPostcode=").append(getToSupplierPostcode()).append(" (").append(getOldToSupplierPostcode()).append(")");

		// These three values come from the inherited getAction, isModified and isPersisted. They
		// are the only parts of the output not declared in this class.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}
	/**
	 * Folds the 18 current values, in declaration order, into one int using a multiplier of 29. A
	 * null field contributes 0. With hashes h1 for fromStoreCode and h2 for fromStoreName, the
	 * first two steps give 29*(29*1+h1)+h2. Int arithmetic wraps silently on overflow. Old_ values
	 * and inherited flags are left out, matching the fields equals compares, so equal objects
	 * always hash alike.
	 */
	public int hashCode()
	{
	// Starting at 1 rather than 0 means an object whose fields are all null still gets a nonzero
	// hash of 29 raised to the 18th power, wrapped to int range.
	int result = 1;
        result = 29 * result + (fromStoreCode != null ? fromStoreCode.hashCode() : 0);
        result = 29 * result + (fromStoreName != null ? fromStoreName.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine1 != null ? fromStoreAddrLine1.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine2 != null ? fromStoreAddrLine2.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine3 != null ? fromStoreAddrLine3.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine4 != null ? fromStoreAddrLine4.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine5 != null ? fromStoreAddrLine5.hashCode() : 0);
        result = 29 * result + (fromStorePostcode != null ? fromStorePostcode.hashCode() : 0);
        result = 29 * result + (fromStoreTelephone != null ? fromStoreTelephone.hashCode() : 0);
        result = 29 * result + (fromStoreVatRegNo != null ? fromStoreVatRegNo.hashCode() : 0);
        result = 29 * result + (toSupplierCode != null ? toSupplierCode.hashCode() : 0);
        result = 29 * result + (toSupplierName != null ? toSupplierName.hashCode() : 0);
        result = 29 * result + (toSupplierAddrLine1 != null ? toSupplierAddrLine1.hashCode() : 0);
        result = 29 * result + (toSupplierAddrLine2 != null ? toSupplierAddrLine2.hashCode() : 0);
        result = 29 * result + (toSupplierAddrLine3 != null ? toSupplierAddrLine3.hashCode() : 0);
        result = 29 * result + (toSupplierAddrLine4 != null ? toSupplierAddrLine4.hashCode() : 0);
        result = 29 * result + (toSupplierAddrLine5 != null ? toSupplierAddrLine5.hashCode() : 0);
        result = 29 * result + (toSupplierPostcode != null ? toSupplierPostcode.hashCode() : 0);
return result;
}
	/**
	 * Compares the same 18 current values as hashCode, field by field, and returns false at the
	 * first mismatch. Old_ values and the action, modified and persisted flags don't affect the
	 * result, so two DTOs in different persistence states can be equal.
	 */
	public boolean equals(Object o)
	{
		// Identity short-cut; an object always equals itself without comparing fields.
		if (this == o) return true;
		// The instanceof test also rejects null. It admits subclasses, so an extension instance
		// with the same field values is equal to a base instance, and the check is symmetric
		// because both sides pass instanceof.
		if (!(o instanceof GoodsReturnsReportHeaderDTO)) return false;
		GoodsReturnsReportHeaderDTO goodsReturnsReportHeaderDTO = (GoodsReturnsReportHeaderDTO)o;
		// Null-safe comparison: two nulls match, while null against a non-null value in either
		// direction is a mismatch. Every following line applies the same rule to its own field.
		if (fromStoreCode != null ? !fromStoreCode.equals(goodsReturnsReportHeaderDTO.fromStoreCode) : goodsReturnsReportHeaderDTO.fromStoreCode != null) return false;
		if (fromStoreName != null ? !fromStoreName.equals(goodsReturnsReportHeaderDTO.fromStoreName) : goodsReturnsReportHeaderDTO.fromStoreName != null) return false;
		if (fromStoreAddrLine1 != null ? !fromStoreAddrLine1.equals(goodsReturnsReportHeaderDTO.fromStoreAddrLine1) : goodsReturnsReportHeaderDTO.fromStoreAddrLine1 != null) return false;
		if (fromStoreAddrLine2 != null ? !fromStoreAddrLine2.equals(goodsReturnsReportHeaderDTO.fromStoreAddrLine2) : goodsReturnsReportHeaderDTO.fromStoreAddrLine2 != null) return false;
		if (fromStoreAddrLine3 != null ? !fromStoreAddrLine3.equals(goodsReturnsReportHeaderDTO.fromStoreAddrLine3) : goodsReturnsReportHeaderDTO.fromStoreAddrLine3 != null) return false;
		if (fromStoreAddrLine4 != null ? !fromStoreAddrLine4.equals(goodsReturnsReportHeaderDTO.fromStoreAddrLine4) : goodsReturnsReportHeaderDTO.fromStoreAddrLine4 != null) return false;
		if (fromStoreAddrLine5 != null ? !fromStoreAddrLine5.equals(goodsReturnsReportHeaderDTO.fromStoreAddrLine5) : goodsReturnsReportHeaderDTO.fromStoreAddrLine5 != null) return false;
		if (fromStorePostcode != null ? !fromStorePostcode.equals(goodsReturnsReportHeaderDTO.fromStorePostcode) : goodsReturnsReportHeaderDTO.fromStorePostcode != null) return false;
		if (fromStoreTelephone != null ? !fromStoreTelephone.equals(goodsReturnsReportHeaderDTO.fromStoreTelephone) : goodsReturnsReportHeaderDTO.fromStoreTelephone != null) return false;
		if (fromStoreVatRegNo != null ? !fromStoreVatRegNo.equals(goodsReturnsReportHeaderDTO.fromStoreVatRegNo) : goodsReturnsReportHeaderDTO.fromStoreVatRegNo != null) return false;
		if (toSupplierCode != null ? !toSupplierCode.equals(goodsReturnsReportHeaderDTO.toSupplierCode) : goodsReturnsReportHeaderDTO.toSupplierCode != null) return false;
		if (toSupplierName != null ? !toSupplierName.equals(goodsReturnsReportHeaderDTO.toSupplierName) : goodsReturnsReportHeaderDTO.toSupplierName != null) return false;
		if (toSupplierAddrLine1 != null ? !toSupplierAddrLine1.equals(goodsReturnsReportHeaderDTO.toSupplierAddrLine1) : goodsReturnsReportHeaderDTO.toSupplierAddrLine1 != null) return false;
		if (toSupplierAddrLine2 != null ? !toSupplierAddrLine2.equals(goodsReturnsReportHeaderDTO.toSupplierAddrLine2) : goodsReturnsReportHeaderDTO.toSupplierAddrLine2 != null) return false;
		if (toSupplierAddrLine3 != null ? !toSupplierAddrLine3.equals(goodsReturnsReportHeaderDTO.toSupplierAddrLine3) : goodsReturnsReportHeaderDTO.toSupplierAddrLine3 != null) return false;
		if (toSupplierAddrLine4 != null ? !toSupplierAddrLine4.equals(goodsReturnsReportHeaderDTO.toSupplierAddrLine4) : goodsReturnsReportHeaderDTO.toSupplierAddrLine4 != null) return false;
		if (toSupplierAddrLine5 != null ? !toSupplierAddrLine5.equals(goodsReturnsReportHeaderDTO.toSupplierAddrLine5) : goodsReturnsReportHeaderDTO.toSupplierAddrLine5 != null) return false;
		if (toSupplierPostcode != null ? !toSupplierPostcode.equals(goodsReturnsReportHeaderDTO.toSupplierPostcode) : goodsReturnsReportHeaderDTO.toSupplierPostcode != null) return false;
		// Reached only when all 18 current fields matched.
		return true;
	}

}
