package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.List;

/**
 * 
 * The Interface ITaxDTO.
 */
public interface ITaxDTO extends IPersistenceEntity
{
    /**
     * Sets the code.
     * 
     * @param code the new code
     */
    public void setCode(String code);
    
    /**
     * Gets the code.
     * 
     * @return the code
     */
    public String getCode();
    
    /**
     * Sets the description.
     * 
     * @param description the new description
     */
    public void setDescription(String description);
    
    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription();
   
    /**
     * Sets the rules.
     * 
     * @param rules the new rules
     */
    public void setRules(List rules);
    
    /**
     * Gets the rules.
     * 
     * @return the rules
     */
    public List getRules();
    
}
