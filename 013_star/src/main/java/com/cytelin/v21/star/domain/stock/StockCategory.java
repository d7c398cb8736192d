package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Stock category validation code
 */
public class StockCategory extends ValidationCode implements IStockCategory
{

}
