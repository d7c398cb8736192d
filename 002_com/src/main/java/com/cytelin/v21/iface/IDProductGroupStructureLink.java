/*
 * Defines a link row placing a product group in a structure: it holds the structure, the group,
 * its group type, a parent and a child id, an int display sequence and a can-be-ranged flag. Every
 * column but can-be-ranged has a getter, and no clone is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product group structure link row of the corporate database.
 */
public interface IDProductGroupStructureLink extends IData
{
    public void setCanBeRanged(boolean canBeRanged);

    public BigDecimal getChild();
    public void setChild(BigDecimal child);

    public int getDisplaySequence();
    public void setDisplaySequence(int displaySequence);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public BigDecimal getParent();
    public void setParent(BigDecimal parent);

    public BigDecimal getProductGroup();
    public void setProductGroup(BigDecimal productGroup);

    public BigDecimal getProductGroupStructure();
    public void setProductGroupStructure(BigDecimal productGroupStructure);

    public BigDecimal getProductGroupType();
    public void setProductGroupType(BigDecimal productGroupType);
}
