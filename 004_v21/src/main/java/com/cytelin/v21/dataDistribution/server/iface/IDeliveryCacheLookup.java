/*
 * Declares reads and writes of IDeliveryCache rows keyed by a BigDecimal id. fetchEqual returns
 * one row, while fetchById, fetchAll, the QQuery fetchQuery and fetchCondition return arrays. A
 * stepwise read uses fetchOpen and the String fetchQuery, which return the int type that fetchNext
 * and fetchClose accept. Writes go through delete, update, insert and post, and every method
 * except fetchEmpty declares VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeliveryCacheLookup.
 */
public interface IDeliveryCacheLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeliveryCache fetchEmpty();
    /**
     * Takes an untyped java.util.Vector, so the compiler does not check its element types.
     */
    public IDeliveryCache fetchEmpty(java.util.Vector keyStrings);
    public IDeliveryCache fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache[] fetchById(java.math.BigDecimal arg) throws uk.co.calvanex.system.error.VException;
    /**
     * The record parameter sits between two ints, flags and matchLevel, and the signature puts no
     * range on either.
     */
    public IDeliveryCache fetchRecord(int flags,IDeliveryCache record,int matchLevel) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(java.lang.String expr) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(java.lang.String expr) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IDeliveryCache record) throws uk.co.calvanex.system.error.VException;
    public void update(IDeliveryCache record) throws uk.co.calvanex.system.error.VException;
    /**
     * Update and insert each have a form with a boolean named posthold alongside the plain form.
     */
    public void update(IDeliveryCache record,boolean posthold) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeliveryCache record) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeliveryCache record,boolean posthold) throws uk.co.calvanex.system.error.VException;
    public void post(IDeliveryCache record) throws uk.co.calvanex.system.error.VException;
}
