package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Product status validation code.
 */
public class ProductStatus extends ValidationCode implements IProductStatus {

}
