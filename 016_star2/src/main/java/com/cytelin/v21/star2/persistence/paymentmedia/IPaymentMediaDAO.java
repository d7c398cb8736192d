package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

/**
 * Data Access Object for accessing Payment Media. The Payment Media has been
 * implemented in a certain way in order to support many different types of
 * data including General denominations and cards.
 *
 *
 */
public interface IPaymentMediaDAO {

    /**
     * Gets all the Payment Medias based on the supplied media name.
     * 
     * @param mediaName
     *            - name of the payment media.
     * @return collection of payment medias, all subclass types returned.
     */
    Collection searchByMediaNameOnly(String mediaName);


    /**
     * Gets all of the Payment Medias that are used in transactions.
     * 
     * @return collection of payment medias , all subclass types returned.
     */
    Collection searchByUsedInTransactions();

    /**
     * Fetches a Payment Media containing all of the data and relationships.
     * 
     * @param orgUnit
     *            Org Unit to use as a filter.
     * @param primaryKey
     *            Id to identify the record.
     * @return Payment Media Matching the search criteria
     * @throws org.springframework.dao.DataAccessException if there is a problem
     * in retrieving the object.
     */
    IPaymentMediaPI findByPrimaryKey(IOrganisationalUnit orgUnit, PrimaryKey primaryKey) throws DataAccessException;

    /**
     * Fetches a Payment Media by its BS Media Number containing all of the data
     * and relationships.
     *
     * @param store
     *            The Store to use as a filter
     * @param bsMediaNumber
     *            Number to identify the record.
     * @return Payment Media Matching the search criteria
     * @throws org.springframework.dao.DataAccessException if there is a problem
     * in retrieving the object.
     */
    IPaymentMediaPI findByMediaNumber(IOrganisationalUnit store, int bsMediaNumber) throws DataAccessException;
    
    /**
     * Fetches Payment Medias for a location.
     *
     * @param organisationalUnit
     *            - the organisational unit to load medias for.
     * @param bank
     *            - the ID of the safe to filter by when reconciling.
     * @param pickup
     *            - whether or not this data is required for banking a pickup.
     * @param reconcile
     *            - whether or not this data is required for a reconcile.
     * @return a collection of Payment Medias with there data.
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection fetchPaymentMedia(IOrganisationalUnit organisationalUnit, PrimaryKey bank, boolean pickup,
            boolean reconcile) throws DataAccessException;

    /**
     * Fetches Payment Medias for a location.
     *
     * @param organisationalUnit
     *            - the organisational unit to load medias for.
     * @return a collection of Payment Medias with there data.
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection fetchPaymentMedia(IOrganisationalUnit organisationalUnit) throws DataAccessException;

    /**
     * Gets the Payment Media's that are suitable for Pay IN.
     * 
     * @param organisationalUnit
     *            the Org Unit to filter the Payment Medias with.
     * @return a list of Payment Medias used for Pay IN
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection getPayInMedia(IOrganisationalUnit organisationalUnit) throws DataAccessException;

    /**
     * Gets the Payment Media's that are suitable for Pay OUT.
     * 
     * @param organisationalUnit
     *            the Org Unit to filter the Payment Medias with.
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     * @return a list of Payment Media used for Pay OUT
     */
    Collection getPayOutMedia(IOrganisationalUnit organisationalUnit) throws DataAccessException;

