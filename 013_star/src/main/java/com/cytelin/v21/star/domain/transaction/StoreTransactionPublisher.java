/*
 * Creates and publishes a transaction of a given type for the till this server runs on.
 * publishStoreTransaction opens a persistence transaction context, finds the device record by the
 * server host name, derives the org unit and company codes, and fills a TransactionDTO.
 * getTransactionNumber then resolves the device again, and getNextTransactionNumber reserves a
 * number by advancing the device's last-exported counter with a retried update. The context is
 * committed before the DTO goes to the publish DAO, and any failure surfaces as a BOException.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionDTOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionPublishDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;

public class StoreTransactionPublisher extends BusinessObject implements IStoreTransactionPublisher {

    /** Logger for this class */
    protected ILog log = LogFactory.getLog(getClass());

    public StoreTransactionPublisher()
      throws BOException, RemoteException {
    }

    /**
     * Build a transaction of the given type for this server's till and
     * publish it.
     *
     * @param transactionType
     * @throws BOException
     * @throws RemoteException
     */
    public void publishStoreTransaction(final int transactionType)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // The terminal whose hardware id equals this server's host name supplies the till, org
            // unit and company for the new transaction.
            DeviceDTO deviceDTO = DeviceDAOHome.create().fetchTerminalByHardwareId(transactionContext,
                                                              ServerUtils.getServerHostName());
            OrganisationalUnitData orgunit = (OrganisationalUnitData) OrganisationalUnitHome.create().
                                            findByPrimaryKey(transactionContext, deviceDTO.getOrganisation());
            OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(transactionContext, deviceDTO.getOrganisation());
            TransactionDTO transactionDTO = TransactionDTOHome.create();
            // A device whose organisation has no company above it is recorded under company code
            // "SYSTEM".
            transactionDTO.setCompanyCode(company != null ? company.getCode() : "SYSTEM");
            transactionDTO.setTillShortDescription(deviceDTO.getShortDescription());
            transactionDTO.setOrganisationalUnitCode(orgunit.getOrgUnit().getCode());
            transactionDTO.setStartDate(Calendar.getInstance().getTime());
            transactionDTO.setTransactionState(0);
            transactionDTO.setTransactionType(transactionType);
            transactionDTO.setAction(3);
            // Till, org unit and company codes are all set by this point, so getTransactionNumber
            // takes its first branch and looks the device up again by till and org unit code.
            getTransactionNumber(transactionContext, transactionDTO);
            // Committing here makes the advanced device counter durable before publishing; the
            // publish call below still receives the same context.
            transactionContext.commit();
            if (log.isInfoEnabled()) {
                log.info("publishing transaction");
            }
            TransactionPublishDAOHome.create().publishTransaction(transactionContext, transactionDTO);
        } catch (Exception e) {
            // Any exception from the block, checked or runtime, including a failed lookup or
            // publish, is logged and rethrown as a BOException that carries the cause.
            log.error("Caught Exception", e);
            throw new BOException(e.getMessage(), e);
        } finally {
            // Rollback runs on every exit once a context exists, including after the commit above.
            // A PersistenceException from it is only logged, so it cannot replace an exception
            // already being thrown.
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
     * Set the transactionNumber on the transaction.
     *
     * @param context
     * @param transactionDTO
     * @throws Exception
     */
    protected void getTransactionNumber(final ITransactionContext context, final TransactionDTO transactionDTO) throws Exception {
        final IDeviceDAO deviceDAO = DeviceDAOHome.create();
        DeviceDTO deviceDTO = null;

        // The branch depends on which codes the DTO already carries. If till, org unit and company
        // are all set, the device is looked up by till and org unit. If there is no till,
        // everything is resolved from this server's terminal. A till without an org unit is
        // rejected.
        if (transactionDTO.getTillShortDescription() != null && transactionDTO.getOrganisationalUnitCode() != null && transactionDTO.getCompanyCode() != null) {
            if (log.isDebugEnabled()) {
                log.debug("Transaction has tillShortDescription and organisationalUnitCode and companyCode set");
            }
            // Only the first record of the returned block is used; an empty block means no device
            // matches and fails with a PersistenceException.
            RecordBlock devices = deviceDAO.fetchByShortDescriptionAndOrguCode(context, transactionDTO.getTillShortDescription(), transactionDTO.getOrganisationalUnitCode(), 1, -1);
            Iterator devicesIterator = devices.getRecords().iterator();
            if (devicesIterator.hasNext()) {
                deviceDTO = (DeviceDTO)devicesIterator.next();
            } else {
                throw new PersistenceException("Cannot find deviceDTO for till: " + transactionDTO.getTillShortDescription() + " and orgu: " + transactionDTO.getOrganisationalUnitCode());
            }
        }
        else if (transactionDTO.getTillShortDescription() == null) {
            // Fills the till, org unit and company codes on the DTO from the server's own
            // terminal, using "SYSTEM" as the company when findCompany returns null.
            deviceDTO = deviceDAO.fetchTerminalByHardwareId(context, ServerUtils.getServerHostName());
            transactionDTO.setTillShortDescription(deviceDTO.getShortDescription());
            OrganisationalUnitData orgunit = (OrganisationalUnitData) OrganisationalUnitHome.create().
                                            findByPrimaryKey(context, deviceDTO.getOrganisation());
            transactionDTO.setOrganisationalUnitCode(orgunit.getOrgUnit().getCode());
            OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(context, deviceDTO.getOrganisation());
            if (company != null) {
                transactionDTO.setCompanyCode(company.getCode());
                if (log.isDebugEnabled()) {
                    log.debug("Set company to: " + company.getCode());
                }
            } else {
                transactionDTO.setCompanyCode("SYSTEM");
                if (log.isDebugEnabled()) {
                    log.debug("Above company level, so set company code to 'SYSTEM'");
                }
            }
        }
        else if (transactionDTO.getOrganisationalUnitCode() == null) {
            throw new BOException("Cannot find deviceDTO based only on till: " +
                                  transactionDTO.getTillShortDescription());
        }

        if (log.isDebugEnabled()) {
            log.debug("Got device record: " + deviceDTO);
        }
        // The device record found above decides whose counter is advanced, and the reserved value
        // becomes the transaction number.
        final BigDecimal nextTransactionNumber = getNextTransactionNumber(context, deviceDAO, deviceDTO);
        transactionDTO.setTransactionNumber(nextTransactionNumber);
    }

    /**
     * Reserves a number by optimistic update of the device's last-exported value: the value read
     * is returned, and the record is written with that value plus Constants.ONE. For example, a
     * stored 41 is returned and the device is saved with 41 + Constants.ONE. A null stored value
     * is treated as Constants.ONE.
     */
    private BigDecimal getNextTransactionNumber(final ITransactionContext transactionContext, IDeviceDAO deviceDAO, DeviceDTO deviceDTO)
    throws PersistenceException {
        // A null DAO is replaced by a fresh one from DeviceDAOHome.
        if (deviceDAO == null) {
            deviceDAO = DeviceDAOHome.create();
        }
        final PrimaryKey pk = deviceDTO.getPrimaryKey();
        BigDecimal nextTransactionNumber = deviceDTO.getLastTransactionExported();
        if (log.isDebugEnabled()) {
            log.debug("nextTransactionNumber = " + nextTransactionNumber);
        }
        if (nextTransactionNumber == null) {
            nextTransactionNumber = Constants.ONE;
        }
        if (log.isDebugEnabled()) {
            log.debug("nextTransactionNumber = " + nextTransactionNumber);
        }

        boolean gotValue = false;
        // There is no retry cap; the loop ends only when update succeeds or an exception other
        // than UpdateException escapes.
        while (!gotValue) {
            if (log.isDebugEnabled()) {
                log.debug("gotValue = "  + gotValue);
            }
            deviceDTO.setLastTransactionExported(nextTransactionNumber.add(Constants.ONE));
            try {
                deviceDAO.update(transactionContext, deviceDTO);
                gotValue = true;
                if (log.isDebugEnabled()) {
                    log.debug("success updating");
                }
            }
            catch(UpdateException ue) {
                // After an UpdateException the record is re-read by primary key, and the next
                // attempt starts from the value now stored. For example, if it reads 43, the next
                // attempt writes 43 + Constants.ONE and returns 43 on success.
                deviceDTO = (DeviceDTO) deviceDAO.fetchByPrimaryKey(transactionContext, pk);
                nextTransactionNumber = deviceDTO.getLastTransactionExported();
                if (log.isDebugEnabled()) {
                    log.debug("error updating");
                }
            }
            if (log.isDebugEnabled()) {
                log.debug("nextTransactionNumber = " + nextTransactionNumber);
            }
        }

        return nextTransactionNumber;
    }

}
