/*
 * Declares access to product group rows by org unit and code, by org unit alone, by a QQuery or by
 * a QCondition, plus blank-record creation and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product group rows of the corporate database.
 */
public interface IDProductGroupLookup extends ISupport
{
    public IDProductGroup fetchEmpty();

    /**
     * Takes the org unit id first and the code second and returns one group, unlike the id-only
     * fetchEqual of the other lookups.
     */
    public IDProductGroup fetchEqual(BigDecimal orgUnitId, String code) throws PosException;

    /**
     * Returns every group of one org unit as an array.
     */
    public IDProductGroup[] fetchByOrgUnit(BigDecimal orgUnit) throws PosException;

    public IDProductGroup[] fetchQuery(QQuery query) throws PosException;

    public IDProductGroup[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDProductGroup record) throws PosException;

    public void update(IDProductGroup record) throws PosException;

    public void insert(IDProductGroup record) throws PosException;
}
