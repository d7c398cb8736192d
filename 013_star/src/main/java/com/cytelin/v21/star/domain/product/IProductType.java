package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * The BusinessInterface of the ProductType Business Object
 */
public interface IProductType extends IValidationCode
{
}
