/*
 * Declares five paged supplier searches by code or name, each with its own search-type code,
 * returning RecordBlocks windowed by start and blockSize. They differ only in the extra filter: an
 * organisational unit id, none, an int status, an int type, or both status and type.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ISupplierReadOnlyDAO extends IDbDAO
{

	/**
	 * The organisational unit is passed as a raw BigDecimal id rather than as the PrimaryKey used
	 * by several other interfaces in this package.
	 */
	public RecordBlock searchByCodeOrName(ITransactionContext transactionContext, String code, int codeSearchType, String name, int nameSearchType, BigDecimal organisationalUnitId, int start, int blockSize) throws PersistenceException;

	

	public RecordBlock searchByCodeOrNameNoOrgu(ITransactionContext transactionContext, String code, int codeSearchType, String name, int nameSearchType, int start, int blockSize) throws PersistenceException;



	public RecordBlock searchByCodeOrNameAndStatus(
			ITransactionContext transactionContext, String code,
			int codeSearchType, String name, int nameSearchType, int status,
			int start, int blockSize) throws PersistenceException;



	public RecordBlock searchByCodeOrNameAndType(
			ITransactionContext transactionContext, String code,
			int codeSearchType, String name, int nameSearchType, int type,
			int start, int blockSize) throws PersistenceException;



	public RecordBlock searchByCodeOrNameAndStatusAndType(
			ITransactionContext transactionContext, String code,
			int codeSearchType, String name, int nameSearchType, int status,
			int type, int start, int blockSize) throws PersistenceException;


}
