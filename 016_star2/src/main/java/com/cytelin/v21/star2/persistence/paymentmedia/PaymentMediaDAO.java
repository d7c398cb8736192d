package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Data Access Object for dealing with PaymentMedias.
 *
 */
public class PaymentMediaDAO extends BaseSqlMapClientDao implements IPaymentMediaDAO {

    /*
    * Payment Media
    */

    /**
     * The namespace.
     */
    private static final String NAMESPACE = "PaymentMedia.";

    /**
     * Query to update a Payment Media.
     */
    private static final String UPDATE_STATEMENT = NAMESPACE + "updatePaymentMedia";

    /**
     * Query to insert Payment Media.
     */
    private static final String INSERT_STATEMENT = NAMESPACE + "insertPaymentMedia";

    /**
     * Query to delete Payment Media relationships.
     */
    private static final String DELETE_REL_STATEMENT = NAMESPACE + "deletePaymentMediaRelationships";

    /**
     * Query to insert Payment Media relationships.
     */
    private static final String INSERT_REL_STATEMENT = NAMESPACE + "insertPaymentMediaRelationships";

    /**
     * Query to update Payment Media relationships.
     */
    private static final String UPDATE_REL_STATEMENT = NAMESPACE + "updatePaymentMediaMediaRelationships";

    /**
     * Query to get a Payment Medium by id.
     */
    private static final String GET_PAYMENT_MEDIA = NAMESPACE + "getPaymentMedia";

    /**
     * Query to get Payment Media that can be used for PAY INs.
     */
    private static final String GET_PAYIN_MEDIA = NAMESPACE + "getPayInMedia";

    /**
     * Query to get Payment Media that can be used for PAY OUTs.
     */
    private static final String GET_PAYOUT_MEDIA = NAMESPACE + "getPayOutMedia";

    /**
     * Query to get Payment Media that can be used for Exchange In.
     */
    private static final String GET_EXCHANGE_IN_MEDIA = NAMESPACE + "getExchangeInMedia";

    /**
     * Query to get Payment Media that can be used for Exchange Out.
     */
    private static final String GET_EXCHANGE_OUT_MEDIA = NAMESPACE + "getExchangeOutMedia";

    /**
     * Query to get Payment Media that can be used for Tender Transfer.
     */
    private static final String GET_TENDER_TRANSFER_IN_MEDIA = NAMESPACE + "getTenderTransferInMedia";

    /**
     * Query to get Payment Media that can be used to for Banking along with a
     * banking type constant.
     */
    private static final String GET_BANKING_TYPE_MEDIA = NAMESPACE + "getBankingTypeMedia";

    /**
     * Query to return all card types.
     */
    private static final String GET_CARD_TYPES = NAMESPACE + "getCardTypes";

    /**
     * Query to return Payment Media based on the media name.
     */
    private static final String SEARCH_BY_MEDIA_NAME_ONLY = NAMESPACE + "searchByMediaNameOnly";

    /**
     * Query to return Payment Media that are used in transactions.
     */
    private static final String SEARCH_BY_USED_IN_TRANSACTIONS = NAMESPACE + "searchByUsedInTransactions";

    /**
     * Query to get sorted Denominations based on the Company.
     */
    private static final String GET_SORTED_BY_COMPANY_ID = NAMESPACE + "getSortedByCompanyId";

    /**
     * Query to get Payment Media based on the name and the Org Unit.
     */
    private static final String GET_PAYMENT_MEDIA_BY_NAME = NAMESPACE + "getPaymentMediaByName";

    /**
     * Query to get detailed Payment Media.
     */
    private static final String GET_DETAILED_PAYMENT_MEDIA = NAMESPACE + "getDetailedPaymentMedia";

    /*
    * Payment Media Type
    */

    /**
     * The namespace.
     */
    private static final String PM_TYPE_NAMESPACE = "PaymentMediaType.";

    /**
     * Query to retrieve Payment Medium Types.
     */
    private static final String GET_PAYMENT_MEDIA_TYPES = PM_TYPE_NAMESPACE + "getPaymentMediaType";

