package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.List;

/**
 * Tax group identified by its code. Product-link updates compare groups by getCode(), so the code
 * must not be null there.
 */
public interface ITaxGroupDTO extends IPersistenceEntity {

	/**
	 * @return the tax group code
	 */
	public String getCode();

	/**
	 * @param code The tax group code to set.
	 */
	public void setCode(String code);

	/**
	 * @return the description
	 */
	public String getDescription();

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description);
	
	public List getRules();
	
	/**
	 * @param rules The tax rules to set.
	 */
	public void setRules( List rules );

}
