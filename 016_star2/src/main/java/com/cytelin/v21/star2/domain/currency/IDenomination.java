/*
 * Domain denomination interface that adds nothing to the persistence contract.
 */
package com.cytelin.v21.star2.domain.currency;

import com.cytelin.v21.star2.persistence.currency.IDenominationDTO;

public interface IDenomination extends IDenominationDTO {

	
}
