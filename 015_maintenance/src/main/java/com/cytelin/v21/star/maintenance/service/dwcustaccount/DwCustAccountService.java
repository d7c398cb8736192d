/*
 * Serves paged queries over customer account lines for maintenance code. Every method follows one
 * pattern: get an IDwCustAccount from DwCustAccountHome.create(), pass the filters and paging
 * arguments through unchanged, write each returned record at debug level, and return the
 * RecordBlock. A BOException is logged and replaced by a new BOException built from a fixed
 * message and the original. A RemoteException is logged and rethrown as is.
 */
package com.cytelin.v21.star.maintenance.service.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcustaccount.DwCustAccountHome;
import com.cytelin.v21.star.domain.dwcustaccount.IDwCustAccount;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.dwcustaccount.DwCustAccountDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;

public class DwCustAccountService extends BusinessObject implements IDwCustAccountService {

    /**
     * The body is empty, so construction does nothing beyond the BusinessObject constructor; the
     * class declares no fields, and its methods share only the inherited log.
     */
    public DwCustAccountService() throws BOException, RemoteException {

    }

    /**
     * Fetches one block of all account records with no filter; startRecord and blockSize go
     * unchanged to IDwCustAccount.findAll, so any range check on them happens there, not here.
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException, RemoteException {

        RecordBlock records = null;
        try {
            // A domain handle is taken from DwCustAccountHome.create() on every call instead of
            // being kept in a field, so no handle is held by the service between calls.
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.findAll(startRecord, blockSize);
            // The guard skips walking the block and building strings when debug is off. When it is
            // on, every element is cast to DwCustAccountDTO, so the block must hold only those
            // DTOs; any other element raises a ClassCastException that neither catch clause
            // handles.
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }


    /**
     * Filters by account number only; the value reaches the domain fetchByAccountNumber with no
     * null or blank check, so those inputs behave as that method decides.
     */
    public RecordBlock fetchByAccountNumber(String accountNumber, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumber(accountNumber, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Narrows by account, card number and line type together; the five arguments keep their order
     * in the forwarded call.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineType(String accountNumber, String cardNumber, String lineType,
                                                                 int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberCardNumberAndLineType(accountNumber, cardNumber, lineType, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Account plus card number, with no line-type filter.
     */
    public RecordBlock fetchByAccountNumberAndCardNumber(String accountNumber, String cardNumber, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberAndCardNumber(accountNumber, cardNumber, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Account plus line type, with no card filter; as in every method here, the paging arguments
     * follow the filters.
     */
    public RecordBlock fetchByAccountNumberAndLineType(String accountNumber, String lineType, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberAndLineType(accountNumber, lineType, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * fromDate and toDate are strings forwarded unparsed, so their format and how the bounds
     * compare are set by the domain query, not checked here.
     */
    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType, String fromDate, String toDate,
                                                                   int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberAndLineTypeBetweenDates(accountNumber, lineType, fromDate, toDate,
                                                                                startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Card-number counterpart of the line-type date query above; arguments go in the order
     * account, card, from, to, then paging.
     */
    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber, String fromDate,
                                                                     String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount
                    .fetchByAccountNumberAndCardNumberBetweenDates(accountNumber, cardNumber, fromDate, toDate, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Date range on account number alone; the two date strings are forwarded in the order
     * received, so swapped bounds reach the query swapped.
     */
    public RecordBlock fetchByAccountNumberBetweenDates(String accountNumber, String fromDate, String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberBetweenDates(accountNumber, fromDate, toDate, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Widest filter set: account, card, line type and the string date range, forwarded in that
     * order before the paging values.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String accountNumber, String cardNumber, String lineType,
                                                                             String fromDate, String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByAccountNumberCardNumberAndLineTypeBetweenDates(accountNumber, cardNumber, lineType, fromDate,
                                                                                          toDate, startRecord, blockSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        } catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

    /**
     * Unlike the string-date variants, this one takes java.util.Date bounds, has no account
     * filter, and passes valcCaclLineTypePayment, firstRecord and infiniteSize straight to the
     * domain method of the same name.
     */
    public RecordBlock fetchByLineNumberAndDates(Date from,
                                   Date to, int valcCaclLineTypePayment, int firstRecord, int infiniteSize )
                                   throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IDwCustAccount dwCustAccount = DwCustAccountHome.create();
            records = dwCustAccount.fetchByLineNumberAndDates(from, to, valcCaclLineTypePayment, firstRecord, infiniteSize);
            if (log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while (i.hasNext()) {
                    // The same DwCustAccountDTO cast applies at debug level, so this query's block
                    // must also hold only those DTOs.
                    DwCustAccountDTO dto = (DwCustAccountDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            // Errors take the same path as in the other methods: a wrapped BOException and an
            // unwrapped RemoteException, each logged first.
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
                    } catch (RemoteException re) {
                        log.error("Error fetching all PromotionCampaigns", re);
                        throw re;
                    }
    }


}
