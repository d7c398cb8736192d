/*
 * Declares store operations for product metric records: fetchEmpty takes no argument and returns
 * one record, fetchQuery and fetchCondition return arrays of matches, and delete, update and
 * insert act on one record, all of these throwing PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product metric rows of the corporate database.
 */
public interface IDProductMetricLookup extends ISupport
{
    public IDProductMetric fetchEmpty();

    public IDProductMetric[] fetchQuery(QQuery query) throws PosException;

    public IDProductMetric[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDProductMetric record) throws PosException;

    public void update(IDProductMetric record) throws PosException;

    public void insert(IDProductMetric record) throws PosException;
}
