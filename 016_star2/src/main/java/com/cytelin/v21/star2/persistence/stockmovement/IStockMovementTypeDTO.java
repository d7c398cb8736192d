/*
 * Holds a movement type's code, name, two boolean flags and an int constant.
 * getStockMovementTypeByConstant in the DAO searches on that constant.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IStockMovementTypeDTO extends IPersistenceEntity {
	
	public String getCode();
	
	public void setCode(String code);
	
	public String getName();
	
	public void setName(String name);
	
	public boolean isPublish();
	
	public void setPublish(boolean publish);
	
	public boolean isRecord();
	
	public void setRecord(boolean record);
	
	public int getConstant();
	
	public void setConstant(int constant);
}
