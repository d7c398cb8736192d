package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up media type rows of the corporate database by their constants.
 */
public interface IDMediaTypeConstantIndexLookup extends ISupport
{
    public IDMediaType[] fetchByConstant(int constant) throws PosException;
}
