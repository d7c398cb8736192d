/*
 * Implements the organisational unit service by forwarding each call to a domain object that it
 * creates anew on every call. OrganisationalUnitHome.create() serves persistence, lookups and
 * searches, and OrganisationalUnitManagerHome.create() serves the three methods that return
 * IOrganisationalUnitBE entities. The class holds no fields of its own. Methods with try blocks
 * log a failure at error level before rethrowing it. The search and find methods wrap BOException
 * in a new one with a fixed message, while save rethrows the original, and the one-line delegating
 * methods let every exception pass through unlogged.
 */
package com.cytelin.v21.star.service.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * This is an interface implementation: IOrganisationalUnitService.
 *
 * It is a service class which is used
 * to manage organisational units.
 */
public class OrganisationalUnitService extends BusinessObject implements IOrganisationalUnitService {

    /**
     * Protected, so code outside this package and its subclasses cannot build an instance with
     * new; the body is empty, so construction does only what the BusinessObject constructor does.
     */
    protected OrganisationalUnitService() throws BOException, RemoteException {
    }

    /**
     * {@inheritDoc}
     */
    public void save(OrganisationalUnitData data) throws BOException, RemoteException {
        try {
            // A fresh domain object is created on every call rather than cached, so nothing
            // carries over from one save to the next.
            IOrganisationalUnit OrganisationalUnit = OrganisationalUnitHome.create();
            OrganisationalUnit.save(data);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving OrganisationalUnit", boe);
            }
            // The original BOException is rethrown after logging, not wrapped, so callers see the
            // domain layer's own exception and message.
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving OrganisationalUnit", re);
            }
            throw re;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void delete(OrganisationalUnitData data) throws BOException, RemoteException {
        // Unlike save, failures here are neither caught nor logged; they reach the caller straight
        // from the domain object.
        OrganisationalUnitHome.create().delete(data);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock search(String search, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;

        try {
            IOrganisationalUnit organisationalUnit = OrganisationalUnitHome.create();
            // The free-text search is run through the domain object's searchByCode, so search and
            // searchByCode return the same block for the same arguments.
            collection = organisationalUnit.searchByCode(search, searchType, startRecord, blockSize);
            log.error("reading records");
            // The record walk runs only with debug logging on, so its per-record cost is paid only
            // then; it reads the block without changing what is returned.
            if (log.isDebugEnabled()) {
                log.debug("search=" + search + " searchType=" + searchType + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                OrganisationalUnitDTO dto = null;
                while (i.hasNext()) {
                    // Each record is cast to OrganisationalUnitDTO, so a block holding another
                    // type fails here with ClassCastException, but only when debug logging is
                    // enabled.
                    dto = (OrganisationalUnitDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching OrganisationalUnit", boe);
            }
            // The domain failure becomes the cause of a new BOException with a fixed message, so
            // callers lose the original exception type but keep it in the cause chain.
            throw new BOException("Error searching OrganisationalUnit", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching OrganisationalUnit", re);
            }
            // RemoteException is never wrapped, so remote-call handling further up sees the
            // original exception.
            throw re;
        }

        return collection;
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;

        try {
            IOrganisationalUnit OrganisationalUnit = OrganisationalUnitHome.create();
            collection = OrganisationalUnit.searchByCode(code, codeSearchType, startRecord, blockSize);

            if (log.isDebugEnabled()) {
                log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                OrganisationalUnitDTO dto = null;
                while (i.hasNext()) {
                    dto = (OrganisationalUnitDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching OrganisationalUnit", boe);
            }
            // Same rule as search: the caller receives a new BOException whose cause is the domain
            // failure.
            throw new BOException("Error searching OrganisationalUnit", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching OrganisationalUnit", re);
            }
            throw re;
        }

        return collection;
    }

    /**
     * {@inheritDoc}
     */
    public OrganisationalUnitDTO findByCode(String code) throws BOException, RemoteException {
        OrganisationalUnitDTO OrganisationalUnitDTO;
        try {
            IOrganisationalUnit OrganisationalUnit = OrganisationalUnitHome.create();
            // Whatever the domain finder returns is passed back unchanged, a null included; no
            // empty-result check is made here.
            OrganisationalUnitDTO = OrganisationalUnit.findByCode(code);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding OrganisationalUnit", boe);
            }
            throw new BOException("Error finding OrganisationalUnit", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding OrganisationalUnit", re);
            }
            throw re;
        }

        return OrganisationalUnitDTO;
    }

    /**
     * {@inheritDoc}
     */
    public OrganisationalUnitData findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        // The domain result is cast to OrganisationalUnitData, so a result of any other type fails
        // with ClassCastException; nothing is caught or logged.
        return (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(primaryKey);
    }

    /**
     * {@inheritDoc}
     */
    public OrganisationalUnitDTO findCompany(PrimaryKey orguId) throws BOException, RemoteException {
        // findCompany and findSystemClient both take a unit's key and hand the lookup to the
        // domain object without logging or wrapping.
        return OrganisationalUnitHome.create().findCompany(orguId);
    }

    /**
     * {@inheritDoc}
     */
    public OrganisationalUnitDTO findSystemClient(PrimaryKey orguId) throws BOException, RemoteException {
        return OrganisationalUnitHome.create().findSystemClient(orguId);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock findAll(int startRecord, int blockSize) throws BOException, RemoteException {
        try {
            IOrganisationalUnit organisationalUnit = OrganisationalUnitHome.create();
            // Returning from inside the try means the method either yields the domain's block or
            // throws; there is no fallback value.
            RecordBlock organisationalUnitDTO = organisationalUnit.findAll(startRecord, blockSize);
            return organisationalUnitDTO;
        } catch (BOException boe) {
            log.error("Error finding Organisational Unit", boe);
            throw new BOException("Error finding Organisational Unit", boe);
        } catch (RemoteException re) {
            log.error("Error finding Organisational Unit", re);
            throw re;
        }
    }

    /**
     * {@inheritDoc}
     */

    public RecordBlock searchByCodeAndName(String code, int codeType, String name, int nameType, int start, int blockSize) throws BOException,
        RemoteException {
        // rb is assigned only inside the try and every catch rethrows, so it is definitely
        // assigned at the return without an initial value.
        RecordBlock rb;

        try {
            IOrganisationalUnit Orgu = OrganisationalUnitHome.create();

            rb = Orgu.searchByCodeAndName(code, codeType, name, nameType, start, blockSize);
        } catch (BOException be) {
            log.error("Error finding Organisational Unit", be);
            throw new BOException("Error finding Organisational Unit", be);
        } catch (RemoteException re) {
            log.error("Error finding Organisational Unit", re);
            throw re;
        }

        return rb;
    }

    /**
     * {@inheritDoc}
     */

    public RecordBlock searchByTypeCodeName(PrimaryKey orgUnitType, String code, int codeType, String name, int nameType, int start, int blockSize)
        throws BOException, RemoteException {
        RecordBlock rb;

        try {
            IOrganisationalUnit Orgu = OrganisationalUnitHome.create();

            // Arguments go through in the interface's order, with codeType and nameType as the
            // search types for code and name.
            rb = Orgu.searchByTypeCodeName(orgUnitType, code, codeType, name, nameType, start, blockSize);
        } catch (BOException be) {
            log.error("Error finding Organisational Unit", be);
            throw new BOException("Error finding Organisational Unit", be);
        } catch (RemoteException re) {
            log.error("Error finding Organisational Unit", re);
            throw re;
        }

        return rb;
    }

    /**
     * {@inheritDoc}
     */
    public OrganisationalUnitDTO findByType(PrimaryKey type) throws BOException, RemoteException {
        return OrganisationalUnitHome.create().findByType(type);
    }

    /**
     * {@inheritDoc}
     */
    public GeogRegionDTO getHomeGeogRegion(OrganisationalUnitDTO orgu) throws BOException, RemoteException {
        return OrganisationalUnitHome.create().getHomeGeogRegion(orgu);
    }

    /**
     * {@inheritDoc}
     */
    public IOrganisationalUnitBE fetchOrgUnitBE(PrimaryKey storeKey) throws BOException, RemoteException {
        // The entity fetchers use OrganisationalUnitManagerHome rather than
        // OrganisationalUnitHome, so their results come from a different domain object than the
        // searches above.
        return OrganisationalUnitManagerHome.create().fetchOrgUnitBE(storeKey);
    }

    /**
     * {@inheritDoc}
     */
    public IOrganisationalUnitBE fetchStoreOrgUnitBE(IOrganisationalUnitBE company, String storeCode) throws BOException, RemoteException {
        // The company entity and store code are handed on unchanged; this class checks neither for
        // null.
        return OrganisationalUnitManagerHome.create().fetchStoreOrgUnitBE(company, storeCode);
    }

    /**
     * {@inheritDoc}
     */
    public IOrganisationalUnitBE fetchCompanyOrgUnitBE(String companyCode) throws BOException, RemoteException {
        return OrganisationalUnitManagerHome.create().fetchCompanyOrgUnitBE(companyCode);
    }
}
