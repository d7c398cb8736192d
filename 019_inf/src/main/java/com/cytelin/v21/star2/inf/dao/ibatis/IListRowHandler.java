package com.cytelin.v21.star2.inf.dao.ibatis;

import com.ibatis.sqlmap.client.event.RowHandler;

import java.util.List;

/**
 * A row handler that keeps the rows it accepts.
 */
public interface IListRowHandler extends RowHandler
{
    /**
     * @return the rows kept, an empty list when there were none
     */
    List getResults();
}
