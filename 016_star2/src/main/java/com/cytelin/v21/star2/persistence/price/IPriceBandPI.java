package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * PI for PCMS.PRICE_BAND. Talks to Level 1.
 * 
 * 
 */
public interface IPriceBandPI extends IPersistenceInfo, IPriceBandDTO {

    /**
     * Set the code.
     * 
     * @param code The code to store.
     */
    public void setCode(String code);

    /**
     * Set the name.
     * 
     * @param name The name to store.
     */
    public void setName(String name);
    
    /**
     * Set the currency of the price band
     * @param currency 
     */
    public void setCurrency(ICurrency currency);

}
