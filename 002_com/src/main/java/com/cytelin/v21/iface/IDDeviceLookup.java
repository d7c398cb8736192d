/*
 * Declares the full set of read and write calls for device rows, each returning or taking IDDevice
 * records.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up device rows of the corporate database.
 */
public interface IDDeviceLookup extends ISupport
{
    public IDDevice fetchEmpty();

    /**
     * Returns a single record for an id, whereas fetchById returns an array for the same argument
     * type.
     */
    public IDDevice fetchEqual(BigDecimal id) throws PosException;

    public IDDevice[] fetchById(BigDecimal id) throws PosException;

    public IDDevice[] fetchQuery(QQuery query) throws PosException;

    public IDDevice[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDDevice record) throws PosException;

    public void update(IDDevice record) throws PosException;

    public void insert(IDDevice record) throws PosException;

    /**
     * Post is a fourth write alongside insert, update and delete, and is also declared to throw
     * PosException.
     */
    public void post(IDDevice record) throws PosException;
}
