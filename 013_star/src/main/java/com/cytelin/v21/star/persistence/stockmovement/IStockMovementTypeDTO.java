package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

/**
 * The interface definition for the stock move type data transfer object
 * 
 */
public interface IStockMovementTypeDTO extends IPersistenceEntity
{
    /**
     * Returns the value of the code field in the database
     * 
     * @return The code value
     */
    public String getCode();

    /**
     * Sets the code value in the object
     * 
     * @param code The new codeValue
     */
    public void setCode(String code);
    
    /**
     * Returns the value of the name field in the database
     * 
     * @return The name value
     */
    public String getName();

    /**
     * Sets the name value in the object
     * 
     * @param name The new nameValue
     */
    public void setName(String name);
    
    /**
     * Returns the value of the publish field in the database
     * 
     * @return The publish flag
     */
    public boolean getPublish();

    /**
     * Sets the publish value in the object
     * 
     * @param publish The new publish flag
     */    
    public void setPublish(boolean publish);    
    
    /**
     * Returns the value of the record field in the database
     * 
     * @return The record flag
     */
    public boolean getRecord();

    /**
     * Sets the record value in the object
     * 
     * @param record The new record flag
     */    
    public void setRecord(boolean record);    
    
    /**
     * Returns the constant value of the stock movement type
     * 
     * @return The constant  
     */
    public int getConstant();

    /**
     * Sets the constant value in the object
     * 
     * @param constant The constant value
     */    
    public void setConstant(int constant);
}
