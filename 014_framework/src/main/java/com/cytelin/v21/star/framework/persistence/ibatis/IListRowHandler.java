package com.cytelin.v21.star.framework.persistence.ibatis;

import com.ibatis.sqlmap.client.event.RowHandler;

import java.util.List;

/**
 * SqlMapClient RowHandler interface, providing for a suitable result method.
 *
 */
public interface IListRowHandler extends RowHandler {
    /**
     * Returns the result after the query has completed.
     *
     * @return the list of handled rows
     */
    List getResults();
}
