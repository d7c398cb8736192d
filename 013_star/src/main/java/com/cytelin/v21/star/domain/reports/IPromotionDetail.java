/*
 * Declares a set of promotion and product lookups that each return a RecordBlock and declare
 * BOException and RemoteException. Most come in pairs, one with a leading ITransactionContext and
 * one without; getSummary is the only query with no transactional form. The promotion queries take
 * store and promotion as PrimaryKey objects, but the lookup queries identify things by an int id
 * or by String codes. Callers must therefore supply the matching kind of identifier for each
 * method.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPromotionDetail extends IDataBusinessObject {

	/**
	 * findAll and findAllOrderByProduct take identical argument lists, and in this interface they
	 * differ only by name.
	 */
	public RecordBlock findAll(String pvStartDate, String pvEndDate,
			String pvStatusCode, PrimaryKey pvStoreId, PrimaryKey pvPromotionId,
			String pvProductCode, String pvDescription, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	public RecordBlock findAll(ITransactionContext pvTrx, String pvStartDate,
			String pvEndDate, String pvStatusCode, PrimaryKey pvStoreId,
			PrimaryKey pvPromotionId, String pvProductCode, String pvDescription,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findAllOrderByProduct(String pvStartDate,
			String pvEndDate, String pvStatusCode, PrimaryKey pvStoreId,
			PrimaryKey pvPromotionId, String pvProductCode, String pvDescription,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findAllOrderByProduct(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvStatusCode,
			PrimaryKey pvStoreId, PrimaryKey pvPromotionId, String pvProductCode,
			String pvDescription, int pvIndex, int pvCount) throws BOException,
			RemoteException;
	
	/**
	 * These two pairs repeat the fetchBySellingCode and fetchWhileNull signatures of IPackSize
	 * exactly. This interface does not extend IPackSize, though, so an IPromotionDetail reference
	 * cannot be passed where an IPackSize is expected.
	 */
	public RecordBlock fetchBySellingCode(int pvStoreId, String pvPack,
			String pvOperator, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock fetchBySellingCode(ITransactionContext pvTrx,
			int pvStoreId, String pvPack, String pvOperator, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	public RecordBlock fetchWhileNull(int pvStoreId, String pvPack, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	public RecordBlock fetchWhileNull(ITransactionContext pvTrx,
			int pvStoreId, String pvPack, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	/**
	 * findByProdSku, findByProdId, findBySellingCodeId and findByProductId share one shape: two
	 * Strings followed by the index and count ints. Because the Strings are untyped codes, passing
	 * them in swapped order still compiles.
	 */
	public RecordBlock findByProdSku(String pvOperator, String pvTerminalCode,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findByProdSku(ITransactionContext pvTrx,
			String pvOperator, String pvTerminalCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock findByProdId(String pvOperator, String pvTerminalId,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findByProdId(ITransactionContext pvTrx,
			String pvOperator, String pvTerminalId, int pvIndex, int pvCount)
			throws BOException, RemoteException;
	
	/**
	 * Identifies the store here by a String code, not by the int id used in fetchBySellingCode.
	 */
	public RecordBlock findCostPrice(String pvStoreCode, String pvFolioNumber,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findCostPrice(ITransactionContext pvTrx,
			String pvStoreCode, String pvFolioNumber, int pvIndex, int pvCount)
			throws BOException, RemoteException;
	
	public RecordBlock findBySellingCodeId(String pvOperator, String pvTerminalType,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findBySellingCodeId(ITransactionContext pvTrx,
			String pvOperator, String pvTerminalType, int pvIndex, int pvCount)
			throws BOException, RemoteException;
	
	public RecordBlock findByProductId(String pvOperator, String pvTerminalId,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findByProductId(ITransactionContext pvTrx,
			String pvOperator, String pvTerminalId, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	/**
	 * Takes the same filters as findAll except for product code and description.
	 */
	public RecordBlock getSummary(String pvStartDate, String pvEndDate,
			String pvStatusCode, PrimaryKey pvStoreId, PrimaryKey pvPromotionId,
			int pvIndex, int pvCount) throws BOException, RemoteException;

} // End of IPromotionDetail
