/*
 * Declares paged fetches for price updates. Each runs in a caller-supplied transaction context and
 * returns a RecordBlock window set by start and blockSize. All four filter by a from/to date
 * range, status, price type and org unit. The barcode and product variants differ in what they
 * list, and the NoProductGroup pair drops the namePrefix parameter.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business Rules for the Price Update Business Object
 */
public interface IPriceUpdate extends IDataBusinessObject {

	public RecordBlock fetchBarcodesForPriceUpdate(ITransactionContext tx, Date fromDate, Date toDate, int status, int priceType, String namePrefix, PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

	public RecordBlock fetchProductsForPriceUpdate(ITransactionContext tx, Date fromDate, Date toDate, int status, int priceType, String namePrefix, PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

	/**
	 * Matches fetchBarcodesForPriceUpdate except that no namePrefix is passed.
	 */
	public RecordBlock fetchBarcodesForPriceUpdateNoProductGroup(ITransactionContext tx, Date fromDate, Date toDate, int status, int priceType, PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

	public RecordBlock fetchProductsForPriceUpdateNoProductGroup(ITransactionContext tx, Date fromDate, Date toDate, int status, int priceType, PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;
}
