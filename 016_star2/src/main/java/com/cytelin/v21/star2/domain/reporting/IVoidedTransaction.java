/*
 * Domain-level interface for a voided transaction; it adds nothing to its DTO interface.
 */
package com.cytelin.v21.star2.domain.reporting;

import com.cytelin.v21.star2.persistence.reporting.IVoidedTransactionDTO;

public interface IVoidedTransaction extends IVoidedTransactionDTO
{

}
