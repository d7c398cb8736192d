/*
 * Loads, saves, deletes and searches organisational units together with the outlet, company,
 * address and geographic region link records attached to each unit. Saves go through create or
 * update, which stamp dates, call persistData so a new outlet or company gets its key onto the
 * unit, write the unit row, then call persistGeography and persistAddress, which need the unit's
 * key. The fields data and orgUnitDTO carry the entity between these steps. Loading runs the other
 * way: findByPrimaryKeyImpl fetches the unit and fillin attaches address, company, outlet and up
 * to seven receipt header and footer lines split out of the outlet's stored text. The public
 * finders open their own transaction context, delegate to the organisational unit DAO and turn
 * persistence failures into BOException, while findCompany, findSystemClient and getOrguStructure
 * climb the parent chain with fetchParent.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.address.AddressDAOHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDAOHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDAOHome;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.address.IAddressDAO;
import com.cytelin.v21.star.persistence.company.CompanyDAOHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.company.ICompanyDAO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDAOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDTOHome;
import com.cytelin.v21.star.persistence.organisation.IGeogRegionOrgUnitLinkDAO;
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.outlet.IOutletDAO;
import com.cytelin.v21.star.persistence.outlet.OutletDAOHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A business object that corresponds to an Organisational Unit in Star.
 */
public class OrganisationalUnit extends DataBusinessObject implements IOrganisationalUnit {
    /**
     * Entity of the save in progress. create and update assign it before calling the persist
     * helpers, and it stays set afterwards, so overlapping saves on one instance would share it.
     */
    protected OrganisationalUnitData data;
    /**
     * Unit DTO of the save in progress. persistData writes new outlet and company keys into it and
     * persistGeography reads its primary key, so it must be assigned from data.getOrgUnit() before
     * either runs; after the DAO write it holds the DTO the DAO returned.
     */
    protected OrganisationalUnitDTO orgUnitDTO;

    /**
     * Protected, so only subclasses and classes in this package can construct it; no state is set
     * up here.
     */
    protected OrganisationalUnit() throws BOException, RemoteException {
    }

    /**
     * Returns the organisational unit DAO obtained from its home.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return OrganisationalUnitDAOHome.create();
    }

    /**
     * Creates a unit and its dependents using the caller's transaction context, returning the unit
     * DTO produced by the DAO rather than the data wrapper.
     */
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException {
        data = (OrganisationalUnitData) dto;
        orgUnitDTO = data.getOrgUnit();
        // One timestamp is taken so that, when created is unset, created and modified come out
        // identical; a caller-supplied created date is kept.
        Date nowDate = Dates.now();
        if (orgUnitDTO.getCreated() == null) {
            orgUnitDTO.setCreated(nowDate);
        }
        orgUnitDTO.setModified(nowDate);
        // Must run before dao.create: a new outlet or company gets its key here and that key is
        // copied onto orgUnitDTO, so the unit row is written already pointing at it.
        persistData(context, data);
        // The DTO returned by the DAO replaces the field, so the later steps see the state after
        // the insert, including the key they need.
        orgUnitDTO = (OrganisationalUnitDTO) dao.create(context, orgUnitDTO);

        // Geography and address go after the insert because both copy the unit's primary key into
        // the records they create.
        persistGeography(context, data);
        persistAddress(context, data);
        return orgUnitDTO;
    }

    /**
     * Saves an existing or new unit; returns the whole data wrapper, unlike create, which returns
     * only the unit DTO. The created date is not touched here.
     */
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException {
        data = (OrganisationalUnitData) dto;
        orgUnitDTO = data.getOrgUnit();
        // Only modified is stamped on update.
        orgUnitDTO.setModified(Dates.now());

        persistData(context, data);
        // update organisation unit
        if (data.isPersisted()) {
            // isPersisted on the wrapper decides between update and insert, so a wrapper never
            // saved before can come through update and still be inserted.
            orgUnitDTO = (OrganisationalUnitDTO) dao.update(context, orgUnitDTO);
        } else {
            orgUnitDTO = (OrganisationalUnitDTO) dao.create(context, orgUnitDTO);
        }

        persistGeography(context, data);
        persistAddress(context, data);
        return data;
    }

