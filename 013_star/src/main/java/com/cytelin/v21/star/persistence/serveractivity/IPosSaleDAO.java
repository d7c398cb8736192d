/*
 * Declares a database DAO contract whose single method reads one PosSaleDTO, identified by store,
 * company, till and transaction number, inside a caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface IPosSaleDAO extends IDbDAO
{
   PosSaleDTO fetchPosSale(ITransactionContext context, String storeCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber) throws PersistenceException;

}
