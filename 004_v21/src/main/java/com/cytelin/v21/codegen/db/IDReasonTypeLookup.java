package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReasonType;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.PosException;

/**
 * The corporate database lookup DReasonTypeLookup as the data import adapters name it.
 */
public interface IDReasonTypeLookup extends com.cytelin.v21.iface.IDReasonTypeLookup
{
    public IDReasonType fetchEqual(BigDecimal id) throws PosException;
}
