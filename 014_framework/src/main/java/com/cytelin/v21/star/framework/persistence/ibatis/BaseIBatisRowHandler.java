package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A base RowHandler for use with iBatis based queries utilising the queryWithRowHandler method. This class wraps a list enabling the query to deal with
 * IPersistenceEntity objects and keeps track of the old copy of the object.
 *
 */
public abstract class BaseIBatisRowHandler implements IListRowHandler {

    /**
     * Created on first use, so getResults never returns null; a query with no rows gives an empty
     * list.
     */
    private List results;

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler#getResults()
     */
    public List getResults() {
        if (results == null) {
            results = new ArrayList();
        }
        return results;
    }

    /**
     * Final so that every entity row is marked persisted and loaded, with its old copy stored,
     * before processObject sees it. Rows that processObject rejects are still marked.
     */
    public final void handleRow(Object object) {
        if (object instanceof IPersistenceEntity) {
            IPersistenceEntity p = (IPersistenceEntity) object;
            p.setPersisted();
            p.storeOldCopy();
            p.setLoaded();
        }
        if (processObject(object)) {
            addObject(object);
        }
    }

    /**
     * Adds the object to the list, creating the list if needed.
     *
     * @param object
     */
    private void addObject(Object object) {
        if (results == null) {
            results = new ArrayList();
        }
        results.add(object);
    }

    /**
     * Method called to process each object. If this object should not be added to the list it should return false. Otherwise the object
     * will be added to the list.
     *
     * @param object
     * @return true if the object should be added to the list
     */
    protected abstract boolean processObject(Object object);
}
