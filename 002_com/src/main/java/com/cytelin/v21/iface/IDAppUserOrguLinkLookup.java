/*
 * Declares operations for IDAppUserOrguLink records: a single fetch by the pair of app user id and
 * org unit id, and an array fetch by app user id. It also has fetchEmpty, delete, update and
 * insert, and all but fetchEmpty declare PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up app user orgu link rows of the corporate database.
 */
public interface IDAppUserOrguLinkLookup extends ISupport
{
    public IDAppUserOrguLink fetchEmpty();

    public IDAppUserOrguLink fetchEqual(BigDecimal appUserId, BigDecimal orgUnitId) throws PosException;

    public IDAppUserOrguLink[] fetchByAppUserId(BigDecimal appUserId) throws PosException;

    public void delete(IDAppUserOrguLink record) throws PosException;

    public void update(IDAppUserOrguLink record) throws PosException;

    public void insert(IDAppUserOrguLink record) throws PosException;
}
