package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.product.IProdValCodeDTO;

import java.util.HashMap;

/**
 * All details for a ProdValCode object
 */
public class ProdValCodeBase extends BasePersistenceEntity implements IProdValCodeDTO
{
	/**
	 Name of the backing table.
	 */
	private static final String TABLE_NAME = "PROD_VAL_CODE";
	
	/** 
	 This member variable holds the value for the 'Code' attribute.
	 */
	private String code;
	/** 
	 This member variable holds the value for the 'Name' attribute.
	 */
	private String name;
	/** 
	 This member variable holds the value for the 'Constant' attribute.
	 */
	private int constant;
	/** 
	 This member variable holds the value for the 'Mask' attribute.
	 */
	private String mask;
	/** 
	 This member variable holds the value for the 'Standard' attribute.
	 */
	private int standard;
	/** 
	 This member variable holds the value for the 'ValidateValue' attribute.
	 */
	private boolean validateValue;

	/**
	 getChangeXMLColumns method.
	 @return HashMap
	 */
	public HashMap getChangeXMLColumns()
	{
		// A new empty map on every call means no columns are listed. A caller can modify it
		// without affecting any other caller.
		HashMap map = new HashMap();
		return map;
	}
	
	/**
	 getTableName method.
	 @return String
	 */
	public String getTableName()
	{
		// Every instance maps to the same PROD_VAL_CODE table.
		return TABLE_NAME;
	}
	
	/**
	 * This method returns the code
	 *
	 * @return code
	 */
	public String getCode()
	{
		return code;
	}
	
	/**
	 * This method sets the code
	 *
	 * @param code
	 */
	public void setCode(String code)
	{
		this.code = code;
	}
	/**
	 * This method returns the name
	 *
	 * @return name
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * This method sets the name
	 *
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * This method returns the constant
	 *
	 * @return constant
	 */
	public int getConstant()
	{
		return constant;
	}
	
	/**
	 * This method sets the constant
	 *
	 * @param constant
	 */
	public void setConstant(int constant)
	{
		this.constant = constant;
	}
	/**
	 * This method returns the mask
	 *
	 * @return mask
	 */
	public String getMask()
	{
		return mask;
	}
	
	/**
	 * This method sets the mask
	 *
	 * @param mask
	 */
	public void setMask(String mask)
	{
		this.mask = mask;
	}
	/**
	 * This method returns the standard
	 *
	 * @return standard
	 */
	public int getStandard()
	{
		return standard;
	}
	
	/**
	 * This method sets the standard
	 *
	 * @param standard
	 */
	public void setStandard(int standard)
	{
		this.standard = standard;
	}
	/**
	 * This method returns the validateValue
	 *
	 * @return validateValue
	 */
	public boolean getValidateValue()
	{
		// Named with a get prefix, not is. Callers and any bean lookup must use getValidateValue.
		return validateValue;
	}
	
	/**
	 * This method sets the validateValue
	 *
	 * @param validateValue
	 */
	public void setValidateValue(boolean validateValue)
	{
		this.validateValue = validateValue;
	}
}
