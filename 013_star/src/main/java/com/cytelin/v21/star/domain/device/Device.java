/*
 * Device business object whose query methods each run one device DAO query inside a transaction
 * opened for that call. The pattern is: create a transaction context bound to this object, begin
 * it under the runtime class name, get an IDeviceDAO from DeviceDAOHome, pass the context into the
 * DAO query, commit, and return the DAO's RecordBlock or DeviceDTO unchanged.
 * PersistenceConfigException and PersistenceException are logged and rethrown as BOException, and
 * a finally block calls rollback on any context that was created.
 * searchByTypeCodeHardwareIdOrgUnit differs: it hands its criteria to a new DeviceSearchFacade and
 * opens no context here. Instances are created through DeviceHome because the constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;

import java.rmi.RemoteException;

/**
 * Overrides getDAO from DataBusinessObject and uses the inherited log field in every catch block;
 * the IDevice methods below do their own DAO lookup rather than going through getDAO.
 */
public class Device extends DataBusinessObject implements IDevice {

    /**
     * Protected, so code outside this package and outside subclasses must go through
     * DeviceHome.create, which hands the object back as an IDevice. The body is empty, so any
     * BOException or RemoteException can only come from the DataBusinessObject constructor.
     */
    protected Device() throws BOException, RemoteException {
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns whatever DeviceDAOHome.create gives. The query methods in this class do not call
        // getDAO; they call DeviceDAOHome.create themselves and type the result as IDeviceDAO.
        return (DeviceDAOHome.create());
    }

    /**
     * Delegates the searchByTypeCodeHardwareIdOrgUnit request to the DeviceSearch Facade.
     */
    public RecordBlock searchByTypeCodeHardwareIdOrgUnit(String recordType, int recordTypeSearchType, String deviceCode,
        int deviceCodeSearchType, String deviceDescription, int deviceDescriptionSearchType, String hardwareId,
        int hardwareIdSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
        int orgUnitDescriptionSearchType, int startRec, int stopRec) throws BOException, RemoteException {
        // A new facade is built on every call and no transaction context is opened here, so any
        // transaction handling for this search is left to DeviceSearchFacade.search.
        DeviceSearchFacade facade = new DeviceSearchFacade();
        // Passes the six text criteria, each followed by its search-type flag, and then the
        // startRec/stopRec window, in the same order they were received. Unlike the till and scale
        // searches below, no userOrganisation is passed on.
        return facade.search(recordType, recordTypeSearchType, deviceCode, deviceCodeSearchType, deviceDescription,
            deviceDescriptionSearchType, hardwareId, hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType,
            orgUnitDescription, orgUnitDescriptionSearchType, startRec, stopRec);

    }

