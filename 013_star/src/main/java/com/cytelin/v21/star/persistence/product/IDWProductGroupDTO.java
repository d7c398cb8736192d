package com.cytelin.v21.star.persistence.product;

/**
 * Plain holder for a five-level hierarchy, each level with a code and a name, plus a structure
 * name and type. Unlike ICurrentStatisticsUpdateDTO and IProdValCodeDTO, it extends neither
 * IPersistenceEntity nor any keyed type and carries no PrimaryKey. A row is therefore found only
 * by its level values (searchByLevel) or by those values with the constant and structure name
 * (searchSalesRecord), so every level code and name set before a search takes part in the match.
 * structureType is a primitive int, so it cannot be left null; an unset value reads as a number.
 * IDWProductGroupDAO.save takes its structure type as a separate argument, so this property and
 * that argument can differ.
 */
public interface IDWProductGroupDTO {
    
    /**
     * Get level1Code property for this instance of DWProductGroup
     * @return the level1Code property of this instance
     */
    public String getLvl1Code();

    /**
     * Set level1Code property for this instance of DWProductGroup
     * @param level1Code the level1Code to set
     */
    public void setLvl1Code(String level1Code);

    /**
     * Get level1Name property for this instance of DWProductGroup
     * @return the level1Name property of this instance
     */
    public String getLvl1Name();

    /**
     * Set level1Name property for this instance of DWProductGroup
     * @param level1Name the level1Name to set
     */
    public void setLvl1Name(String level1Name);

    /**
     * Get level2Code property for this instance of DWProductGroup
     * @return the level2Code property of this instance
     */
    public String getLvl2Code();

    /**
     * Set level2Code property for this instance of DWProductGroup
     * @param level2Code the level2Code to set
     */
    public void setLvl2Code(String level2Code);

    /**
     * Get level2Name property for this instance of DWProductGroup
     * @return the level2Name property of this instance
     */
    public String getLvl2Name();

    /**
     * Set level2Name property for this instance of DWProductGroup
     * @param level2Name the level2Name to set
     */
    public void setLvl2Name(String level2Name);

    /**
     * Get level3Code property for this instance of DWProductGroup
     * @return the level3Code property of this instance
     */
    public String getLvl3Code();

    /**
     * Set level3Code property for this instance of DWProductGroup
     * @param level3Code the level3Code to set
     */
    public void setLvl3Code(String level3Code);

    /**
     * Get level3Name property for this instance of DWProductGroup
     * @return the level3Name property of this instance
     */
    public String getLvl3Name();

    /**
     * Set level3Name property for this instance of DWProductGroup
     * @param level3Name the level3Name to set
     */
    public void setLvl3Name(String level3Name);

    /**
     * Get level4Code property for this instance of DWProductGroup
     * @return the level4Code property of this instance
     */
    public String getLvl4Code();

    /**
     * Set level4Code property for this instance of DWProductGroup
     * @param level4Code the level4Code to set
     */
    public void setLvl4Code(String level4Code);

    /**
     * Get level4Name property for this instance of DWProductGroup
     * @return the level4Name property of this instance
     */
    public String getLvl4Name();

    /**
     * Set level4Name property for this instance of DWProductGroup
     * @param level4Name the level4Name to set
     */
    public void setLvl4Name(String level4Name);

    /**
     * Get level5Code property for this instance of DWProductGroup
     * @return the level5Code property of this instance
     */
    public String getLvl5Code();

    /**
     * Set level5Code property for this instance of DWProductGroup
     * @param level5Code the level5Code to set
     */
    public void setLvl5Code(String level5Code);

    /**
     * Get level5Name property for this instance of DWProductGroup
     * @return the level5Name property of this instance
     */
    public String getLvl5Name();

    /**
     * Set level5Name property for this instance of DWProductGroup
     * @param level5Name the level5Name to set
     */
    public void setLvl5Name(String level5Name);

    /**
     * Get structureName property for this instance of DWProductGroup
     * @return the structureName property of this instance
     */
    public String getStructureName();

    /**
     * Set structureName property for this instance of DWProductGroup
     * @param structureName the structureName to set
     */
    public void setStructureName(String structureName);

    /**
     * Get structureType property for this instance of DWProductGroup
     * @return the structureType property of this instance
     */
    public int getStructureType();

    /**
     * Set structureType property for this instance of DWProductGroup
     * @param structureType the structureType to set
     */
    public void setStructureType(int structureType);

}