    /**
     * Gets the Payment Media suitable for Exchange In
     *
     * @param organisationalUnit
     *            the Org Unit to filter the Payment Medias with.
     * @return List of Payment Media suitable for Exchange In
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection getExchangeInMedia(IOrganisationalUnit organisationalUnit) throws DataAccessException;
    
    /**
     * Gets the Payment Mdeia suitable for Exchange Out
     *
     * @param orgUnitPI
     *            the Org Unit to filter the Payment Medias with.
     * @return List of Payment Media suitable for Exchange Out
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    Collection getExchangeOutMedia(IOrganisationalUnit orgUnitPI) throws DataAccessException;
    
    /**
     * Gets the payment media that are suitable for Tender Transfer.
     * Money is transfered from the Payment Medias returned.
     * 
     * @param orgUnitPI
     *            The Org Unit Id.
     * @return collection of Payment Medias that are suitable for Tender
     *         Transfer
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    Collection getPaymentMediaForTenderTransfer(IOrganisationalUnit orgUnitPI) throws DataAccessException;

    /**
     * Update the Payment Media.
     *
     * @param dto
     *            the Data Transfer Object representing the Medium.
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    void save(IPaymentMediaPI dto) throws DataAccessException;

   /**
     * Gets the Payment Media's that can be used for Banking.
     * 
     * @param orgUnitPI
     *            the Org Unit to filter the Payment Medias with.
     * @param bType
     *            the type of banking required, a foreign PK restraint.
     * @return a list of Payment Medias used for Banking
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection getPaymentMediaForBanking(IOrganisationalUnit orgUnitPI, int bType) throws DataAccessException;

    /**
     * Gets the Payment Media's that can be used for Banking.
     * 
     * @param orgUnitPI
     *            the Org Unit to filter the Payment Medias with.
     * @return a list of Payment Medias used for Banking
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection getPaymentMediaForBanking(IOrganisationalUnit orgUnitPI) throws DataAccessException;

    /**
     * Gets the Payment Media's that can be used for Banking to HO.
     * 
     * @param orgUnitPI
     *            the Org Unit to filter the Payment Medias with.
     * @return a list of Payment Medias used for Banking to HO
     * @throws org.springframework.dao.DataAccessException if the operation
     * fails.
     */
    Collection getPaymentMediaForHOBanking(IOrganisationalUnit orgUnitPI) throws DataAccessException;

    /**
     * Gets all the different card types.
     * 
     * @return Collection of card types.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    Collection getCardTypes() throws DataAccessException;

    /**
     * Gets the Payment Media Type suitable for Pay In,Pay Out, Exchange Out,
     * Exchange In. The Payment Media Type returned does not have "segments"
     * associated with it unless explicitly asked for.
     * 
     * @param name
     *            name of the payment media type.
     * @param nameSearchMode
     *            determines how the name is used in the search.
     * @return List of Payment Media Types.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    Collection getPaymentMediaTypeByName(String name, int nameSearchMode) throws DataAccessException;

    /**
     * Gets the Payment Media Type for a given primary Id. The Payment Media
     * Type returned does not have "segments" associated with it unless
     * explicitly asked for.
     * 
     * @param id
     *            of the Payment Media Type
     * @return The Payment Media Type
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    IPaymentMediaTypeDTO getPaymentMediaTypeById(String id) throws DataAccessException;

    /**
     * Updates the media type.
     * 
     * @param dto
     *            the new values for the media type.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    void save(IPaymentMediaTypeDTO dto) throws DataAccessException;

    /**
     * Gets relevant PaymentMedias based on their name.
     * 
     * @param orgUnit
     *            the Org Unit of the Payment Medias.
     * @param paymentMediaName
     *            name of the Payment Media.
     * @param pmNameSearchType
     *            determines how the name is used in the search.
     * @return collection of Payment Medias.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    Collection<IPaymentMedia> getPaymentMediaByNameAndStore(IOrganisationalUnit orgUnit, String paymentMediaName,
            int pmNameSearchType) throws DataAccessException;

    /**
     * Gets the Payment Media for a given primary Id. It also joins to the
     * org unit, card and currency tables.
     * 
     * @param primaryKey
     *            of the Payment Media
     * @param orgUnit
     *            the Org Unit to filter the denominations with.
     * @return the Detailed Payment Media.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    IPaymentMediaDTO getDetailedById(PrimaryKey primaryKey, IOrganisationalUnit orgUnit)
            throws DataAccessException;

    /**
     * Saves all of the data for the passed in PaymentMediaDTO. Creates or
     * updates as needed.
     *
     * @param dto
     *            Dto to be saved, cannot be null.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    void saveAll(IPaymentMediaPI dto) throws DataAccessException;

    /**
     * Deletes all of the data for a passed in DTO.
     *
     * @param dto
     *            Dto to be deleted.
     * @throws org.springframework.dao.DataAccessException if it fails.
     */
    void deleteAll(IPaymentMediaPI dto) throws DataAccessException;
    

}
