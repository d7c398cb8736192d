/*
 * Describes one loyalty scheme row in which only id can be read, with write-only code, name,
 * attempts, reward and scheme settings.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A loyalty scheme row of the corporate database.
 */
public interface IDLoyaltyScheme extends IData
{
    public void setAttempts(BigDecimal attempts);

    public void setCode(String code);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    /**
     * Points constant is a primitive int and rewardByLine a primitive boolean, so neither can be
     * null.
     */
    public void setPointsConstant(int pointsConstant);

    public void setRewardByLine(boolean rewardByLine);

    public void setRewardType(BigDecimal rewardType);

    public void setSchemeType(BigDecimal schemeType);

    public Object clone();
}
