/*
 * Holds one row of the PROD_UNIT_OF_SALE table: product and product org unit keys, quantity, tare
 * weight, type and unit of measure. Only setQuantity and setUnitOfMeasure pass old and new values
 * to setModified before assigning; the other setters just assign. getChangeXMLColumns maps bean
 * property paths to column names, and getTableName names the table.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IUnitOfSaleDTO;

import java.math.BigDecimal;
import java.util.HashMap;

public class BaseUnitOfSale extends BasePersistenceEntity implements IUnitOfSaleDTO {
    /**
     * The name of the table in the database.
     */
    private static final String TABLE_NAME = "PROD_UNIT_OF_SALE";

    /**
     * The [productId - PROD_ID]
     */
    private PrimaryKey productId;

    /**
     * The [prodOrguId - PROU_ID]
     */
    private PrimaryKey prodOrguId;

    /**
     * The [quantity - Database_BigDecimal]
     */
    private BigDecimal quantity;

    /**
     * The [tareWeight - Database_BigDecimal]
     */
    private BigDecimal tareWeight;

    /**
     * The [type - Database_BigDecimal]
     */
    private BigDecimal type;

    /**
     * The [unitOfMeasure - UNOM_ID]
     */
    private IUnitOfMeasure unitOfMeasure;

    public PrimaryKey getProductId() {
        return productId;
    }

    public void setProductId(PrimaryKey productId) {
        this.productId = productId;
    }

    public PrimaryKey getProdOrguId() {
        return prodOrguId;
    }

    public void setProdOrguId(PrimaryKey prodOrguId) {
        this.prodOrguId = prodOrguId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        // The old and new values go to setModified before the field is overwritten, because after
        // the assignment the old value is no longer available.
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(BigDecimal tareWeight) {
        this.tareWeight = tareWeight;
    }

    public BigDecimal getType() {
        return type;
    }

    public void setType(BigDecimal type) {
        this.type = type;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
        // Reports the old and new unit of measure before assigning, in the same order as
        // setQuantity.
        setModified(this.unitOfMeasure, unitOfMeasure);
        this.unitOfMeasure = unitOfMeasure;
    }

    /*
     * Maps bean properties to their database columns.
     */
    public HashMap getChangeXMLColumns() {
        // The map holds six entries, and tareWeight has none. The unit of measure uses the nested
        // path unitOfMeasure.primaryKey, so UNOM_ID is tied to the unit's primary key rather than
        // to the object itself.
        HashMap<String, String> columns = new HashMap<String, String>();
        columns.put("primaryKey", "PUOS_ID");
        columns.put("productId", "PROD_ID");
        columns.put("prodOrguId", "PROU_ID");
        columns.put("unitOfMeasure.primaryKey", "UNOM_ID");
        columns.put("quantity", "PUOS_QTY");
        columns.put("type", "PUOS_TYPE");
        return columns;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

}
