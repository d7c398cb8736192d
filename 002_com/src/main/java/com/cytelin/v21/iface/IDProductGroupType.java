/*
 * Defines a product group type row with an int level, a level name and description, a parent group
 * type id and a group structure link id; description and link are set only, and clone returns
 * Object.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product group type row of the corporate database.
 */
public interface IDProductGroupType extends IData
{
    public void setGroupStructureLink(BigDecimal groupStructureLink);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public int getLevel();
    public void setLevel(int level);

    public void setLevelDescription(String levelDescription);

    public String getLevelName();
    public void setLevelName(String levelName);

    public BigDecimal getParentGroupType();
    public void setParentGroupType(BigDecimal parentGroupType);

    public Object clone();
}
