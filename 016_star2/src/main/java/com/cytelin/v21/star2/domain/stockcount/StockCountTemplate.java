/*
 * Domain stock count template backed by its persistence DTO, whose getLines never returns null.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.persistence.stockcount.StockCountTemplateDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain object to represent a stock count template
 * 
 * @see com.cytelin.v21.star2.persistence.stockcount.StockCountTemplateDTO
 *      StockCountTemplateDTO
 * 
 */
public class StockCountTemplate extends StockCountTemplateDTO implements IStockCountTemplate {

	/**
	 * @see IStockCountTemplate#getLines()
	 */
	@Override
	public List<IStockCountTemplateLine> getLines() {
		// On first access with no list, an empty ArrayList is stored on the DTO, so lines added to
		// the returned list are kept.
		if (getStockCountTemplateLines() == null) {
			setStockCountTemplateLines(new ArrayList<IStockCountTemplateLine>());
		}
		return getStockCountTemplateLines();
	}
}
