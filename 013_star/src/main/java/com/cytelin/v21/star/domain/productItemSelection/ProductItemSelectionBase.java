/*
 * Holds one product item selection: a structure name, the key and name of a category and of a
 * subcategory, an index, a level name and pstrConstant. It extends PersistenceEntityImpl rather
 * than BasePersistenceEntity. Unlike the price and unit beans, it declares no table name or
 * change-XML columns of its own.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDTO;

/**
 * Bean base of the ProductItemSelection business object: holds the values of IProductItemSelectionDTO.
 */
public class ProductItemSelectionBase extends PersistenceEntityImpl implements IProductItemSelectionDTO
{
    /**
     * structureName and levelName are free strings, null until set.
     */
    private String structureName;
    /**
     * Each category and subcategory is kept both as a key and as a name. The setters are separate,
     * so nothing keeps a key and its name in step.
     */
    private PrimaryKey categoryID;
    private PrimaryKey subCategoryID;
    private String category;
    private String subCategory;
    /**
     * index and pstrConstant read 0 until set, and no range is checked.
     */
    private int index;
    private String levelName;
    private int pstrConstant;

    public ProductItemSelectionBase()
    {
        super();
    }

    public String getStructureName()
    {
        return structureName;
    }

    public void setStructureName(String structureName)
    {
        this.structureName = structureName;
    }

    public PrimaryKey getCategoryID()
    {
        return categoryID;
    }

    public void setCategoryID(PrimaryKey categoryID)
    {
        this.categoryID = categoryID;
    }

    public PrimaryKey getSubCategoryID()
    {
        return subCategoryID;
    }

    public void setSubCategoryID(PrimaryKey subCategoryID)
    {
        this.subCategoryID = subCategoryID;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getSubCategory()
    {
        return subCategory;
    }

    public void setSubCategory(String subCategory)
    {
        this.subCategory = subCategory;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public void setPstrConstant(int pstrConstant)
    {
        this.pstrConstant = pstrConstant;
    }

    public int getPstrConstant()
    {
        return pstrConstant;
    }

}
