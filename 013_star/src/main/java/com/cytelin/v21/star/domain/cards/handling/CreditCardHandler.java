/*
 * Handles credit card details for the card handling dispatcher. Each method first checks the type
 * of the details and throws UnsupportedCardException with an empty message for anything else,
 * which makes the dispatcher try the next handler. For credit cards, validation returns null,
 * creation copies the card number into a fresh hot card object, and lookup searches by that same
 * card number.
 */
package com.cytelin.v21.star.domain.cards.handling;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.IHotCard;
import com.cytelin.v21.star.domain.cards.UnsupportedCardException;
import com.cytelin.v21.star.domain.cards.details.CreditCardDetails;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;
import com.cytelin.v21.star.persistence.cards.HotCardDTOHome;

import java.rmi.RemoteException;

/**
 * Performs actual logic as dedicated for payment via card.
 */
public class CreditCardHandler implements ICardHandler
{

    /**
     * {@inheritDoc}
     */
    public ValidationMessage[] validate(ICardDetails cardDetails) throws UnsupportedCardException
    {
        if (cardDetails instanceof CreditCardDetails)
        {
            CreditCardDetails creditCard = (CreditCardDetails) cardDetails;
            // No validation is performed for credit cards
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
        if (cardDetails instanceof CreditCardDetails)
        {
            // The object comes from HotCardDTOHome, and a PersistenceConfigException from it is
            // passed up to the caller. Only the card number is set.
            dto = HotCardDTOHome.create();
            CreditCardDetails creditCard = (CreditCardDetails) cardDetails;
            dto.setCardNumber(creditCard.getCardNumber());
            return dto;
        }
        else
            throw new UnsupportedCardException("");
    }

    /**
     * {@inheritDoc}
     */
    public HotCardDTO findHotCard(IHotCard hotCard, ICardDetails cardDetails) throws BOException, RemoteException,
        PersistenceConfigException, UnsupportedCardException
    {
        HotCardDTO dto = null;
        if (cardDetails instanceof CreditCardDetails)
        {
            CreditCardDetails creditCard = (CreditCardDetails) cardDetails;
            // hotCard is dereferenced here, so it must be non-null when credit details are passed.
            // The search key matches what createHotCard stores, so a created entry can be found
            // again.
            dto = hotCard.findByNumber(creditCard.getCardNumber());
            return dto;
        }
        else
            throw new UnsupportedCardException("");
    }
}
