/*
 * Declares fetchEmpty, an array fetch by app user id, a QQuery fetch, and delete, update and
 * insert for IDAppUserRoleLink records. There is no single fetch, and the fetch by role sits in
 * IDAppUserRoleLinkBoKeyLookup.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up app user role link rows of the corporate database.
 */
public interface IDAppUserRoleLinkLookup extends ISupport
{
    public IDAppUserRoleLink fetchEmpty();

    public IDAppUserRoleLink[] fetchByAppUser(BigDecimal appUser) throws PosException;

    public IDAppUserRoleLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDAppUserRoleLink record) throws PosException;

    public void update(IDAppUserRoleLink record) throws PosException;

    public void insert(IDAppUserRoleLink record) throws PosException;
}
