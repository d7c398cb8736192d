package com.cytelin.v21.star.maintenance.application.cards.range;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Format for special data object for card range controllers. The extra data includes the card type and the loyalty and payment flags, which are not
 * part of the {@link CardRangeDTO}.
 * 
 */
public class CardRangeData extends PersistenceEntityImpl implements Serializable {

	/**
	 * The range being edited. Primary key and persisted state are taken from it.
	 */
	private CardRangeDTO cardRange;
	private CardTypeDTO cardType;
	/**
	 * Set by the card type check on the general page only when a changed name matches an existing
	 * card type. It is cleared at the start of each check.
	 */
	private CardTypeDTO validatedNewCardType;
	private boolean loyalty;
	private boolean payment;

	public CardRangeData() throws BOException {
		super();
	}

	/**
	 * @return the cardType
	 */
	public CardTypeDTO getCardType() {
		return cardType;
	}

	/**
	 * @param cardType the cardType to set
	 */
	public void setCardType(CardTypeDTO cardType) {
		this.cardType = cardType;
	}

	/**
	 * return a card type which is valid in the change card type page.
	 */
	public CardTypeDTO getValidatedNewCardType() {
		return validatedNewCardType;
	}

	/**
	 * set a card type which is valid in the change card type page.
	 */
	public void setValidatedNewCardType(CardTypeDTO validatedNewCardType) {
		this.validatedNewCardType = validatedNewCardType;
	}

	/**
	 * @return the cardRange
	 */
	public CardRangeDTO getCardRange() {
		return cardRange;
	}

	/**
	 * @param cardRange the cardRange to set
	 */
	public void setCardRange(CardRangeDTO cardRange) {
		this.cardRange = cardRange;
	}

	/**
	 * @return the loyalty
	 */
	public boolean isLoyalty() {
		return loyalty;
	}

	/**
	 * @param loyalty the loyalty to set
	 */
	public void setLoyalty(boolean loyalty) {
		this.loyalty = loyalty;
	}

	/**
	 * @return the payment
	 */
	public boolean isPayment() {
		return payment;
	}

	/**
	 * @param payment the payment to set
	 */
	public void setPayment(boolean payment) {
		this.payment = payment;
	}

	/**
	 * No count is kept. The setter ignores its argument and the getter always returns null.
	 */
	public void setLCount(BigDecimal lcount) {
	}

	public BigDecimal getLCount() {
		return null;
	}

	/**
	 * @return the primarykey or null if not defined
	 */
	public PrimaryKey getPrimaryKey() {
		// Without a range there is no key. The overlap check then compares every stored record
		// against a null key.
		return this.cardRange != null ? this.cardRange.getPrimaryKey() : null;
	}

	public boolean isPersisted() {
		// With no range set, the data counts as not yet persisted.
		return this.cardRange != null ? this.cardRange.isPersisted() : false;
	}

}
