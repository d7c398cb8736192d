/*
 * Accessors for a product group structure record, namely its name, description, live flag and an
 * integer constant, on top of the base persistence entity contract.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IProductGroupStructureDTO extends IPersistenceEntity {
	public abstract String getName();

	public abstract void setName(String newName);

    public abstract String getDescription();

	public abstract void setDescription(String newDescription);
	
	public abstract boolean isLive();

	public abstract void setLive(boolean newLive);
    
    public abstract int getConstant();
    public abstract void setConstant(int value);

}
