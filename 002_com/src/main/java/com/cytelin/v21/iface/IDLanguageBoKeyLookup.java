package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up language rows of the corporate database by their business keys.
 */
public interface IDLanguageBoKeyLookup extends ISupport
{
    public IDLanguage[] fetchByCode(String code) throws PosException;
}
