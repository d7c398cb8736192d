/*
 * Declares queries over price control records, and each returns a RecordBlock. The searches filter
 * by source type, batch description and status, and two of them also bound a created or effective
 * DateOnly range. fetchNewProducts instead takes a java.util.Date and an org unit key, and it
 * alone also declares RemoteException.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business Rules for the Price Control Business Object
 */
public interface IPriceControl extends IDataBusinessObject {

	public RecordBlock findBySourceType(int sourceType) throws BOException;

	public RecordBlock searchByBatchDescription(int sourceType, String batchDescription, int status) throws BOException;
	
	/**
	 * The two range searches share their leading filters and differ only in which date pair bounds
	 * the results.
	 */
	public RecordBlock searchBySourceTypeBatchAndCreatedDateRange(int sourceType, String batchDescription, int status, DateOnly dateCreatedFromDate, DateOnly dateCreatedToDate) throws BOException;
	
	public RecordBlock searchBySourceTypeBatchAndEffectiveDateRange(int sourceType, String batchDescription, int status, DateOnly effectiveDateFromDate, DateOnly effectiveDateToDate) throws BOException;

	public RecordBlock fetchNewProducts(Date startDate, PrimaryKey orgUnitKey) throws BOException, RemoteException;
}
