/*
 * Declares operations for IDAccessPointRoleLink records, fetched singly by the pair of access
 * point id and role id rather than by one id. It also has fetchEmpty, delete, update and insert,
 * and all but fetchEmpty declare PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up access point role link rows of the corporate database.
 */
public interface IDAccessPointRoleLinkLookup extends ISupport
{
    public IDAccessPointRoleLink fetchEmpty();

    public IDAccessPointRoleLink fetchEqual(BigDecimal accessPointId, BigDecimal roleId) throws PosException;

    public void delete(IDAccessPointRoleLink record) throws PosException;

    public void update(IDAccessPointRoleLink record) throws PosException;

    public void insert(IDAccessPointRoleLink record) throws PosException;
}
