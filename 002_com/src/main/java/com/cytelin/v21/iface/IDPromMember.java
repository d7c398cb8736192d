/*
 * Describes one prom member record: a member key of a given key type within a prom set, a parent
 * id, an excluded flag, a level, and from, to and marked down prices held as ICurrency.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A prom member row of the corporate database.
 */
public interface IDPromMember extends IData
{
    public boolean getExcluded();
    public void setExcluded(boolean excluded);

    public ICurrency getFromPrice();
    public void setFromPrice(ICurrency fromPrice);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public int getKeyType();
    public void setKeyType(int keyType);

    /**
     * Level number, reduced price and type take boxed Integers, so callers may pass null here,
     * unlike the int key type.
     */
    public void setLevelNumber(Integer levelNumber);

    public ICurrency getMarkedDownPrice();
    public void setMarkedDownPrice(ICurrency markedDownPrice);

    public BigDecimal getMemberKey();
    public void setMemberKey(BigDecimal memberKey);

    public BigDecimal getParentId();
    public void setParentId(BigDecimal parentId);

    public BigDecimal getPromSetId();
    public void setPromSetId(BigDecimal promSetId);

    public void setReducedPrice(Integer reducedPrice);

    public ICurrency getToPrice();
    public void setToPrice(ICurrency toPrice);

    public void setType(Integer type);

    public Object clone();
}
