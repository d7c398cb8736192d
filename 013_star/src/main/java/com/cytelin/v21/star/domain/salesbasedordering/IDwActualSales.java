/*
 * Contract for the actual-sales business object: single-record create, update and composite-key
 * lookup, plus week-based queries that return RecordBlocks. Every method reports failure as
 * BOException.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;

public interface IDwActualSales extends IDataBusinessObject
{
  DwActualSalesDTO create(DwActualSalesDTO dwActualSalesDTO) throws BOException;
    
  /**
   * Callers should keep the returned DTO, since the implementation returns what the DAO gives
   * back, not its argument.
   */
  DwActualSalesDTO update(DwActualSalesDTO dwActualSalesDTO) throws BOException;
      
  /**
   * Returns null when no record matches, not an exception.
   */
  DwActualSalesDTO findByCompositeKey(String companyCode, String orguCode, String weekNumber, String prodSku) throws BOException;

  /**
   * The week comes back as a String exactly as the DAO reports it, or null.
   */
  String findFirstUnprocessedWeek(String companyCode, String orguCode) throws BOException;

  com.cytelin.v21.star.framework.persistence.RecordBlock findUnprocessedProductsForWeek(String companyCode, String orguCode, String weekNo) throws BOException;

  /**
   * Differs from findUnprocessedProductsForWeek only by the extra sku, which the implementation
   * passes to the DAO's supplier-code query.
   */
  com.cytelin.v21.star.framework.persistence.RecordBlock findUnprocessedProductsForWeekAsSupplierCode(String companyCode,
                                                    String orguCode,
                                                    String weekNo,
                                                    String sku) throws BOException;

  /**
   * startWeekNo and endWeekNo are passed as Strings with no validation at this level.
   */
  com.cytelin.v21.star.framework.persistence.RecordBlock findPreviousWeeksForProduct(String companyCode,
                                                 String orguCode,
                                                 String prodSku,
                                                 String startWeekNo,
                                                 String endWeekNo) throws BOException;

  /**
   * Same arguments as findPreviousWeeksForProduct, served by the DAO's supplier-code query.
   */
  com.cytelin.v21.star.framework.persistence.RecordBlock findPreviousWeeksForProductAsSupplierCode(String companyCode,
                                                 String orguCode,
                                                 String prodSku,
                                                 String startWeekNo,
                                                 String endWeekNo) throws BOException;
}
