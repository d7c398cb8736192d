/*
 * Declares a persistable product category selection row: structure name, category and subcategory
 * keys with their names, a level name, an index and a pstr constant, each exposed as a getter and
 * setter pair.
 */
package com.cytelin.v21.star.persistence.productItemSelection;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * A product category selection entry.
 */
public interface IProductItemSelectionDTO extends PersistenceEntity {

    String getStructureName();
    void setStructureName(String structureName);

    /**
     * Categories and subcategories are identified by PrimaryKey, and their names are held
     * separately as plain strings.
     */
    PrimaryKey getCategoryID();
    void setCategoryID(PrimaryKey categoryID);

    PrimaryKey getSubCategoryID();
    void setSubCategoryID(PrimaryKey subCategoryID);

    String getCategory();
    void setCategory(String category);
    
    String getSubCategory();
    void setSubCategory(String subCategory);

    int getIndex();
    void setIndex(int index);
    
    String getLevelName();
    void setLevelName(String levelName);
    
    void setPstrConstant(int pstrConstant);
    int getPstrConstant();
}
