package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The date is a string and the year a separate int. from and to are string bounds, and first and
 * max page the result.
 */
public interface IPriceChangeDAO extends IDbDAO {
	
	  /**
	 * @param tc
	 * @param date
	 * @param fromYear
	 * @param from
	 * @param to
	 * @param first
	 * @param max, the maximum record to fetch
	 * @return
	 * @throws PersistenceException
	 */
	public RecordBlock fetchPriceChanges(ITransactionContext tc, String date, int fromYear, String from, String to, int first, int max) throws PersistenceException;

}
