/*
 * Saves a suspended transaction. The create override resolves the till's device record, reserves
 * the next transaction number from that device's counter, writes the transaction and each of its
 * lines in the caller's context, and then publishes it. Device resolution follows the same cases
 * as StoreTransactionPublisher, except that a till lacking either org unit or company code is
 * rejected, so every combination of the three codes leads to a device lookup or an exception.
 * Publishing goes through whichever publisher TransactionPublisherHome supplies.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.transaction.CustomTransactionDTO;
import com.cytelin.v21.star.persistence.transaction.ITransactionLineDAO;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of the Suspended Transaction business object.
 * See {@link ISuspendedTransaction} for details.
 */
public class SuspendedTransaction extends Transaction implements ISuspendedTransaction {

  /**
   * Constructor; SuspendedTransactionHome creates the instance through DomainHome, which needs it public.
   *
   * @throws BOException
   * @throws RemoteException
   */
  public SuspendedTransaction() throws BOException, RemoteException {
  }

  /**
   * Assign a transaction number, persist the transaction and its lines to
   * the database, and publish the transaction.
   *
   * @param context the context to use.
   * @param dao the persistence DAO.
   * @param dto the data transaction object to persist and publish.
   */
  protected PersistenceEntity create(final ITransactionContext context,
                                     final IDbDAO dao,
                                     final PersistenceEntity dto)
         throws BOException, PersistenceException, RemoteException {

    // The cast means create accepts only CustomTransactionDTO instances; any other entity fails
    // with ClassCastException.
    final CustomTransactionDTO transactionDTO = (CustomTransactionDTO)dto;
    if (log.isDebugEnabled()) {
        log.debug("transactionDTO.getTillShortDescription()   = " + transactionDTO.getTillShortDescription());
        log.debug("transactionDTO.getOrganisationalUnitCode() = " + transactionDTO.getOrganisationalUnitCode());
    }

    final IDeviceDAO deviceDAO = getDeviceDAO();
    DeviceDTO deviceDTO = null;

    // Checks run in the same order as in StoreTransactionPublisher.getTransactionNumber; a fully
    // keyed DTO keeps its codes and only needs the device record.
    if (transactionDTO.getTillShortDescription() != null && transactionDTO.getOrganisationalUnitCode() != null && transactionDTO.getCompanyCode() != null) {
        if (log.isDebugEnabled()) {
            log.debug("Transaction has tillShortDescription and organisationalUnitCode and companyCode set");
        }
        // Only the first matching device is taken; no match aborts creation with a
        // PersistenceException before anything is written.
        RecordBlock devices = deviceDAO.fetchByShortDescriptionAndOrguCode(context, transactionDTO.getTillShortDescription(), transactionDTO.getOrganisationalUnitCode(), 1, -1);
        Iterator devicesIterator = devices.getRecords().iterator();
        if (devicesIterator.hasNext()) {
            deviceDTO = (DeviceDTO)devicesIterator.next();
        } else {
            throw new PersistenceException("Cannot find deviceDTO for till: " + transactionDTO.getTillShortDescription() + " and orgu: " + transactionDTO.getOrganisationalUnitCode());
        }
    }
    else if (transactionDTO.getTillShortDescription() == null) {
        // With no till given, the transaction is assigned to the terminal registered under this
        // server's host name, and that terminal's org unit and company codes overwrite whatever
        // the DTO held.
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
            // When no company lies above the device's organisation, the company code is "SYSTEM".
            transactionDTO.setCompanyCode("SYSTEM");
            if (log.isDebugEnabled()) {
                log.debug("Above company level, so set company code to 'SYSTEM'");
            }
        }
    }
    else if (transactionDTO.getOrganisationalUnitCode() == null || transactionDTO.getCompanyCode() == null) {
        // A till code is only looked up together with an orgunit and company code, so a till
        // without either is rejected, as in Transaction.create.
        throw new BOException("Cannot find deviceDTO based only on till: " +
                              transactionDTO.getTillShortDescription());
    }

    if (log.isDebugEnabled()) {
        log.debug("Got device record: " + deviceDTO);
    }
    // The number is reserved before the insert so that the transaction row and its lines share it.
    final BigDecimal nextTransactionNumber = getNextTransactionNumber(context, deviceDAO, deviceDTO);
    transactionDTO.setTransactionNumber(nextTransactionNumber);
    // The header row is created first. Each line then copies the header's org unit, till and
    // transaction number so it carries the same key fields. A null line collection writes only the
    // header.
    dao.create(context, transactionDTO);
    Collection lines = transactionDTO.getTransactionLines();
    if (lines!=null) {
        final ITransactionLineDAO lineDao = getTransactionLineDAO();
        for (Iterator it = lines.iterator(); it.hasNext();) {
            final TransactionLineDTO transactionLine = (TransactionLineDTO)it.next();
            transactionLine.setOrganisationalUnitCode(transactionDTO.getOrganisationalUnitCode());
            transactionLine.setTillShortDescription(transactionDTO.getTillShortDescription());
            transactionLine.setTransactionNumber(transactionDTO.getTransactionNumber());
            lineDao.create(context, transactionLine);
        }
    }

    // Publishing happens after all inserts within create; an exception from it propagates out of
    // create with the inserts already issued in the caller's context.
    final ITransactionPublisher publisher = TransactionPublisherHome.create();
    publisher.publishTransaction(transactionDTO);
    if (log.isDebugEnabled()) {
        log.debug("Transaction published.");
    }

    if (log.isDebugEnabled()) {
        log.debug("Transaction saved to database.");
    }
    return transactionDTO;
}
  
/**
 * Same optimistic reservation as in StoreTransactionPublisher: the value read is returned and the
 * device is saved with that value plus Constants.ONE, with a null value counting as Constants.ONE.
 * For example, reading 7 returns 7 and stores 7 + Constants.ONE.
 */
private BigDecimal getNextTransactionNumber(final ITransactionContext transactionContext, IDeviceDAO deviceDAO, DeviceDTO deviceDTO)
throws PersistenceException {
    if (deviceDAO == null) {
        // Falls back to the inherited getDeviceDAO when no DAO is passed.
        deviceDAO = getDeviceDAO();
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
    // Retries without limit until update succeeds or an exception other than UpdateException
    // escapes.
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
            // After a failed update the record is re-read by primary key, and the loop retries
            // from the freshly stored value.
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
