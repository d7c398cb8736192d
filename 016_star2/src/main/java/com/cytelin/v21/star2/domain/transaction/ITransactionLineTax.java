/*
 * Domain type for line taxes, adding nothing to ITransactionLineTaxDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionLineTaxDTO;

public interface ITransactionLineTax extends ITransactionLineTaxDTO
{

}
