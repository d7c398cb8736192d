package com.cytelin.v21.star.persistence.taxlegvariance;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * DAO contract for TAX_LEG_VARIANCE rows. TaxLegVarianceDAOHome registers and creates the
 * implementation under this interface. In TaxLegVarianceDbDAO, fetchByTaxRule returns only rows
 * dated strictly before dateFrom, newest first, and rejects a start below 1, a null key or a null
 * date. fetchByCode there rejects a null code and returns the first matching row.
 */
public interface ITaxLegVarianceDAO extends IDbDAO {
  /**
   * This method retrieves the TaxLegVariance objects (TaxLegVarianceDTO) related to the tax rule primary key and
   * valid before the date passed as parameters.
   *
   * @param transactionContext
   *            the context object for the current transaction. Pass null if a transaction is not in progress. This
   *            object provides access to the current database connection.
   * @param primaryKey
   *            the primary key of the TaxRule object (TaxRuleDTO) that relates to the TaxLegVariance object
   * @param dateFrom
   *            the date used to filter the search result that will be mapped to the proper TaxLegVarianceDTO object
   * @param startRecord
   *            the start point of the record block; must be at least 1.
   * @param size
   *            the block size; a size of 0 returns an empty block.
   * @return the DTOs retrieved from the filter.
   * @throws PersistenceException
   *             thrown if there is a problem executing the fetch or if the statement parameters could not be populated.
   */
  RecordBlock fetchByTaxRule(ITransactionContext transactionContext, PrimaryKey primaryKey, Date dateFrom,
                             int startRecord, int size) throws PersistenceException;

  /**
   * This method retrieves the TaxLegVariance object (TaxLegVarianceDTO) related to the code passed as parameter.
   *
   * @param transactionContext
   *            the context object for the current transaction. Pass null if a transaction is not in progress. This
   *            object provides access to the current database connection.
   * @param code
   *            the code persisted in the database that will be used to find the matching TaxLegVarianceDTO object.
   * @return the DTO retrieved from the passed code, or null if none matches.
   * @throws PersistenceException
   *             thrown if there is a problem executing the fetch.
   */
  TaxLegVarianceDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException;

}
