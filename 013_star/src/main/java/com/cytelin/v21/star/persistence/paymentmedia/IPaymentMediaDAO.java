/*
 * Declares the data-access contract for payment media records on top of the generic IDbDAO
 * contract. Each method takes the caller's transaction context and may throw PersistenceException.
 * The five search methods return a RecordBlock and take a start sequence and a row count. The two
 * fetch methods return a single PaymentMediaDTO. Implementations are bound and created through
 * PaymentMediaDAOHome.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPaymentMediaDAO extends IDbDAO
{
	public RecordBlock searchByMediaNumber(ITransactionContext ctx, int paymentMediaNumber, int startSequence, int rowCount)
				throws PersistenceException;

	/**
	 * Takes an organisation key as well as the name and match mode, which searchByMediaNameOnly
	 * does without.
	 */
	public RecordBlock searchByMediaName(ITransactionContext ctx, String name, int matchMode,
				PrimaryKey organisationId, int startSequence, int rowCount) throws PersistenceException;

	public RecordBlock searchByMediaNameOnly(ITransactionContext ctx, String name, int matchMode,
				int startSequence, int rowCount) throws PersistenceException;

	public RecordBlock searchByUsedInTransactions(ITransactionContext ctx, int startSequence, int rowCount)
				throws PersistenceException;

    public PaymentMediaDTO fetchAutoReconByPaymentName (ITransactionContext ctx, String paymentName) throws PersistenceException;

    public PaymentMediaDTO fetchAutoReconByPrimaryKey (ITransactionContext ctx, PrimaryKey id) throws PersistenceException;

    RecordBlock searchByMediaTypeOnly(ITransactionContext ctx, PrimaryKey paymentMediaTypeId, int startSequence, int rowCount)
                throws PersistenceException;    
}
