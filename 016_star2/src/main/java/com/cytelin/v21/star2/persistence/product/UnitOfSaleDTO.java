/*
 * Persistence bean for one unit of sale row in PROD_UNIT_OF_SALE, holding the owning
 * organisational unit key, quantity, tare weight, type and unit of measure. The quantity and
 * unit-of-measure setters pass the old and new values to the inherited setModified before
 * assigning; the other setters assign directly. getChangeXMLColumns maps bean property paths,
 * including nested ones through parent and unitOfMeasure, to the table's column names.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;

/** 
 * Implementation of the Unit Of Sale object which supports persistence info interface methods
 */
public class UnitOfSaleDTO extends PersistenceEntity implements IUnitOfSalePI
{
	private static final String TABLE_NAME = "PROD_UNIT_OF_SALE";

	/*
	 * relationships 
	 */
    /**Organisational unit logical primary key ID*/
    private PrimaryKey prodOrguId;
    /*
     * Attributes
     */
    private BigDecimal quantity;
    private BigDecimal tareWeight;
    private BigDecimal type;
    private IUnitOfMeasure unitOfMeasure;
	

	public PrimaryKey getProdOrguId()
    {
        return prodOrguId;
    }

    public void setProdOrguId(PrimaryKey newProdOrguId)
    {
        prodOrguId = newProdOrguId;
    }

    public BigDecimal getQuantity()
    {
        return quantity;
    }

    public void setQuantity(BigDecimal newQuantity)
    {
        // The field is read here before the assignment below, so setModified receives the previous
        // value and not the new one; swapping these two lines would pass the new value twice.
        setModified(this.quantity, newQuantity);
        quantity = newQuantity;
    }
    
    public BigDecimal getTareWeight()
    {
        return tareWeight;
    }

    public void setTareWeight(BigDecimal newTareWeight)
    {
        tareWeight = newTareWeight;
    }
    
    public BigDecimal getType()
    {
        return type;
    }

    public void setType(BigDecimal newType)
    {
        type = newType;
    }
    
    public IUnitOfMeasure getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(IUnitOfMeasure newUnitOfMeasure)
    {
        setModified(this.unitOfMeasure, newUnitOfMeasure);
        unitOfMeasure = newUnitOfMeasure;
    }
    
    
    /**
     * A new map is built on each call, keyed by property paths on this bean such as
     * parent.primaryKey, with column names as values; tareWeight has no entry.
     */
    @Override
    public HashMap getChangeXMLColumns()
    {
        // Set up the columns which change the XML in the following maps...
        HashMap hmColumns = new HashMap();
        
        hmColumns.put("primaryKey", "PUOS_ID");
        hmColumns.put("parent.primaryKey", "PROD_ID");
        hmColumns.put("prodOrguId", "PROU_ID");
        hmColumns.put("unitOfMeasure.primaryKey", "UNOM_ID");
        hmColumns.put("quantity", "PUOS_QTY");
        hmColumns.put("type", "PUOS_TYPE");
        
        return hmColumns;
    }
    
    
    public String getTableName()
    {
        return TABLE_NAME;
    }
}
