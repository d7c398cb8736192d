/*
 * Handles debit card details for the card handling dispatcher, throwing UnsupportedCardException
 * with an empty message for any other details type, null included. For debit cards, validation
 * returns null, creation builds a hot card object keyed by the account number plus the sort code,
 * and lookup returns null.
 */
package com.cytelin.v21.star.domain.cards.handling;

import com.cytelin.v21.star.domain.cards.IHotCard;
import com.cytelin.v21.star.domain.cards.UnsupportedCardException;
import com.cytelin.v21.star.domain.cards.details.DebitCardDetails;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;
import com.cytelin.v21.star.persistence.cards.HotCardDTOHome;

/**
 * Performs actual logic as dedicated for payment via card.
 */
public class DebitCardHandler implements ICardHandler
{

    /**
     * {@inheritDoc}
     */
    public ValidationMessage[] validate(ICardDetails cardDetails) throws UnsupportedCardException
    {
        if (cardDetails instanceof DebitCardDetails)
        {
            DebitCardDetails debitCard = (DebitCardDetails) cardDetails;
            // No validation is performed for debit cards
            return null;
        }
        else
            throw new UnsupportedCardException("");
    }

    /**
     * {@inheritDoc}
     */
    public HotCardDTO createHotCard(ICardDetails cardDetails) throws PersistenceConfigException,
        UnsupportedCardException
    {
        HotCardDTO dto = null;
        if (cardDetails instanceof DebitCardDetails)
        {
            dto = HotCardDTOHome.create();
            DebitCardDetails debitCard = (DebitCardDetails) cardDetails;
            // The card number is the account number followed directly by the sort code. For
            // example, account 12345678 and sort code 401020 give 12345678401020. The sort code
            // alone is also stored as the bank code.
            dto.setCardNumber(debitCard.getAccountNumber() + debitCard.getSortCode());
            dto.setBankCode(debitCard.getSortCode());
            return dto;
        }
        else
            throw new UnsupportedCardException("");
    }

    /**
     * {@inheritDoc}
     */
    public HotCardDTO findHotCard(IHotCard hotCard, ICardDetails cardDetails) throws PersistenceConfigException,
        UnsupportedCardException
    {
        // Debit details always get null here without consulting hotCard, and the dispatcher
        // returns that null to its caller instead of trying other handlers.
        if (cardDetails instanceof DebitCardDetails)
        {
            DebitCardDetails debitCard = (DebitCardDetails) cardDetails;
            // No hot card lookup is performed for debit cards
            return null;
        }
        else
            throw new UnsupportedCardException("");
    }
}
