/*
 * Provides the supplier maintenance operations. Most lookups, searches, saves and deletes pass
 * straight to the supplier manager from SupplierManagerHome, and some of them log errors before
 * rethrowing. Store-then-company fallbacks let a store find a supplier code or OU link that is
 * defined at company level. saveSupplierEntities writes the person, supplier, OU link and
 * addresses inside one transaction body, and takes a new person code from getNextPersonNumber,
 * which increments a per-OU counter parameter. The remaining helpers scan collections of
 * SupplierWrapper or price DTOs in memory, to pick the preferred-buy supplier's values or the
 * price current at a date, or to detect changed flags.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.supplier.ISupplierManager;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Business Object for Supplier Services
 */
public class SupplierService extends BusinessObject implements ISupplierService
{
    /**
     * Business Object Constructor
     *
     * @throws com.itellium.jack.bo.BOException The exception if an error occurs.
     * @throws java.rmi.RemoteException         The exception thrown due to problem during remote method calls.
     */
    public SupplierService() throws BOException, RemoteException
    {
    }

    /**
     * Returns one block of the OU's suppliers; paging is left to the manager, which receives start
     * and blockSize unchanged.
     */
    public RecordBlock fetchSuppliers(PrimaryKey ou, int start, int blockSize)
            throws RemoteException, BOException
    {
        return SupplierManagerHome.create().fetchSuppliers(ou, start, blockSize);
    }

    public SupplierDTO fetchBySupplierCode(PrimaryKey ou, String supplierCode)
            throws BOException, RemoteException
    {
        return SupplierManagerHome.create().fetchBySupplierCode(ou, supplierCode);
    }

    /**
     * Looks the code up under the store's own key first and, only when that returns null, under
     * the store's company key, so a supplier defined at both levels resolves to the store's entry.
     */
    public SupplierDTO fetchBySupplierCode(IOrganisationalUnitBE store, String supplierCode)
            throws BOException, RemoteException
    {
        SupplierDTO supplierDTO = SupplierServiceHome.create()
                .fetchBySupplierCode(store.getPrimaryKey(), supplierCode);

        if (supplierDTO == null)
        {
            // Runs only after a null store result, so the company is queried at most once; the
            // result can still be null when neither level holds the code.
            supplierDTO = SupplierServiceHome.create()
                    .fetchBySupplierCode(store.getCompany().getPrimaryKey(), supplierCode);
        }

        return supplierDTO;
    }

    /**
     * Uses the same store-then-company fallback as the overload that takes an OU entity, but the
     * caller supplies both keys and the lookups call this instance instead of a service created
     * through SupplierServiceHome.
     */
    public SupplierDTO fetchBySupplierCode(PrimaryKey storeOu, PrimaryKey companyOu,
            String supplierCode) throws BOException, RemoteException
    {
        SupplierDTO supplierDTO = null;

        supplierDTO = fetchBySupplierCode(storeOu, supplierCode);

        if (supplierDTO == null)
        {
            supplierDTO = fetchBySupplierCode(companyOu, supplierCode);
        }

        return supplierDTO;
    }

    /**
     * The search type is passed through unchanged, so how a code is matched is decided by the
     * manager; start and blockSize select the page.
     */
    public RecordBlock searchBySupplierCode(PrimaryKey supplierOrguLinkId, String supplierCode,
            int supplierCodeSearchType, int start, int blockSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        recordBlock = supplierManager
                .searchBySupplierCode(supplierOrguLinkId, supplierCode, supplierCodeSearchType, start, blockSize);
        return recordBlock;
    }

    /**
     * Returns the manager's result without paging parameters; both search terms and the link key
     * go through as given.
     */
    public RecordBlock searchByCodeOrguAndDesc(PrimaryKey supplierOrguLinkId, String supplierCode,
            String supplierName) throws BOException, RemoteException
    {
        RecordBlock rb = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        rb = supplierManager.searchByCodeOrguAndDesc(supplierOrguLinkId, supplierCode, supplierName);
        return rb;
    }

