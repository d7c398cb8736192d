/*
 * Describes a stock update record as a set of keys and values, each with a getter and a matching
 * setter. It holds the product, a BigDecimal quantity with its unit of measure, and the stock
 * condition and category. It also names an owner, given by an ID and an integer owner type, a
 * location, and the location org unit, which is separate from the responsible one. An int lcount
 * can be both read and set.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IStockUpdateDTO extends PersistenceEntity {
    
    /**
     * Kept separately from the location org unit id.
     * 
     * @return responsibleOrgUnit
     */
    public PrimaryKey getResponsibleOrgUnitID();
    
    public PrimaryKey getLocationOrgUnitID();
    
    public PrimaryKey getOwnerID();
    
    public PrimaryKey getLocationID();
    
    public int getOwnerType();
    
    public PrimaryKey getStockConditionID();
    
    public PrimaryKey getStockCategoryID();
    
    public PrimaryKey getProductID();
    
    public BigDecimal getQuantity();
    
    public PrimaryKey getUnitOfMeasureID();
    
    public int getLcount();

	public void setLcount(int lcount);

	public void setUnitOfMeasureID(PrimaryKey unitOfMeasureID);

	public void setStockConditionID(PrimaryKey stockConditionID);

	public void setStockCategoryID(PrimaryKey stockCategoryID);

	public void setResponsibleOrgUnitID(PrimaryKey responsibleOrgUnitID);

	public void setQuantity(BigDecimal quantity);

	public void setProductID(PrimaryKey productID);

	public void setOwnerType(int ownerType);

	public void setOwnerID(PrimaryKey ownerID);

	public void setLocationOrgUnitID(PrimaryKey locationOrgUnitID);

	public void setLocationID(PrimaryKey locationID);
	

}
