package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

/**
 * Setters that take persistence types, alongside the inherited setOrgUnit, which takes a domain
 * organisational unit.
 */
public interface IPersistenceSupplierProductDTO extends ISupplierProductDTO {
    
    /** 
     * @param store the store to set
     */
    public void setStore(IPersistenceOrgUnit store);
    
    /** 
     * @param product the product to set
     */
    public void setProductFromDTO(IProductDTO product);

}
