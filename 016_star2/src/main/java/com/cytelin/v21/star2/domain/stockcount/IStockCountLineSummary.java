/*
 * Aggregate of count lines that share product, location, stock category and stock condition, as
 * built by StockCountForm.getLinesSummary. It exposes the counted and expected quantities, the
 * variance and a tolerance check.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.math.BigDecimal;
import java.util.List;

public interface IStockCountLineSummary {

    /**
     * Merges one more line into the group.
     */
    void addLine(IStockCountLine line);

    boolean isLineInTolerance();

    IProduct getProduct();

    IValidationCode getCategory();

    IValidationCode getCondition();

    ILocation getLocation();

    BigDecimal getCountedQuantity();

    BigDecimal getExpectedQuantity();

    BigDecimal getVariance();

    List<IStockCountLine> getStockCountLines();
}