    /**
     * Query to update Medium Type.
     */
    private static final String UPDATE_PAYMENT_MEDIA_TYPE = PM_TYPE_NAMESPACE + "updatePaymentMediaType";

    /**
     * Gets all the Payment Medias based on the supplied media name.
     *
     * @param mediaName
     *            - name of the payment media.
     * @return collection of payment medias
     */
    public Collection searchByMediaNameOnly(final String mediaName) {

        // mediaName is put in as given, null included. The list is returned as the query yields
        // it, without the empty-list substitution used by most methods below.
        final Map param = new HashMap();

        param.put("mediaName", mediaName);

        return queryForList(SEARCH_BY_MEDIA_NAME_ONLY, param);

    }

    /**
     * Gets all of the Payment Medias that are used in transactions.
     *
     * @return collection of payment medias
     */
    public Collection searchByUsedInTransactions() {

        // Empty map because this query takes no filters; the result is returned as-is.
        return queryForList(SEARCH_BY_USED_IN_TRANSACTIONS, new HashMap());

    }

    /**
     * Shares GET_PAYMENT_MEDIA with findByMediaNumber and both fetchPaymentMedia overloads; which
     * keys are present in the map decides the selection. The unit and its company must be
     * non-null.
     */
    public IPaymentMediaPI findByPrimaryKey(final IOrganisationalUnit organisationalUnit,
    		final PrimaryKey paymKey) throws DataAccessException {

        final HashMap params = new HashMap();

        params.put("primaryKey", paymKey);
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());

        // Zone is optional: when the unit has none, the key is left out of the map rather than
        // mapped to null.
        if (organisationalUnit.getZone() != null) {
        	params.put("zone", organisationalUnit.getZone().getId());
        }

        final IPaymentMediaPI paymentMedia = (IPaymentMediaPI) queryForObject(GET_PAYMENT_MEDIA, params);

