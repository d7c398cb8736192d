package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Manager interface for the {@link IPaymentMedia} entity.
 *
 * @see IPaymentMedia
 */
public interface IPaymentMediaManager {

	// ===========================
	// Find and Create
	// ===========================
    /**
     * Fetch a payment media object by store id and payment media type constant.
     *
     * @param orgUnit
     *            The current org unit (current context).
     * @param mediaTypeConst
     *            The media type.
     * @return A payment media object.
     */
	IPaymentMedia getPaymentMedia(IOrganisationalUnit orgUnit, int mediaTypeConst);

	// ===========================
	// Collection Methods
	// ===========================
    /**
     * Return ALL payment media values for a store (either media assigned to the store or the company).
     *
     * @param orgUnit
     * @return {@link Collection} of {@link IPaymentMedia}
     */
	Collection<IPaymentMedia> getPaymentMedia(IOrganisationalUnit orgUnit);

	/**
	 * Get payment media collection for the given org unit and session.
	 */
	public Collection<IPaymentMedia> getPaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession session);

	/**
	 * Get payment media collection for auto reconcile media types.
	 *
	 * @param orgUnit
	 * @param session
	 *            The current session.
	 * @return {@link Collection} of {@link IPaymentMedia}
	 */
    Collection getAutoReconcilePaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession session, boolean inSafe);

	/**
	 * Get payment media collection excluding auto reconcile media types.
	 *
	 * @param orgUnit
	 * @param session
	 * @param inSafe 
	 * @return {@link Collection} of {@link IPaymentMedia}
	 */
    Collection getManualReconcilePaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession session, boolean inSafe);

    /**
     * Get payment media collection that represent pickup only.
     *
     * @param orgUnit
     * @return {@link Collection} of {@link IPaymentMedia}
     */
	Collection getPaymentMediaForPickup(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent pay-in media.
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPayInMedia(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent pay-out media.
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPayOutMedia(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent exchange-in media.
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPaymentMediaForExchangeIn(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent exchange-out media.
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPaymentMediaForExchangeOut(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent banking media. (Not tills) (HO or stores)
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPaymentMediaForBanking(IOrganisationalUnit orgUnit);

	/**
	 * Get list of payment media which represent HO banking media. (Tills are valid). (HO or stores)
	 *
	 * @param orgUnit
	 * @return
	 */
	Collection getPaymentMediaForHOBanking(IOrganisationalUnit orgUnit);

	/**
	 * This method returns a collection of payment media that will be excluded from both the SAFE and the Media Till.
	 *
	 * @param orgUnit
	 * @return
	 */
	List<IPaymentMedia> getPaymentMediaForTenderTransfer(IOrganisationalUnit orgUnit);


	/**
	 * Get list of payment media which represent card types only.
	 *
	 * @return
	 */
	Collection getPaymentMediaCardTypes();

    // ===========================
    //  Admin Screen Searches
    // ===========================
    /**
     * Get collection of payment media that are used in transactions, regardless of company/store type settings.
     *
     * @return a non-null Collection of payment media used in transactions for any company or store.
     */
	Collection searchByUsedInTransactions();

	// ===========================
	// Existing entities/searches
	// ===========================

	/**
	 * Get a payment media object by Object ID.
	 *
	 * @param primaryKey
	 * @param orgUnit
	 * @return
	 */
	IPaymentMedia getById(PrimaryKey primaryKey, IOrganisationalUnit orgUnit);

	/**
	 * Create a new payment media entity instance with no Object ID value.
	 *
	 * @param orgUnit
	 * @param startingFloat
	 * @param declarationTypeArrear
	 * @param typeCode
	 * @return
	 */
	IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal startingFloat, BigDecimal declarationTypeArrear, int typeCode);

	// ===========================
	// Payment Media Types
	// ===========================
	/**
	 * Get payment media type objects by constant and name.
	 *
	 * @param name
	 * @param typeConst
	 * @return
	 */
	Collection<IPaymentMediaType> getPaymentMediaTypeByName(String name, int typeConst);

	/**
	 * Get payment media type objects by primary key.
	 *
	 * @param idString
	 * @return
	 */
	IPaymentMediaType getPaymentMediaTypeById(String idString);

	/**
	 * Save a payment media type object.
	 *
	 * @param type
	 */
	public void save(IPaymentMediaType type);

	/**
	 * Finds media for the given org unit that match both the name and the media type.
	 */
	Collection<IPaymentMedia> getPaymentMediaByNameAndStore(IOrganisationalUnit org, String name, int mediaType);

	/**
	 * Complete retrieval of payment media by ID. Use with caution!
	 *
	 * @param primaryKey
	 * @param orgUnit
	 * @return
	 */
	IPaymentMedia getDetailedById(PrimaryKey primaryKey, IOrganisationalUnit orgUnit);

	/**
	 * Save a new payment media instance.
	 *
	 * @param newPaymentMedia
	 */
	public void saveAll(IPaymentMedia newPaymentMedia);

	/**
	 * Delete a payment media instance.
	 *
	 * @param newPaymentMedia
	 */
	public void deleteAll(IPaymentMedia newPaymentMedia);

    /**
     * Get all payment media type definitions used with specified store.
     *
     * @param orgUnit
     *            Current store instance.
     * @return
     */
    Collection<IPaymentMedia> getAllPaymentMedia(IOrganisationalUnit orgUnit);



}
