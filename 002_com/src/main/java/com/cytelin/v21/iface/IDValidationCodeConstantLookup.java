package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up validation code rows of the corporate database by their constants.
 */
public interface IDValidationCodeConstantLookup extends ISupport
{
    public IDValidationCode[] fetchByConstant(int constant) throws PosException;
}