    /**
     * Takes the same criteria as searchByTypeCodeHardwareIdOrgUnit plus userOrganisation, but
     * calls the DAO's till search directly inside a transaction opened here, not through the
     * facade.
     */
    public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(String recordType, int recordTypeSearchType, String deviceCode,
        int deviceCodeSearchType, String deviceDescription, int deviceDescriptionSearchType, String hardwareId,
        int hardwareIdSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
        int orgUnitDescriptionSearchType, PrimaryKey userOrganisation, int startRec, int stopRec) throws BOException, RemoteException {
        // Declared outside the try so the finally block can tell whether a context exists. If
        // TransactionContextHome.create throws, the context stays null and no rollback is
        // attempted.
        ITransactionContext tCxt = null;
        // Left null unless the DAO call returns. A null from the DAO is returned as it is.
        RecordBlock orgUnitRecords = null;
        try {
            // The context is tied to this business object; each call creates its own context, so
            // nothing is shared between calls.
            tCxt = TransactionContextHome.create(this);
            // Once this point is reached tCxt is set, so if begin or any later step fails, the
            // finally block still attempts a rollback.
            tCxt.begin(this.getClass().getName());
            // A PersistenceConfigException thrown here goes to the first catch. The transaction
            // has already begun, so the rollback in finally still runs.
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // The context goes in as the first argument so the query runs inside the transaction
            // begun above. The flags, userOrganisation and the startRec/stopRec window are passed
            // on unchecked, so the DAO decides what they mean.
            orgUnitRecords =
                devDAO.searchTillsByTypeCodeHardwareIdOrgUnit(tCxt, recordType, recordTypeSearchType, deviceCode,
                    deviceCodeSearchType, deviceDescription, deviceDescriptionSearchType, hardwareId,
                    hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitDescription,
                    orgUnitDescriptionSearchType, userOrganisation, startRec, stopRec);

            // Commit is reached only if the DAO returns without throwing. The finally block below
            // still calls rollback after it.
            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            // The cause is attached to the BOException, so callers get one checked exception type
            // while the persistence detail stays in the chain.
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by name due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by name due to an error in the persistence layer", de);
        } finally {

            // Runs on every path, success included, so rollback is called even after a successful
            // commit. What rollback does on an already committed context is decided by the
            // ITransactionContext implementation.
            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                // A rollback failure is only logged. It never replaces the BOException already
                // being thrown and never blocks a successful result from being returned.
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        // Reached only when no exception escaped the try block.
        return orgUnitRecords;
    }

    /**
     * Follows the till search step for step and differs only in calling the DAO's scale search. A
     * change to the transaction or error handling in one should be made in the other as well.
     */
    public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(String recordType, int recordTypeSearchType, String deviceCode,
        int deviceCodeSearchType, String deviceDescription, int deviceDescriptionSearchType, String hardwareId,
        int hardwareIdSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
        int orgUnitDescriptionSearchType, PrimaryKey userOrganisation, int startRec, int stopRec) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock orgUnitRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            orgUnitRecords =
                devDAO.searchScalesByTypeCodeHardwareIdOrgUnit(tCxt, recordType, recordTypeSearchType, deviceCode,
                    deviceCodeSearchType, deviceDescription, deviceDescriptionSearchType, hardwareId,
                    hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitDescription,
                    orgUnitDescriptionSearchType, userOrganisation, startRec, stopRec);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by name due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by name due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    // As in the till search, this rollback also runs after a successful commit,
                    // and a failure here is only logged.
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return orgUnitRecords;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.device.IDevice#searchDevicesByTypeCodeandName(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, java.lang.String, int, int, int)
     */
    public RecordBlock searchDevicesByTypeCodeandName(
        PrimaryKey deviceTypeId,
        String deviceCode,
        int deviceCodeExactMatch,
        String deviceDescription,
        int deviceDescriptionExactMatch,
        int startRecord,
        int recordLimit)
        throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO dao = DeviceDAOHome.create();
            // deviceTypeId, both search-type flags and the startRecord/recordLimit window are
            // passed to the DAO unchecked, so null keys and zero or negative limits get whatever
            // handling the DAO gives them.
            devRecords =
                dao.searchDevicesByTypeCodeandName(
                    tCxt,
                    deviceTypeId,
                    deviceCode,
                    deviceCodeExactMatch,
                    deviceDescription,
                    deviceDescriptionExactMatch,
                    startRecord,
                    recordLimit);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by name due to an error in the persistence layer", de);
            // Any PersistenceException raised by begin, the query or commit ends up here, after
            // which finally attempts a rollback.
            throw new BOException("Could not fetch by name due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;

    }

    /**
     * Returns a single DTO rather than a RecordBlock. Whatever the DAO returns for no match, or
     * for several matches, reaches the caller unchanged.
     */
    public DeviceDTO findByOrgUnitDeviceTypeAndDescription(
        PrimaryKey orgUnitId,
        PrimaryKey deviceTypeId,
        String description)
        throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        DeviceDTO orgDTO = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO orgDAO = DeviceDAOHome.create();
            // All three keys are passed as given; no null check is made here.
            orgDTO = orgDAO.findByOrgUnitDeviceTypeAndDescription(tCxt, orgUnitId, deviceTypeId, description);
            tCxt.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error(
                "Could not find by organisation, device type and description due to an error in the persistence layer",
                de);
            throw new BOException(
                "Could not find by organisation, device type and description due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return orgDTO;
    }

    /**
     * The public name says find, but the DAO call is fetchByOrgUnitAndDescription. No device type
     * is passed, so only the org unit and the description narrow the lookup.
     */
    public DeviceDTO findByOrgUnitAndDescription(PrimaryKey orgUnitId, String description)
        throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        DeviceDTO orgDTO = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO orgDAO = DeviceDAOHome.create();
            // Runs in the same begin, commit and rollback sequence as
            // findByOrgUnitDeviceTypeAndDescription.
            orgDTO = orgDAO.fetchByOrgUnitAndDescription(tCxt, orgUnitId, description);
            tCxt.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not find by organisation and description due to an error in the persistence layer", de);
            throw new BOException(
                "Could not find by organisation and description due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return orgDTO;
    }

    /**
     * Pages the devices of one type. startRec and maxRec go to the DAO unchecked, so the DAO
     * decides how a start of zero or a negative maximum is treated.
     */
    public RecordBlock fetchByType(PrimaryKey typeID, int startRec, int maxRec) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Whatever the DAO returns is what the caller receives; no empty RecordBlock is
            // substituted for null.
            devRecords = devDAO.fetchByType(tCxt, typeID, startRec, maxRec);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;
    }

