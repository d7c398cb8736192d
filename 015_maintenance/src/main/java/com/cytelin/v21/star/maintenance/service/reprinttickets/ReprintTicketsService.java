package com.cytelin.v21.star.maintenance.service.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reprinttickets.IReprintTickets;
import com.cytelin.v21.star.domain.reprinttickets.ReprintTicketsHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reprinttickets.ReprintTicketsDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;

/**
 * @stereotype service
 */
public class ReprintTicketsService extends BusinessObject implements IReprintTicketsService {
  /**
   * ReprintTicketsService constructor.
   *
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  ReprintTicketsService() throws BOException, RemoteException {
  }

  /**
   * Finds a single Reprint Tickets using the true primary key.
   *
   * @param primaryKey of the Reprint Tickets
   * @return ReprintTickets details
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public ReprintTicketsDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    // A new domain object is obtained from ReprintTicketsHome on every call; none is held between
    // calls.
    try {
      IReprintTickets reprintTickets = ReprintTicketsHome.create();
      // The cast assumes the domain layer returns a ReprintTicketsDTO for this key. Any other type
      // raises ClassCastException, which neither catch handles.
      ReprintTicketsDTO reprintTicketsDTO = (ReprintTicketsDTO) reprintTickets.findByPrimaryKey(primaryKey);
      return reprintTicketsDTO;
    } catch (BOException boExcept) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Reprint Tickets details", boExcept);
      }
      // BOException is wrapped, so callers see this message with the domain failure as its cause.
      // RemoteException below is rethrown unchanged, so RMI failures keep their own type.
      throw new BOException("Error finding Reprint Tickets details", boExcept);
    } catch (RemoteException remoteExcept) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Reprint Tickets details", remoteExcept);
      }
      throw remoteExcept;
    }
  }


  /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen
   *
   * @param displayDate     date
   * @param requestConst    BigDecimal
   * @param mediaKey        PrimaryKey
   * @param valReasonKey    BigDecimal
   * @param valSubReasonKey BigDecimal
   * @param start           int
   * @param blockSize       int
   * @return a RecordBlock of the matching records
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock searchByDateRequestMediaReasonSubReason(Date displayDate,
                                                                   BigDecimal requestConst,
                                                                   PrimaryKey mediaKey,
                                                                   BigDecimal valReasonKey,
                                                                   BigDecimal valSubReasonKey,
                                                                   int start,
                                                                   int blockSize) throws BOException, RemoteException {
    // Assigned only inside the try. Every catch rethrows, so the return below is reached only
    // after a successful search.
    RecordBlock records;
    try {
      IReprintTickets reprintTickets = ReprintTicketsHome.create();
      records = reprintTickets.searchByDateRequestMediaReasonSubReason(displayDate, requestConst, mediaKey, valReasonKey, valSubReasonKey, start, blockSize);

      // Records are listed only with debug enabled, so the loop costs nothing in normal running.
      // It dereferences the returned block, so with debug on the domain search must not return
      // null.
      if (log.isDebugEnabled()) {
        for (Iterator it = records.getRecords().iterator(); it.hasNext();) {
          log.debug("dto: " + it.next());
        }
      }

    }
    catch (BOException boe) {
      log.error("Error doing findByRequiredDate for ReprintTickets ", boe);
      // The domain exception becomes the cause of a new BOException, as in findByPrimaryKey.
      throw new BOException("Error searching for  ReprintTickets info", boe);
    }
    catch (RemoteException re) {
      log.error("Error searching for  ReprintTickets info", re);
      throw re;
    }
    return records;
  }


  /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen
   *
   * @param displayDate     date
   * @param requestConst    BigDecimal
   * @param statusConst     BigDecimal
   * @param mediaKey        PrimaryKey
   * @param valReasonKey    BigDecimal
   * @param valSubReasonKey BigDecimal
   * @param start           int
   * @param blockSize       int
   * @return a RecordBlock of the matching records
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock searchByDateRequestStatusMediaReasonSubReason(Date displayDate,
                                                                   BigDecimal requestConst,
                                                                   BigDecimal statusConst,
                                                                   PrimaryKey mediaKey,
                                                                   BigDecimal valReasonKey,
                                                                   BigDecimal valSubReasonKey,
                                                                   int start,
                                                                   int blockSize) throws BOException, RemoteException {
    // Same pattern as the search above; only the extra statusConst filter is passed through.
    RecordBlock records;
    try {
      IReprintTickets reprintTickets = ReprintTicketsHome.create();
      // Arguments are forwarded in declared order; start and blockSize go through unchanged to
      // select the page.
      records = reprintTickets.searchByDateRequestStatusMediaReasonSubReason(displayDate, requestConst, statusConst, mediaKey, valReasonKey, valSubReasonKey, start, blockSize);

      if (log.isDebugEnabled()) {
        for (Iterator it = records.getRecords().iterator(); it.hasNext();) {
          log.debug("dto: " + it.next());
        }
      }

    }
    catch (BOException boe) {
      log.error("Error doing findByRequiredDate for ReprintTickets ", boe);
      throw new BOException("Error searching for  ReprintTickets info", boe);
    }
    catch (RemoteException re) {
      log.error("Error searching for  ReprintTickets info", re);
      throw re;
    }
    return records;
  }

  /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen within a date range and request range
   *
   * @param dispDateGreaterThan date
   * @param dispDateLessThan    date
   * @param requestConstFrom    int
   * @param requestConstTo      int
   * @param startRecord         int
   * @param blockSize           int
   * @return RecordBlock of headers
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock searchByDateRangeRequestRangeHeaders(Date dispDateGreaterThan,
                                                                Date dispDateLessThan,
                                                                int requestConstFrom,
                                                                int requestConstTo,
                                                                int startRecord,
                                                                int blockSize) throws BOException, RemoteException {
    // Same pattern again. The request bounds here are plain ints, not BigDecimal as in the
    // single-value searches.
    RecordBlock records;
    try {
      IReprintTickets reprintTickets = ReprintTicketsHome.create();
      // Bounds are forwarded as given, with no check that from is below to or that the first date
      // precedes the second.
      records = reprintTickets.searchByDateRangeRequestRangeHeaders(dispDateGreaterThan, dispDateLessThan, requestConstFrom, requestConstTo, startRecord, blockSize);

      if (log.isDebugEnabled()) {
        for (Iterator it = records.getRecords().iterator(); it.hasNext();) {
          log.debug("dto: " + it.next());
        }
      }

    }
    catch (BOException boe) {
      log.error("Error doing findByRequiredDate for ReprintTickets ", boe);
      throw new BOException("Error searching for  ReprintTickets info", boe);
    }
    catch (RemoteException re) {
      log.error("Error searching for  ReprintTickets info", re);
      throw re;
    }
    return records;
  }

  /**
   * Saves ReprintTickets.
   *
   * @param dto Data Transfer Object
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public void save(ReprintTicketsDTO dto) throws BOException, RemoteException {
    // Unlike the finds, save rethrows the original BOException rather than wrapping it, so callers
    // see the domain message directly.
    try {
      IReprintTickets reprintTickets = ReprintTicketsHome.create();
      reprintTickets.save(dto);
    } catch (BOException boExcept) {
      if (log.isErrorEnabled()) {
        log.error("Error saving ReprintTickets ", boExcept);
      }
      throw boExcept;
    } catch (RemoteException remoteExcept) {
      if (log.isErrorEnabled()) {
        log.error("Error saving ReprintTickets ", remoteExcept);
      }
      throw remoteExcept;
    }
  }
}
