/*
 * Adds write access to a unit of sale: setters for the type, quantity and unit read through
 * IUnitOfSaleDTO. It also adds setProdOrguId and setTareWeight, which have no getters there.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IUnitOfSalePI extends IPersistenceInfo, IUnitOfSaleDTO {
    public void setProdOrguId(PrimaryKey primaryKey);
    public void setType(BigDecimal type);
    public void setQuantity(BigDecimal quantity);
    public void setTareWeight(BigDecimal tareWeight);
    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure);
}
