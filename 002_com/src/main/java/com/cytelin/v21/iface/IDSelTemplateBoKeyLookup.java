package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up sel template rows of the corporate database by their business keys.
 */
public interface IDSelTemplateBoKeyLookup extends ISupport
{
    public IDSelTemplate[] fetchByName(String name) throws PosException;
}