    /**
     * Makes sure the unit has a region link pointing at its geogRegionID: the first existing link
     * is repointed, otherwise a new link is built with constant 2, the same constant
     * getHomeGeogRegion filters on.
     */
    protected void persistGeography(ITransactionContext context, OrganisationalUnitData data)
            throws PersistenceException {
        // With no region set, nothing is written and any existing link is left as it was.
        if (data.getOrgUnit().getGeogRegionID() == null) {
            return;
        }
        // Only the first record of the block is used, so if the unit has several links only that
        // one is updated.
        RecordBlock records = GeogRegionOrgUnitLinkDAOHome.create()
                .fetchByOrgUnit(context, orgUnitDTO.getPrimaryKey(), 1, 1);
        Iterator iterator = records.getRecords().iterator();
        GeogRegionOrgUnitLinkDTO geogRegionOrguLink = null;
        if (iterator.hasNext()) {
            geogRegionOrguLink = (GeogRegionOrgUnitLinkDTO) iterator.next();
        }

        // If not previously created then create
        if (geogRegionOrguLink == null) {
            // No link exists yet, so a fresh link DTO is built and tied to the unit's key before
            // the region is set below.
            geogRegionOrguLink = (GeogRegionOrgUnitLinkDTO) GeogRegionOrgUnitLinkDTOHome.create();
            geogRegionOrguLink.setConstant(2);
            geogRegionOrguLink.setOrgUnit(data.getOrgUnit().getPrimaryKey());
        }
        // Regardless of operation set the geog Region
        geogRegionOrguLink.setGeogRegion(data.getOrgUnit().getGeogRegionID());

        IGeogRegionOrgUnitLinkDAO geogRegionOrguLinkDAO = GeogRegionOrgUnitLinkDAOHome.create();
        if (geogRegionOrguLink.isPersisted()) {
            geogRegionOrguLinkDAO.update(context, geogRegionOrguLink);
        } else {
            geogRegionOrguLinkDAO.create(context, geogRegionOrguLink);
        }

    }

    /**
     * Writes the outlet, with its receipt text rebuilt from the line arrays, and the company,
     * before the unit row; each is optional and skipped when null.
     */
    protected void persistData(ITransactionContext context, OrganisationalUnitData data) throws PersistenceException {
        OutletDTO outletDTO = (OutletDTO) data.getOutlet();
        if (outletDTO != null) {
            // Each non-blank line is appended followed by a newline, so lines "Shop", "", "High
            // St" and null become "Shop\nHigh St\n"; blank and null entries are dropped, which
            // shifts later lines up when fillin splits the text again.
            String receiptHeader = "";
            String receiptFooter = "";
            for (int i = 0; i < data.getReceiptHeaderLinesLength(); i++) {
                if (data.getReceiptHeaderLine(i) != null &&
                        !data.getReceiptHeaderLine(i).equals("")) { // not
                                                                    // interested
                                                                    // in blank
                                                                    // lines here
                    receiptHeader += data.getReceiptHeaderLine(i) + "\n";
                }
            }
            // With no non-blank lines the header is stored as an empty string, not null.
            outletDTO.setReceiptHeader(receiptHeader);
            // Footer lines follow the same rule as the header.
            for (int i = 0; i < data.getReceiptFooterLinesLength(); i++) {
                if (data.getReceiptFooterLine(i) != null &&
                        !data.getReceiptFooterLine(i).equals("")) {
                    receiptFooter += data.getReceiptFooterLine(i) + "\n";
                }
            }
            outletDTO.setReceiptFooter(receiptFooter);

            IOutletDAO outletDAO = OutletDAOHome.create();

            // For an existing outlet the unit's outlet key is left unchanged.
            if (outletDTO.isPersisted()) {
                outletDTO = (OutletDTO) outletDAO.update(context, outletDTO);
            } else {
                outletDTO = (OutletDTO) outletDAO.create(context, outletDTO);
                // Writes the new outlet key into the orgUnitDTO field, which is why create and
                // update set that field before calling here.
                orgUnitDTO.setOutlet(outletDTO.getPrimaryKey());
            }
        }

        // The company key is likewise copied onto the unit only when a new company is inserted.
        CompanyDTO companyDTO = (CompanyDTO) data.getCompany();
        if (companyDTO != null) {
            ICompanyDAO companyDAO = CompanyDAOHome.create();
            if (companyDTO.isPersisted()) {
                companyDTO = (CompanyDTO) companyDAO.update(context, companyDTO);
            } else {
                companyDTO = (CompanyDTO) companyDAO.create(context, companyDTO);
                orgUnitDTO.setCompany(companyDTO.getPrimaryKey());
            }
        }
    }

