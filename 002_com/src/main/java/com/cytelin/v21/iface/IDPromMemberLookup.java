/*
 * Declares store operations for prom member records: fetchEmpty takes no argument and returns one
 * record, fetchEqual returns one by id, fetchQuery and fetchCondition arrays of matches, and
 * delete, update and insert act on one record, all but fetchEmpty throwing PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prom member rows of the corporate database.
 */
public interface IDPromMemberLookup extends ISupport
{
    public IDPromMember fetchEmpty();

    public IDPromMember fetchEqual(BigDecimal id) throws PosException;

    public IDPromMember[] fetchQuery(QQuery query) throws PosException;

    public IDPromMember[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDPromMember record) throws PosException;

    public void update(IDPromMember record) throws PosException;

    public void insert(IDPromMember record) throws PosException;
}
