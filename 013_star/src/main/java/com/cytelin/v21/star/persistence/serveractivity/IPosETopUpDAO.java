/*
 * Declares a database DAO contract, obtained through PosETopUpDAOHome, whose single method reads
 * one PosETopUpDTO by its five key values inside a caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface IPosETopUpDAO extends IDbDAO
{
   PosETopUpDTO fetchPosETopUp(ITransactionContext context, String storeCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber, BigDecimal detailNumber) throws PersistenceException;

}
