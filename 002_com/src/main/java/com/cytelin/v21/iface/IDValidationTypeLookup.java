package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up validation type rows of the corporate database.
 */
public interface IDValidationTypeLookup extends ISupport
{
    public IDValidationType fetchEqual(BigDecimal id) throws PosException;

    public IDValidationType[] fetchQuery(QQuery query) throws PosException;
}
