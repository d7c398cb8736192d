package com.cytelin.v21.star.domain.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.rmi.RemoteException;

/**
 * ILoyalty is the business object for the LoyaltyCard and LoyaltyScheme entities
 * i.e. it may manipulate one or more LoyaltyCard and LoyaltyScheme entities or combine/manipulate the data from one or
 * more LoyaltyCard and LoyaltyScheme entities.
 */
public interface ILoyalty extends IDataBusinessObject {
    /**
     * Finds the loyalty scheme with the given code.
     */
    public LoyaltySchemeDTO findSchemeByCode(String schemeCode) throws BOException, RemoteException;

    public LoyaltySchemeDTO findSchemeByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;

    /**
     * Finds the loyalty card with the given card number.
     */
    public LoyaltyCardDTO findCardByNumber(String loyaltyCardNo) throws BOException, RemoteException;

    public LoyaltyCardDTO findCardByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;

    /**
     * Searches the Loyalty Scheme table by either the code or the name depending
     * on the <code>searchType</code>.
     * @param search   String to be matched against the code or the name
     * @param searchType One of the Constants.ANY_PART... Constants.FROM_START... Constants.EXACT... constants,
     *     depending on how the value should be applied to the field.
     * @param start The index of the first record to be retrieved
     * @param count The maximum number of records to retrieve
     * @return Returns records of Loyalty Scheme records that had a code or a name that matched the
     *     <code>searchType</code>.
     */
    public RecordBlock searchSchemeByCodeOrName(String search, int searchType, int start, int count) throws BOException,
            RemoteException;

    /**
     * Searches the Loyalty Card table by card number depending on the <code>searchType</code>.
     * @param search   String to be matched against the card number
     * @param searchType One of the Constants.ANY_PART... Constants.FROM_START... Constants.EXACT... constants,
     *     depending on how the value should be applied to the field.
     * @param start The index of the first record to be retrieved
     * @param count The maximum number of records to retrieve
     * @return Returns records of Loyalty Card records that had a card number that matched the
     *     <code>searchType</code>.
     */
    public RecordBlock searchCardsByCardNo(String search, int searchType, int start, int count) throws BOException,
            RemoteException;

    /**
     * Gets the card type for owner type loyalty
     * @return primary key of the card type
     * @throws Exception if no such card type exists or it cannot be fetched
     */
    public PrimaryKey cardTypeIdForOwnerTypeLoyalty() throws Exception;

    /**
     * fetches the card number records which are linked to the specific person
     * @param personId id of the person
     * @return block of loyalty card records
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock fetchByPersonId(PrimaryKey personId, final int start, final int count) throws BOException,
            RemoteException;

    /**
     * fetches the number of loyalty cards linked to the person
     * @param personId id of the person
     * @return loyalty card holding the count
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public LoyaltyCardDTO fetchByPersonIdCount(PrimaryKey personId) throws BOException, RemoteException;
}
