package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * An object that extends IReasonDTO and provides updating capability
 * 
 */
public interface IReasonPI extends IPersistenceInfo, IReasonDTO {

	/**
	 * ReasonDAO.save and delete loop over this without a null check, so it must return an empty
	 * collection rather than null.
	 */
	Collection<IReasonOrguLinkPI> getOrgUnitStatus();

	/**
	 * These setters repeat IReasonDTO's; the ones declared only here are not reachable through an
	 * IReasonDTO reference.
	 */
	void setReasonType(IReasonType reasonType);

	void setDescription(String description);

	void setCode(String code);

	void setDiscountTypeCode(String discountTypeCode);

	void setDefaultDiscountPct(BigDecimal defaultDiscountPct);

	void setMinDiscountPct(BigDecimal minDiscountPct);

	void setMaxDiscountPct(BigDecimal maxDiscountPct);

	void setReferenceRequired(boolean referenceRequired);

	void setAdjustmentSignPositive(boolean adjustmentSignPositive);

	void setEmployeeIdRequired(boolean employeeIdRequired);

	void setGroupConst(BigDecimal groupConst);

	void setExtraDataRequired(boolean extraDataRequired);

	void setResellable(boolean resellable);

	void setSystem(boolean system);

	/**
	 * Group key kept separately from the parent reason key.
	 */
	PrimaryKey getReasonGrpKey();

	void setReasonGrpKey(PrimaryKey reasonGrpKey);

	/**
	 * @param orgUnit
	 *            the organisational unit
	 */
	void setOrgUnit(IOrganisationalUnit orgUnit);

	/**
	 * @return the company this reason belongs to
	 */
	IOrganisationalUnitPI getCompany();

	/**
	 * @param company
	 *            the company this reason belongs to
	 */
	void setCompany(IOrganisationalUnitPI company);

	/**
	 * Retrieves the parent Reason key
	 * 
	 * @return the parent Reason key
	 */
	PrimaryKey getParentReason();

	/**
	 * Sets the parent Reason key
	 * 
	 * @param parentReason
	 *            the parent Reason key
	 */
	void setParentReason(PrimaryKey parentReason);

}
