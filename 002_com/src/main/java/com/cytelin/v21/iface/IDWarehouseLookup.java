/*
 * Reads warehouse rows by id and writes them back by delete, update or insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up warehouse rows of the corporate database.
 */
public interface IDWarehouseLookup extends ISupport
{
    /**
     * The only member that declares no PosException.
     */
    public IDWarehouse fetchEmpty();

    public IDWarehouse fetchEqual(BigDecimal id) throws PosException;

    public void delete(IDWarehouse record) throws PosException;

    public void update(IDWarehouse record) throws PosException;

    public void insert(IDWarehouse record) throws PosException;
}
