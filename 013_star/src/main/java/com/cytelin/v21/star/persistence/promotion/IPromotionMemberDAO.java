package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface lists the DAO methods for interacting with a database to get members of
 * promotions
 */
public interface IPromotionMemberDAO extends IDbDAO {

	/**
	 * Retrieves the matching PROMOTION_SET and PROMOTION rows using the specified
	 * Promotion Set ID. As the promotionSetID is unique, one row will either be returned
	 * or nothing will be returned when a record can not be found for a specified
	 * PromotionSetID
	 * 
	 * @param transactionContext
	 *            A transaction context representing read-only or dirty-read or
	 *            read-write, etc..
	 * @param promSetId
	 *            the promotion Set ID, which is a primary key of PROMOTION_SET
	 * @param startRowIndex
	 *            an offset into the resultant set (of records) - ignored
	 * @param maxRows
	 *            the maximum number of rows to return - ignored
	 * @return a data transfer object wrapped in a RecordBlock whichrepresents the matching
	 *         records on the PROMOTION_SET table
	 * @throws PersistenceException
	 *             Thrown if a persistence error occurs.
	 */
	public RecordBlock searchByPromSetId(ITransactionContext transactionContext,
			PrimaryKey promSetId, int startRowIndex, int maxRows) throws PersistenceException;

	/**
	 * Retrieves the matching PROMOTION_SET and PROMOTION rows using the specified member
	 * primary key. Multiple promotion can apply to the same member, so this returns all
	 * active qualifying promotions.
	 * 
	 * @param transactionContext
	 *            A transaction context representing read-only or dirty-read or
	 *            read-write, etc..
	 * @param memberKey
	 *            the key of the Member
	 * @param startRowIndex
	 *            an offset into the resultant set (of records) - ignored
	 * @param maxRows
	 *            the maximum number of rows to return - ignored
	 * @return a data transfer object wrapped in a RecordBlock whichrepresents the matching
	 *         records on the PROMOTION_SET table
	 * @throws PersistenceException
	 *             Thrown if a persistence error occurs.
	 */
	public RecordBlock searchByMemberKey(ITransactionContext transactionContext,
			PrimaryKey memberKey, int startRowIndex, int maxRows) throws PersistenceException;

}
