package com.cytelin.v21.star.persistence.taxrates;

import java.util.Collection;

/**
 * DTO for tax codes and rates.
 * 
 */
public interface IPersistenceTaxDetailsDTO extends ITaxDetailsDTO {

    /**
     * Returns the collection of tax codes.
     * 
     * @return the tax codes
     */
    Collection getCodes();

}
