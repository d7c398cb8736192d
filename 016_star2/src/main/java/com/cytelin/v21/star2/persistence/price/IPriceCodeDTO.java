package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * DTO for PCMS.PRICE_CODE. Talks to Level 1.
 * 
 * 
 */
public interface IPriceCodeDTO extends IPersistenceEntity {
    /**
     * Get the code
     * 
     * @return Returns the code.
     */
    public String getCode();

    /**
     * Get the constant
     * 
     * @return Returns the constant.
     */
    public int getConstant();

    /**
     * Get the name
     * 
     * @return Returns the name.
     */
    public String getName();

    /**
     * Used by ibatis mapping file
     * 
     * @param code
     */
    public void setCode(String code);

    /**
     * Used by ibatis mapping file
     * 
     * @param constant
     */
    public void setConstant(int constant);

    /**
     * Used by ibatis mapping file
     * 
     * @param name
     */
    public void setName(String name);
}
