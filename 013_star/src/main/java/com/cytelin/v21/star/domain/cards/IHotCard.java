package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;

/**
 * 
 * IHotCard is the interface for interacting with hot cards and card stops.
 * 
 */
public interface IHotCard extends IDataBusinessObject {
	/**
	 * Fetch the hot card DTO
	 * @param number the hot card number of the hot card being fetched
	 * @return HotCardDTO the hot card object if it exists, null if it doesn't
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
	public HotCardDTO findByNumber(String number) 
	throws BOException, java.rmi.RemoteException;
	
    /**
     * Validate the expiry date and card number
     * <p>
     * All sensitive information should be removed from the results of this
     * method, to avoid logging this information inadvertently.
     * 
     * @param cardDetails the card information to check
     * @return null if there is no validation error, a list of one or more
     *   validation messages if there are errors
     * @throws BOException an unhandled internal error occured
     * @throws java.rmi.RemoteException
     */
    public ValidationMessage[] validateCardDetails(ICardDetails cardDetails)
	throws BOException, java.rmi.RemoteException;

    /**
     * Add a hot card to the persistence layer.
     * 
     * @param cardDetails the card details that identify the hot card
     * @throws BOValidationException the card is already a hot card
     * @throws BOException if something unexpected occurs
     * @throws java.rmi.RemoteException
     */
    public void addHotCard(ICardDetails cardDetails) 
	throws BOException, java.rmi.RemoteException;

    /**
     * Remove a hot card from the persistence layer.
     * 
     * @param cardDetails the card details that identify the hot card
     * @throws BOValidationException the card is not a hot card
     * @throws BOException if something unexpected occurs
     * @throws java.rmi.RemoteException
     */
    public void removeHotCard(ICardDetails cardDetails) 
	throws BOException, java.rmi.RemoteException;

    /**
     * @param cardDetails
     * @throws BOException if there is an error or necessary parameter missing
     * @throws java.rmi.RemoteException
     */
    public boolean isHotCard(ICardDetails cardDetails) 
	throws BOException, java.rmi.RemoteException;
}
