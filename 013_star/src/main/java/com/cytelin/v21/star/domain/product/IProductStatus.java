package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * The BusinessInterface of the ProductStatus Business Object
 */
public interface IProductStatus extends IValidationCode
{
}
