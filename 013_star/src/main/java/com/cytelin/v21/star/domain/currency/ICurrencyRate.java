package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.sql.Date;

/**
 * Both finders take start and blocksize and return a RecordBlock rather than a plain list. They
 * throw com.itellium.jack.bo.BOException, not the framework BOException that ICurrencyManager
 * declares.
 */
public interface ICurrencyRate extends IDataBusinessObject
{
  /**
   * This method finds the currency rates for the legal tender passed to it
   * \n param [in]	pk	The key of the legal tender that we want to get rates for
   * \n return RecordBlock which contains a list of Currency Rates
   * \n link aggregation
   * \n supplierCardinality 0..*
   * \n throws BOException A wrapper around all non specific exceptions
   * \n throws RemoteException In case of a remote exception
   */
  RecordBlock fetchByLegalTender(PrimaryKey pk, int start, int blocksize)
    throws BOException, RemoteException;

  /**
   * Find CurrencyRate records by base currency code.
   * @param baseCurrency
   * @param includingCode
   * @return RecordBlock
   * @link aggregation
   */
  RecordBlock searchByBaseCurrency(String baseCurrency, String includingCode, int searchType, Date rateDate, int start, int blocksize)
    throws BOException, RemoteException;
}
