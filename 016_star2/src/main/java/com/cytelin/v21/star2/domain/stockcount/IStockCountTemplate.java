/*
 * A stock count template together with its lines.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.persistence.stockcount.IStockCountTemplateDTO;

import java.util.List;

public interface IStockCountTemplate extends IStockCountTemplateDTO {
  
  List<IStockCountTemplateLine> getLines();
}
