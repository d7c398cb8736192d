/*
 * Domain-side new-denomination type, adding no members to INewDenominationDTO.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.persistence.currency.INewDenominationDTO;

public interface INewDenomination extends INewDenominationDTO
{
}
