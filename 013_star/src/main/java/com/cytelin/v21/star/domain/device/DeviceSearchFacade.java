/*
 * Runs device searches whose DAO query is chosen by which criteria are filled in. search hands a
 * callback to TransactionPattern, which supplies the transaction context. Inside the callback,
 * newQuery asks queryId for a bitmask of the non-empty criterion groups and wraps the matching DAO
 * method in a Query. That Query is then executed with the paging arguments. A single DAO, created
 * in the constructor, is shared by every search on the instance. Checked BOException and
 * RemoteException are rethrown unchecked, so search declares no exceptions.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;

import java.rmi.RemoteException;

import org.apache.commons.lang.StringUtils;

/**
 * The facade that executes device searches.
 */
public class DeviceSearchFacade {
    /**
     * Created once per facade and captured by every query closure that newQuery builds.
     */
    private final IDeviceDAO dao;
    private final ILog       log;

    /**
     * A DAO configuration failure is rethrown as RuntimeException with its cause, so a facade
     * either holds a DAO or is never constructed.
     */
    public DeviceSearchFacade() {
        try {
            this.dao = DeviceDAOHome.create();
            this.log = LogFactory.getLog(getClass());
        } catch (PersistenceConfigException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Searches devices by the given criteria inside a transaction and returns
     * a <code>RecordBlock</code> of at most blockSize records, starting at
     * startRecord. The query used depends on which criteria are filled in.
     *
     * @param startRecord      int representing the starting record.
     * @param blockSize        int representing the page size.
     * @return <code>RecordBlock</code>
     */
    public final RecordBlock search(final String type, final int typeSearchType,
                                    final String code, final int codeSearchType,
                                    final String name, final int nameSearchType,
                                    final String hardwareId, final int hardwareIdSearchType,
                                    final String orgUnitCode, final int orgUnitCodeSearchType,
                                    final String orgUnitName, final int orgUnitNameSearchType,
                                    final int startRecord, final int blockSize) {
        try {
            // The anonymous body receives its transaction from TransactionPattern, and the result
            // is cast back to RecordBlock because invoke returns Object.
            return (RecordBlock) TransactionPattern.invokeTransactionPattern(
                    new TransactionContextPatternBody(this) {

                        public Object invoke(ITransactionContext transaction)
                                throws PersistenceException, BOException,
                                RemoteException {
                            // The query is picked afresh on each call, so one facade serves any
                            // combination of criteria.
                            Query query = newQuery(type, typeSearchType, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                            RecordBlock recordBlock = query.execute(transaction, startRecord, blockSize);
                            // Guarded so the message string is built only when debug logging is
                            // enabled.
                            if (log.isDebugEnabled()) {
                                log.debug("returned " + recordBlock.getSize() + " records");
                            }
                            return recordBlock;
                        }
                    }
            );
        } catch (BOException e) {
            // The original exception is kept as the cause, so callers can still unwrap the
            // BOException or RemoteException.
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each case returns an anonymous Query that captures the final criteria and passes only the
     * groups its flag sum marks as present. For example, with only type and hardwareId filled in,
     * queryId gives 1 + 4 = 5, and the query calls byDeviceTypeAndDeviceIdentifier with type,
     * code, name and hardwareId, leaving out the org unit fields.
     */
    private Query newQuery(final String type, final int typeSearchType,
                           final String code, final int codeSearchType,
                           final String name, final int nameSearchType,
                           final String hardwareId, final int hardwareIdSearchType,
                           final String orgUnitCode, final int orgUnitCodeSearchType,
                           final String orgUnitName, final int orgUnitNameSearchType) {

        switch (queryId(type, code, name, hardwareId, orgUnitCode, orgUnitName)) {
            // All three groups are present (1 + 2 + 4), so this is the only query that passes
            // every criterion and search type.
            case 7:
                log.debug("query7 = byDeviceTypeAndOrgUnitAndDeviceIdentifier");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byDeviceTypeAndOrgUnitAndDeviceIdentifier(transaction, type, typeSearchType,
                                orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType,
                                code, codeSearchType, name, nameSearchType,
                                hardwareId, hardwareIdSearchType,
                                startRecord, blockSize);
                    }
                };
            // Org unit and identifier criteria without a type (2 + 4), for example orgUnitName and
            // code set while type is empty.
            case 6:
                log.debug("query6 = byOrgUnitAndDeviceIdentifier");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byOrgUnitAndDeviceIdentifier(transaction, orgUnitCode, orgUnitCodeSearchType,
                                orgUnitName, orgUnitNameSearchType, code, codeSearchType,
                                name, nameSearchType, hardwareId, hardwareIdSearchType, startRecord, blockSize);
                    }
                };
            case 5:
                log.debug("query5 = byDeviceTypeAndDeviceIdentifier");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byDeviceTypeAndDeviceIdentifier(transaction, type, typeSearchType, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, startRecord, blockSize);
                    }
                };
            // Identifier only: at least one of code, name or hardwareId is non-empty, and all
            // three are passed with their search types even if some are empty.
            case 4:
                log.debug("query4 = byDeviceIdentifier");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byDeviceIdentifier(transaction, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, startRecord, blockSize);
                    }
                };
            // Type and org unit without identifier criteria (1 + 2), so code, name and hardwareId
            // are not passed.
            case 3:
                log.debug("query3 = byDeviceTypeAndOrgUnit");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byDeviceTypeAndOrgUnit(transaction, type, typeSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, startRecord, blockSize);
                    }
                };
            case 2:
                log.debug("query2 = byOrgUnit");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byOrgUnit(transaction, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, startRecord, blockSize);
                    }
                };
            case 1:
                log.debug("query1 = byDeviceType");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize)
                            throws PersistenceException {
                        return dao.byDeviceType(transaction, type, typeSearchType, startRecord, blockSize);
                    }
                };
            // Reached only when queryId is 0, since the three flags sum to at most 7; with no
            // criteria the DAO is not called and EMPTY_BLOCK is returned whatever the paging
            // values.
            default:
                log.debug("query(default) = RecordBlock.EMPTY_BLOCK");
                return new Query() {
                    public RecordBlock execute(ITransactionContext transaction, int startRecord, int blockSize) {
                        return RecordBlock.EMPTY_BLOCK;
                    }
                };
        }
    }

    // Bit flags: 1 = device type, 2 = org unit, 4 = device identifier criteria present
    private int queryId(String type, String code, String name, String hardwareId, String orgUnitCode, String orgUnitName) {
        int queryId = 0;
        // StringUtils.isEmpty counts null and a zero-length string as empty but not a string of
        // spaces, so a type made only of spaces still sets flag 1.
        if (!StringUtils.isEmpty(type)) {
            queryId++;
        }
        // Flag 2 is set if either org unit field is non-empty, because the negated AND of the two
        // emptiness checks is an OR of their opposites.
        if (!(StringUtils.isEmpty(orgUnitCode) && StringUtils.isEmpty(orgUnitName))) {
            queryId += 2;
        }
        // Flag 4 likewise needs only one of code, name or hardwareId; for example, hardwareId set
        // together with orgUnitCode gives 2 + 4 = 6.
        if (!(StringUtils.isEmpty(code) && StringUtils.isEmpty(name) && StringUtils.isEmpty(hardwareId))) {
            queryId += 4;
        }

        // Guarded so the concatenation of the criteria runs only when debug logging is enabled.
        if (log.isDebugEnabled()) {
            log.debug(queryId + " for {type: " + type + "; code: " + code + "; hardwareId: " + hardwareId + "; orgUnitCode: " + orgUnitCode + "; orgUnitName: " + orgUnitName + "}");
        }
        return queryId;
    }

    /**
     * Lets newQuery choose the DAO call while search supplies the transaction and paging later;
     * only PersistenceException may escape from execute.
     */
    interface Query {
        RecordBlock execute(ITransactionContext transaction,
                            int startRecord, int blockSize)
                throws PersistenceException;
    }
}