    /**
     * Till lookup by hardware id. findTerminalByHardwareId below is the same except that it calls
     * fetchTerminalByHardwareId.
     */
    public DeviceDTO findTillByHardwareId(String hardwareId) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        DeviceDTO devOUDTO = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // A null or empty hardwareId is not checked here; it reaches the DAO as given.
            devOUDTO = devDAO.fetchTillByHardwareId(tCxt, hardwareId);
            tCxt.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not find device by hardware id due to an error in the persistence layer", de);
            throw new BOException("Could not find device by hardware id due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devOUDTO;
    }

    /**
     * Same transaction and error handling as findTillByHardwareId; only the DAO method differs.
     */
    public DeviceDTO findTerminalByHardwareId(String hardwareId) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        DeviceDTO devOUDTO = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Asks the DAO for a terminal, so a device found by findTillByHardwareId for the same
            // id is not necessarily returned here.
            devOUDTO = devDAO.fetchTerminalByHardwareId(tCxt, hardwareId);
            tCxt.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not find device by hardware id due to an error in the persistence layer", de);
            throw new BOException("Could not find device by hardware id due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devOUDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.device.IDevice#fetchByOrgUnitId(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock fetchByOrgUnitId(PrimaryKey orgunitID, int startRec, int maxRec)
        throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Pages the devices of one org unit using the caller's startRec and maxRec.
            devRecords = devDAO.fetchByOrgUnitId(tCxt, orgunitID, startRec, maxRec);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.device.IDevice#fetchTills(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public RecordBlock fetchTills(PrimaryKey organisation) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Paging is not taken from the caller: the start is fixed at 1 and the maximum at -1.
            // How those two values are read is decided inside fetchOrgUnitTills.
            devRecords = devDAO.fetchOrgUnitTills(tCxt, organisation, 1, -1);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.device.IDevice#fetchUsableTills(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public RecordBlock fetchUsableTills(PrimaryKey organisation) throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Uses the same fixed start and maximum as fetchTills but the DAO's usable-tills
            // query. Which tills count as usable is decided in the DAO.
            devRecords = devDAO.fetchUsableTillsByOrgUnit(tCxt, organisation, 1, -1);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;
    }

    /**
     * Lists tills filtered by both location and organisation, using the caller's paging values
     * rather than the fixed ones in fetchTills.
     */
    public RecordBlock fetchTillsByLocation(PrimaryKey location, PrimaryKey organisation, int startRec, int maxRec)
        throws BOException, RemoteException {
        ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Location comes before organisation in the DAO call, the same order as in this
            // method's signature.
            devRecords = devDAO.fetchTillsByLocationId(tCxt, location, organisation, startRec, maxRec);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return devRecords;
    }

    /**
     * Searches devices by code within one organisation and one device type. A single searchType
     * applies to deviceCode only and is passed on unchecked.
     */
    public RecordBlock searchByOrguIdTypeIdCode(PrimaryKey organisation, PrimaryKey deviceType, String deviceCode, int searchType, int startRec, int maxRec)
        throws BOException, RemoteException {
    	ITransactionContext tCxt = null;
        RecordBlock devRecords = null;
        try {
            tCxt = TransactionContextHome.create(this);
            tCxt.begin(this.getClass().getName());
            IDeviceDAO devDAO = DeviceDAOHome.create();
            // Same begin, query, commit sequence as the other methods; the DAO call keeps this
            // method's name and parameter order.
            devRecords = devDAO.searchByOrguIdTypeIdCode(tCxt, organisation, deviceType, deviceCode, searchType, startRec, maxRec);

            tCxt.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceDAO", ce);
            throw new BOException("Could not get an instance of IDeviceDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by device type due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by device type due to an error in the persistence layer", de);
        } finally {

            try {
                if (tCxt != null) {
                    tCxt.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return devRecords;
    }

}
