package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Both searches take a searchType and the paging pair start and blocksize, and return a
 * RecordBlock. searchWithinCurrency limits the search to the legal tender whose key is lt.
 */
public interface IDenomination extends IDataBusinessObject
{
    /**
     * Find all Denomination records for the given Currency
     * @param lt key of the legal tender to search within
     * @param name name of denomination to search by
     * @return Return a block of Denomination records
     * @link aggregation
     */
    RecordBlock searchWithinCurrency(PrimaryKey lt, String name, int searchType, int start, int blocksize)
            throws BOException, RemoteException;

      /**
       * Find all denomination records that meet the criteria passed.
       * @param name denomination name to search by
       * @return RecordBlock of denomination records
       * @link association
       */
      RecordBlock searchByName(String name, int searchType, int start, int blocksize)
              throws BOException, RemoteException;
}
