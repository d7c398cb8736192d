/*
 * Contract for fetching all card types as an untyped collection.
 */
package com.cytelin.v21.star2.domain.cardtype;

import java.util.Collection;

public interface ICardTypeManager {
	public Collection getCardTypes();
}
