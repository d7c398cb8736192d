/*
 * Declares the query contract that DwCustAccount implements: nine lookups that each return a
 * RecordBlock window of rows matching an account number, card number, line type or date range, or
 * a line type and Date range alone. Every method declares BOException and RemoteException, so
 * callers handle persistence failures as BOException.
 */
package com.cytelin.v21.star.domain.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

public interface IDwCustAccount extends IDataBusinessObject
{

/**
 * start and blockSize pick the window of rows; their meaning is left to the DAO.
 */
RecordBlock fetchByAccountNumber(String accountNumber, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberCardNumberAndLineType(String accountNumber, String cardNumber, String lineType, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberAndCardNumber(String accountNumber, String cardNumber, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberAndLineType(String accountNumber, String lineType, int start, int blockSize) throws BOException, RemoteException;

/**
 * Date bounds here are strings, passed through unparsed.
 */
RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String accountNumber, String cardNumber, String lineType, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberBetweenDates(String accountNumber,  String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber,  String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException;
RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException;
/**
 * Only this method takes Date objects and an int line type, which the implementation turns into a
 * decimal string.
 */
RecordBlock fetchByLineNumberAndDates(Date from, Date to, int valcCaclLineTypePayment, int firstRecord, int infiniteSize)  throws BOException, RemoteException;
}
