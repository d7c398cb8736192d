package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * PI for PCMS.PRICE_CODE. Talks to Level 1.
 * 
 * 
 */
public interface IPriceCodePI extends IPersistenceInfo, IPriceCodeDTO {

}
