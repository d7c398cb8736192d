/*
 * Holds one row of an item sales report as fourteen string attributes, each paired with an old_
 * copy. Each ordinary setter passes the previous and the new value to the inherited setModified
 * before storing, while the setOld methods store without notifying the base class. equals and
 * hashCode use only the fourteen current values. toString prints current and old values together
 * with the base entity's action, modified and persisted state. The constructor is package-private,
 * so code outside this package obtains instances through ItemSalesReportDTOHome, which may
 * instantiate a registered extension instead.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted calls that the members below rely on.
 */
public class ItemSalesReportDTO extends PersistenceEntityImpl
{

	/**
	 * department simple attribute of java.lang.String type
	 */
	protected String department, old_department;

	/**
	 * departmentName simple attribute of java.lang.String type
	 */
	protected String departmentName, old_departmentName;

	/**
	 * depGroup simple attribute of java.lang.String type
	 */
	protected String depGroup, old_depGroup;

	/**
	 * depGroupName simple attribute of java.lang.String type
	 */
	protected String depGroupName, old_depGroupName;

	/**
	 * depSubGroup simple attribute of java.lang.String type
	 */
	protected String depSubGroup, old_depSubGroup;

	/**
	 * depSubGroupName simple attribute of java.lang.String type
	 */
	protected String depSubGroupName, old_depSubGroupName;

	/**
	 * sku simple attribute of java.lang.String type
	 */
	protected String sku, old_sku;

	/**
	 * description simple attribute of java.lang.String type
	 */
	protected String description, old_description;

	/**
	 * packQty simple attribute of java.lang.String type
	 */
	protected String packQty, old_packQty;

	/**
	 * packUnit simple attribute of java.lang.String type
	 */
	protected String packUnit, old_packUnit;

	/**
	 * salesQuantity simple attribute of java.lang.String type
	 */
	protected String salesQuantity, old_salesQuantity;

	/**
	 * retailValue simple attribute of java.lang.String type
	 */
	protected String retailValue, old_retailValue;

	/**
	 * suppCode simple attribute of java.lang.String type
	 */
	protected String suppCode, old_suppCode;

	/**
	 * suppName simple attribute of java.lang.String type
	 */
	protected String suppName, old_suppName;

	/**
	 * The body is empty, so every attribute and old value starts as null. The declared BOException
	 * is never raised here, but callers must still handle it.
	 */
	ItemSalesReportDTO() throws BOException
	{
		
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String department)
	{
		// setModified receives the value being replaced, so it must run before the assignment;
		// swapping the two lines would pass the new value twice. Setting the same value again
		// still reaches setModified, and the base class decides whether that counts as a change.
		setModified(this.department, department);
		this.department = department;
	}

	/**
	 * Returns null until setOldDepartment is called, because setDepartment never copies into the
	 * old field.
	 */
	public String getOldDepartment()
	{
		return old_department;
	}

	public void setOldDepartment(String department)
	{
		// Does not call setModified, so recording an old value leaves the entity's modified state
		// untouched. Every setOld method below follows the same rule.
		old_department = department;
	}

	public String getDepartmentName()
	{
		return departmentName;
	}

	public void setDepartmentName(String departmentName)
	{
		setModified(this.departmentName, departmentName);
		this.departmentName = departmentName;
	}

	public String getOldDepartmentName()
	{
		return old_departmentName;
	}

	public void setOldDepartmentName(String departmentName)
	{
		old_departmentName = departmentName;
	}

	public String getDepGroup()
	{
		return depGroup;
	}

	public void setDepGroup(String depGroup)
	{
		setModified(this.depGroup, depGroup);
		this.depGroup = depGroup;
	}

	public String getOldDepGroup()
	{
		return old_depGroup;
	}

	public void setOldDepGroup(String depGroup)
	{
		old_depGroup = depGroup;
	}

	public String getDepGroupName()
	{
		return depGroupName;
	}

	public void setDepGroupName(String depGroupName)
	{
		setModified(this.depGroupName, depGroupName);
		this.depGroupName = depGroupName;
	}

	public String getOldDepGroupName()
	{
		return old_depGroupName;
	}

	public void setOldDepGroupName(String depGroupName)
	{
		old_depGroupName = depGroupName;
	}

	public String getDepSubGroup()
	{
		return depSubGroup;
	}

	public void setDepSubGroup(String depSubGroup)
	{
		setModified(this.depSubGroup, depSubGroup);
		this.depSubGroup = depSubGroup;
	}

	public String getOldDepSubGroup()
	{
		return old_depSubGroup;
	}

	public void setOldDepSubGroup(String depSubGroup)
	{
		old_depSubGroup = depSubGroup;
	}

