/*
 * Types stock position types as validation codes and adds no members.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

public interface IStockPositionType extends IValidationCode
{    
}
