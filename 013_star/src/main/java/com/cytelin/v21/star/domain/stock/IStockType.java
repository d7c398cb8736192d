/*
 * Types stock types as validation codes and declares nothing beyond that.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

public interface IStockType extends IValidationCode
{

}
