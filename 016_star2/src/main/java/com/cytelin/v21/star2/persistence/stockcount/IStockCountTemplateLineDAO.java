package com.cytelin.v21.star2.persistence.stockcount;

import java.util.List;

/**
 * Interface for database access for Stock Count Template Line.
 */
public interface IStockCountTemplateLineDAO {

  /**
   * Saves a single line; the owning template is not passed separately.
   */
  public IStockCountTemplateLinePI save(IStockCountTemplateLinePI stockCountTemplateLinePI);

  public IStockCountTemplateLinePI delete(IStockCountTemplateLinePI templateLinePI);

  /**
   * Returns an untyped List of the lines that belong to the given template.
   */
  public List getTemplateLines(IStockCountTemplatePI templatePI);
}
