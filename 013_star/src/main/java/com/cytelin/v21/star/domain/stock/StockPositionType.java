/*
 * Stock position type: a ValidationCode exposed through the IStockPositionType interface, adding
 * no members.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

public class StockPositionType extends ValidationCode
implements IStockPositionType
{
}
