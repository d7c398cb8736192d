/*
 * Domain card type interface that adds nothing to the persistence card type contract.
 */
package com.cytelin.v21.star2.domain.cardtype;

import com.cytelin.v21.star2.persistence.cardtype.ICardTypeDTO;

public interface ICardType extends ICardTypeDTO {

	
}
