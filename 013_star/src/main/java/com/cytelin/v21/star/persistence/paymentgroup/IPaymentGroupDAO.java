/*
 * Declares the payment group persistence contract: a search by code with a row limit that returns
 * a RecordBlock, and a delete preparation that returns an int. Both calls run inside a transaction
 * context the caller supplies.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPaymentGroupDAO extends IDbDAO {

    RecordBlock searchByCode(ITransactionContext context,String typ, int indRGB, PrimaryKey pk, int searchType, int maxNumberRows) throws PersistenceException;

    int deletePreparation(ITransactionContext context, PrimaryKey pk) throws PersistenceException;
}
