package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PosETopUpDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.math.BigDecimal;

/**
 * <p>
 * Title: IRIS
 * </p>
 * <p>
 * Description: A business object interface to the POSSaleLine table.
 * </p>
 */
public interface IPosSaleLine extends IDataBusinessObject {
	/**
	 * Fetch the POSSaleLine record associated with the given parameters.
	 * 
	 * @param inContext
	 *                A valid {@link ITransactionContext}.
	 * @param inStoreId3
	 *                The store for the POSSaleLine record, may not be null.
	 * @param inPosNumber
	 *                The pos for the POSSaleLine record, may not be null.
	 * @param inTransactionNumber
	 *                The transaction of the POSSaleLine record, may not be
	 *                null.
	 * @param inRecordId
	 *                The record id for the POSSaleLine record, may not be
	 *                null.
	 * @param inLineNumber
	 *                The line number of the POSSaleLine record, may not be
	 *                null.
	 * @return {@link PosSaleLineDTO}
	 * @throws BOException
	 */
	public PosSaleLineDTO fetchPosSaleLine(
		ITransactionContext inContext,
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId,
		BigDecimal inLineNumber)
		throws BOException;

	/**
	 * Fetch the POSSaleLine record associated with the given parameters.
	 * 
	 * @param inStoreId3
	 *                The store for the POSSaleLine record, may not be null.
	 * @param inPosNumber
	 *                The pos for the POSSaleLine record, may not be null.
	 * @param inTransactionNumber
	 *                The transaction of the POSSaleLine record, may not be
	 *                null.
	 * @param inRecordId
	 *                The record id for the POSSaleLine record, may not be
	 *                null.
	 * @param inLineNumber
	 *                The line number of the POSSaleLine record, may not be
	 *                null.
	 * @return {@link PosSaleLineDTO}
	 * @throws BOException
	 */
	public PosSaleLineDTO fetchPosSaleLine(
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId,
		BigDecimal inLineNumber)
		throws BOException;

	/**
	 * Fetch the POSSaleLine records associated with the given parameters.
	 * 
	 * @param inContext
	 *                A valid {@link ITransactionContext}.
	 * @param inStoreId3
	 *                The store for the POSSaleLine record, may not be null.
	 * @param inPosNumber
	 *                The pos for the POSSaleLine record, may not be null.
	 * @param inTransactionNumber
	 *                The transaction of the POSSaleLine record, may not be
	 *                null.
	 * @param inRecordId
	 *                The record id for the POSSaleLine record, may not be
	 *                null.
	 * @return {@link RecordBlock}
	 * @throws BOException
	 */
	public RecordBlock fetchPosSaleLines(
		ITransactionContext inContext,
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId)
		throws BOException;

	/**
	 * Fetch the POSSaleLine records associated with the given parameters.
	 * 
	 * @param inStoreId3
	 *                The store for the POSSaleLine record, may not be null.
	 * @param inPosNumber
	 *                The pos for the POSSaleLine record, may not be null.
	 * @param inTransactionNumber
	 *                The transaction of the POSSaleLine record, may not be
	 *                null.
	 * @param inRecordId
	 *                The record id for the POSSaleLine record, may not be
	 *                null.
	 * @return {@link RecordBlock}
	 * @throws BOException
	 */
	public RecordBlock fetchPosSaleLines(
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId)
		throws BOException;

	/**
	 * Fetch the POSETopUp record associated with the given POSSaleLineDTO.
	 * 
	 * @param inContext
	 *                A valid {@link ITransactionContext}.
	 * @param inSaleLine
	 *                A valid {@link PosSaleLineDTO}.
	 * @return {@link PosETopUpDTO}
	 * @throws BOException
	 */
	public PosETopUpDTO fetchPosETopUp(ITransactionContext inContext, PosSaleLineDTO inSaleLine) throws BOException;

	/**
	 * Fetch the POSETopUp record associated with the given POSSaleLineDTO.
	 * 
	 * @param inSaleLine
	 *                A valid {@link PosSaleLineDTO}.
	 * @return {@link PosETopUpDTO}
	 * @throws BOException
	 */
	public PosETopUpDTO fetchPosETopUp(PosSaleLineDTO inSaleLine) throws BOException;
}
