/*
 * Declares reads and writes of IDeliveryDelta rows keyed by a BigDecimal id. fetchEqual gives one
 * row, and fetchById, fetchAll, fetchQuery with a QQuery and fetchCondition give arrays. fetchOpen
 * and the String fetchQuery return an int of the type that fetchNext and fetchClose take. Writes
 * go through delete, update, insert and post. All methods but fetchEmpty declare VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeliveryDeltaLookup.
 */
public interface IDeliveryDeltaLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeliveryDelta fetchEmpty();
    /**
     * The Vector parameter is named s here and key in fetchEqual, but both take the same raw
     * java.util.Vector type.
     */
    public IDeliveryDelta fetchEmpty(java.util.Vector s);
    public IDeliveryDelta fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta fetchEqual(java.util.Vector key) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta fetchRecord(int flags, IDeliveryDelta record, int match) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean order) throws uk.co.calvanex.system.error.VException;
    /**
     * The String argument is named tcode here and sql in fetchQueryEx; both methods return int,
     * not rows.
     */
    public int fetchQuery(String tcode) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String sql) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta fetchNext(int iter) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int iter) throws uk.co.calvanex.system.error.VException;
    public void delete(IDeliveryDelta s) throws uk.co.calvanex.system.error.VException;
    public void update(IDeliveryDelta s) throws uk.co.calvanex.system.error.VException;
    /**
     * Adds a boolean named updateCacheOnly to the plain update; insert has the same pair of forms.
     */
    public void update(IDeliveryDelta s, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeliveryDelta s) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeliveryDelta s, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IDeliveryDelta s) throws uk.co.calvanex.system.error.VException;
}
