package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Interface for persistence based entities for Stock Count Template Line.
 */
public interface IStockCountTemplateLinePI extends IStockCountTemplateLineDTO, IPersistenceInfo {

}
