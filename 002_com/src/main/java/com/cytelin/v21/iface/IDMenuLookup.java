/*
 * Inserts, updates and deletes menu rows; it declares no fetch by key, while fetchByTitle in
 * IDMenuBoKeyLookup returns menu rows by title.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up menu rows of the corporate database.
 */
public interface IDMenuLookup extends ISupport
{
    public IDMenu fetchEmpty();

    public void delete(IDMenu record) throws PosException;

    public void update(IDMenu record) throws PosException;

    public void insert(IDMenu record) throws PosException;
}
