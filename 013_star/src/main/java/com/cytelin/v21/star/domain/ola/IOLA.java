package com.cytelin.v21.star.domain.ola;

import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

/**
 * Definition of the API that operational level agreements must conform to.
 */
public interface IOLA
        extends IBusinessObject
{
    /**
     * Adds a card as a stop that will have an operational benefit in
     * appointment seeking behiviour.
     *
     * @param cardDetails The details of the card that in stop condition.
     */
    void addCardStop(ICardDetails cardDetails);

    /**
     * Removes a card stop that has been previuosly set up with
     * {@link #addCardStop(ICardDetails)}.
     *
     * @param cardDetails The details of the card that in stop condition.
     */
    void removeCardStop(ICardDetails cardDetails);
}
