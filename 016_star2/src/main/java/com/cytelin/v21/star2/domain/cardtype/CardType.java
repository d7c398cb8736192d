/*
 * Domain card type: the persistence card type class exposed under the domain interface.
 */
package com.cytelin.v21.star2.domain.cardtype;

import com.cytelin.v21.star2.persistence.cardtype.CardTypeDTO;

public class CardType extends CardTypeDTO implements ICardType {

}
