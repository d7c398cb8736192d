package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;

import java.math.BigDecimal;

/**
 * <p>Title: IRIS</p>
 * <p>Description: A business object interface to the POSSale table.</p>
 */
public interface IPosSale 
	extends IDataBusinessObject 
{
	/**
	 * Fetch the POSSale record associated with the given parameters. 
	 * 
	 * @param inContext A valid {@link ITransactionContext}.
	 * @param inStoreId3 The store for the POSSale record, may not be null.
	 * @param inPosNumber The pos for the POSSale record, may not be null.
	 * @param inTransactionNumber The transaction of the POSSale record, may not be null.
	 * @param inRecordId The record id for the POSSale record, may not be null.
	 * @return {@link PosSaleDTO}
	 * @throws BOException
	 */
	public PosSaleDTO fetchPosSale(
		ITransactionContext inContext,
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId)
		throws BOException;	
		
	/**
	 * Fetch the POSSale record associated with the given parameters. 
	 * 
	 * @param inStoreId3 The store for the POSSale record, may not be null.
	 * @param inPosNumber The pos for the POSSale record, may not be null.
	 * @param inTransactionNumber The transaction of the POSSale record, may not be null.
	 * @param inRecordId The record id for the POSSale record, may not be null.
	 * @return {@link PosSaleDTO}
	 * @throws BOException
	 */	
	public PosSaleDTO fetchPosSale(
		String inStoreId3,
		String inPosNumber,
		String inTransactionNumber,
		BigDecimal inRecordId)
		throws BOException;
}
