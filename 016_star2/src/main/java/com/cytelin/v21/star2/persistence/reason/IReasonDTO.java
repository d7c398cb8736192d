package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;

/**
 * An object that provides reason data
 * 
 */
public interface IReasonDTO extends IPersistenceEntity {

	/**
	 * get Organisation unit for this Reason
	 */
	IOrganisationalUnit getOrgUnit();

	/**
	 * Retrieves the Reason type
	 * 
	 * @return The Reason type
	 */
	IReasonType getReasonType();

	/**
	 * Retrieves the Reason code
	 * 
	 * @return The Reason code
	 */
	String getCode();

	/**
	 * Retrieves the Reason description
	 * 
	 * @return The Reason description
	 */
	String getDescription();

	/**
	 * Retrieves the Reason discount type code
	 * 
	 * @return The Reason discount type code
	 */
	String getDiscountTypeCode();

	/**
	 * Retrieves the Reason default discount percentage
	 * 
	 * @return The Reason default discount percentage
	 */
	BigDecimal getDefaultDiscountPct();

	/**
	 * Retrieves the Reason Minimum discount percentage
	 * 
	 * @return The Reason Minimum discount percentage
	 */
	BigDecimal getMinDiscountPct();

	/**
	 * Retrieves the Reason Maximum discount percentage
	 * 
	 * @return The Reason Maximum discount percentage
	 */
	BigDecimal getMaxDiscountPct();

	/**
	 * Retrieves the Reason Reference required
	 * 
	 * @return The Reason Reference required
	 */
	boolean getReferenceRequired();

	/**
	 * Retrieves whether the Reason adjustment sign is positive
	 * 
	 * @return whether the Reason adjustment sign is positive
	 */
	boolean getAdjustmentSignPositive();

	/**
	 * Retrieves the Reason Employee ID required
	 * 
	 * @return The Reason Employee ID required
	 */
	boolean getEmployeeIdRequired();

	/**
	 * Retrieves the Reason group constant
	 * 
	 * @return The Reason group constant
	 */
	BigDecimal getGroupConst();

	/**
	 * Retrieves the Reason extra data required
	 * 
	 * @return The Reason extra data required
	 */
	boolean getExtraDataRequired();

	/**
	 * Retrieves the Reason resellable
	 * 
	 * @return The Reason resellable
	 */
	boolean getResellable();

	/**
	 * Retrieves whether the Reason is a system reason
	 * 
	 * @return whether the Reason is a system reason
	 */
	boolean getSystem();

	/**
	 * Returns the company this reason belongs to
	 * 
	 * @return the company organisational unit
	 */
	IOrganisationalUnitPI getCompany();

	/**
	 * @param company
	 *            the company this reason belongs to
	 */
	void setCompany(IOrganisationalUnitPI company);

	/**
	 * Set the default discount %
	 */
	void setDefaultDiscountPct(BigDecimal defaultDiscountPct);

	/**
	 * Set the minimum discount %
	 */
	void setMinDiscountPct(BigDecimal minDiscountPct);

	/**
	 * Set the maximum discount %
	 */
	void setMaxDiscountPct(BigDecimal maxDiscountPct);

	/**
	 * Set the resellable value
	 */
	void setResellable(boolean resellable);

	/**
	 * Set the reason code
	 * 
	 * @param code
	 */
	void setCode(String code);

	/**
	 * Set the reason description
	 * 
	 * @param description
	 */
	void setDescription(String description);

	/**
	 * Set the reason type
	 * 
	 * @param reasonType
	 */
	void setReasonType(IReasonType reasonType);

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
