/*
 * Defines a prod serial number row recording a code for a product, the customers it was sold to
 * and redeemed by, the org units and timestamps of both events, an application user and a voided
 * flag. Only the id can be read back, and no clone is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A prod serial number row of the corporate database.
 */
public interface IDProdSerialNumber extends IData
{
    public void setApplicationUserId(BigDecimal applicationUserId);

    public void setCode(String code);

    public void setCustIdRedeemed(BigDecimal custIdRedeemed);

    public void setCustIdSoldTo(BigDecimal custIdSoldTo);

    public void setDateRedeemed(LocalTimestamp dateRedeemed);

    public void setDateSold(LocalTimestamp dateSold);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setOrgUnitIdRedeemed(BigDecimal orgUnitIdRedeemed);

    public void setOrgUnitIdSold(BigDecimal orgUnitIdSold);

    public void setProdId(BigDecimal prodId);

    public void setVoided(boolean voided);
}
