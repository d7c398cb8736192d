package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.math.BigDecimal;

/**
 * Declares the interface for a {@link TillSaleDetail}
 *
 */
public interface ITillSaleDetail extends ITillSaleDetailDTO
{
  /**
   * To return the receipt description for the sale detail.
   *
   * @return A string containing the receipt description.
   * @throws BOException If there is an error in the business logic
   */
  public String getReceiptDescription() throws BOException;

  /**
   * To return the instore item description for the sale detail
   *
   * @return A string containing the item description.
   * @throws BOException If there is an error in the business logic
   */
  public String getItemDescription() throws BOException;

  /**
   * Reverse sign if needed to maintain trading conventions
   */
  public BigDecimal getValueLine();

  /**
   *  Reverse sign if needed to maintain trading conventions
   */
  public BigDecimal getQuantitySold();

  /**
   * In TillSaleDetail this is a plain field that defaults to false. It is separate from the refund
   * flag that reverses the sign of value and quantity.
   */
  public boolean isVoidedLine();
  public void setVoidedLine(boolean voidedLine);

}
