/*
 * Declares the paged account-line queries offered to maintenance code. These are an unfiltered
 * fetch, fetches by account number narrowed by card number, line type or both, each with a string
 * date-range variant, and one query by Date range and an int value. Every method returns a
 * RecordBlock and declares both BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

public interface IDwCustAccountService {

    /**
     * startRecord and blockSize, here and in the other methods, are paging values handed to the
     * implementation; the interface sets no range for them.
     */
    public RecordBlock fetchAll(int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumber(String accountNumber, int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberCardNumberAndLineType(String accountNumber, String cardNumber, String lineType,
                                                                 int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberAndLineType(String accountNumber, String lineType, int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberAndCardNumber(String accountNumber, String cardNumber, int startRecord, int blockSize)
            throws BOException, RemoteException;

    /**
     * fromDate and toDate are plain strings here and in the other BetweenDates methods, so the
     * interface enforces no date format.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String accountNumber, String cardNumber,
                                                                             String lineType, String fromDate, String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberBetweenDates(String accountNumber,
                                                        String fromDate, String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber,
                                                                     String fromDate, String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType, String fromDate,
                                                                   String toDate, int startRecord, int blockSize)
            throws BOException, RemoteException;

    /**
     * Takes java.util.Date bounds rather than strings and no account number; its paging parameters
     * are named firstRecord and infiniteSize instead of startRecord and blockSize.
     */
    public RecordBlock fetchByLineNumberAndDates(Date from,
                                   Date to, int valcCaclLineTypePayment, int firstRecord, int infiniteSize )
                                   throws BOException, RemoteException;

}
