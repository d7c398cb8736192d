package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.persistence.stockcount.StockCountTemplateLineDTO;

/**
 * Data object to represent stock count template line
 */
public class StockCountTemplateLine extends StockCountTemplateLineDTO implements IStockCountTemplateLine {
}
