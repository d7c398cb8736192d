package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReason;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.PosException;

/**
 * The corporate database lookup DReasonLookup as the data import adapters name it.
 */
public interface IDReasonLookup extends com.cytelin.v21.iface.IDReasonLookup
{
    public IDReason fetchEqual(BigDecimal id) throws PosException;
}