        return paymentMedia;
    }

    public IPaymentMediaPI findByMediaNumber(final IOrganisationalUnit organisationalUnit,
    		final int bsMediaNumber) throws DataAccessException {

        final HashMap params = new HashMap();

        // Keyed as bsMediaNumber instead of primaryKey, so the same query selects by media number
        // within the unit's store, company and zone.
        params.put("bsMediaNumber", new Integer(bsMediaNumber));
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());

        if (organisationalUnit.getZone() != null) {
        	params.put("zone", organisationalUnit.getZone().getId());
        }

        final IPaymentMediaPI paymentMedia = (IPaymentMediaPI) queryForObject(GET_PAYMENT_MEDIA, params);

        return paymentMedia;
    }

    public Collection fetchPaymentMedia(final IOrganisationalUnit organisationalUnit) {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_PAYMENT_MEDIA, params);

        // Callers get an empty list rather than null when the query yields nothing; the
        // list-returning methods below that check for null follow the same rule.
        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * safeId is read only when reconcileOnly is true. With both flags false, this builds the same
     * map as the one-argument overload.
     */
    public Collection fetchPaymentMedia(final IOrganisationalUnit organisationalUnit, final PrimaryKey safeId,
            final boolean pickupOnly, final boolean reconcileOnly) throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }
        // The pickup and reconcile filters can both apply. Each puts the same 53001 under
        // autoReconcile, so setting both flags writes that key twice with one value.
        if (pickupOnly) {
            params.put("availableForPickup", new Integer(1));
            params.put("autoReconcile", 53001);
        }
        if (reconcileOnly) {
            params.put("availableForReconcile", new Integer(1));
            if (safeId != null) {
                params.put("safe", safeId);
            }
            params.put("autoReconcile", 53001);
        }

        final Collection block = queryForList(GET_PAYMENT_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    public Collection getPayInMedia(final IOrganisationalUnit organisationalUnit) throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_PAYIN_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    public Collection getPayOutMedia(final IOrganisationalUnit organisationalUnit) throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_PAYOUT_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }

    }

    public Collection getPaymentMediaForTenderTransfer(final IOrganisationalUnit organisationalUnit)
            throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_TENDER_TRANSFER_IN_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    public Collection getExchangeInMedia(final IOrganisationalUnit organisationalUnit) throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_EXCHANGE_IN_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    public Collection getExchangeOutMedia(final IOrganisationalUnit organisationalUnit) throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }

        final Collection block = queryForList(GET_EXCHANGE_OUT_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void save(final IPaymentMediaPI dto) throws DataAccessException {
        // New versus existing is decided by a null primary key here, whereas saveAll tests
        // isNew().
        if (dto.getPrimaryKey() != null) {
            this.update(dto);
        } else {
            this.insert(dto);
        }

    }

    /**
     * Insert a Payment Media record.
     *
     * @param dto
     *            the Payment Media object to insert.
     */
    protected void insert(final IPaymentMediaPI dto) throws DataAccessException {

        // The extra statement argument makes this resolve to the inherited insert(String, Object),
        // not a recursive call.
        insert(INSERT_STATEMENT, dto);

    }

    /**
     * Update a Payment Media record.
     *
     * @param dto
     *            the Payment Media object to update.
     */
    protected void update(final IPaymentMediaPI dto) throws DataAccessException {

        // Resolves to the inherited update(String, Object) for the same reason.
        update(UPDATE_STATEMENT, dto);

    }

    /**
     * {@inheritDoc}
     */
    public Collection getPaymentMediaForBanking(final IOrganisationalUnit organisationalUnit, final int bType)
            throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }
        // bType is autoboxed and sent as bankingTypeConst. reconConst is 53001 in all three
        // banking queries.
        params.put("bankingTypeConst", bType);
        params.put("reconConst", 53001);

        final Collection block = queryForList(GET_BANKING_TYPE_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * {@inheritDoc}
     */
    public Collection getPaymentMediaForBanking(final IOrganisationalUnit organisationalUnit)
            throws DataAccessException {

        // Same query as the two-argument overload, with bankingTypeConst left out of the map
        // entirely.
        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }
        params.put("reconConst", 53001);

        final Collection block = queryForList(GET_BANKING_TYPE_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * {@inheritDoc}
     */
    public Collection getPaymentMediaForHOBanking(final IOrganisationalUnit organisationalUnit)
            throws DataAccessException {

        final HashMap params = new HashMap();
        params.put("store", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompany().getId());
        if (organisationalUnit.getZone() != null) {
            params.put("zone", organisationalUnit.getZone().getId());
        }
        // Fixes the banking type at 54002 instead of taking it from the caller.
        params.put("bankingTypeConst", 54002);
        params.put("reconConst", 53001);

        final Collection block = queryForList(GET_BANKING_TYPE_MEDIA, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * {@inheritDoc}
     */
    public Collection getCardTypes() throws DataAccessException {

        // Empty map: card types are not filtered by org unit.
        final HashMap params = new HashMap();

        final Collection block = queryForList(GET_CARD_TYPES, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList();
        }
    }

    /*
    * Payment Media Type
    */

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
     */
    public Collection getPaymentMediaTypeByName(final String name, final int nameSearchMode) {

        final Map param = new HashMap();
        // A null or empty name leaves out the name key. Otherwise the name is first passed through
        // processSearchString with nameSearchMode.
        if (name != null && name.length() > 0) {
            param.put("name", this.processSearchString(nameSearchMode, name));
        }

        return queryForList(GET_PAYMENT_MEDIA_TYPES, param);

    }

    /**
     * Gets the Payment Media Type for a given primary Id. The Payment Media
     * Type returned does not have "segments" associated with it unless
     * explicitly asked for.
     *
     * @param primaryKey
     *            of the Payment Media Type
     * @return The Payment Media Type
     */
    public IPaymentMediaTypeDTO getPaymentMediaTypeById(final String primaryKey) {

        final Map param = new HashMap();
        param.put("primaryKey", primaryKey);

        // Reuses the list query keyed by primaryKey and casts the single result to the DTO type.
        return (IPaymentMediaTypeDTO) queryForObject(GET_PAYMENT_MEDIA_TYPES, param);

    }

    /**
     * {@inheritDoc}
     */
    public void save(final IPaymentMediaTypeDTO dto) {
        // Update only: a DTO with a null id is silently ignored, since there is no insert path for
        // media types.
        if (dto.getId() != null) {
            this.update(dto);
        }
    }

    /**
     * Update the Media Type.
     *
     * @param dto
     *            the new values for the media type.
     */
    private void update(final IPaymentMediaTypeDTO dto) {
        // Resolves to the inherited update(String, Object), not back to this private overload.
        update(UPDATE_PAYMENT_MEDIA_TYPE, dto);
    }

    public Collection<IPaymentMedia> getPaymentMediaByNameAndStore(final IOrganisationalUnit orgUnit,
            final String paymentMediaName, final int pmNameSearchType) {
        HashMap params = new HashMap();
        // The only method here that tolerates a null org unit or a null company. Each missing part
        // just drops its filter key, so a null unit runs the query with no store, zone or company
        // filter.
        if (orgUnit != null) {
            params.put("store", orgUnit.getId());
            IOrganisationalUnitPI zone = orgUnit.getZone();
            if (zone != null) {
                params.put("zone", zone.getId());
            }
            ICompany company = orgUnit.getCompany();
            if (company != null) {
                params.put("company", company.getId());
            }
        }
        // Same rule as the type search: a null or empty name sends no mediaName key, so every
        // medium matching the unit filters comes back.
        if (paymentMediaName != null && paymentMediaName.length() > 0) {
            params.put("mediaName", this.processSearchString(pmNameSearchType, paymentMediaName));
        }

        Collection block = queryForList(GET_PAYMENT_MEDIA_BY_NAME, params);

        if (block != null) {
            return block;
        } else {
            return new ArrayList<IPaymentMedia>();
        }

    }

    /**
     * Gets the Payment Media for a given primary Id. It also joins to the
     * org unit, card and currency tables.
     *
     * @param primaryKey
     *            of the Payment Media
     * @param orgUnit
     *            the Org Unit to filter the denominations with.
     * @return the Detailed Payment Media.
     */
    public IPaymentMediaDTO getDetailedById(final PrimaryKey primaryKey, final IOrganisationalUnit orgUnit) {

        // Unlike findByPrimaryKey, this uses GET_DETAILED_PAYMENT_MEDIA and returns only the DTO
        // view. orgUnit and its company must be non-null.
        final HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);
        params.put("store", orgUnit.getId());
        params.put("company", orgUnit.getCompany().getId());
        if (orgUnit.getZone() != null) {
            params.put("zone", orgUnit.getZone().getId());
        }

        final IPaymentMediaDTO paymentMedia = (IPaymentMediaDTO) queryForObject(GET_DETAILED_PAYMENT_MEDIA, params);

        return paymentMedia;
    }

    /**
     * Uses isNew() rather than the null-key test in save, so the two save paths can disagree for
     * the same object.
     */
    public void saveAll(final IPaymentMediaPI paymentMedia) throws DataAccessException {

        if (paymentMedia.isNew()) {
            this.insertAll(paymentMedia);
        } else {
            this.updateAll(paymentMedia);
        }
    }

    private void updateAll(final IPaymentMediaPI paymentMedia) {

        update(UPDATE_REL_STATEMENT, paymentMedia);
    }

    private void insertAll(final IPaymentMediaPI paymentMedia) {

        update(INSERT_REL_STATEMENT, paymentMedia);
    }

    private void delete(final IPaymentMediaPI paymentMedia) {

        // This private one-argument helper is what deleteAll calls; it passes the statement name
        // to the inherited two-argument delete.
        delete(DELETE_REL_STATEMENT, paymentMedia);
    }

    /**
     * Only DELETE_REL_STATEMENT is run; no other delete statement is issued for the medium.
     */
    public void deleteAll(final IPaymentMediaPI paymentMedia) throws DataAccessException {

        // delete the relationships
        delete(paymentMedia);

    }
}
