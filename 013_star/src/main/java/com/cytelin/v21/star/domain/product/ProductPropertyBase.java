package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IProductPropertyDTO;

import java.util.HashMap;

public class ProductPropertyBase extends BasePersistenceEntity implements IProductPropertyDTO {

	/**
	 * Returned by getTableName, so this entity is persisted to the PROD_PROPERTY table.
	 */
	private static final String TABLE_NAME = "PROD_PROPERTY";
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.IPersistenceEntityBase#getChangeXMLColumns()
	 */
	public HashMap getChangeXMLColumns() {
		// No audit on this entity
		return new HashMap();
	}


	public String getTableName() {
		return TABLE_NAME;
	}
	private String property;
    private int    propertyConstant;
    
    private PrimaryKey prodValcId;

    /**
     * @return Returns the property.
     */
    public String getProperty() {
        return property;
    }
    
    /**
     * @param property The property to set.
     */
    public void setProperty(String property) {
		// setModified must run before the assignment, because it needs the old value to compare
		// against the new one.
		setModified(this.property,property);
    	this.property = property;
    }
    
    /**
     * @return Returns the property constant.
     */
    public int getPropertyConstant(){
    	return propertyConstant;
    }
    
    /**
     * @param propertyConstant
     */
    public void setPropertyConstant(int propertyConstant) {
        // Plain assignment with no setModified call, unlike setProperty.
        this.propertyConstant = propertyConstant;
    }
    
    /**
     * @return Returns the prodValcId.
     */
    public PrimaryKey getProdValcId() {
        return prodValcId;
    }
    
    /**
     * @param prodValcId
     *            The prodValcId to set.
     */
    public void setProdValcId(PrimaryKey prodValcId) {
		this.prodValcId = prodValcId;
    }
}
