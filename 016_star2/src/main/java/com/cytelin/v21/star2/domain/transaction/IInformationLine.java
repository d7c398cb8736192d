/*
 * Domain type for information lines; it adds nothing to IInformationLineDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.IInformationLineDTO;

public interface IInformationLine extends IInformationLineDTO
{

}
