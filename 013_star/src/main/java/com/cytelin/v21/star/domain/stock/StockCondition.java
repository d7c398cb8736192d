package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Stock condition validation code
 */
public class StockCondition extends ValidationCode implements IStockCondition
{

}
