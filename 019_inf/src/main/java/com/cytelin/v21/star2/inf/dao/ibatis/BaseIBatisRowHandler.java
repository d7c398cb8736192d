package com.cytelin.v21.star2.inf.dao.ibatis;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks each entity row loaded and persisted, with its old copy kept, and keeps the rows that
 * processObject accepts.
 */
public abstract class BaseIBatisRowHandler implements IListRowHandler
{
    private final List results = new ArrayList();

    public List getResults()
    {
        return results;
    }

    public final void handleRow(Object object)
    {
        if (object instanceof IPersistenceEntity)
        {
            IPersistenceEntity entity = (IPersistenceEntity) object;
            entity.setPersisted();
            entity.setLoaded();
            entity.storeOldCopy();
        }
        if (processObject(object))
            results.add(object);
    }

    /**
     * @return true to keep the row
     */
    protected abstract boolean processObject(Object object);
}
