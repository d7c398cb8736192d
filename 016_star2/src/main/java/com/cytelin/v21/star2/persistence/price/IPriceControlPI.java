package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Persistence object for PCMS.PRICE_CONTROL table
 * 
 * 
 */
public interface IPriceControlPI extends IPriceControlDTO, IPersistenceInfo {

}
