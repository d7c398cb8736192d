/*
 * A template line, adding nothing to its persisted fields.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.persistence.stockcount.IStockCountTemplateLineDTO;

public interface IStockCountTemplateLine extends IStockCountTemplateLineDTO {
}
