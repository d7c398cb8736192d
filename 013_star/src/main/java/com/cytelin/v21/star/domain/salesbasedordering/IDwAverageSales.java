/*
 * Contract for the average-sales business object: create a record, and find one by companyCode,
 * orguCode, week number and product SKU.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;

public interface IDwAverageSales extends IDataBusinessObject
{

  /**
   * Returns null when no record matches.
   */
  DwAverageSalesDTO findByCompositeKey(String companyCode, String orguCode, String weekNumber, String prodSku) throws BOException;

  DwAverageSalesDTO create(DwAverageSalesDTO dwAverageSalesDTO) throws BOException;

}