	public String getDepSubGroupName()
	{
		return depSubGroupName;
	}

	public void setDepSubGroupName(String depSubGroupName)
	{
		setModified(this.depSubGroupName, depSubGroupName);
		this.depSubGroupName = depSubGroupName;
	}

	public String getOldDepSubGroupName()
	{
		return old_depSubGroupName;
	}

	public void setOldDepSubGroupName(String depSubGroupName)
	{
		old_depSubGroupName = depSubGroupName;
	}

	public String getSku()
	{
		return sku;
	}

	public void setSku(String sku)
	{
		setModified(this.sku, sku);
		this.sku = sku;
	}

	public String getOldSku()
	{
		return old_sku;
	}

	public void setOldSku(String sku)
	{
		old_sku = sku;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		setModified(this.description, description);
		this.description = description;
	}

	public String getOldDescription()
	{
		return old_description;
	}

	public void setOldDescription(String description)
	{
		old_description = description;
	}

	public String getPackQty()
	{
		return packQty;
	}

	public void setPackQty(String packQty)
	{
		setModified(this.packQty, packQty);
		this.packQty = packQty;
	}

	public String getOldPackQty()
	{
		return old_packQty;
	}

	public void setOldPackQty(String packQty)
	{
		old_packQty = packQty;
	}

	public String getPackUnit()
	{
		return packUnit;
	}

	public void setPackUnit(String packUnit)
	{
		setModified(this.packUnit, packUnit);
		this.packUnit = packUnit;
	}

	public String getOldPackUnit()
	{
		return old_packUnit;
	}

	public void setOldPackUnit(String packUnit)
	{
		old_packUnit = packUnit;
	}

	/**
	 * Quantities are held as text, so equals compares them character by character. For example,
	 * "1.0" and "1.00" make two rows unequal even though they are numerically the same.
	 */
	public String getSalesQuantity()
	{
		return salesQuantity;
	}

	public void setSalesQuantity(String salesQuantity)
	{
		setModified(this.salesQuantity, salesQuantity);
		this.salesQuantity = salesQuantity;
	}

	public String getOldSalesQuantity()
	{
		return old_salesQuantity;
	}

	public void setOldSalesQuantity(String salesQuantity)
	{
		old_salesQuantity = salesQuantity;
	}

	/**
	 * Retail value is also text, so any arithmetic on it needs parsing by the caller, and
	 * formatting differences affect equality and hashing.
	 */
	public String getRetailValue()
	{
		return retailValue;
	}

	public void setRetailValue(String retailValue)
	{
		setModified(this.retailValue, retailValue);
		this.retailValue = retailValue;
	}

	public String getOldRetailValue()
	{
		return old_retailValue;
	}

	public void setOldRetailValue(String retailValue)
	{
		old_retailValue = retailValue;
	}

	public String getSuppCode()
	{
		return suppCode;
	}

	public void setSuppCode(String suppCode)
	{
		setModified(this.suppCode, suppCode);
		this.suppCode = suppCode;
	}

	public String getOldSuppCode()
	{
		return old_suppCode;
	}

	public void setOldSuppCode(String suppCode)
	{
		old_suppCode = suppCode;
	}

	public String getSuppName()
	{
		return suppName;
	}

	public void setSuppName(String suppName)
	{
		setModified(this.suppName, suppName);
		this.suppName = suppName;
	}

	public String getOldSuppName()
	{
		return old_suppName;
	}

	public void setOldSuppName(String suppName)
	{
		old_suppName = suppName;
	}

