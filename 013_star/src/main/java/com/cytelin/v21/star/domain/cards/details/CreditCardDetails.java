package com.cytelin.v21.star.domain.cards.details;

/**
 * Details of a Credit Card: the card number.
 */
public class CreditCardDetails implements ICardDetails
{
    /** The card number */
    private String cardNumber = null;

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }
}
