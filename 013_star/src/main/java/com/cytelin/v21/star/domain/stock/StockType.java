package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * <p>Title: StockType</p>
 * <p>Description: The concrete class for stock type. Stock type is defined by a generic validation code.</p>
 */
public class StockType extends ValidationCode implements IStockType {
}
