/*
 * Declares a unit of measure with a code, a description, an integer factor and constant, and a
 * parent PrimaryKey.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IUnitOfMeasureDTO extends IPersistenceEntity {    
    
	public String getCode();
	
	public void setCode(String code);
    
    public String getDescription();
    
    public void setDescription(String name);
    
    /**
     * Factor and constant are primitive ints, so they cannot be null or hold fractions.
     */
    public int getFactor();
    
    public void setFactor(int factor);
    
    public int getConstant();
    
    public void setConstant(int constant);
    
    public PrimaryKey getParentKey();
    
    public void setParentKey(PrimaryKey primaryKey);
}