    /**
     * Saves the unit's address: an existing one is updated as supplied, a new one is given the
     * unit's key as owner and type and sub-type ids looked up by constant 3, then inserted.
     */
    protected void persistAddress(ITransactionContext context, OrganisationalUnitData data) throws PersistenceException {
        AddressDTO addressDTO = (AddressDTO) data.getAddress();
        // Nothing is written when the data carries no address, and an existing address is never
        // deleted here.
        if (data.getAddress() != null) {
            if (addressDTO != null) {
                IAddressDAO addressDAO = AddressDAOHome.create();
                // The owner and type fields below are filled only for addresses not yet persisted.
                if (addressDTO.isPersisted()) {
                    addressDTO = (AddressDTO) addressDAO.update(context, addressDTO);
                } else {
                    // Add pref and other apparantly persistable attributes to
                    // the existing addressDTO.
                    addressDTO.setEmail(data.getAddress().getEmail());
                    addressDTO.setExDirectory(data.getAddress().getExDirectory());
                    addressDTO.setFax(data.getAddress().getFax());
                    addressDTO.setLine1(data.getAddress().getLine1());
                    addressDTO.setLine2(data.getAddress().getLine2());
                    addressDTO.setLine3(data.getAddress().getLine3());
                    addressDTO.setLine4(data.getAddress().getLine4());
                    addressDTO.setLine5(data.getAddress().getLine5());
                    addressDTO.setMobile(data.getAddress().getMobile());
                    addressDTO.setMonthsAtAddress(data.getAddress().getMonthsAtAddress());
                    // Owner id is the unit's key, so this must run after the unit has been
                    // inserted.
                    addressDTO.setOwnerId(data.getOrgUnit().getPrimaryKey());
                    addressDTO.setPager(data.getAddress().getPager());
                    addressDTO.setPostalCode(data.getAddress().getPostalCode());
                    addressDTO.setPreferred(data.getAddress().getPreferred());
                    addressDTO.setSubTypeConstant(data.getAddress().getSubTypeConstant());
                    // The sub-type id comes from the lookup by constant 3, not from the data.
                    AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO) AddressSubTypeDAOHome.create().fetchByConstant(context, 3);
                    if (addressSubTypeDTO == null) {
                        // Thrown as an Error rather than a PersistenceException, so callers that
                        // catch only exceptions will not handle it.
                        throw new Error("Address Sub Type DTO should NOT be null");
                    }
                    addressDTO.setSubTypeId(addressSubTypeDTO.getPrimaryKey());
                    addressDTO.setSubTypeName(data.getAddress().getSubTypeName());
                    addressDTO.setTelephone(data.getAddress().getTelephone());
                    addressDTO.setTelex(data.getAddress().getTelex());
                    addressDTO.setTypeConstant(data.getAddress().getTypeConstant());
                    addressDTO.setTypeName(data.getAddress().getTypeName());
                    // The type id also comes from a lookup by constant 3.
                    AddressTypeDTO addressTypeDTO = (AddressTypeDTO) AddressTypeDAOHome.create().fetchByConstant(context, 3);
                    if (addressTypeDTO == null) {
                        throw new Error("Address Type DTO should NOT be null");
                    }
                    addressDTO.setTypeId(addressTypeDTO.getPrimaryKey());
                    addressDTO.setUrl(data.getAddress().getUrl());
                    // The DTO returned by create is not kept; the data still holds the address
                    // object passed in.
                    addressDAO.create(context, addressDTO);
                }
            }
        }
    }

    /**
     * Loads the unit row through the base class and wraps it in OrganisationalUnitData filled with
     * its dependents; when the base lookup gives null, null is returned rather than an exception.
     */
    protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext context, IDbDAO dao, PrimaryKey pk) throws PersistenceException {
        OrganisationalUnitDTO orgUnitDto = (OrganisationalUnitDTO) super.findByPrimaryKeyImpl(context, dao, pk);
        if (orgUnitDto == null) {
            return null;
        }
        try {
            OrganisationalUnitData data = new OrganisationalUnitData();
            data.setOrgUnit(orgUnitDto);
            fillin(context, data);
            return data;
        } catch (BOException boe) {
            // A BOException raised while building the wrapper is rethrown as PersistenceException
            // to fit this method's signature.
            throw new PersistenceException("Error creating organisational unit data", boe);
        }
    }

    /**
     * Attaches address, company, outlet and receipt lines to data whose unit DTO is already set;
     * each dependent is set only when it is found.
     */
    protected void fillin(ITransactionContext context, OrganisationalUnitData data) throws PersistenceException {
        // Addresses are fetched by the unit's code and sub-type constant 3, with the further
        // arguments 1 and -1.
        RecordBlock addresses = AddressDAOHome
                .create()
                .fetchByOrganisationUnitCodeAndSubTypeConstant(context, data.getOrgUnit().getCode(),
                        3, 1, -1);
        Iterator iterator = addresses.getRecords().iterator();
        AddressDTO address = null;
        // The counter limit of 1 keeps just the first address of the block.
        for (int counter = 0; iterator.hasNext() && counter < 1; counter++) {
            address = (AddressDTO) iterator.next();
        }
        if (address != null) {
            data.setAddress(address);
        }

        // A company key that does not resolve leaves the company unset rather than failing.
        PrimaryKey companyId = data.getOrgUnit().getCompany();
        if (companyId != null) {
            ICompanyDAO companyDAO = CompanyDAOHome.create();
            CompanyDTO company = (CompanyDTO) companyDAO.fetchByPrimaryKey(context, companyId);
            if (company != null) {
                data.setCompany(company);
            }
        }

        // With no outlet key, neither the outlet nor the receipt line arrays are set up.
        PrimaryKey outletId = data.getOrgUnit().getOutlet();
        if (outletId != null) {
            IOutletDAO outletDAO = OutletDAOHome.create();
            OutletDTO outlet = (OutletDTO) outletDAO.fetchByPrimaryKey(context, outletId);

            // The line arrays are sized to seven whenever an outlet key exists, even if the outlet
            // is not found, so callers get seven header and seven footer slots.
            data.setReceiptHeaderLinesLength(7);
            data.setReceiptFooterLinesLength(7);

            if (outlet != null) {
                data.setOutlet(outlet);
                // The stored header is split on line breaks into slots 0 to 6; for example
                // "Shop\nHigh St\n" puts Shop in slot 0 and High St in slot 1, leaves the rest
                // untouched, and an eighth or later line is ignored.
                if (data.getOutlet().getReceiptHeader() != null) {
                    StringReader stringReader = new StringReader(data.getOutlet().getReceiptHeader());
                    String line;
                    int lineCounter = 0;
                    try {
                        BufferedReader bufferedReader = new BufferedReader(stringReader);
                        line = bufferedReader.readLine();
                        // lineCounter caps the read at seven lines, matching the array length set
                        // above.
                        while (line != null && lineCounter < 7) {
                            data.setReceiptHeaderLine(line, lineCounter);
                            lineCounter++;
                            line = bufferedReader.readLine();
                        }
                    } catch (IOException ioe) {
                        // A read failure is only logged; slots filled before it keep their values.
                        log.error("Caught Exception", ioe);
                    }
                }

                // The footer length is set to seven again, and the footer is split the same way as
                // the header.
                data.setReceiptFooterLinesLength(7);
                if (data.getOutlet().getReceiptFooter() != null) {
                    StringReader stringReader = new StringReader(data.getOutlet().getReceiptFooter());
                    String line;
                    int lineCounter = 0;
                    try {
                        BufferedReader bufferedReader = new BufferedReader(stringReader);
                        line = bufferedReader.readLine();
                        while (line != null && lineCounter < 7) {
                            data.setReceiptFooterLine(line, lineCounter);
                            lineCounter++;
                            line = bufferedReader.readLine();
                        }
                    } catch (IOException ioe) {
                        log.error("Caught Exception", ioe);
                    }
                }
            }
        }
    }

    /**
     * Runs a code-and-name search in its own transaction context and returns one block of results;
     * start and blockSize pass straight to the DAO.
     */
    public RecordBlock searchByCodeAndName(String code, int codeSearchType, String name, int nameSearchType,
            int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        IOrganisationalUnitDAO dao;
        RecordBlock block = null;
        try {
            // The context is created and begun before the DAO lookup, so the finally block can
            // roll it back whatever fails afterwards.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = OrganisationalUnitDAOHome.create();
            block = dao.searchByCodeAndName(transactionContext, code, codeSearchType, name, nameSearchType, start,
                    blockSize);
            // The block is returned after commit, and the finally block below still calls rollback
            // on the same context.
            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not search by organisational code due to an error in the persistence layer", de);
        } finally {
            // rollback runs on every exit once the context exists, including after a successful
            // commit; a failure there is only logged so it cannot replace the result or an
            // exception already thrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Same transaction handling as searchByCodeAndName, with the search also restricted to the
     * given unit type key.
     */
    public RecordBlock searchByTypeCodeName(PrimaryKey orgUnitType, String code, int codeSearchType, String name,
            int nameSearchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        IOrganisationalUnitDAO dao;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = OrganisationalUnitDAOHome.create();
            block = dao.searchByTypeCodeName(transactionContext, orgUnitType, code, codeSearchType, name,
                    nameSearchType, start, blockSize);
            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not search by organisational code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Same pattern, but the block is returned after the finally block instead of inside the try.
     */
    public RecordBlock searchByCode(java.lang.String code, int searchType, int start, int blockSize)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        IOrganisationalUnitDAO dao;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = OrganisationalUnitDAOHome.create();
            block = dao.searchByCode(transactionContext, code, searchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not search by OrganisationalUnit code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Fetches a unit by code in its own transaction context and returns whatever fetchByCode gives
     * back; no not-found check is made here.
     */
    public OrganisationalUnitDTO findByCode(java.lang.String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        IOrganisationalUnitDAO dao;
        OrganisationalUnitDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = OrganisationalUnitDAOHome.create();
            dto = dao.fetchByCode(transactionContext, code);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find by OrganisationalUnit code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Get the company orgunit from the primary key of an orgu
     *
     * @param orguId -
     *            the primary key of the source organisation unit.
     * @return a DTO representing the company of the specified organisation
     *         unit.
     * @throws BOException -
     *             if this call fails in the business layer or in the
     *             persistence layer.
     * @throws RemoteException -
     *             if this call fails on a network level.
     */
    public OrganisationalUnitDTO findCompany(PrimaryKey orguId) throws BOException, RemoteException {
        // Wraps the context-taking overload in a transaction of its own; a BOException thrown by
        // that overload passes through unchanged.
        OrganisationalUnitDTO company = null;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            company = findCompany(transactionContext, orguId);
            transactionContext.commit();
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find company OrganisationalUnit code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return company;
    }

    /**
     * Get the company orgunit from the primary key of an orgu, within an active
     * Persistence Transaction
     *
     * @param transactionContext
     *            - is the current transaction EJB context
     * @param orguId -
     *            the primary key of the source organisation unit.
     * @return a DTO representing the company of the specified organisation
     *         unit.
     * @throws BOException -
     *             if this call fails in the business layer or in the
     *             persistence layer.
     * @throws RemoteException -
     *             if this call fails on a network level.
     */
    public OrganisationalUnitDTO findCompany(ITransactionContext transactionContext, PrimaryKey orguId)
            throws BOException, RemoteException {
        // Starting at the given unit, climbs the parent chain until a unit with a company key is
        // found; for example a store with no company under an area with one returns the area.
        // Reaching the top without one, or a null from the first fetch, returns null.
        try {
            IOrganisationalUnitDAO dao = OrganisationalUnitDAOHome.create();
            OrganisationalUnitDTO orgu = (OrganisationalUnitDTO) dao.fetchByPrimaryKey(transactionContext, orguId);
            while (orgu != null && orgu.getCompany() == null) {
                orgu = dao.fetchParent(transactionContext, orgu.getPrimaryKey());
            }
            return orgu;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find company OrganisationalUnit code due to an error in the persistence layer", de);
        }
    }

    /**
     * Get the System Client for an orgu.
     * 
     * @param primaryKey
     *            - the primary key for which the System Client is to be found
     * @return the OrganisationalUnitDTO of the system client
     * @throws BOException -
     *             if there is a configuration exception with the persistence
     *             layer or some other remote, RMI, nameing or create exception.
     * @throws RemoteException -
     *             could not connect to the server.
     */
    public OrganisationalUnitDTO findSystemClient(PrimaryKey primaryKey) throws BOException, RemoteException {
        // Opens and rolls back its own context around the context-taking overload, which does the
        // tree walk.
        OrganisationalUnitDTO orgu;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            orgu = findSystemClient(transactionContext, primaryKey);
            transactionContext.commit();
            return orgu;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find company OrganisationalUnit code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

    }

    /**
     * Get the System Client for an orgu. Uses the caller's transaction context.
     * 
     * @param transactionContext
     *            - a transaction context to be used for this operation
     * @param primaryKey
     *            - the primary key for which the System Client is to be found
     * @return the OrganisationalUnitDTO of the system client
     * @throws BOException -
     *             if there is a configuration exception with the persistence
     *             layer or some other remote, RMI, nameing or create exception.
     * @throws RemoteException -
     *             could not connect to the server.
     */
    public OrganisationalUnitDTO findSystemClient(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws BOException, RemoteException {

        try {
            IOrganisationalUnitDAO dao = OrganisationalUnitDAOHome.create();
            // Unlike findCompany, a missing starting unit is an error here, not a null result.
            OrganisationalUnitDTO orgu = (OrganisationalUnitDTO) dao.fetchByPrimaryKey(transactionContext, primaryKey);

            if (orgu == null) {
                throw new BOException("could not find orgu with id=" + primaryKey);
            }

            // Climbs until fetchParent returns null and returns the last unit reached, the root; a
            // unit without a parent is returned itself. For example store under region under head
            // office returns head office.
            OrganisationalUnitDTO parent = dao.fetchParent(transactionContext, orgu.getPrimaryKey());
            while (parent != null) {
                orgu = parent;
                parent = dao.fetchParent(transactionContext, orgu.getPrimaryKey());
            }
            return orgu;

        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find company OrganisationalUnit code due to an error in the persistence layer", de);
        }

    }

    /**
     * Deletes the region link, address, unit row, company and outlet held in the data; the
     * argument must be an OrganisationalUnitData, not a bare unit DTO.
     */
    protected void deleteImpl(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
            throws PersistenceException {
        if (!(dto instanceof OrganisationalUnitData)) {
            throw new PersistenceException("dto should be OrganisationalUnitData");
        }
        OrganisationalUnitData data = (OrganisationalUnitData) dto;

        // This local shadows the orgUnitDTO field, so a delete does not disturb the field used by
        // saves.
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data.getOrgUnit();

        // As in persistGeography, only the first link found is read, so only that link is deleted.
        RecordBlock records = GeogRegionOrgUnitLinkDAOHome.create().fetchByOrgUnit(context,
                orgUnitDTO.getPrimaryKey(), 1, 1);
        Iterator iterator = records.getRecords().iterator();
        GeogRegionOrgUnitLinkDTO geogRegionOrguLink = null;
        if (iterator.hasNext()) {
            geogRegionOrguLink = (GeogRegionOrgUnitLinkDTO) iterator.next();
        }
        if (log.isDebugEnabled()) {
            log.debug("geogRegionOrguLink = " + geogRegionOrguLink);
        }
        if (geogRegionOrguLink != null) {
            GeogRegionOrgUnitLinkDAOHome.create().delete(context, geogRegionOrguLink);
        }

        // The link and address were created with the unit's key, so they are removed before the
        // unit row.
        AddressDTO address = (AddressDTO) data.getAddress();
        if (address != null) {
            AddressDAOHome.create().delete(context, address);
        }

        // The unit holds the outlet and company keys, so those records are deleted only after the
        // unit row.
        dao.delete(context, orgUnitDTO);
        // Company and outlet are deleted only when the data carries them; fillin sets them when
        // the unit's keys resolve.
        CompanyDTO company = (CompanyDTO) data.getCompany();
        if (company != null) {
            (CompanyDAOHome.create()).delete(context, company);
        }

        OutletDTO outlet = (OutletDTO) data.getOutlet();
        if (outlet != null) {
            (OutletDAOHome.create()).delete(context, outlet);
        }
    } // end method delete

    /**
     * Find OrganisationalUnit by type primary key.
     * 
     * @param type -
     *            the type primary key associated with the OrganisationalUnit.
     * @throws BOException -
     *             if there is a configuration exception with the persistence
     *             layer or some other remote, RMI, nameing or create exception.
     * @throws RemoteException -
     *             could not connect to the server.
     */
    public OrganisationalUnitDTO findByType(PrimaryKey type) throws BOException, RemoteException {
        // Fetches one unit for the given type key in its own transaction context, with the same
        // commit-then-rollback handling as the searches.
        ITransactionContext transactionContext = null;
        IOrganisationalUnitDAO dao;
        OrganisationalUnitDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = OrganisationalUnitDAOHome.create();
            dto = dao.fetchByType(transactionContext, type);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IOrganisationalUnitDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException(
                    "Could not find by OrganisationalUnit code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Get the 'Home' Geographic Region linked to the given organisational unit.
     * Exactly one such link is expected.
     * 
     * @param orgu -
     *            the organisational unit whose home region is looked up.
     * @throws BOException -
     *             if the unit does not have exactly one 'Home' region link, or
     *             if the call fails in the persistence layer.
     * @throws RemoteException -
     *             could not connect to the server.
     */
    public GeogRegionDTO getHomeGeogRegion(final OrganisationalUnitDTO orgu) throws BOException, RemoteException {

        // The body receives the transaction to use; its return value comes back from
        // invokeTransactionPattern and is cast below.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                GeogRegionDTO geogDTO = null;
                GeogRegionOrgUnitLinkDTO grOrguDTO = null;
                // Only links carrying constant 2 are read, the constant persistGeography gives to
                // links it creates.
                RecordBlock rb = GeogRegionOrgUnitLinkDAOHome.create().fetchByOrgUnitAndConstant(transaction,
                        orgu.getPrimaryKey(), 2, 1, -1);
                // Zero links fail the same way as two or more; exactly one is required.
                if (rb.getSize() == 1) {
                    Iterator i = rb.getRecords().iterator();
                    grOrguDTO = (GeogRegionOrgUnitLinkDTO) i.next();
                    // The region is loaded from the single link's region key.
                    geogDTO = (GeogRegionDTO) GeogRegionDAOHome.create().fetchByPrimaryKey(transaction,
                            grOrguDTO.getGeogRegion());
                    return geogDTO;
                } else {
                    throw new BOException("An Organisational Unit should only have one 'Home' Geographic Region");
                }
            }
        };

        return (GeogRegionDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Build the list of the given orgunit followed by its ancestors. The
     * orgunit itself is at index 0 and the top of the tree is last.
     * 
     * @param orgu the orgunit to start from
     * @return the orgunit and its parents, nearest first
     * @throws BOException if the call fails in the persistence layer
     * @throws RemoteException could not connect to the server
     */
    public List getOrguStructure(final OrganisationalUnitDTO orgu) throws BOException, RemoteException {
        // Runs the whole walk in one transaction body so every fetch shares the same context.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException,
                    RemoteException {
                List orguList = new ArrayList();
                IOrganisationalUnitDAO orgUnitDAO = OrganisationalUnitDAOHome.create();
                // The starting unit is re-read from the database rather than taken from the
                // argument, so index 0 reflects stored state.
                orguList.add(orgUnitDAO.fetchByPrimaryKey(transaction, orgu.getPrimaryKey()));

                OrganisationalUnitDTO parentOrgu = null;
                PrimaryKey childOrgu = orgu.getPrimaryKey();
                // Each pass fetches the parent of the last key added; for example shop under
                // district under head office yields shop, district, head office, after three
                // fetchParent calls with the last returning null.
                do {
                    parentOrgu = orgUnitDAO.fetchParent(transaction, childOrgu);
                    if (parentOrgu != null) {
                        orguList.add(parentOrgu);
                        childOrgu = parentOrgu.getPrimaryKey();
                    }
                } while (parentOrgu != null);
                // parentOrgu is null when we get to the top of the tree

                return orguList;
            }
        };

        return (List) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Creates a business entity to be consumed by the EJB client containing
     * details of the outlet
     * 
     * @param storeKey
     *            the primarykey of the store
     * @return the business entity of the organisational unit.
     */
    public IOrganisationalUnitBE fetchOrgUnitBE(PrimaryKey storeKey) throws BOException, RemoteException {
        // Delegates to the manager obtained from its home; no transaction context is opened here.
        return OrganisationalUnitManagerHome.create().fetchOrgUnitBE(storeKey);
    }

}
