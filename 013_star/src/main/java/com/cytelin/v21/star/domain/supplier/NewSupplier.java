/*
 * Copies the supplier's primary key, name and code into a new SupplierDTO from SupplierDTOHome, so
 * the entity's state can be passed to the persistence layer as a DTO.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTOHome;

public class NewSupplier extends NewSupplierBase implements INewSupplier
{

    public SupplierDTO getSupplierDTO()
    {
        try
        {
            SupplierDTO dto = SupplierDTOHome.create();
            dto.setPrimaryKey(getPrimaryKey());            
            dto.setSupplierName(getName());
            dto.setSupplierCode(getCode());
            return dto;
        }
        catch (PersistenceConfigException e)
        {
            // A persistence configuration error while creating the DTO is swallowed, and the
            // caller receives null instead of an exception.
            return null;
        }         

    }
}
