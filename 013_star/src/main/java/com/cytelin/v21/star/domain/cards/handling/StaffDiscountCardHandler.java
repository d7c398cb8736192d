/*
 * Handles staff discount card details for the card handling dispatcher, throwing
 * UnsupportedCardException with an empty message for any other details type, null included. For
 * staff cards, validation returns null. Creation and lookup both key the hot card by one number
 * built from the issuer, account and issue numbers. Sharing that helper keeps the stored number
 * and the searched number identical.
 */
package com.cytelin.v21.star.domain.cards.handling;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.IHotCard;
import com.cytelin.v21.star.domain.cards.UnsupportedCardException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.domain.cards.details.StaffDiscountCardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;
import com.cytelin.v21.star.persistence.cards.HotCardDTOHome;

import java.rmi.RemoteException;

/**
 * Performs actual logic as dedicated for payment via card.
 */
public class StaffDiscountCardHandler implements ICardHandler
{

    /**
     * {@inheritDoc}
     */
    public ValidationMessage[] validate(ICardDetails cardDetails) throws UnsupportedCardException
    {
        if (cardDetails instanceof StaffDiscountCardDetails)
        {
            StaffDiscountCardDetails staffCard = (StaffDiscountCardDetails) cardDetails;
            // No validation is performed for staff discount cards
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
        if (cardDetails instanceof StaffDiscountCardDetails)
        {
            // The object comes from HotCardDTOHome, and a PersistenceConfigException from it
            // passes up to the dispatcher. Only the card number is filled in.
            dto = HotCardDTOHome.create();
            StaffDiscountCardDetails staffCard = (StaffDiscountCardDetails) cardDetails;
            dto.setCardNumber(getHotCardNumber(staffCard));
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
        if (cardDetails instanceof StaffDiscountCardDetails)
        {
            StaffDiscountCardDetails staffCard = (StaffDiscountCardDetails) cardDetails;
            // hotCard is dereferenced here, so it must be non-null whenever staff details are
            // passed.
            dto = hotCard.findByNumber(getHotCardNumber(staffCard));
            return dto;
        }
        else
            throw new UnsupportedCardException("");
    }

    /**
     * Determines the hot card number from the card's issuer, account and issue numbers.
     * 
     * @param staffCard
     *            the staff discount card details
     * @return the cardNumber as a String.
     */
    private String getHotCardNumber(StaffDiscountCardDetails staffCard)
    {
        // Joins the three parts in issuer, account, issue order with no separator. For example,
        // 12, 3456 and 7 give 1234567. A null part appears as the text null through string
        // concatenation.
        return staffCard.getIssuerNumber() + staffCard.getAccountNumber() + staffCard.getIssueNumber();
    }

}
