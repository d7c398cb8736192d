/*
 * Supplier price domain type that adds nothing to the DTO interface it extends.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.ISupplierPriceDTO;

public interface ISupplierPrice extends ISupplierPriceDTO {

}
