package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Interface declaration: Unit Of Sale DTO - used to contain, retrieve and maintain details about a product's sale units
 */
public interface IUnitOfSaleDTO extends IPersistenceEntity {
    /**
     * Get the Product Key for the Unit of Sale
     *
     * @return Primary Key
     */
    PrimaryKey getProductId();

    /**
     * Set the product key for the Unit Of Sale
     *
     * @param productId
     */
    void setProductId(PrimaryKey productId);

    /**
     * Get the Product Org Unit Primary Key
     *
     * @return Primary Key
     */
    PrimaryKey getProdOrguId();

    /**
     * Set The Product Org Unit Primary Key
     *
     * @param prodOrguId
     */
    void setProdOrguId(PrimaryKey prodOrguId);

    /**
     * Get The Unit Of Sale Number of Packs
     *
     * @return The Number of Packs
     */
    BigDecimal getQuantity();

    /**
     * Set The UoS Number of Packs
     *
     * @param quantity
     */
    void setQuantity(BigDecimal quantity);

    /**
     * Get The Unit Of Sale pack Tare Weight
     *
     * @return The Pack Tare Weight
     */
    BigDecimal getTareWeight();

    /**
     * Set The UoS pack Tare Weight
     *
     * @param tareWeight
     */
    void setTareWeight(BigDecimal tareWeight);

    /**
     * Get The Unit Of Sale Unit of Sale Type
     *
     * @return The UoS Type
     */
    BigDecimal getType();

    /**
     * Set the UoS Type
     *
     * @param type
     */
    void setType(BigDecimal type);

    /**
     * Get the unit of measure object
     *
     * @return The unit of measure
     */
    IUnitOfMeasure getUnitOfMeasure();

    /**
     * Holds the domain unit of measure object itself. The product and product org unit are held
     * only as primary keys.
     */
    void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure);


}
