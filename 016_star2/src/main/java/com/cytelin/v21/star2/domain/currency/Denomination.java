/*
 * Domain denomination built directly on the persistence denomination class.
 */
package com.cytelin.v21.star2.domain.currency;

import com.cytelin.v21.star2.persistence.currency.DenominationDTO;

public class Denomination extends DenominationDTO implements IDenomination {

	public Denomination() {
		super();
	}
}
