package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up app user rows of the corporate database by person.
 */
public interface IDAppUserPersonLookup extends ISupport
{
    public IDAppUser[] fetchByPerson(BigDecimal person) throws PosException;
}
