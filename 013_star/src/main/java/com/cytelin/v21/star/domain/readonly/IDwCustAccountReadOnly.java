/*
 * Declares four paged DwCustAccount fetches that all require an account number and a DateOnly
 * range and differ only in extra filters: card number and debit line type, one of them, or
 * neither.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * <p>Interface defining read-only operations on <code>DwCustAccount</code>
 * records.</p>
 * 
 *
 */
public interface IDwCustAccountReadOnly extends IDataBusinessObject {

	/**
	 * Each method takes start and blockSize last; the implementation converts dateFrom and dateTo
	 * into Date bounds through day-boundary helpers before querying.
	 */
	RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String customerAccountNumber, String cardNumber, String debitLineType, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException;
	RecordBlock fetchByAccountNumberBetweenDates(String customerAccountNumber, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException;
	RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String customerAccountNumber, String cardNumber, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException;
	RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String customerAccountNumber, String debitLineType, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException;
}
