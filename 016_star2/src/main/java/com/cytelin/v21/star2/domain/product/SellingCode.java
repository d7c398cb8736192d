/*
 * Selling code domain type adding nothing to its persistence record.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.SellingCodeDTO;

public class SellingCode extends SellingCodeDTO implements ISellingCode {
}
