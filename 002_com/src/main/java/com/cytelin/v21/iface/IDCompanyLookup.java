/*
 * Declares company record access by id rather than by QQuery. fetchEqual returns a single record,
 * fetchAll returns every record as an array, and the writing methods take one record each.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up company rows of the corporate database.
 */
public interface IDCompanyLookup extends ISupport
{
    public IDCompany fetchEmpty();

    /**
     * Returns one record, not an array, for the given BigDecimal id.
     */
    public IDCompany fetchEqual(BigDecimal id) throws PosException;

    public IDCompany[] fetchAll() throws PosException;

    public void delete(IDCompany record) throws PosException;

    public void update(IDCompany record) throws PosException;

    public void insert(IDCompany record) throws PosException;
}
