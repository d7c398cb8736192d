package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardDTO;

/**
 * 
 * ICard is the interface for moderating CardDTO objects. 
 *
 */
public interface ICard extends IDataBusinessObject {	
    /**
	 * Retrieves a list of customer cards which match the supplied card number, using SearchType
	 *  
	 * @param cardNumber			the card number to search on
	 * @param cardNumberSearchType	\see adminframework.common.constants.SearchType
	 * @param customerAccountNumber the account number the customer cards refer to
	 * @param lastkey				the last key used in the previous search, if applicable
	 * @param blockSize				the block size returned
	 * @return RecordBlock of objects matching the search criteria
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
	public RecordBlock searchByCardNumberAndCustomerAccount(String cardNumber, 
															int cardNumberSearchType,
															String customerAccountNumber,
															int lastkey,
															int blockSize)
		throws BOException, java.rmi.RemoteException;
    
    /**
     * Structured search retrieving by only CustomerAccount to check the number 
     * of cards that being assigned. 	
     * 
     * @param customerAccountKey
     * @param lastkey
     * @param blockSize
     * @return
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock fetchByCustomerAccount(
    		PrimaryKey customerAccountKey,
			int lastkey,
			int blockSize) 
		throws BOException, java.rmi.RemoteException;
    
    /**
     * fetches the card dto by the supplied card number and customer account number
     * 
     * @param cardNumber 			the card number of the card being fetched
     * @param customerAccountNumber	the account number the card refers to
     * @return the card dto, or null if it doesn't exist
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public CardDTO fetchByCardNumberAndCustomerAccount(String cardNumber,
    		String customerAccountNumber) 
		throws BOException, java.rmi.RemoteException;
    
    /**
     * Search by card number, using SearchType
	 * 
	 * @param cardNumber			the cardNumber to search on
	 * @param cardNumberSearchType \see adminframework.common.constants.SearchType
	 * @param lastkey				the last key used in the previous search, if applicable
	 * @param blockSize				the block size returned
     * @return RecordBlock of objects matching the search criteria
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock searchByCardNumber(String cardNumber,
    		int cardNumberSearchType,
    		int lastkey,
    		int blockSize) 
	throws BOException, java.rmi.RemoteException;
    
    /**
     * Search by a cards linking to a Customer Accounts
     * 
     * @param cardNumber The card number
     * @param lastkey offset
     * @param blockSize
     * @return
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock fetchByCardNumber(String cardNumber,
    		int lastkey,
    		int blockSize) 
	throws BOException, java.rmi.RemoteException;
    
    /**
	 * Search based on the CardNumber (using SearchType), Surname (using SearchType), and AccountNumber
	 * 
	 * @param cardNumber the cardNumber to search on
	 * @param cardNumberSearchType 
	 * @param surname
	 * @param surnameSearchType
	 * @param customerAccountNumber
	 * @param lastkey offset
	 * @param blockSize
	 * @return RecordBlock of objects matching the search criteria
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
	public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, 
															int cardNumberSearchType,
															String surname, 
															int surnameSearchType,
															String customerAccountNumber,
															int lastkey,
															int blockSize)
		throws BOException, java.rmi.RemoteException;
}
