package com.cytelin.v21.star.domain.cards.details;

/**
 * Empty interface marker for all card details objects.
 */
public interface ICardDetails
{
}
