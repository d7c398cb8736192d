package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class IDwCustAccountReadOnlyService
 */
public interface IDwCustAccountReadOnlyService {
	
	/**
	 * searches for DwCustAccountDTO based on accountNumber, card number, linetype and date range tiss
	 * 
	 * @param accountNumber the account number
	 * @param cardNumber the cardNumber
	 * @param lineType the line type
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param startRecord the start record number
	 * @param blockSize the block size
	 * @return all DwCustAccounts based on accountNumber, card number, linetype and date range as a RecordBlock
	 * 
	 * @throws BOException on any failure condition
	 * @throws RemoteException on any RMI failure
	 */
	RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates( String accountNumber, String cardNumber, String lineType,
			DateOnly fromDate, DateOnly toDate, int startRecord,
			int blockSize) throws BOException, RemoteException;
	
	
	/**
	 * searches for DwCustAccountDTO based on accountNumber and date range tiss
	 * 
	 * @param accountNumber the account number
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param startRecord the start record number
	 * @param blockSize the block size
	 * @return all DwCustAccounts based on accountNumber and date range as a RecordBlock
	 * 
	 * @throws BOException on any failure condition
	 * @throws RemoteException on any RMI failure
	 */
	RecordBlock fetchByAccountNumberBetweenDates(String accountNumber,
			DateOnly fromDate, DateOnly toDate, int startRecord,
			int blockSize) throws BOException, RemoteException;
	
	
	/**
	 * searches for DwCustAccountDTO based on accountNumber, card number and date range tiss
	 * 
	 * @param accountNumber the account number
	 * @param cardNumber the cardNumber
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param startRecord the start record number
	 * @param blockSize the block size
	 * @return all DwCustAccounts based on accountNumber, card number and date range as a RecordBlock
	 * 
	 * @throws BOException on any failure condition
	 * @throws RemoteException on any RMI failure
	 */
	RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String accountNumber, String cardNumber,
			DateOnly fromDate, DateOnly toDate, int startRecord,
			int blockSize) throws BOException, RemoteException;
	
	
	/**
	 * searches for DwCustAccountDTO based on accountNumber, linetype and date range tiss
	 * 
	 * @param accountNumber the account number
	 * @param lineType the line type
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param startRecord the start record number
	 * @param blockSize the block size
	 * @return all DwCustAccounts for an account number based on accountNumber, linetype and date range as a RecordBlock
	 * 
	 * @throws BOException on any failure condition
	 * @throws RemoteException on any RMI failure
	 */
	RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String accountNumber, String lineType,
			DateOnly fromDate, DateOnly toDate, int startRecord,
			int blockSize) throws BOException, RemoteException;

}
