package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface lists the DAO methods for interacting with a Data Store to get information
 * on promotion sets.
 */
public interface IPromotionSetDAO extends IDbDAO {

	/**
	 * Returns a promotion set by name
	 * 
	 * @param transactionContext
	 *            A transaction context representing read-only or dirty-read or
	 *            read-write, etc..
	 * @param promotionSetName
	 *            the name of the promotion set
	 * @return a data transfer object matching the name
	 * @throws PersistenceException
	 *             Thrown if a persistence error occurs.
	 */
	public PromotionSetDTO fetchByName(ITransactionContext transactionContext, String promotionSetName) throws PersistenceException;

	/**
	 * Gets the Promotion Set results based on Promotion Set name criteria - returns a
	 * List
	 * 
	 * @param context
	 *            the transaction context
	 * @param startRowIndex
	 *            the start row index into the resultant set
	 * @param maxRows
	 *            the target page size maximum
	 * @param promotionSetName
	 *            The name of the promotion to search on
	 * @param memberID
	 *            The member ID to search on
	 * @return List of domain objects matching the search criteria
	 * @throws PersistenceException
	 */
	public RecordBlock searchByName(ITransactionContext context, String promotionSetName, int startRowIndex, int maxRows, int memberID) throws PersistenceException;

	/**
	 * Gets all the Promotion Set that contain the specified Promotion ID
	 * 
	 * @param context
	 *            the transaction context
    * @param startRowIndex
    *            the start row index into the resultant set
    * @param maxRows
    *            the target page size maximum
	 * @param promotionID
	 *            the promotion ID to search for
	 * @return a record block containing a list of Promotion Sets 
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByPromotionID(ITransactionContext context, PrimaryKey promotionID, int startRowIndex, int maxRows) throws PersistenceException;

}
