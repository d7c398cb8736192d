/*
 * Declares an access point record mostly as setters, with getters only for the id and the
 * cacheable flag. The id is a BigDecimal, the type IDAccessPointLookup.fetchEqual takes.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An access point row of the corporate database.
 */
public interface IDAccessPoint extends IData
{
    public void setAccessPointSet(String accessPointSet);

    public void setBusinessUse(BigDecimal businessUse);

    public boolean getCacheable();
    public void setCacheable(boolean cacheable);

    public void setDescription(String description);

    public void setDualAuth(boolean dualAuth);

    public void setFormat(String format);

    public void setHelpUrl(String helpUrl);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setToken(String token);
}
