/*
 * Declares a database DAO contract for sale lines: one method reads a single PosSaleLineDTO by its
 * full key, the other returns a block of one transaction's lines between two row indexes.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface IPosSaleLineDAO extends IDbDAO
{
   PosSaleLineDTO fetchPosSaleLine(ITransactionContext context, String storeCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber, BigDecimal detailNumber) throws PersistenceException;

   /**
    * The parameter order differs from fetchPosSaleLine, with company and till coming before store,
    * so positional calls must not be copied between the two methods.
    */
   RecordBlock fetchPosSaleLines(ITransactionContext context, String companyCode, String tillShortDescription, String storeCode, BigDecimal transactionNumber, int firstrowIndex, int lastrowIndex)
         throws PersistenceException;

}
