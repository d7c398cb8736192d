package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.codegen.db.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.codegen.db.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDPriceBandLookup;
import com.cytelin.v21.iface.IDPriceBandOrguLink;
import com.cytelin.v21.iface.IDPriceBandOrguLinkLookup;
import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeConstantIndexLookup;
import com.cytelin.v21.iface.IDPriceCodeLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;
import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * This class is used as an entry point for reference data of some relevance.
 * <p>
 * Various lookup-methods provide access to cached data or fetch this data if
 * not yet cached.
 * <p>
 * Most caches are guarded by their own synchronizer object. Invalidation only
 * sets a flag; the cache is cleared on the next lookup.
 */
public class DataCache extends BasicSupport implements IInitializeEx, IDataCache,
        IContainerShutdownListener {
    /**
     * Returned by {@code getPriceCodeConstant} when no matching price code was
     * found.
     */
    public static final int NULL_PRICE_CODE_CONSTANT = -1;

    /**
     * Initial capacity of the per-OrgUnit price band lists.
     */
    private static final int NUMBER_OF_PRICE_BANDS_PER_ORG_UNIT = 10;

    /**
     * The Container's ServiceManager instance. Used for retrieving references
     * to services.
     */
    private IServiceManager serviceManager = null;

    protected IDValidationCodeLookup validationCodeLookup = null;
    protected IDUnitOfMeasureCodeLookup unitOfMeasureCodeLookup = null;
    protected IDPriceBandLookup priceBandLookup = null;
    protected IDPriceBandOrguLinkLookup priceBandOrguLinkLookup = null;
    protected IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
    protected IDPriceCodeConstantIndexLookup priceCodeConstantLookup = null;
    protected IDPriceCodeLookup priceCodeLookup = null;
    protected IDOrganisationalUnitTypeLookup orguTypeLookup = null;
    protected IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;
    protected IDGeographicalRegionLookup geographicalRegionLookup = null;
    protected IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
    protected IDSubSystemParamValueLookup subSystemParamValueLookup = null;
    protected IOrgUnitCache orgUnitCache = null;

    /**
     * Key "typeConstant:codeConstant:orguId", with orguId resolved to the company, mapped to a
     * ValidationCode ID.
     */
    private final Map<String, BigDecimal> validationCodeCache = new HashMap<String, BigDecimal>();

    /**
     * Key "typeConstant:code:orguId", with orguId resolved to the company, mapped to a
     * ValidationCode ID.
     */
    private final Map<String, BigDecimal> validationByCodeCache = new HashMap<String, BigDecimal>();

    private final Map<String, BigDecimal> unitOfMeasureCodeCache = new HashMap<String, BigDecimal>();

    /**
     * Filled together with priceCodeCacheById, so both directions hold the same pairs.
     */
    private final Map<Integer, BigDecimal> priceCodeCacheByConstant = new HashMap<Integer, BigDecimal>();

    private final Map<BigDecimal, Integer> priceCodeCacheById = new HashMap<BigDecimal, Integer>();

    /**
     * Maps OrgUnit type name to its constant. Only hits are stored.
     */
    private final Map<String, Integer> orguTypeCache = new HashMap<String, Integer>();

    /**
     * Key "uomId:uos:companyId" mapped to a ProductUnitOfSale ID.
     */
    private final Map<String, BigDecimal> prodUnitOfSaleCache = new HashMap<String, BigDecimal>();

    /**
     * priceBandCacheById and priceBandCacheByCode hold the same PriceBandRecord objects.
     */
    private final Map<BigDecimal, PriceBandRecord> priceBandCacheById = new HashMap<BigDecimal, PriceBandRecord>();

    private final Map<String, PriceBandRecord> priceBandCacheByCode = new HashMap<String, PriceBandRecord>();

    /**
     * Maps OrgUnit ID to the IDs of its price bands. getPriceBands fills it all at once.
     */
    private final Map<BigDecimal, List<BigDecimal>> priceBandCacheByOrgUnit = new HashMap<BigDecimal, List<BigDecimal>>();

    /**
     * Key "typeCode:parameterName" mapped to the system client's parameter value.
     */
    private final Map<String, String> appSubSysParameterCache = new HashMap<String, String>();

    /**
     * Maps store ID to its region chain, nearest region first.
     */
    private Map<BigDecimal, Vector<BigDecimal>> orgUnitGeogRegionCache = new HashMap<BigDecimal, Vector<BigDecimal>>();

    /**
     * Maps region ID to its chain of itself and its ancestors.
     */
    private Map<BigDecimal, Vector<BigDecimal>> geogRegionCache = new HashMap<BigDecimal, Vector<BigDecimal>>();

    /**
     * Maps region ID to the type-2 OrgUnits linked to it or to any region below it.
     */
    private Map<BigDecimal, Vector<BigDecimal>> outletsInGeogRegionCache = new HashMap<BigDecimal, Vector<BigDecimal>>();

    /**
     * Each clear flag is set by an invalidate method and consumed by the next read of the matching
     * cache.
     */
    private boolean clearValidationCodeCache = false;

    private boolean clearValidationByCodeCache = false;

    private boolean clearPriceBandCache = false;

    private boolean clearPriceCodeCache = false;

    private boolean clearUnitOfMeasureCodeCache = false;

    private boolean clearOrguTypeCache = false;

    private boolean clearProdUnitOfSaleCache = false;

    private boolean clearOutletsInGeogRegionCache = false;

    private boolean clearGeogRegionCache = false;

    /**
     * Guards both validation caches.
     */
    private final Object validationCodeCacheSynchronizer = new Object();

    private final Object priceBandCacheSynchronizer = new Object();

    private final Object priceCodeCacheSynchronizer = new Object();

    private final Object unitOfMeasureCacheSynchronizer = new Object();

    private final Object orguTypeCacheSynchronizer = new Object();

    private final Object prodUnitOfSaleCacheSynchronizer = new Object();

    private final Object appSubSysParameterCacheSynchronizer = new Object();

    private final Object geogRegionCacheSynchronizer = new Object();

    private IInstanceComponent instance;

    /**
     * Initialization method called by the context, before the service is first
     * used.
     *
     * @param currentInstance The Instance to use.
     */
    public void initialize(final IInstanceComponent currentInstance) {
        final ModeStopwatch sw = ModeStopwatch.getInstance();
        sw.modeStart("DataCache.initialize");

        // The cache works in its own Instance, which shutdown terminates.
        instance = Instance.createNewInstance();
        // Registers for container shutdown so that the Instance gets terminated.
        ContextListener.addShutdownListener(this);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);

        try {

            // Services are initialized before LoadManager is fetched. The lookups below are
            // fetched only after dataCacheLookups.phtm is loaded.
            serviceManager.initializeServices(getAppletContext());

            final ILoadManager loadManager = (ILoadManager) serviceManager
                    .getServiceObject("LoadManager");
            loadManager.load("dataCacheLookups.phtm", instance);

            validationCodeLookup = (IDValidationCodeLookup) serviceManager
                    .getServiceObject("DValidationCodeLookup");
            unitOfMeasureCodeLookup = (IDUnitOfMeasureCodeLookup) serviceManager
                    .getServiceObject("DUnitOfMeasureCodeLookup");
            priceBandLookup = (IDPriceBandLookup) serviceManager.getServiceObject("DPriceBandLookup");
            priceBandOrguLinkLookup = (IDPriceBandOrguLinkLookup) serviceManager
                    .getServiceObject("DPriceBandOrguLinkLookup");
            priceBandBoKeyLookup = (IDPriceBandBoKeyLookup) serviceManager
                    .getServiceObject("DPriceBandBoKeyLookup");
            priceCodeConstantLookup = (IDPriceCodeConstantIndexLookup) serviceManager
                    .getServiceObject("DPriceCodeConstantIndexLookup");
            priceCodeLookup = (IDPriceCodeLookup) serviceManager.getServiceObject("DPriceCodeLookup");
            orguTypeLookup = (IDOrganisationalUnitTypeLookup) serviceManager
                    .getServiceObject("DOrganisationalUnitTypeLookup");
            productUnitOfSaleLookup = (IDProductUnitOfSaleLookup) serviceManager
                    .getServiceObject("DProductUnitOfSaleLookup");
            subSystemParamValueLookup = (IDSubSystemParamValueLookup) serviceManager
                    .getServiceObject("DSubSystemParamValueLookup");
            orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
            geographicalRegionLookup = (IDGeographicalRegionLookup) serviceManager
                    .getServiceObject("DGeographicalRegionLookup");
            geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup) serviceManager
                    .getServiceObject("DGeogRegionOrgUnitLinkLookup");
        } catch (final VException ve) {
            // On failure, every lookup not yet assigned stays null and initialize still returns
            // normally.
            log.logError("Failed to load ServiceObjects!", ve);
        }

        sw.modeStop("DataCache.initialize");
    }

    /**
     * Called on container shutdown. Here it kills the DataCache's Instance.
     */
    public void shutdown(final String name) {
        // Terminates the Instance created in initialize.
        instance.getInstance().terminate();
    }

    /**
     * Get the ID of a ValidationCode by specifying its ValidationType and
     * ValidationCode constant and an associated OrgUnit ID.
     *
     * @param validationTypeConstant
     *            - The ValidationType constant.
     * @param validationCodeConstant
     *            - The ValidationCode constant.
     * @param orguId
     *            - The associated OrgUnit ID.
     *
     * @return The ValidationCode's ID value or {@code null}.
     */
    public BigDecimal getValidationCode(final int validationTypeConstant, final int validationCodeConstant,
            BigDecimal orguId) throws VException {
        synchronized (validationCodeCacheSynchronizer) {
            boolean walk = true;

            final BigDecimal sysClient = orgUnitCache.getSystemClientOrguId();
            // Invalidation only sets this flag. The clear happens here, under the lock, on the
            // next read.
            if (clearValidationCodeCache) {
                clearValidationCodeCache = false;
                validationCodeCache.clear();
            }

            if (orguId == null) {
                // if no orgUnitId is supplied, lookup Validation code at
                // system-level.
                orguId = orgUnitCache.getSystemClientOrguId();
            }

            // An unknown OrgUnit, or one with no type constant, raises an exception rather than
            // returning null.
            final Integer orgConst = orgUnitCache.getOrguType(orguId);
            if (orgConst == null) {
                throw new VException("OrgUnit " + orguId
                        + " not found or no Type constant set up");
            }

            // org unit type 1024 is only looked up at system-client level,
            // no need to walk-up the tree
            if (orgConst.intValue() == 1024) {
                walk = false;
            }

            // An OrgUnit below company level is replaced by the first entry the ancestor lookup
            // returns for type constant 1. A null result is an error.
            if (walk) {
                if (orgConst.intValue() != 1) {
                    // get company for this orgunit if a lower level was sent
                    // in.
                    final Vector v = orgUnitCache.getAncestors(orguId,
                            new Integer(1), true);
                    if (v == null) {
                        throw new VException("Can't find Company Orgunit for " + orguId);
                    }
                    orguId = (BigDecimal) v.get(0);
                }
            }

            // The key uses orguId after it has been replaced by the company, so every OrgUnit
            // under one company shares one entry. Example: type 3, code constant 7 and company
            // 1001 give "3:7:1001". The leading "" turns the int values into string concatenation.
            final String key = "" + validationTypeConstant + ":" + validationCodeConstant + ":"
                    + orguId;
            BigDecimal id = (BigDecimal) validationCodeCache.get(key);

            if (id != null) {
                return id;
            }

            final QQuery validationCodeQuery = new QQuery();
            validationCodeQuery
                    .setFields(new QFields("IDValidationCode", new String[] { "id", "orgUnit" }));

            final QCondition con1 = new QCondition(new QField("IDValidationType", "constant"),
                    0, new Integer(validationTypeConstant));

            final QCondition con2 = new QCondition(new QField("IDValidationCode", "constant"),
                    0, new Integer(validationCodeConstant));

            final QCondition con3 = new QCondition(new QField("IDValidationCode", "type"),
                    0, new QField("IDValidationType", "id"));
            QCondition qc = new QCondition(con1, 8, con2);
            qc = new QCondition(qc, 8, con3);

            // When walking, rows for both the company and the system client can match. The loop
            // below then prefers the company row.
            if (walk) {
                final QCondition con4 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, orguId);
                final QCondition con5 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, sysClient);
                final QCondition con6 = new QCondition(con4, 9, con5);
                qc = new QCondition(qc, 8, con6);
            } else {
                // For type 1024 only system-client rows match. orguId is not replaced in this
                // case, so the loop keeps the last row unless orguId is the system client itself.
                final QCondition con4 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, sysClient);
                qc = new QCondition(qc, 8, con4);
            }

            validationCodeQuery.setCondition(qc);

            final IDValidationCode[] valCode = validationCodeLookup.fetchQuery(validationCodeQuery);

            if (valCode.length > 0) {

                // Prefers the row whose orgUnit equals the resolved orguId. Otherwise the last row
                // in the result is kept. If the query returns a system-client row and a company
                // row, the company row's ID is returned. If it returns only the system-client row,
                // that ID is returned.
                for (int x = 0; x < valCode.length; x++) {

                    if (valCode[x].getOrgUnit().compareTo(orguId) == 0) {
                        id = valCode[x].getId();
                        break;
                    } else {
                        id = valCode[x].getId();
                    }

                }

                // Only hits are cached. A query with no rows returns null and is repeated on every
                // call.
                validationCodeCache.put(key, id);
                return id;
            }

            return null;
        }
    }

    /**
     * Get the ID of a ValidationCode via its ValidationType constant, its
     * ValdationCode code value and an associated OrgUnit id value.
     *
     * @param validationTypeConstant
     *            - The ValidationType constant.
     * @param validationCodeCode
     *            - The ValidationCode code value.
     * @param orguId
     *            - The associated OrgUnit ID.
     *
     * @return The ValidationCode's ID value or {@code null}.
     *
     * @throws VException
     */
    public BigDecimal getValidationCodeByCode(final int validationTypeConstant,
            final String validationCodeCode, BigDecimal orguId) throws VException {
        // Uses the same lock as getValidationCode, which guards both validation caches.
        synchronized (validationCodeCacheSynchronizer) {
            boolean walk = true;

            final BigDecimal sysClient = orgUnitCache.getSystemClientOrguId();
            if (clearValidationByCodeCache) {
                clearValidationByCodeCache = false;
                validationByCodeCache.clear();
            }

            if (orguId == null) {
                // if no orgUnitId is supplied, lookup Validation code at
                // system-level.
                orguId = orgUnitCache.getSystemClientOrguId();
            }

            final Integer orgConst = orgUnitCache.getOrguType(orguId);
            if (orgConst == null) {
                throw new VException("OrgUnit " + orguId
                        + " not found or no Type constant set up");
            }

            // org unit type 1024 is only looked up at system-client level,
            // no need to walk-up the tree
            if (orgConst.intValue() == 1024) {
                walk = false;
            }

            if (walk) {
                if (orgConst.intValue() != 1) {
                    // get company for this orgunit if a lower level was sent in.
                    final Vector v = orgUnitCache.getAncestors(orguId,
                            new Integer(1), true);
                    if (v == null) {
                        throw new VException("Can't find Company Orgunit for " + orguId);
                    }
                    orguId = (BigDecimal) v.get(0);
                }
            }

            // Same key layout as getValidationCode, with the code string in place of the code
            // constant.
            final String key = "" + validationTypeConstant + ":" + validationCodeCode + ":"
                    + orguId;
            BigDecimal id = (BigDecimal) validationByCodeCache.get(key);

            if (id != null) {
                return id;
            }

            final QQuery validationCodeQuery = new QQuery();

            validationCodeQuery
                    .setFields(new QFields("IDValidationCode", new String[] { "id", "orgUnit" }));

            final QCondition con1 = new QCondition(new QField("IDValidationType", "constant"),
                    0, new Integer(validationTypeConstant));

            final QCondition con2 = new QCondition(new QField("IDValidationCode", "code"),
                    0, validationCodeCode);

            final QCondition con3 = new QCondition(new QField("IDValidationCode", "type"),
                    0, new QField("IDValidationType", "id"));

            QCondition qc = new QCondition(con1, 8, con2);
            qc = new QCondition(qc, 8, con3);

            if (walk) {
                final QCondition con4 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, orguId);
                final QCondition con5 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, sysClient);
                final QCondition con6 = new QCondition(con4, 9, con5);
                qc = new QCondition(qc, 8, con6);
            } else {
                final QCondition con4 = new QCondition(new QField("IDValidationCode", "orgUnit"),
                        0, sysClient);
                qc = new QCondition(qc, 8, con4);
            }

            validationCodeQuery.setCondition(qc);

            final IDValidationCode[] valCode = validationCodeLookup.fetchQuery(validationCodeQuery);

            if (valCode.length > 0) {
                for (int x = 0; x < valCode.length; x++) {

                    if (valCode[x].getOrgUnit().compareTo(orguId) == 0) {
                        id = valCode[x].getId();
                        break;
                    } else {
                        id = valCode[x].getId();
                    }

                }

                validationByCodeCache.put(key, id);
                return id;
            }

            return null;
        }
    }

    /**
     * This method answers the {@code id} field of the PriceBand record with the
     * value {@code priceBandCode} in its {@code code} field.
     */
    public BigDecimal getPriceBandId(final String priceBandCode) throws VException {
        final PriceBandRecord record = getPriceBandRecord(null, priceBandCode);

        if (record == null) {
            log.logWarn("No record for priceBandCode " + priceBandCode + " could be found!");
            return null;
        }

        return record.getPriceBand().getId();
    }

    /**
     * This method answers the {@code code} field of the PriceBand record with
     * the value {@code priceBandId} in its {@code id} field.
     */
    public String getPriceBandCode(final BigDecimal priceBandId) throws VException {
        final PriceBandRecord record = getPriceBandRecord(priceBandId, null);

        if (record == null) {
            log.logWarn("No record for priceBandId " + priceBandId + " could be found!");
            return null;
        }

        return record.getPriceBand().getCode();
    }

    /**
     * This method answers the {@code IDPriceBand} record with the value
     * {@code priceBandCode} in its {@code code} field.
     */
    public IDPriceBand getPriceBand(final String priceBandCode) throws VException {
        final PriceBandRecord record = getPriceBandRecord(null, priceBandCode);

        if (record == null) {
            log.logWarn("No record for priceBandCode " + priceBandCode + " could be found!");
            return null;
        }

        return record.getPriceBand();
    }

    /**
     * This method answers the {@code IDPriceBand} record with the value
     * {@code priceBandId} in its {@code id} field.
     */
    public IDPriceBand getPriceBand(final BigDecimal priceBandId) throws VException {
        final PriceBandRecord record = getPriceBandRecord(priceBandId, null);

        if (record == null) {
            log.logWarn("No record for priceBandId " + priceBandId + " could be found!");
            return null;
        }

        return record.getPriceBand();
    }

    /**
     * This method answers the list of {@code OrgUnit.id} values which have
     * entries for the specified PriceBand with ID {@code priceBandId} in the
     * {@code PriceBandOrguLink} table.
     */
    public List<BigDecimal> getOrgUnitsForPriceBand(final BigDecimal priceBandId) throws VException {
        final PriceBandRecord record = getPriceBandRecord(priceBandId, null);

        if (record == null) {
            log.logWarn("No record for priceBandId " + priceBandId + " could be found!");
            return null;
        }

        // The returned list is a read-only view. It is null when the price band is unknown.
        return record.getOrguLinks();
    }

    /**
     * Load the {@code IDPriceBand} record with the ID {@code priceBandId} or
     * the {@code code} {@code priceBandCode}.
     * <p>
     * When both values are supplied, {@code priceBandId} takes precedence over
     * {@code priceBandCode}, which is only used when <code>priceBandId</code>
     * is {@code null}.
     * <p>
     * This method fills the price band caches without locking and must only be
     * called by {@code getPriceBandRecord}.
     *
     * @param priceBandId
     *            An OID ID value or {@code null}.
     * @param priceBandCode
     *            An OID code's code value or {@code null}.
     */
    protected PriceBandRecord loadPriceBand(final BigDecimal priceBandId, final String priceBandCode)
            throws VException {
        // An empty code counts as missing, the same as null. Nothing is cached in that case.
        if ((priceBandId == null) && ((priceBandCode == null) || ("".equals(priceBandCode)))) {
            log.logError("Failed loading PriceBand data, id and code are null.");
            return null;
        }

        IDPriceBand priceBand = null;

        if (priceBandId != null) {
            priceBand = priceBandLookup.fetchEqual(priceBandId);
        } else {
            // If several rows share the code, the first row is used.
            final IDPriceBand[] priceBands = priceBandBoKeyLookup.fetchByCode(priceBandCode);

            if ((priceBands != null) && (priceBands.length > 0)) {
                priceBand = priceBands[0];
            }
        }

        if (priceBand != null) {
            List<BigDecimal> allOutlets = null;
            final IDPriceBandOrguLink[] priceBandOrguLinks = priceBandOrguLinkLookup
                    .fetchByPriceBand(priceBand.getId());

            // A null link array gives an empty list, so a record always carries a non-null list.
            if (priceBandOrguLinks != null) {
                final int size = priceBandOrguLinks.length;
                allOutlets = new ArrayList<BigDecimal>(size);

                for (int i = 0; i < size; i++) {
                    final BigDecimal orgUnit = priceBandOrguLinks[i].getOrgUnit();
                    allOutlets.add(orgUnit);
                }
            } else {
                allOutlets = new ArrayList<BigDecimal>(1);
            }

            final PriceBandRecord record = new PriceBandRecord(priceBand, allOutlets);

            // The record goes into both maps, so a later lookup by either ID or code is a hit. A
            // band that is not found is not cached and is queried again on each call.
            priceBandCacheById.put(priceBand.getId(), record);
            priceBandCacheByCode.put(priceBand.getCode(), record);

            return record;
        } else {
            log.logError("Failed loading PriceBand data for id " + priceBandId + " or code "
                    + priceBandCode + " , no such record.");
            return null;
        }
    }

    /**
     * Answer the {@code PriceBandRecord} with the ID {@code priceBandId}
     * <em>or</em> the {@code code} {@code priceBandCode}.
     * <p>
     * When both values are supplied, {@code priceBandId} takes precedence over
     * {@code priceBandCode}, which is only used when <code>priceBandId</code>
     * is {@code null}.
     * <p>
     * This methode returns a cached record, or instantiates a
     * {@code PriceBandRecord} from the database if it wasn't already cached.
     *
     * @param priceBandId
     *            An OID ID value or {@code null}.
     * @param priceBandCode
     *            An OID code's code value or {@code null}.
     *
     * @return A {@code PriceBandRecord} or {@code null}.
     */
    protected PriceBandRecord getPriceBandRecord(final BigDecimal priceBandId,
            final String priceBandCode) throws VException {
        synchronized (priceBandCacheSynchronizer) {
            // All three maps are dropped together, so getPriceBands reloads the whole link table
            // after an invalidation.
            if (clearPriceBandCache) {
                clearPriceBandCache = false;
                priceBandCacheById.clear();
                priceBandCacheByCode.clear();
                priceBandCacheByOrgUnit.clear();
            }

            PriceBandRecord record = null;

            // try to get the record from the cache:

            if (priceBandId != null) {
                record = priceBandCacheById.get(priceBandId);
            } else {
                record = priceBandCacheByCode.get(priceBandCode);
            }

            // nope, fetch it from the database

            if (record == null) {
                // This runs while priceBandCacheSynchronizer is held, and loadPriceBand writes
                // both maps without its own lock.
                record = loadPriceBand(priceBandId, priceBandCode);
            }

            return record;
        }
    }

    /**
     * Get a List of price bands for a given OrgUnit id
     *
     * @param orguId
     * @return List<BigDecimal>
     * @throws VException
     */
    public List<BigDecimal> getPriceBands(final BigDecimal orguId) throws VException {
        synchronized (priceBandCacheSynchronizer) {
            if (clearPriceBandCache) {
                clearPriceBandCache = false;
                priceBandCacheById.clear();
                priceBandCacheByCode.clear();
                priceBandCacheByOrgUnit.clear();
            }

            // The whole link table is loaded in one pass, the first time and after each
            // invalidation. If the table has no rows, the map stays empty and every call queries
            // again.
            if (priceBandCacheByOrgUnit.isEmpty()) {
                final IDPriceBandOrguLink[] links = priceBandOrguLinkLookup.fetchAll();

                // grouping by OrgUnit
                for (int i = 0; i < links.length; i++) {
                    final BigDecimal o = links[i].getOrgUnit();
                    final BigDecimal p = links[i].getPriceBand();

                    List<BigDecimal> l = priceBandCacheByOrgUnit.get(o);
                    if (l == null) {
                        // This is only the initial capacity. The list grows past ten entries.
                        l = new ArrayList<BigDecimal>(NUMBER_OF_PRICE_BANDS_PER_ORG_UNIT);
                        priceBandCacheByOrgUnit.put(o, l);
                    }

                    l.add(p);
                }
            }

            // Returns null for an OrgUnit with no links. The list returned is the cached instance
            // itself, so callers must not change it.
            return priceBandCacheByOrgUnit.get(orguId);
        }
    }

    /**
     * Get all the GeographicalRegion id's associated with an orgunit, including
     * parent GeographicalRegions.
     * <p>
     * Value is returned from the cache if available, else it's fetched from the
     * DB and entered into the cache.
     */
    @Override
    public List<BigDecimal> getGeographicalRegions(final BigDecimal storeId) throws VException {
        synchronized (geogRegionCacheSynchronizer) {
            // This flag is set only by invalidateOutletsInGeogRegionCache. Clearing it drops both the
            // per-store and the per-region chains.
            if (clearGeogRegionCache) {
                clearGeogRegionCache = false;
                orgUnitGeogRegionCache.clear();
                geogRegionCache.clear();
            }

            Vector<BigDecimal> geogRegions = orgUnitGeogRegionCache.get(storeId);

            if (geogRegions == null) {
                final BigDecimal geogRegion = getGeoRegionOrgUnitLinks(storeId);

                /*
                 * Look through the geoRegion cache and see if the geogRegion for the
                 * supplied orgUnit has been fetched already and appears there.
                 *
                 * If it does appear then just use the list of geogRegions in it's
                 * entry in the geogRegionCache. If not then fetch all it's parent
                 * geoRegions by repeatedly calling getParentGeoRegion(geoRegionID)
                 * until null is returned. Add these to the geogRegionCache.
                 */
                if (geogRegion != null) {
                    // Stores linked to the same region share one Vector instance through
                    // geogRegionCache.
                    geogRegions = geogRegionCache.get(geogRegion);

                    BigDecimal parent = geogRegion;
                    if (geogRegions == null) {
                        geogRegions = new Vector<BigDecimal>();

                        // Walks from the linked region up to the root, nearest region first. Example:
                        // a store linked to region 30, whose parent is 20, whose parent is 10 with no
                        // parent, gives [30, 20, 10].
                        while (parent != null) {
                            geogRegions.add(parent);
                            parent = getParentGeoRegion(parent);
                        }
                    }
                    geogRegionCache.put(geogRegion, geogRegions);
                } else {
                    // A store with no link gets an empty list. That list is cached too, so the store
                    // is not queried again until the next invalidation.
                    geogRegions = new Vector<BigDecimal>();
                }
                orgUnitGeogRegionCache.put(storeId, geogRegions);
            }
            return geogRegions;
        }
    }

    /**
     * Get the GeographicalRegion id associated with an orgunit.
     * <p>
     * An orgunit is associated with a georegion via the
     * GeogRegionOrgUnitLink table.
     */
    private BigDecimal getGeoRegionOrgUnitLinks(final BigDecimal orgUnitId) throws VException {
        final QQuery query = new QQuery();
        final QCondition condition1 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "orgUnit"),
                0, orgUnitId);
        final QCondition condition2 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "constant"),
                0, "2");

        query.setCondition(new QCondition(condition1, 8, condition2));

        final IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup.fetchQuery(query);
        // Only links whose constant is "2" are queried. If several match, the first one is used.
        if (geogRegionOrgUnitLink.length > 0) {
            return geogRegionOrgUnitLink[0].getGeogRegion();
        } else {
            return null;
        }
    }

    /**
     * Get the parent GeographicalRegion for the one specified.
     * <p>
     * This method is called repeatedly by getGeographicalRegions() until all
     * parent GeographicalRegions have been found.
     */
    @Override
    public BigDecimal getParentGeoRegion(final BigDecimal geogRegion) throws VException {
        final IDGeographicalRegion geographicalRegion = geographicalRegionLookup.fetchEqual(geogRegion);
        // getParent returns null at the root, and that ends the loop in getGeographicalRegions.
        return geographicalRegion.getParent();
    }

    /**
     * Get the UnitOfMeasure id by UOM code.
     * <p>
     * The record will be returned from the cache if available.
     */
    public BigDecimal getUnitOfMeasure(final String code) throws VException {
        synchronized (unitOfMeasureCacheSynchronizer) {
            BigDecimal id;

            if (clearUnitOfMeasureCodeCache) {
                clearUnitOfMeasureCodeCache = false;
                unitOfMeasureCodeCache.clear();
            }

            // Empty cache lookups go to the database. If several rows match, the first is used,
            // and misses are not cached.
            id = (BigDecimal) unitOfMeasureCodeCache.get(code);

            if (id != null) {
                return id;
            }

            final IDUnitOfMeasure[] unitOfMeasures = unitOfMeasureCodeLookup.fetchByCode(code);
            if (unitOfMeasures.length > 0) {
                id = unitOfMeasures[0].getId();
                unitOfMeasureCodeCache.put(code, id);

                return id;
            }

            return null;
        }
    }

    /**
     * Get the {@code DPriceCode} ID via a price code constant value.
     */
    public BigDecimal getPriceCode(final int priceCodeConstant) throws VException {

        synchronized (priceCodeCacheSynchronizer) {
            BigDecimal id;
            Integer constant;
            if (clearPriceCodeCache) {
                clearPriceCodeCache = false;
                priceCodeCacheByConstant.clear();
                priceCodeCacheById.clear();
            }

            constant = new Integer(priceCodeConstant);
            id = (BigDecimal) priceCodeCacheByConstant.get(constant);

            if (id != null) {
                return id;
            }

            final IDPriceCode[] priceCodes = priceCodeConstantLookup.fetchByConstant(priceCodeConstant);

            // The entry is stored under the constant read from the record. The reverse map is
            // filled as well, so a later getPriceCodeConstant for this ID is a hit.
            if (priceCodes.length > 0) {
                id = priceCodes[0].getId();
                constant = priceCodes[0].getConstant();
                priceCodeCacheByConstant.put(constant, id);
                priceCodeCacheById.put(id, constant);

                return id;
            }

            return null;
        }
    }

    /**
     * Get the {@code DPriceCode} constant value via the ID.
     *
     * @param priceCodeId
     *            A price code ID.
     *
     * @return A constant value or {@code -1} if no matching record was found.
     */
    public int getPriceCodeConstant(final BigDecimal priceCodeId) throws VException {
        synchronized (priceCodeCacheSynchronizer) {
            Integer constant;

            if (clearPriceCodeCache) {
                clearPriceCodeCache = false;
                priceCodeCacheByConstant.clear();
                priceCodeCacheById.clear();
            }

            constant = (Integer) priceCodeCacheById.get(priceCodeId);

            if (constant != null) {
                return constant.intValue();
            }

            BigDecimal id;
            final IDPriceCode[] priceCodes = priceCodeLookup.fetchById(priceCodeId);

            // Both maps are filled here, as in getPriceCode. An unknown ID returns -1 and is not
            // cached, so it is queried on every call.
            if (priceCodes.length > 0) {

                id = priceCodes[0].getId();
                constant = priceCodes[0].getConstant();
                priceCodeCacheByConstant.put(constant, id);
                priceCodeCacheById.put(id, constant);

                return constant.intValue();
            }

            // couldn't load, return "null constant"
            return NULL_PRICE_CODE_CONSTANT;
        }
    }

    /**
     * This method fetches the data required by clients from the cache using
     * priceBandId and priceCodeId to construct a container for the data.
     */
    public IDataCachePriceData getPriceData(final BigDecimal priceBandId, final BigDecimal priceCodeId)
            throws VException {
        // The two locks are taken one after the other and never held together.
        final PriceBandRecord record = getPriceBandRecord(priceBandId, null);
        final int priceCodeConstant = getPriceCodeConstant(priceCodeId);

        IDPriceBand priceBand = null;
        List<BigDecimal> orguLinks = null;

        // An unknown price band still yields a result, with a null band and an empty link list.
        // The price code constant may be -1.
        if (record != null) {
            priceBand = record.priceBand;
            orguLinks = record.getOrguLinks();
        } else {
            log.logWarn("No record for priceBandId " + priceBandId + " could be found!");
            orguLinks = new ArrayList<BigDecimal>(1);
        }

        final IDataCachePriceData result = new DataCachePriceData(orguLinks, priceBand, priceCodeConstant);

        return result;
    }

    /**
     * Get the {@code DOrganisationalUnitType} constant value via the name.
     */
    public Integer getOrguTypeConstant(final String name) throws VException {
        synchronized (orguTypeCacheSynchronizer) {
            Integer constant;

            if (clearOrguTypeCache) {
                clearOrguTypeCache = false;
                orguTypeCache.clear();
            }

            // A name with no matching row returns null and is not cached.
            constant = (Integer) orguTypeCache.get(name);
            int con = 0;

            if (constant != null) {
                return constant;
            }

            final QQuery orguTypeQuery = new QQuery();

            orguTypeQuery.setFields(new QFields("IDOrganisationalUnitType", "constant"));

            final QCondition condition = new QCondition(new QField("IDOrganisationalUnitType", "name"),
                    0, name);

            orguTypeQuery.setCondition(condition);

            final IDOrganisationalUnitType[] orguTypes = orguTypeLookup.fetchQuery(orguTypeQuery);

            if (orguTypes.length > 0) {
                con = orguTypes[0].getConstant();
                constant = new Integer(con);
                orguTypeCache.put(name, constant);

                return constant;
            }

            return null;
        }
    }

    /**
     * Get the {@code DProductUnitOfSale} ID via multiple values.
     *
     * @param uomId
     *            A UOM ID value associated with the UnitOfSale record.
     * @param uos
     *            A value associated with the UnitOfSale record.
     * @param companyId
     *            A master OrgUnit ID value as found in the UnitOfSale table's
     *            {@code prodOrguId} field.
     *
     * @return A {@code DProductUnitOfSale} ID value.
     */
    public BigDecimal getProdUnitOfSale(final BigDecimal uomId, final double uos,
            final BigDecimal companyId) throws VException {
        synchronized (prodUnitOfSaleCacheSynchronizer) {

            BigDecimal id;
            // The key uses the string form of the double. Example: uomId 5, uos 2 and company 1001
            // give "5:2.0:1001".
            final String key = "" + uomId + ":" + uos + ":" + companyId;

            if (clearProdUnitOfSaleCache) {
                clearProdUnitOfSaleCache = false;
                prodUnitOfSaleCache.clear();
            }

            id = (BigDecimal) prodUnitOfSaleCache.get(key);

            if (id != null) {
                return id;
            }

            final QQuery puosQuery = new QQuery();

            final QCondition condition1 = new QCondition(new QField("IDProductUnitOfSale", "prodOrguId"),
                    0, companyId);
            final QCondition condition2 = new QCondition(new QField("IDProductUnitOfSale", "unitOfMeasureId"),
                    0, uomId);
            // BigDecimal.valueOf uses the shortest decimal form of uos, so whole numbers such as
            // 2.0 compare as 2 and fractions such as 0.1 compare as 0.1.
            final QCondition condition3 = new QCondition(new QField("IDProductUnitOfSale", "quantity"),
                    0, BigDecimal.valueOf(uos));
            final QCondition condition4 = new QCondition(condition1, 8, condition2);

            puosQuery.setCondition(new QCondition(condition3, 8, condition4));

            final IDProductUnitOfSale[] productUnitOfSales = productUnitOfSaleLookup.fetchQuery(puosQuery);

            if (productUnitOfSales.length > 0) {

                id = productUnitOfSales[0].getId();
                prodUnitOfSaleCache.put(key, id);

                return id;
            }

            return null;
        }
    }

    /**
     * Fetch the {@code DSubSystemParamValue} record of the system client for a
     * parameter name and a subsystem type code.
     *
     * @param parameterName
     *            A parameter name.
     * @param typeCode
     *            The {@code DSubSystem} type code.
     *
     * @return The first matching {@code DSubSystemParamValue} record.
     *
     * @throws VException
     *             if no matching record was found.
     */
    private IDSubSystemParamValue getSubsystemParamval(final String parameterName, final String typeCode) throws VException {
        final QQuery query = new QQuery();
        // Only values stored for the system client are considered.
        final QCondition con1 = new QCondition(new QField("IDSubSystemParamValue", "orgUnit"), 0, orgUnitCache.getSystemClientOrguId());
        final QCondition con2 = new QCondition(new QField("IDSubSystemParam", "name"), 0, parameterName);
        final QCondition con3 = new QCondition(new QField("IDSubSystem", "typeCode"), 0, typeCode);
        // con4 and con5 join value to parameter and parameter to subsystem. con6 to con8 then
        // combine all five conditions into one.
        final QCondition con4 = new QCondition(new QField("IDSubSystemParamValue",
                "subSystemParameter"), 0,
                new QField("IDSubSystemParam", "id"));
        final QCondition con5 = new QCondition(new QField("IDSubSystemParam", "subSystemId"),
                0, new QField("IDSubSystem", "id"));
        final QCondition con6 = new QCondition(con1, 8, con2);
        final QCondition con7 = new QCondition(con3, 8, con4);
        final QCondition con8 = new QCondition(con5, 8, con6);
        final QCondition qc = new QCondition(con7, 8, con8);
        query.setCondition(qc);
        final IDSubSystemParamValue[] subSystemParamValue = subSystemParamValueLookup.fetchQuery(query);
        // Throws instead of returning null, so getAppSubSysParamValue never stores a miss.
        if (subSystemParamValue != null && subSystemParamValue.length != 0) {
            return subSystemParamValue[0];
        } else {
            throw new VException("Error fetching subsystemParamVal name=" + parameterName + " typeCode=" + typeCode);
        }
    }

    /**
     * Get the {@code DSubSystemParamValue} value via multiple values.
     * <p>
     * This method internally calls {@code getSubsystemParamval} in order to
     * retrieve the data from the database.
     *
     * @param parameterName
     *            A parameter name.
     * @param typeCode
     *            The {@code DSubSystem} type code.
     */
    @Override
    public String getAppSubSysParamValue(final String parameterName, final String typeCode) throws VException {
        final ModeStopwatch sw = ModeStopwatch.getInstance();
        sw.modeStart("DataCache.getAppSubSysParamValue");

        // If either argument is null, the cache is skipped and the call ends in the exception
        // below.
        if ((parameterName != null) & (typeCode != null)) {
            synchronized (appSubSysParameterCacheSynchronizer) {
                // Key order is typeCode then parameterName. invalidateAppSubSysParamValCache must
                // build the same string.
                final String key = typeCode + ":" + parameterName;
                final String cachedResult = appSubSysParameterCache.get(key);

                // A null value from the database is put into the map but reads back as null, so
                // that parameter is queried on every call.
                if (cachedResult != null) {
                    if (log.isLogTraceEnabled()) {
                        log.logTrace("Cache hit for " + parameterName + "/" + typeCode + ":" + cachedResult);
                    }

                    // The second argument is 1 on a cache hit and 0 on a miss.
                    sw.modeStop("DataCache.getAppSubSysParamValue", 1);
                    return cachedResult;
                }

                final IDSubSystemParamValue databaseResult = getSubsystemParamval(parameterName, typeCode);
                appSubSysParameterCache.put(key, databaseResult.getValue());

                if (log.isLogTraceEnabled()) {
                    log.logTrace("Cache miss for " + parameterName + "/" + typeCode + ":" + databaseResult.getValue());
                }

                sw.modeStop("DataCache.getAppSubSysParamValue", 0);
                return databaseResult.getValue();
            }
        }

        throw new VException("Parameter " + parameterName + "/" + typeCode
                + " could not be found in database.");
    }

    /**
     * Get the outlets for a specified geographical region.
     *
     * @param geographicalRegionId
     * @return geographical region outlets
     * @throws VException
     */
    @Override
    public Vector<BigDecimal> getOutletsInGeogRegion(final BigDecimal geographicalRegionId)
            throws VException {
        synchronized (geogRegionCacheSynchronizer) {
            if (clearOutletsInGeogRegionCache) {
                clearOutletsInGeogRegionCache = false;
                outletsInGeogRegionCache.clear();
            }

            Vector<BigDecimal> outlets = outletsInGeogRegionCache.get(geographicalRegionId);

            // Covers the region and every region below it. The result is cached even when it is an
            // empty Vector.
            if (outlets == null) {
                final Vector<BigDecimal> descendants = getDescendants(geographicalRegionId);
                outlets = getGeoRegionOrgUnitLinks(descendants);
                outletsInGeogRegionCache.put(geographicalRegionId, outlets);
            }
            return outlets;
        }
    }

    /**
     * Recurse down the geographical region tree to find all descendants.
     *
     * @param geographicalRegionId
     * @return List of descendants
     * @throws VException
     */
    private Vector<BigDecimal> getDescendants(final BigDecimal geographicalRegionId) throws VException {
        final Vector<BigDecimal> descendants = new Vector<BigDecimal>();
        // The order is depth-first, each region before its children, with children in query order.
        // Example: region 10 with children 20 and 30, and 21 under 20, gives [10, 20, 21, 30].
        descendants.add(geographicalRegionId);

        final Vector<BigDecimal> georChildIds = getChildren(geographicalRegionId);

        if (georChildIds != null && georChildIds.size() != 0) {
            for (final BigDecimal georChildId : georChildIds) {
                // Issues one query per region in the subtree.
                final Vector<BigDecimal> childDescendants = getDescendants(georChildId);
                if (childDescendants != null) {
                    descendants.addAll(childDescendants);
                }
            }
        } else {
            return descendants;
        }

        return descendants;
    }

    /**
     * Get the children of the passed geographical region.
     *
     * @param geographicalRegionId
     * @return List of children
     * @throws VException
     */
    private Vector<BigDecimal> getChildren(final BigDecimal geographicalRegionId) throws VException {
        // Returns an empty Vector for a region with no children, which ends the recursion in
        // getDescendants.
        final Vector<BigDecimal> gR = new Vector<BigDecimal>();
        IDGeographicalRegion geographicalRegion[] = null;
        final QQuery query = new QQuery();
        final QCondition condition1 = new QCondition(new QField("IDGeographicalRegion", "parent"),
                0, geographicalRegionId);

        query.setCondition(condition1);

        geographicalRegion = geographicalRegionLookup.fetchQuery(query);

        for (final IDGeographicalRegion aGeographicalRegion : geographicalRegion) {
            gR.add(aGeographicalRegion.getId());
        }
        return gR;
    }

    /**
     * Create a list of orgIds from the geographical region orgunit links.
     *
     * @param descendants
     * @return org units of type 2 only
     * @throws VException
     */
    private Vector<BigDecimal> getGeoRegionOrgUnitLinks(final Vector<BigDecimal> descendants)
            throws VException {
        final Vector<BigDecimal> orguVector = new Vector<BigDecimal>();

        // Issues one query per region and keeps only OrgUnits whose type constant is 2. An OrgUnit
        // linked to several regions appears once per link.
        for (final BigDecimal geographicalRegionId : descendants) {
            final QQuery query = new QQuery();

            final QCondition condition1 = new QCondition(new QField("IDGeogRegionOrgUnitLink",
                    "geogRegion"), 0, geographicalRegionId);
            final QCondition condition2 = new QCondition(new QField("IDGeogRegionOrgUnitLink",
                    "constant"), 0, "2");

            query.setCondition(new QCondition(condition1, 8, condition2));

            final IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup
                    .fetchQuery(query);

            for (final IDGeogRegionOrgUnitLink aGeogRegionOrgUnitLink : geogRegionOrgUnitLink) {
                // The Integer 2 is compared with the type constant. An OrgUnit that is unknown or
                // has no type constant is skipped.
                if (Integer.valueOf(2).equals(orgUnitCache.getOrguType(aGeogRegionOrgUnitLink.getOrgUnit()))) {
                    orguVector.add(aGeogRegionOrgUnitLink.getOrgUnit());
                }
            }
        }
        return orguVector;
    }

    /**
     * Invalidate contents of {@code validationCodeCache} AND
     * {@code validationByCodeCache}.
     * <p>
     * Since we currently do not know (and maybe can't know) if
     * {@code getValidationCodeByCode} and / or {@code getValidationCode} was
     * called to retrieved the validation values, so to be consistent, we have
     * to clear both caches with either call.
     * <p>
     * The corresponding synchronized block in {@code getValidationCode} sets the
     * clear flag to {@code false}, when it's invoked.<BR>
     * The synchronized block in {@code getValidationCodeByCode} checks and
     * processes the flag when it's first called.
     */
    public void invalidateValidationCodeCache() {
        // Both flags are set because each validation cache is filled by a different method, and
        // either may hold stale rows.
        clearValidationCodeCache = true;
        clearValidationByCodeCache = true;
    }

    /**
     * Invalidate contents of {@code validationCodeCache} AND
     * {@code validationByCodeCache}.
     * <p>
     * Since we currently do not know (and maybe can't know) if
     * {@code getValidationCodeByCode} and / or {@code getValidationCode} was
     * called to retrieved the validation values, so to be consistent, we have
     * to clear both caches with either call.
     * <p>
     * The corresponding synchronized block in {@code getValidationCode} sets the
     * clear flag to {@code false}, when it's invoked.<BR>
     * The synchronized block in {@code getValidationCodeByCode} checks and
     * processes the flag when it's first called.
     */
    public void invalidateValidationByCodeCache() {
        // Has the same effect as invalidateValidationCodeCache.
        clearValidationCodeCache = true;
        clearValidationByCodeCache = true;
    }

    /** Invalidate contents of {@code priceBandCache}. */
    public void invalidatePriceBandCodeCache() {
        clearPriceBandCache = true;
    }

    /** Invalidate contents of {@code priceCodeCache}. */
    public void invalidatePriceCodeCache() {
        clearPriceCodeCache = true;
    }

    /** Invalidate contents of {@code unitOfMeasureCodeCache}. */
    public void invalidateUnitOfMeasureCodeCache() {
        clearUnitOfMeasureCodeCache = true;
    }

    /** Invalidate contents of {@code orguTypeCache}. */
    public void invalidateOrguTypeCache() {
        clearOrguTypeCache = true;
    }

    /** Invalidate contents of {@code prodUnitOfSaleCache}. */
    public void invalidateProdUnitOfSaleCache() {
        clearProdUnitOfSaleCache = true;
    }

    /**
     * Also drops the per-store region chains, since both caches are built from the geographical
     * region and link tables.
     */
    public void invalidateOutletsInGeogRegionCache() {
        clearOutletsInGeogRegionCache = true;
        clearGeogRegionCache = true;
    }

    /**
     * Invalidate AppSubSysParamsCache key pair. IMPORTANT: Parameters both have
     * to be not-{@code null} to form a valid key. If not, a warning will be
     * written to the log.
     *
     * @param parameterName
     *            The parameter name to be invalidated.
     * @param typeCode
     *            The type code to be invalidated.
     */
    @Override
    public void invalidateAppSubSysParamValCache(final String parameterName, final String typeCode) {
        // Unlike the other invalidations, this removes a single entry at once, under the lock,
        // instead of setting a flag.
        if ((parameterName == null) || (typeCode == null)) {
            log.logWarn("Parameters invalid: " + parameterName + "/" + typeCode);
            return;
        }

        final String key = typeCode + ":" + parameterName;

        synchronized (appSubSysParameterCacheSynchronizer) {
            appSubSysParameterCache.remove(key);
        }

        if (log.isLogTraceEnabled()) {
            log.logTrace("Invalidated AppSubSysParam " + key);
        }
    }

    /**
     * Holds a price band together with the ids of its linked OrgUnits.<BR>
     * The objects of this class are not mutable after construction.
     *
     */
    public class PriceBandRecord {
        private final IDPriceBand priceBand;

        private final List<BigDecimal> orguLinks;

        public PriceBandRecord(final IDPriceBand priceBand, final List<BigDecimal> orguLinks) {
            this.priceBand = priceBand;
            // The list is wrapped in a read-only view. loadPriceBand keeps no other reference to
            // it, so the links cannot change after construction.
            this.orguLinks = Collections.unmodifiableList(orguLinks);
        }

        public IDPriceBand getPriceBand() {
            return priceBand;
        }

        public List<BigDecimal> getOrguLinks() {
            return orguLinks;
        }

        @Override
        public String toString() {
            return "PriceBandRecord:" + "orguLinks=" + orguLinks + ";priceBand=" + priceBand;
        }
    }
}
