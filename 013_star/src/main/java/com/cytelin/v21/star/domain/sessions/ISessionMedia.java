/*
 * Declares lookups of session media by media type, media id, sequence and session key together, or
 * by session key alone, along with six int media codes.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Interface to SessionMediaDTO DBO table.
 */
public interface ISessionMedia extends IDataBusinessObject {

	/**
	 * The codes are fixed, non-consecutive values, so they must be compared one by one by value
	 * and cannot serve as a range or an index.
	 */
	final public static int CHEQUE=2;
	final public static int CASH=9;
	final public static int BUSINESS_CHEQUE=14;
	final public static int CREDIT_CARD=10;
	final public static int COUPON=3;
	final public static int VOUCHER=7;

	public RecordBlock findBySessionMediaBySeqAndSession(String mediaType, String mediaID, BigDecimal seq, PrimaryKey sessionKey) throws BOException, RemoteException;

	public RecordBlock findBySessionMediaBySession(PrimaryKey pk) throws BOException, RemoteException;
}