	/**
	 * Each attribute appears as name=current (old), and a null value prints as the word null. For
	 * example, a row with sku set to A1 and no old value shows " sku=A1 (null)". The last three
	 * entries come from the base class.
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("ItemSalesReportDTO");
		s.append(" department=").append(getDepartment()).append(" (").append(getOldDepartment()).append(")");
		s.append(" departmentName=").append(getDepartmentName()).append(" (").append(getOldDepartmentName()).append(
				")");
		s.append(" depGroup=").append(getDepGroup()).append(" (").append(getOldDepGroup()).append(")");
		s.append(" depGroupName=").append(getDepGroupName()).append(" (").append(getOldDepGroupName()).append(")");
		s.append(" depSubGroup=").append(getDepSubGroup()).append(" (").append(getOldDepSubGroup()).append(")");
		s.append(" depSubGroupName=").append(getDepSubGroupName()).append(" (").append(getOldDepSubGroupName()).append(
				")");
		s.append(" sku=").append(getSku()).append(" (").append(getOldSku()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" packQty=").append(getPackQty()).append(" (").append(getOldPackQty()).append(")");
		s.append(" packUnit=").append(getPackUnit()).append(" (").append(getOldPackUnit()).append(")");
		s.append(" salesQuantity=").append(getSalesQuantity()).append(" (").append(getOldSalesQuantity()).append(")");
		s.append(" retailValue=").append(getRetailValue()).append(" (").append(getOldRetailValue()).append(")");
		s.append(" suppCode=").append(getSuppCode()).append(" (").append(getOldSuppCode()).append(")");
		s.append(" suppName=").append(getSuppName()).append(" (").append(getOldSuppName()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Combines the same fourteen current fields that equals compares, so equal objects hash alike;
	 * old values and base-class state are excluded. Each step multiplies by 29 and adds the
	 * field's hash, or 0 for null, with int overflow wrapping. With every field null the result is
	 * 29 to the 14th power wrapped to an int. Setting only suppName adds suppName.hashCode() to
	 * that, because suppName is folded in last.
	 */
	public int hashCode()
	{
		int result = 1;

		result = 29 * result + (department != null ? department.hashCode() : 0);
		result = 29 * result + (departmentName != null ? departmentName.hashCode() : 0);
		result = 29 * result + (depGroup != null ? depGroup.hashCode() : 0);
		result = 29 * result + (depGroupName != null ? depGroupName.hashCode() : 0);
		result = 29 * result + (depSubGroup != null ? depSubGroup.hashCode() : 0);
		result = 29 * result + (depSubGroupName != null ? depSubGroupName.hashCode() : 0);
		result = 29 * result + (sku != null ? sku.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (packQty != null ? packQty.hashCode() : 0);
		result = 29 * result + (packUnit != null ? packUnit.hashCode() : 0);
		result = 29 * result + (salesQuantity != null ? salesQuantity.hashCode() : 0);
		result = 29 * result + (retailValue != null ? retailValue.hashCode() : 0);
		result = 29 * result + (suppCode != null ? suppCode.hashCode() : 0);
		result = 29 * result + (suppName != null ? suppName.hashCode() : 0);

		return result;
	}

	/**
	 * Uses instanceof rather than comparing classes, so an instance of an extension subclass can
	 * equal a plain ItemSalesReportDTO holding the same values. Two rows with the same current
	 * values but different old values or action state are equal.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof ItemSalesReportDTO))
			return false;

		final ItemSalesReportDTO itemSalesReportDTO = (ItemSalesReportDTO) o;

		// Each check treats two nulls as equal and null against non-null as different, and the
		// method returns false at the first mismatch.
		if (department != null ? !department.equals(itemSalesReportDTO.department)
				: itemSalesReportDTO.department != null)
			return false;
		if (departmentName != null ? !departmentName.equals(itemSalesReportDTO.departmentName)
				: itemSalesReportDTO.departmentName != null)
			return false;
		if (depGroup != null ? !depGroup.equals(itemSalesReportDTO.depGroup) : itemSalesReportDTO.depGroup != null)
			return false;
		if (depGroupName != null ? !depGroupName.equals(itemSalesReportDTO.depGroupName)
				: itemSalesReportDTO.depGroupName != null)
			return false;
		if (depSubGroup != null ? !depSubGroup.equals(itemSalesReportDTO.depSubGroup)
				: itemSalesReportDTO.depSubGroup != null)
			return false;
		if (depSubGroupName != null ? !depSubGroupName.equals(itemSalesReportDTO.depSubGroupName)
				: itemSalesReportDTO.depSubGroupName != null)
			return false;
		if (sku != null ? !sku.equals(itemSalesReportDTO.sku) : itemSalesReportDTO.sku != null)
			return false;
		if (description != null ? !description.equals(itemSalesReportDTO.description)
				: itemSalesReportDTO.description != null)
			return false;
		if (packQty != null ? !packQty.equals(itemSalesReportDTO.packQty) : itemSalesReportDTO.packQty != null)
			return false;
		if (packUnit != null ? !packUnit.equals(itemSalesReportDTO.packUnit) : itemSalesReportDTO.packUnit != null)
			return false;
		if (salesQuantity != null ? !salesQuantity.equals(itemSalesReportDTO.salesQuantity)
				: itemSalesReportDTO.salesQuantity != null)
			return false;
		if (retailValue != null ? !retailValue.equals(itemSalesReportDTO.retailValue)
				: itemSalesReportDTO.retailValue != null)
			return false;
		if (suppCode != null ? !suppCode.equals(itemSalesReportDTO.suppCode) : itemSalesReportDTO.suppCode != null)
			return false;
		if (suppName != null ? !suppName.equals(itemSalesReportDTO.suppName) : itemSalesReportDTO.suppName != null)
			return false;

		return true;
	}

}
