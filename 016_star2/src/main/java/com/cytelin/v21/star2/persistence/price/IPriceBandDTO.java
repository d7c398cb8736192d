package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * DTO for PCMS.PRICE_BAND. Talks to Level 1.
 * 
 * 
 */
public interface IPriceBandDTO extends IPersistenceEntity {

    /**
     * Get the name
     * 
     * @return Returns the name.
     */
    public String getName();

    /**
     * Get the code
     * 
     * @return Returns the code.
     */
    public String getCode();
    
    /**
     * Get the currency
     * @return the currency
     */
    public ICurrency getCurrency();

}
