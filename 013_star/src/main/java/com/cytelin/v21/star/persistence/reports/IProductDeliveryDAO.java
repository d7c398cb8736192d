package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;

public interface IProductDeliveryDAO
{

  /**
   * Retrieves a RecordBlock of IProductDeliveryDTO objects corresponding to the delivery criteria.
   *
   * @param performanceStartDate
   * @return RecordBlock
   * @throws PersistenceException
   */
  RecordBlock getProductDelivery(String performanceStartDate) throws PersistenceException;
  /**
   * The delivery key is a BigDecimal rather than a PrimaryKey.
   */
  RecordBlock getProductDeliveryLines(BigDecimal deliveryKey) throws PersistenceException;
  /**
   * Dates and supplier code are strings, with no paging or transaction context.
   */
  RecordBlock findDeliveries(String startDate, String endDate, String supplierCode) throws PersistenceException;
}
