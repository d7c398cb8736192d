package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.persistence.supplier.INewSupplierDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

/**
 * Primary domain interface for a Supplier.
 * 
 * 
 */
public interface INewSupplier extends INewSupplierDTO {
 
    /**
     * Enables the business object to be mapped into buildable DTO form.
     * 
     * @return the SupplierDTO instance representing this Supplier.
     */
    public SupplierDTO getSupplierDTO();      
}
