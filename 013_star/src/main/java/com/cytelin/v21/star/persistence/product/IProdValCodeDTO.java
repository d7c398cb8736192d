/*
 * Bean-style view of one prod-val-code row, with a getter and setter for each column and identity
 * from IPersistenceEntity.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

/**
 * Presentation interface for prod-val-code table.
 */
public interface IProdValCodeDTO extends IPersistenceEntity {
    String getCode();

	void setCode(String code);

	String getName();

	void setName(String name);

	/**
	 * IProdValCodeDAO.fetchByConstant takes an int of this kind to select a row.
	 */
	int getConstant();

	void setConstant(int constant);

	String getMask();

	void setMask(String mask);

	int getStandard();

	void setStandard(int standard);

	boolean getValidateValue();

	void setValidateValue(boolean validateValue);
}
