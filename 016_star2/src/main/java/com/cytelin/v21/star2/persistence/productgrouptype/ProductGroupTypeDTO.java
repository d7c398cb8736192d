/*
 * Holds a product group type row for the PROD_GROUP_TYPE table: level name and description, an int
 * level, a mandatory flag, an organisational unit and two SimplePrimaryKey links. Setters report
 * the old and new value to the inherited setModified before assigning. The class does not check
 * the level against productGroupParent or structureId.
 */
package com.cytelin.v21.star2.persistence.productgrouptype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

/**
 * DTO of ProductGroupType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProductGroupTypeDTO extends PersistenceEntity implements IProductGroupTypePI
{
    private String levelName;
    private String levelDescription;
    // Held as a key, not as the parent DTO; null until set.
    private SimplePrimaryKey productGroupParent;
    // Unlike the two key fields, this holds an IOrganisationalUnitPI object reference, stored as
    // passed.
    private IOrganisationalUnitPI orgUnit;
    // Primitive int, 0 until set, with no range check, so negative levels are stored as given.
    private int level;
    private boolean mandatory;
    // Another SimplePrimaryKey, the same type as productGroupParent, so the compiler cannot tell
    // the two apart at a call site.
    private SimplePrimaryKey structureId;

    public String getLevelName()
    {
        return levelName;
    }

    public void setLevelName(String levelName)
    {
        setModified(this.levelName, levelName);
        this.levelName = levelName;
    }

    public String getLevelDescription()
    {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription)
    {
        setModified(this.levelDescription, levelDescription);
        this.levelDescription = levelDescription;
    }

    public SimplePrimaryKey getProductGroupParent()
    {
        return productGroupParent;
    }

    public void setProductGroupParent(SimplePrimaryKey productGroupParent)
    {
        setModified(this.productGroupParent, productGroupParent);
        this.productGroupParent = productGroupParent;
    }

    public IOrganisationalUnitPI getOrgUnit()
    {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnitPI orgUnit)
    {
        setModified(this.orgUnit, orgUnit);
        this.orgUnit = orgUnit;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        setModified(this.level, level);
        this.level = level;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public void setMandatory(boolean mandatory)
    {
        setModified(this.mandatory, mandatory);
        this.mandatory = mandatory;
    }

    public SimplePrimaryKey getStructureId()
    {
        return structureId;
    }

    public void setStructureId(SimplePrimaryKey structureId)
    {
        setModified(this.structureId, structureId);
        this.structureId = structureId;
    }

    public String getTableName()
    {
        return "PROD_GROUP_TYPE";
    }


}
