package com.cytelin.v21.star.domain.product;

import java.util.HashMap;

/**
 * Plain data holder for one row of DW_PRODUCT_GROUP: a structure type and name, plus a code and
 * name for each of five hierarchy levels. The interface is added by the subclass.
 */
public abstract class DWProductGroupBase {

    private final static String TABLE_NAME = "DW_PRODUCT_GROUP";

    /**
     * Stays 0 until set, because an int field cannot be null. All String fields start as null.
     */
    private int  	structureType;
    private String  structureName;
    /**
     * Each level is a code and name pair. The setters do not check that a code and its name are
     * set together.
     */
    private String  lvl1Code;
    private String  lvl1Name;
    private String  lvl2Code;
    private String  lvl2Name;
    private String  lvl3Code;
    private String  lvl3Name;
    private String  lvl4Code;
    private String  lvl4Name;
    private String  lvl5Code;
    private String  lvl5Name;

    //---------------------------- Getter/Setter Methods ----------------------------//
    
    /**
     * Gets the lvl1Code
     * @return Returns a String
     */
    public String getLvl1Code() {
        return lvl1Code;
    }
    /**
     * Sets the lvl1Code
     * @param lvl1Code The lvl1Code to set
     */
    public void setLvl1Code(String lvl1Code) {
        this.lvl1Code = lvl1Code;
    }
    /**
     * Gets the lvl1Name
     * @return Returns a String
     */
    public String getLvl1Name() {
        return lvl1Name;
    }
    /**
     * Sets the lvl1Name
     * @param lvl1Name The lvl1Name to set
     */
    public void setLvl1Name(String lvl1Name) {
        this.lvl1Name = lvl1Name;
    }
    /**
     * Gets the lvl2Code
     * @return Returns a String
     */
    public String getLvl2Code() {
        return lvl2Code;
    }
    /**
     * Sets the lvl2Code
     * @param lvl2Code The lvl2Code to set
     */
    public void setLvl2Code(String lvl2Code) {
        this.lvl2Code = lvl2Code;
    }
    /**
     * Gets the lvl2Name
     * @return Returns a String
     */
    public String getLvl2Name() {
        return lvl2Name;
    }
    /**
     * Sets the lvl2Name
     * @param lvl2Name The lvl2Name to set
     */
    public void setLvl2Name(String lvl2Name) {
        this.lvl2Name = lvl2Name;
    }
    /**
     * Gets the lvl3Code
     * @return Returns a String
     */
    public String getLvl3Code() {
        return lvl3Code;
    }
    /**
     * Sets the lvl3Code
     * @param lvl3Code The lvl3Code to set
     */
    public void setLvl3Code(String lvl3Code) {
        this.lvl3Code = lvl3Code;
    }
    /**
     * Gets the lvl3Name
     * @return Returns a String
     */
    public String getLvl3Name() {
        return lvl3Name;
    }
    /**
     * Sets the lvl3Name
     * @param lvl3Name The lvl3Name to set
     */
    public void setLvl3Name(String lvl3Name) {
        this.lvl3Name = lvl3Name;
    }
    /**
     * Gets the lvl4Code
     * @return Returns a String
     */
    public String getLvl4Code() {
        return lvl4Code;
    }
    /**
     * Sets the lvl4Code
     * @param lvl4Code The lvl4Code to set
     */
    public void setLvl4Code(String lvl4Code) {
        this.lvl4Code = lvl4Code;
    }
    /**
     * Gets the lvl4Name
     * @return Returns a String
     */
    public String getLvl4Name() {
        return lvl4Name;
    }
    /**
     * Sets the lvl4Name
     * @param lvl4Name The lvl4Name to set
     */
    public void setLvl4Name(String lvl4Name) {
        this.lvl4Name = lvl4Name;
    }
    /**
     * Gets the lvl5Code
     * @return Returns a String
     */
    public String getLvl5Code() {
        return lvl5Code;
    }
    /**
     * Sets the lvl5Code
     * @param lvl5Code The lvl5Code to set
     */
    public void setLvl5Code(String lvl5Code) {
        this.lvl5Code = lvl5Code;
    }
    /**
     * Gets the lvl5Name
     * @return Returns a String
     */
    public String getLvl5Name() {
        return lvl5Name;
    }
    /**
     * Sets the lvl5Name
     * @param lvl5Name The lvl5Name to set
     */
    public void setLvl5Name(String lvl5Name) {
        this.lvl5Name = lvl5Name;
    }
    /**
     * Gets the structureName
     * @return Returns a String
     */
    public String getStructureName() {
        return structureName;
    }
    /**
     * Sets the structureName
     * @param structureName The structureName to set
     */
    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }
    
    /**
     * Gets the structureType
     * @return Returns a int
     */
    public int getStructureType() {
        return structureType;
    }
    /**
     * Sets the structureType
     * @param structureType The structureType to set
     */
    public void setStructureType(int structureType) {
        this.structureType = structureType;
    }
 
    
    /**
     * Gets the tableName
     * @return Returns a String
     */
    public String getTableName() {
        // Fixed for the class and the same for every instance.
        return TABLE_NAME;
    }
	
	/** 
	 * Returns the columns tracked for change XML; none for this table
	 */
	public HashMap getChangeXMLColumns() 
	{
		// A new empty map is returned on every call, so a caller that adds entries does not affect
		// other callers.
		return new HashMap();
	}

}
