/*
 * Provides card types by passing each request straight to an injected data access object, with no
 * filtering or caching.
 */
package com.cytelin.v21.star2.domain.cardtype;

import com.cytelin.v21.star2.persistence.cardtype.ICardTypeDAO;

import java.util.Collection;

public class CardTypeManager implements ICardTypeManager {

	/**
	 * Must be set through the setter before getCardTypes runs, or that call throws
	 * NullPointerException.
	 */
	ICardTypeDAO cardTypeDAO;
	public ICardTypeDAO getCardTypeDAO() {
		return cardTypeDAO;
	}

	public void setCardTypeDAO(ICardTypeDAO cardTypeDAO) {
		this.cardTypeDAO = cardTypeDAO;
	}

	public Collection getCardTypes() {
		Collection cards = cardTypeDAO.getCardTypes();
		
		return cards;
	}

}
