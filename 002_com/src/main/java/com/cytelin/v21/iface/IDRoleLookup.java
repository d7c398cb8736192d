/*
 * Declares data access for role rows. Reads use fetchEmpty or fetchEqual by BigDecimal id, with no
 * query method. Writes use delete, update or insert, each able to throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up role rows of the corporate database.
 */
public interface IDRoleLookup extends ISupport
{
    public IDRole fetchEmpty();

    public IDRole fetchEqual(BigDecimal id) throws PosException;

    public void delete(IDRole record) throws PosException;

    public void update(IDRole record) throws PosException;

    public void insert(IDRole record) throws PosException;
}
