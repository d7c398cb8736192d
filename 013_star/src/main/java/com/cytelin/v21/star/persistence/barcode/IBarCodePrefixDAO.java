/*
 * Declares bar code prefix lookups that run inside a caller's transaction context: by prefix code
 * and usage type with a record limit, price prefixes by start position and usage type, and a
 * single DTO by prefix and start position.
 */
package com.cytelin.v21.star.persistence.barcode;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public
interface IBarCodePrefixDAO extends IDbDAO {

    RecordBlock fetchByPrefixCode(ITransactionContext transactionContext, String prefixCode, int usageType, int maxRecords) throws PersistenceException;

    RecordBlock fetchPricePrefixes(ITransactionContext transactionContext, int prefixStart, int usageType) throws PersistenceException;

    BarCodePrefixDTO fetchByPrefixCodeStartPos(ITransactionContext transactionContext, String prefix, int startPos) throws PersistenceException;

}
