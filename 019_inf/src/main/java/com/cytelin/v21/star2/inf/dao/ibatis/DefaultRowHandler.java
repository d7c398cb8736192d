/*
 * Row handler that accepts every row, so getResults holds all rows loaded.
 */
package com.cytelin.v21.star2.inf.dao.ibatis;

/**
 * Keeps every row.
 */
public class DefaultRowHandler extends BaseIBatisRowHandler
{
    protected boolean processObject(Object object)
    {
        return true;
    }
}
