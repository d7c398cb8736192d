package com.cytelin.v21.star.domain.cards.handling;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.IHotCard;
import com.cytelin.v21.star.domain.cards.UnsupportedCardException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;

import java.rmi.RemoteException;

/**
 * Specification for Card handling.
 */
public interface ICardHandler
{

    /**
     * Provides validations for a given card.
     * 
     * @param cardDetails
     *            a credit/debit/discount card details
     * @return ValidationMessage[] any validation messages
     */
    public ValidationMessage[] validate(ICardDetails cardDetails) throws UnsupportedCardException;

    /**
     * Creates the HotCard DTO.
     * 
     * @param cardDetails
     *            a credit/debit/discount card details
     * @return HotCardDTO HCD from HotCardDTO
     * @throws PersistenceConfigException
     *             on any persistence errors
     */
    public HotCardDTO createHotCard(ICardDetails cardDetails) throws PersistenceConfigException,
        UnsupportedCardException;

    /**
     * Finds the HotCard DTO.
     * 
     * @param cardDetails
     *            a credit/debit/discount card details
     * @return HotCardDTO HCD from HotCardDTO
     * @throws BOException
     *             from Remote
     * @throws RemoteException
     *             from Remote
     * 
     * @throws PersistenceConfigException
     *             on any persistence errors
     */
    public HotCardDTO findHotCard(IHotCard hotCard, ICardDetails cardDetails) throws BOException, RemoteException,
        PersistenceConfigException, UnsupportedCardException;

}
