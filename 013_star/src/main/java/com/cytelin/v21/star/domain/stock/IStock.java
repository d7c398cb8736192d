/*
 * Extends the stock record DTO with accessors that return the related domain objects: quantity,
 * product, unit of measure, currency, location, and the organisational units where the stock is
 * located and which are responsible for it.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stock.IStockDTO;

import java.math.BigDecimal;

public interface IStock extends IStockDTO
{
    public IProductQuantity getQuantity() throws BOException;
    public IProduct getProduct() throws BOException;
    public IOrganisationalUnitBE getOrgUnitLocation() throws BOException;
    public IUnitOfMeasure getUnitOfMeasure() throws BOException;
    public IOrganisationalUnitBE getOrgUnitResponsible() throws BOException;
    public ICurrencyBE getCurrency() throws BOException;
    public ILocation getLocation() throws BOException;
    /**
     * Unlike the accessors above, the owner key type and owner key declare no BOException.
     */
    public BigDecimal getOwnerKeyType();
    public PrimaryKey getOwnerKey();    
}
