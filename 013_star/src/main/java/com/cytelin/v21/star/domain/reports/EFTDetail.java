/*
 * Fetches pages of EFT report rows through IEFTDetailDAO in two variants, fetchAllEft and
 * fetchEftCashback, each as a pair of overloads. The overload taking only parameters, start and
 * blockSize opens a transaction context on this object, delegates to the overload that takes an
 * ITransactionContext, commits, and calls rollback in finally whenever a context was created. The
 * inner overload unpacks EFTDetailParameters, derives negated value bounds and passes everything
 * positionally to the DAO. start and blockSize pass straight through, so paging rules are the
 * DAO's. Persistence errors are logged and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.EFTDetailDAOHome;
import com.cytelin.v21.star.persistence.reports.IEFTDetailDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class EFTDetail 
extends DataBusinessObject 
implements IEFTDetail {

    /**
     * Constructor for EFTDetail.
     * @throws RemoteException
     * @throws BOException
     */
	protected EFTDetail()
			throws BOException, RemoteException {
		super();
	}
	
	/**
	 * Supplies the DAO to the DataBusinessObject base; the inner fetch overloads create their own
	 * through EFTDetailDAOHome.
	 */
	protected IDbDAO getDAO()
			throws PersistenceConfigException {
		return EFTDetailDAOHome.create();
	} 
	
	
	public RecordBlock fetchAllEft(EFTDetailParameters params, int start, int blockSize) throws BOException, RemoteException {
		// The inner overload repeats this check; here it fails before any transaction is opened.
		if (params == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		RecordBlock block = null;
		ITransactionContext txn = null;

		try {
			// If creating the context throws, txn stays null and the finally block skips rollback.
			txn = TransactionContextHome.create(this);
			txn.begin(this.getClass().getName());
			
			// The inner overload already turns DAO errors into BOException, which passes through
			// the catches below unchanged; those catches cover the transaction calls.
			block = fetchAllEft(txn, params, start, blockSize);
			
			txn.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not get an instance of IEFTDetailDAO",
					ce);
			}
			throw new BOException(
				"Could not get an instance of IEFTDetailDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find by EFTDetail listName due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find by EFTDetail listName due to an error in the persistence layer",
				de);
		} finally {
			// The finally runs on every exit, so rollback is called after a successful commit as
			// well as after a failure; a PersistenceException from it is only logged, so it does
			// not replace the thrown BOException or the returned block.
			try {
				if (txn != null) {
					txn.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	/**
	 * @param txn ITransactionContext
	 * @param fp EFTDetailParameters
	 * @param start int
	 * @param blockSize int
	 * @return RecordBlock of EFTDetail objects
	 * @throws RemoteException
	 * @throws BOException
	 */
	public RecordBlock fetchAllEft(ITransactionContext txn, EFTDetailParameters fp, int start, int blockSize)
		throws BOException, RemoteException {
		// Works within the caller's transaction: it neither begins, commits nor rolls back txn, so
		// the caller decides the outcome.
		if (fp == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		RecordBlock block = null;

		PrimaryKey storeKey  = fp.getStoreKey();
		String startDate = fp.getPeriodFrom();
		String endDate = fp.getPeriodTo();
		BigDecimal cardTypId = fp.getCardTypeId();
		String opCode = fp.getOperCode();
		String tillName = fp.getTillName();
		String timeFromHH = fp.getTimeFromHH();
		String timeToHH = fp.getTimeToHH();
		BigDecimal valFrm = fp.getValueFrom();
		BigDecimal valTo = fp.getValueTo();
		String reportType = fp.getReportType();
		// Value bounds are also negated; for example valueFrom 10 and valueTo 50 give valFrmPos
		// -10 and vlaTOPos -50. A null valueFrom or valueTo throws NullPointerException here,
		// before the DAO is reached.
		BigDecimal valFrmPos = (fp.getValueFrom()).multiply(new BigDecimal("-1"));  
		BigDecimal vlaTOPos = (fp.getValueTo()).multiply(new BigDecimal("-1"));  
		String creditCardNumber = fp.getCardNumber();
		
		try {
			IEFTDetailDAO dao = EFTDetailDAOHome.create();
			 // Arguments are positional and repeated: cardTypId and creditCardNumber twice, opCode
			 // and tillName three times, timeFromHH and timeToHH five times as a pair, and
			 // reportType three times, each followed by a value range, the plain valFrm to valTo
			 // or the negated vlaTOPos to valFrmPos (with the 10 to 50 example, -50 to -10), and
			 // the last reportType by both. Any change must keep this order in step with
			 // IEFTDetailDAO.fetchAllEft.
			 block = dao.fetchAllEft(txn,  
					storeKey,
					startDate, 
					endDate,
					cardTypId, 
					cardTypId, 
					opCode,
					opCode,
					opCode,
					tillName,
					tillName,
					tillName,
					timeFromHH,
					timeToHH,
					timeFromHH,
					timeToHH,
					timeFromHH,
					timeToHH,
					timeFromHH,
					timeToHH,
					timeFromHH,
					timeToHH,
					reportType,
					valFrm,
					valTo,
					reportType,
					vlaTOPos,
					valFrmPos,
					reportType,
					valFrm,
					valTo,
					vlaTOPos,
					valFrmPos,
					creditCardNumber,
					creditCardNumber,
					start,
					blockSize);
		} catch (PersistenceConfigException ce) {
			// Raised when EFTDetailDAOHome.create fails; wrapped so callers see only BOException.
			if (log.isErrorEnabled()) {
				log.error(
					"Could not get an instance of IEFTDetailDAO",
					ce);
			}
			throw new BOException(
				"Could not get an instance of IEFTDetailDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find by EFTDetail due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find by EFTDetail due to an error in the persistence layer",
				de);
		} 
		return block;
	}
	
	/**
	 * @param params EFTDetailParameters
	 * @param start int
	 * @param blockSize int
	 * @return RecordBlock of EFTDetail objects
	 * @throws RemoteException
	 * @throws BOException
	 */
	public RecordBlock fetchEftCashback(EFTDetailParameters params, int start, int blockSize) throws BOException, RemoteException {
		// Same transaction handling as the outer fetchAllEft, including the rollback in finally
		// after commit.
		if (params == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		RecordBlock block = null;
		ITransactionContext txn = null;

		try {
			txn = TransactionContextHome.create(this);
			txn.begin(this.getClass().getName());
			
			block = fetchEftCashback(txn, params, start, blockSize);
			
			txn.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not get an instance of IEFTDetailDAO",
					ce);
			}
			throw new BOException(
				"Could not get an instance of IEFTDetailDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find by EFTDetail listName due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find by EFTDetail listName due to an error in the persistence layer",
				de);
		} finally {
			try {
				if (txn != null) {
					txn.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	
	/**
	 * @param txn ITransactionContext
	 * @param fp EFTDetailParameters
	 * @param start int
	 * @param blockSize int
	 * @return RecordBlock of EFTDetail objects
	 * @throws RemoteException
	 * @throws BOException
	 */
	public RecordBlock fetchEftCashback(ITransactionContext txn, EFTDetailParameters fp, int start, int blockSize)
			throws BOException, RemoteException {
			// Runs in the caller's transaction like the inner fetchAllEft; it reads the same
			// fields but passes only the negated value range to the DAO.
			if (fp == null) {
				throw new IllegalArgumentException("parameters cannot be null");
			}
			
			RecordBlock block = null;

			PrimaryKey storeKey  = fp.getStoreKey();
			String startDate = fp.getPeriodFrom();
			String endDate = fp.getPeriodTo();
			BigDecimal cardTypId = fp.getCardTypeId();
			String opCode = fp.getOperCode();
			String tillName = fp.getTillName();
			String timeFromHH = fp.getTimeFromHH();
			String timeToHH = fp.getTimeToHH();
			BigDecimal valFrm = fp.getValueFrom();
			BigDecimal valTo = fp.getValueTo();
			String reportType = fp.getReportType();
			BigDecimal valFrmPos = (fp.getValueFrom()).multiply(new BigDecimal("-1"));  
			BigDecimal vlaTOPos = (fp.getValueTo()).multiply(new BigDecimal("-1"));  
			String creditCardNumber = fp.getCardNumber();
			
			try {
				IEFTDetailDAO dao = EFTDetailDAOHome.create();
				 // The negated bounds come first, upper then lower, so valueFrom 5 and valueTo 20
				 // give -20 then -5; there is no store key argument, and the rest follow the
				 // fetchAllEft pattern with a single reportType before the card number pair, start
				 // and blockSize.
				 block = dao.fetchEftCashback(txn,
						 vlaTOPos, 
						 valFrmPos,
						startDate, 
						endDate,
						cardTypId, 
						cardTypId, 
						opCode,
						opCode,
						opCode,
						tillName,
						tillName,
						tillName,
						timeFromHH,
						timeToHH,
						timeFromHH,
						timeToHH,
						timeFromHH,
						timeToHH,
						timeFromHH,
						timeToHH,
						timeFromHH,
						timeToHH,
						reportType,
						creditCardNumber,
						creditCardNumber,
						start,
						blockSize);
			} catch (PersistenceConfigException ce) {
				if (log.isErrorEnabled()) {
					log.error(
						"Could not get an instance of IEFTDetailDAO",
						ce);
				}
				throw new BOException(
					"Could not get an instance of IEFTDetailDAO", ce);
			} catch (PersistenceException de) {
				if (log.isErrorEnabled()) {
					log.error(
						"Could not find by EFTDetail due to an error in the persistence layer",
						de);
				}
				throw new BOException(
					"Could not find by EFTDetail due to an error in the persistence layer",
					de);
			} 
			return block;
		}
}
