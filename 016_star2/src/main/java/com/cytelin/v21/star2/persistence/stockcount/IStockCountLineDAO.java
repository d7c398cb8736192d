package com.cytelin.v21.star2.persistence.stockcount;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence of stock count lines, looked up by string id or grouped by form or session.
 */
public interface IStockCountLineDAO
{

    IStockCountLinePI save(IStockCountLinePI stockCountForm);

    IStockCountLinePI getById(String id);

    IStockCountLinePI delete(IStockCountLinePI form);

    /**
     * A line records both its form key and its session id, so it can be found either way.
     */
    List getFormLines(IStockCountFormPI form);

    List getSessionLines(IStockCountSessionPI session);

    /**
	 * Queries the database for the next sequence number to use for the given line.
	 * 
	 * @param stockCountLinePI
	 * @return The next sequence number to use for the count line.
	 */
	public Integer getNextSequenceNumber(IStockCountLinePI stockCountLinePI) throws DataAccessException;
}