    /**
     * Failures from creating the manager or from the save are logged, then rethrown as the same
     * exception object, so callers keep the original type and stack trace.
     */
    public void save(SupplierDTO dto) throws BOException, RemoteException
    {
        try
        {
            ISupplierManager supplierManager = SupplierManagerHome.create();
            supplierManager.save(dto);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", boe);
            }

            throw boe;
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", re);
            }

            throw re;
        }
    }

    /**
     * Works like save(SupplierDTO), but the write joins the caller's transaction context;
     * saveSupplierEntities relies on this to keep its supplier writes inside its own transaction.
     */
    public void save(ITransactionContext tc, SupplierDTO dto) throws BOException, RemoteException
    {
        try
        {
            ISupplierManager supplierManager = SupplierManagerHome.create();
            supplierManager.save(tc, dto);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", boe);
            }

            throw boe;
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", re);
            }

            throw re;
        }
    }

    /**
     * Logs the DTO at debug level before delegating; errors are logged and rethrown unchanged, as
     * in save.
     */
    public void delete(SupplierDTO dto) throws BOException, RemoteException
    {
        if (log.isDebugEnabled())
        {
            log.debug("dto=" + dto);
        }

        try
        {
            ISupplierManager supplierManager = SupplierManagerHome.create();
            supplierManager.delete(dto);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", boe);
            }

            throw boe;
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving Supplier", re);
            }

            throw re;
        }
    }

    /**
     * Pages through suppliers with no OU restriction; the paging rules belong to the manager.
     */
    public RecordBlock fetchSuppliersNoOrgu(int start, int blockSize)
            throws RemoteException, BOException
    {
        RecordBlock recordBlock = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        recordBlock = supplierManager.fetchSuppliersNoOrgu(start, blockSize);

        return recordBlock;
    }

    /**
     * Looks up a code across all OUs and returns the manager's DTO, or its null when nothing
     * matches.
     */
    public SupplierDTO fetchBySupplierCodeNoOrgu(String supplierCode)
            throws BOException, RemoteException
    {
        SupplierDTO supplierDTO = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        supplierDTO = supplierManager.fetchBySupplierCodeNoOrgu(supplierCode);

        return supplierDTO;
    }

    /**
     * Narrows the OU-free code lookup by the supplier validation-code type key as well.
     */
    public SupplierDTO fetchByValcIdAndCodeNoOrgu(PrimaryKey supplierValcTypeId, String supplierCode)
            throws BOException, RemoteException
    {
        SupplierDTO supplierDTO = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        supplierDTO = supplierManager.fetchByValcIdAndCodeNoOrgu(supplierValcTypeId, supplierCode);

        return supplierDTO;
    }

    /**
     * Unlike searchBySupplierCode, there is no link key, so the search is not limited to an OU.
     */
    public RecordBlock searchBySupplierCodeNoOrgu(String code, int supplierCodeSearchType, int start, int blockSize)
            throws RemoteException, BOException
    {
        RecordBlock collection = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        collection = supplierManager.searchBySupplierCodeNoOrgu(code, supplierCodeSearchType, start, blockSize);

        return collection;
    }

    /**
     * The debug branch calls getSize on the result and walks every record, logging each as a
     * SupplierDTO, so with debug on the returned block must be non-null and hold SupplierDTOs.
     */
    public RecordBlock searchByCodeOrName(String code, int codeSearchType, String name, int nameSearchType, int start,
                                          int blockSize) throws RemoteException, BOException
    {
        RecordBlock collection = null;
        ISupplierManager supplierManager = SupplierManagerHome.create();
        collection = supplierManager.searchByCodeOrName(code, codeSearchType, name, nameSearchType, start, blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("supplierCode=" + code + " supplierCodeSearchType=" + codeSearchType + " collection=" +
                    collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                SupplierDTO dto = (SupplierDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Adds a status key to the code-or-name search; one searchType applies to both terms.
     */
    public RecordBlock searchByCodeOrNameAndStatus(String supplierCode, String supplierName, PrimaryKey supplierStatus,
            int searchType, int start, int blockSize) throws BOException, RemoteException
    {
        ISupplierManager supplierManager = SupplierManagerHome.create();
        RecordBlock recordBlock = null;
        recordBlock = supplierManager.searchByCodeOrNameAndStatus(supplierCode, supplierName, supplierStatus, searchType, start, blockSize);

        return recordBlock;
    }

    /**
     * Filters by a supplier type given as a validation-code constant rather than as a key.
     */
    public RecordBlock searchByCodeOrNameAndTypeConst(String supplierCode, String supplierName, int supplierTypeValCodeConst, int searchType, int start, int blockSize)
            throws BOException, RemoteException
    {
        ISupplierManager supplierManager = SupplierManagerHome.create();
        RecordBlock recordBlock = null;

        recordBlock = supplierManager.searchByCodeOrNameAndTypeConst(supplierCode, supplierName, supplierTypeValCodeConst, searchType, start, blockSize);

        return recordBlock;

    }

    /**
     * Combines the status and type keys with the code-or-name search; all parameters reach the
     * manager unchanged.
     */
    public RecordBlock searchByCodeOrNameAndStatusAndType(String supplierCode, String supplierName,
            PrimaryKey supplierStatus, PrimaryKey supplierType, int searchType, int start, int blockSize)
            throws BOException, RemoteException
    {
        ISupplierManager supplierManager = SupplierManagerHome.create();

        RecordBlock recordBlock = null;
        recordBlock = supplierManager.searchByCodeOrNameAndStatusAndType(supplierCode, supplierName,
                                                                                 supplierStatus, supplierType,
                                                                                 searchType, start, blockSize);

        return recordBlock;
    }

    /**
     * Unlike save, a BOException here is wrapped in a new BOException with the original as its
     * cause, while a RemoteException is rethrown as it is; the cast requires the manager to return
     * a SupplierDTO or null.
     */
    public SupplierDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException
    {
        try
        {
            ISupplierManager supplierManager = SupplierManagerHome.create();
            SupplierDTO supplierDTO = (SupplierDTO) supplierManager.findByPrimaryKey(primaryKey);

            return supplierDTO;
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding Supplier", boe);
            }

            throw new BOException("Error finding Supplier", boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding Supplier", re);
            }

            throw re;
        }
    }


    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.supplier.ISupplierService#getCurrentSolPuopPrices(java.util.Collection)
     */
    public Collection getCurrentSolPuopPrices(Collection c)
    {
        // Uses the current instant as the date; both range bounds are inclusive, so a price
        // starting or ending exactly now counts as current.
        return getSolPuopPrices(c, new Date());
    }

    /**
     * Keeps, for each supplier unit-of-purchase link, the one price whose date range contains the
     * date, preferring the latest from-date. For example, with rows for link L valid 1 Jan–31 Dec
     * and 1 Jun–31 Dec and a date of 15 Jul, the first row is stored, and then the second replaces
     * it because 1 Jun is after 1 Jan. Links with no price in range are left out, and empty input
     * gives an empty collection.
     */
    private Collection getSolPuopPrices(Collection c, Date date)
    {
        HashMap currentRecords = new HashMap();

        Iterator i = c.iterator();

        while (i.hasNext())
        {
            SolPuopPriceDTO solPuopPriceDTO = (SolPuopPriceDTO) i.next();

            if (log.isDebugEnabled())
            {
                log.debug("Checking price: solPuopPricePK=" + solPuopPriceDTO.getPrimaryKey() + ", " +
                          "SupplierUopLinkID=" + solPuopPriceDTO.getSupplierUopLinkId() + ", " +
                          "EffectiveFrom=" + Dates.dateToString(solPuopPriceDTO.getDateFrom()) + ", " +
                          "EffectiveTo=" + Dates.dateToString(solPuopPriceDTO.getDateTo()) + ", " +
                          "CreatedDate=" + Dates.dateToString(solPuopPriceDTO.getCreatedDate()));
            }

            // Entries are keyed by the link's string form; the first in-range row for a link goes
            // straight into the map, and later rows are compared against it.
            if (currentRecords.get(solPuopPriceDTO.getSupplierUopLinkId().getStringRepresentation()) == null)
            {
                if (solPuopPriceDTO.getDateFrom().compareTo(date) <= 0 &&
                    solPuopPriceDTO.getDateTo().compareTo(date) >= 0)
                {
                    log.debug("Date is in range and the first for this supplierUupLinkID - adding to map");
                    currentRecords.put(solPuopPriceDTO.getSupplierUopLinkId().getStringRepresentation(),
                                       solPuopPriceDTO);
                }
                else
                {
                    log.debug("Date is not in range - ignoring");
                }
            }
            else
            {
                SolPuopPriceDTO dto = (SolPuopPriceDTO) currentRecords.get(
                        solPuopPriceDTO.getSupplierUopLinkId().getStringRepresentation());

                if (solPuopPriceDTO.getDateFrom().compareTo(date) <= 0 &&
                    solPuopPriceDTO.getDateTo().compareTo(date) >= 0)
                {
                    // The test is a strict after, so when two rows share a from-date, the row met
                    // first in the input stays.
                    if (solPuopPriceDTO.getDateFrom().after(dto.getDateFrom()))
                    {
                        log.debug("Date is in range and the newer than the existing row in the map - replacing " +
                                  "entry with this row");
                        // the record in the map is older that the current record - remove it and add in the new one
                        currentRecords.remove(solPuopPriceDTO.getSupplierUopLinkId().getStringRepresentation());
                        // The remove and the put read the key from different DTOs, but the two
                        // keys are equal strings, because this branch is reached only when the map
                        // already holds an entry under this row's link key.
                        currentRecords
                                .put(dto.getSupplierUopLinkId().getStringRepresentation(), solPuopPriceDTO);
                    }
                    else
                    {
                        log.debug("Date is in range but older than the existing row in the map - ignoring");
                    }
                }
                else
                {
                    log.debug("Date is not in range - ignoring");
                }
            }
        }

        // Returns the map's values view, whose order is not that of the input.
        return currentRecords.values();
    }

    /**
     * Saves the supplier, its contact person, its OU link and its addresses in one transaction.
     * If an existing person has an empty forename, the person is removed from the supplier
     * and the OU link and then deleted.
     *
     * @param supplierDTO      - Supplier DTO
     * @param personData       - Supplier's contact person
     * @param suppOrguLinkDTO  - Supplier and OU Link table
     * @param addressDTO       - Supplier's Address
     * @param supplierAddressDTO - Supplier Details Address
     * @param valcIdSolStatus  - Supplier-StoreOU Link Value code
     * @param orguId           - Store OU
     * @throws BOException, RemoteException
     */
    public void saveSupplierEntities(SupplierDTO supplierDTO, final PersonData personData,
                                     final SuppOrguLinkDTO suppOrguLinkDTO, AddressDTO addressDTO,
                                     AddressDTO supplierAddressDTO,
                                     final BigDecimal valcIdSolStatus, final PrimaryKey orguId)
            throws BOException, RemoteException
    {
        // The body runs inside the transaction pattern, which supplies tc; the saves pass tc,
        // while the person and address deletes are called without it.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException
            {
                // Marks that the supplier and its OU link were already saved while detaching the
                // person, so the general supplier save below is skipped.
                boolean set = false;

                // Save person
                if (personData != null)
                {
                    PersonDTO personDTO = personData.getPerson();

                    if (personDTO != null)
                    {
                        // A person without a key is new and is saved only if the surname or
                        // forename is non-empty; both getters must return non-null strings. The
                        // code is assigned before the save so that it is written with the row.
                        if (personDTO.getPrimaryKey() == null)
                        {
                            if (!personDTO.getSurname().equals("") || !personDTO.getForename().equals(""))
                            {
                                personDTO.setCode("" + SupplierService.this.getNextPersonNumber(orguId));
                                PersonServiceHome.create().save(tc, personData);
                                // Reads the primary key after the save, which must have set it;
                                // the key's string form must be numeric for the BigDecimal
                                // conversion.
                                suppOrguLinkDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));
                                supplierDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));

                            }
                        }
                        else
                        {
                            // No person selected for the supplier
                            if (personDTO.getForename().equals(""))
                            {
                                // An existing person with an empty forename is detached: the
                                // supplier and the link are saved with a null person id first, and
                                // only then is the person deleted.
                                supplierDTO.setPersonId(null);
                                supplierDTO.setAmendedDate(Dates.now());
                                SupplierServiceHome.create().save(tc, supplierDTO);
                                suppOrguLinkDTO.setPersonId(null);
                                suppOrguLinkDTO.setAmendedDate(new Date(System.currentTimeMillis()));
                                SuppOrguLinkServiceHome.create().save(tc, suppOrguLinkDTO);

                                PersonServiceHome.create().delete(personData);
                                set = true;
                            }
                            else
                            {
                                // An existing person with a forename is written only when
                                // modified, so unchanged persons cause no update.
                                if (personDTO.isModified())
                                {
                                    PersonServiceHome.create().save(tc, personData);
                                }
                            }
                        }
                    }
                }

                // The creating OU and created date are set only for a new supplier; orguId's
                // string form must be numeric.
                if (supplierDTO.isNew())
                {
                    supplierDTO.setOrguIdLocCreate(new BigDecimal((orguId.toString())));
                    supplierDTO.setCreatedDate(Dates.now());
                }

                // The supplier is saved before the link so that its primary key can be copied into
                // the link. The created date is set only for a new link, and the status is
                // overwritten only when a value is given, so a null keeps the link's current
                // status.
                if (!set)
                {
                    supplierDTO.setAmendedDate(Dates.now());
                    SupplierServiceHome.create().save(tc, supplierDTO);
                    suppOrguLinkDTO.setSupplierId(supplierDTO.getPrimaryKey());
                    if (suppOrguLinkDTO.isNew())
                    {
                        suppOrguLinkDTO.setCreatedDate(Dates.now());
                    }

                    suppOrguLinkDTO.setAmendedDate(new Date(System.currentTimeMillis()));

                    if (valcIdSolStatus != null)
                    {
                        suppOrguLinkDTO.setValcIdSolStatus(valcIdSolStatus);
                    }

                    SuppOrguLinkServiceHome.create().save(tc, suppOrguLinkDTO);
                }

                set = false;

                // Address
                if (addressDTO != null)
                {
                    // A new address is owned by the supplier, marked preferred, and given the
                    // subtype and type fetched by constants 3 and 1 before it is saved. An
                    // existing address with an empty first line is deleted, so getLine1 must not
                    // return null there.
                    if (addressDTO.isNew())
                    {
                        addressDTO.setOwnerId(supplierDTO.getPrimaryKey());
                        addressDTO.setPreferred(true);
                        AddressSubTypeDTO addressSubTypeDTO =
                                AddressSubTypeHome.create().fetchByConstant(3);
                        AddressTypeDTO addressTypeDTO = AddressTypeHome.create().fetchByConstant(1);
                        addressDTO.setSubTypeId(addressSubTypeDTO.getPrimaryKey());
                        addressDTO.setTypeId(addressTypeDTO.getPrimaryKey());
                        addressDTO.setDateCreated(new Date());
                        AddressServiceHome.create().save(tc, addressDTO);
                    }
                    else
                    {
                        if (addressDTO.getLine1().equals(""))
                        {
                            AddressServiceHome.create().delete(addressDTO);
                        }
                        else
                        {
                            if (addressDTO.isModified())
                            {
                                AddressServiceHome.create().save(tc, addressDTO);
                            }
                        }
                    }
                }

                // Supplier Address
                if (supplierAddressDTO != null)
                {
                    // This address is treated as new when its key is null, not through isNew, and
                    // its type comes from constant 4 instead of 1, with the same subtype as the
                    // other address.
                    if (supplierAddressDTO.getPrimaryKey() == null)
                    {
                        supplierAddressDTO.setOwnerId(supplierDTO.getPrimaryKey());
                        supplierAddressDTO.setPreferred(true);
                        AddressSubTypeDTO addressSubTypeDTO =
                                AddressSubTypeHome.create().fetchByConstant(3);
                        AddressTypeDTO addressTypeDTO =
                                AddressTypeHome.create().fetchByConstant(4);
                        supplierAddressDTO.setSubTypeId(addressSubTypeDTO.getPrimaryKey());
                        supplierAddressDTO.setTypeId(addressTypeDTO.getPrimaryKey());
                        supplierAddressDTO.setDateCreated(new Date());
                        AddressServiceHome.create().save(tc, supplierAddressDTO);
                    }

                    else
                    {
                        // check to see if all fields are blank, If yes remove.
                        if (supplierAddressDTO.isModified())
                        {
                            // A modified supplier address is kept if any of these nine fields
                            // holds a non-empty string, and deleted if all are null or empty; an
                            // unmodified address is left alone even if it is blank.
                            if (((supplierAddressDTO.getLine1() != null) && !supplierAddressDTO.getLine1().equals("")) ||
                                ((supplierAddressDTO.getLine2() != null) && !supplierAddressDTO.getLine2().equals("")) ||
                                ((supplierAddressDTO.getLine3() != null) && !supplierAddressDTO.getLine3().equals("")) ||
                                ((supplierAddressDTO.getLine4() != null) && !supplierAddressDTO.getLine4().equals("")) ||
                                ((supplierAddressDTO.getLine5() != null) && !supplierAddressDTO.getLine5().equals("")) ||
                                ((supplierAddressDTO.getPostalCode() != null) &&
                                 !supplierAddressDTO.getPostalCode().equals("")) ||
                                ((supplierAddressDTO.getTelephone() != null) &&
                                 !supplierAddressDTO.getTelephone().equals("")) ||
                                ((supplierAddressDTO.getFax() != null) && !supplierAddressDTO.getFax().equals("")) ||
                                ((supplierAddressDTO.getEmail() != null) && !supplierAddressDTO.getEmail().equals("")))
                            {
                                AddressServiceHome.create().save(tc, supplierAddressDTO);
                            }
                            else
                            {
                                AddressServiceHome.create().delete(supplierAddressDTO);
                            }
                        }
                    }
                }
                // The transaction body has no result to return.
                return null;
            }
        };

        // TransactionPattern runs the body and supplies the context passed to invoke.
        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Method to generate the next person number for the store
     *
     * @param orgUnit - Store OU
     * @return the person number to use
     */
    public int getNextPersonNumber(PrimaryKey orgUnit) throws BOException, PersistenceException
    {
        // number stays null until a fetch followed by an update succeeds, which is what ends the
        // loop below.
        ITransactionContext transactionContext = null;
        Integer number = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();

            // Reads the counter, writes counter plus one, and returns the value that was read; an
            // UpdateException clears number so the loop fetches and tries again. For example, a
            // stored "41" returns 41 and leaves "42". A missing parameter throws a BOException,
            // and a non-numeric value fails in parseInt.
            while (number == null)
            {
                ApplicationSubsystemParameterDTO dto = dao
                        .fetchByName(transactionContext, orgUnit, "CD", "NEXT_PERSON_NUMBER");

                if (dto != null)
                {
                    number = Integer.parseInt(dto.getValue());
                }

                if (number == null)
                {
                    throw new BOException("Next person number system parameters not set up for store ");
                }
                else
                {
                    int nextNumber = number.intValue() + 1;
                    dto.setValue("" + nextNumber);

                    try
                    {
                        dao.update(transactionContext, dto);
                    }
                    catch (UpdateException pe)
                    {
                        number = null;
                    }
                }
            }
            // Commits only after an update has succeeded. The finally block then calls rollback on
            // every exit, and a PersistenceException from it becomes a BOException that carries
            // only the message.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO", ce);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Unable to generate next person number : " + pe.getMessage());
            }
        }
        // number is non-null here, because the loop exits only after a successful update and every
        // other path throws.
        return number.intValue();
    }

    /**
     * Is Determined - By VALC_ID_SUPPLY on SOU Link table
     * 60102 - warehouse supplier
     *
     * @param supplierDTO
     * @param storeOu
     * @return true if Constant is of Type WareHouse Supplier and VALC_ID_SUPPLY is not null
     *         else false
     * @throws BOException
     * @throws RemoteException
     */
    public boolean isWarehouseSupplier(SupplierDTO supplierDTO, IOrganisationalUnitBE storeOu)
            throws BOException, RemoteException
    {
        // Finds the link under the store and then under its company, the same fallback that
        // fetchBySupplierCode uses.
        ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
        SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLinkService
                .findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu.getPrimaryKey());

        if (suppOrguLinkDTO == null)
        {
            suppOrguLinkDTO = suppOrguLinkService
                    .findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu.getCompany().getPrimaryKey());
        }

        if (suppOrguLinkDTO == null)
        {
            return false;
        }

        // A missing link, a null supply code or an unknown validation code each give false; only
        // the constant checked below gives true.
        if (suppOrguLinkDTO.getValcIdSupply() == null)
        {
            return false;
        }
        else
        {
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            IValidationCode vcDto = validationCodeService
                    .findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getValcIdSupply()));

            if (vcDto == null)
            {
                return false;
            }
            else
            {
                if (vcDto.getConstant() == 60102)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Does Price Include Tax Exists ?
     *
     * @param suppliers
     * @return boolean value - True if price includes tax else false
     */
    public boolean priceIncludesTax(Collection suppliers)
    {
        // Returns true at the first preferred-buy wrapper whose price includes tax; preferred
        // wrappers without a price are skipped, and every wrapper must have a link DTO.
        Iterator i = suppliers.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO().getPreferBuy() && sw.getSolPuopPriceDTO() != null &&
                sw.getSolPuopPriceDTO().getTaxIncluded())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns Main Supplier Cost Price.
     *
     * @param suppliers Collection of SupplierWrapper
     * @return BigDecimal - Cost Price of Preferred Supplier else null
     * @throws BOException
     * @throws RemoteException
     */
    public BigDecimal getMainSupplierCostPrice(Collection suppliers) throws BOException, RemoteException
    {
        // Returns the rounded cost of the first preferred-buy wrapper that has a price; a
        // preferred wrapper without a price is passed over, so iteration order decides the result
        // when several are preferred.
        Iterator i = suppliers.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO().getPreferBuy() && sw.getSolPuopPriceDTO() != null)
            {
                return PriceHome.create().round(sw.getSolPuopPriceDTO().getCostPrice());
            }
        }

        return null;
    }

    /**
     * Returns Main Supplier's Buying Unit Size.
     *
     * @param suppliers Collection of SupplierWrapper
     * @return BigDecimal - Buying Unit size of Preferred Supplier else null
     * @throws BOException
     * @throws RemoteException
     */
    public BigDecimal getMainSupplierBuyingUnitSize(Collection suppliers) throws BOException, RemoteException
    {
        // Takes the first preferred-buy wrapper whether or not it has a price, and returns null
        // when none is preferred.
        Iterator i = suppliers.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO().getPreferBuy())
            {
                return sw.getSolPuopLinkDTO().getProdUnitOfPurchQty();
            }
        }

        return null;
    }

    /**
     * Returns Main Supplier's Buying Unit Code.
     *
     * @param suppliers Collection of SupplierWrapper
     * @return String - Buying Unit Code of Preferred Supplier else null
     * @throws BOException
     * @throws RemoteException
     */
    public String getMainSupplierBuyingUnitCode(Collection suppliers) throws BOException, RemoteException
    {
        // Uses the same first-preferred rule as getMainSupplierBuyingUnitSize, but returns the
        // case size code.
        Iterator i = suppliers.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO().getPreferBuy())
            {
                return sw.getSolPuopLinkDTO().getUnomCaseSizeCode();
            }
        }

        return null;
    }

    /**
     * Returns true if supplier is a Central Supplier else false
     *
     * @param suppOrguLinkDTO
     * @param companyOu       - Company OU
     * @return true if centralSupplier is true else false.
     */
    public boolean centralSupplier(SuppOrguLinkDTO suppOrguLinkDTO, PrimaryKey companyOu)
    {
        // The link belongs to the company when the two keys' string forms match after trimming and
        // ignoring case; the link must have a non-null OU id.
        if (suppOrguLinkDTO.getOrguId().getStringRepresentation().trim()
                .equalsIgnoreCase(companyOu.getStringRepresentation().trim()))
        {
            return true;
        }

        return false;
    }

    /**
     * This method checks if the preferred (main) supplier flag changed on any supplier
     *
     * @param c - Collection of Product's Suppliers solPuopLinkDTO
     * @return boolean value if main supplier was changed or not - true or false
     */
    public boolean isMainSupplierChanged(Collection c)
    {
        // True at the first wrapper whose current preferred-buy flag differs from its old one, and
        // false for an empty collection.
        Iterator i = c.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO().getPreferBuy() != sw.getSolPuopLinkDTO().getOldPreferBuy())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * This method checks if both the buying unit quantity and the case size changed on any supplier
     *
     * @param c - Collection of Product's Suppliers solPuopLinkDTO
     * @return boolean value if the case size was changed or not - true or false
     */
    public boolean isMainSupplierCaseSizeChanged(Collection c)
    {
        // Gives true only when both the quantity and the case size differ on the same wrapper; a
        // change to just one gives false. Wrappers without a link are skipped. BigDecimal equals
        // also compares scale, so 6 against 6.00 counts as a change.
        Iterator i = c.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSolPuopLinkDTO() != null)
            {
                if (!(sw.getSolPuopLinkDTO().getProdUnitOfPurchQty())
                        .equals(sw.getSolPuopLinkDTO().getOldProdUnitOfPurchQty()) &&
                    !(sw.getSolPuopLinkDTO().getUnomIdCaseSize())
                            .equals(sw.getSolPuopLinkDTO().getOldUnomIdCaseSize()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method checks if the new Supplier being added exists
     *
     * @param c            - Collection of Product's Suppliers solPuopLinkDTO
     * @param code         - Supplier's Code.
     * @param quantity     - Buying Unit Quantity.
     * @param caseSize     - Buying Unit Size.
     * @param price        - New Price of the Item
     * @param newSupplier  - Indicates if check is done for New Supplier
     * @return boolean value if the details of the new Supplier exits
     */
    public boolean isSupplierDetailsExist(Collection c, String code, BigDecimal quantity, String caseSize,
                                          BigDecimal price, boolean newSupplier)
    {
        // Matches on the trimmed code ignoring case, the quantity rounded half-up to a whole
        // number, the case size key ignoring case, and the cost rounded half-up to two places, and
        // skips deleted links. For example, 12.4 and 12 both become 12, and 1.005 becomes 1.01.
        // Wrappers without a price never match.
        Iterator i = c.iterator();

        while (i.hasNext())
        {
            SupplierWrapper sw = (SupplierWrapper) i.next();

            if (sw.getSupplierDTO().getSupplierCode().trim().equalsIgnoreCase(code.trim()) &&
                (sw.getSolPuopLinkDTO().getProdUnitOfPurchQty().setScale(0, BigDecimal.ROUND_HALF_UP))
                        .equals(quantity.setScale(0, BigDecimal.ROUND_HALF_UP)) &&
                sw.getSolPuopLinkDTO().getUnomIdCaseSize().getStringRepresentation()
                        .equalsIgnoreCase(caseSize.trim()) && sw.getSolPuopPriceDTO() != null &&
                sw.getSolPuopPriceDTO().getCostPrice().setScale(2, BigDecimal.ROUND_HALF_UP)
                        .equals(price.setScale(2, BigDecimal.ROUND_HALF_UP)) &&
                !sw.getSolPuopLinkDTO().isDeleted())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Fetch all the suppliers across all ous
     *
     * @return all suppliers
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAllSuppliers()
            throws BOException, RemoteException
    {
        // Unlike the other fetches, there is no OU or paging parameter; the manager returns every
        // supplier in one block.
        return SupplierManagerHome.create().fetchAllSuppliers();
    }
}
