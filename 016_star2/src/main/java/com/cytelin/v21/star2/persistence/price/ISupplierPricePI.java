package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Persistance interface object for the PCMS.SUPPLIER_PRICE table
 * 
 * 
 */
public interface ISupplierPricePI extends IPersistenceInfo, ISupplierPriceDTO {

}
