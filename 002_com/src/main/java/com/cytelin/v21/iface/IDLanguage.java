package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A language row of the corporate database.
 */
public interface IDLanguage extends IData
{
    public BigDecimal getId();
}
