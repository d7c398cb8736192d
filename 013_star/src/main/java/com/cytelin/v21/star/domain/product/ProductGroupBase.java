/*
 * Holds a link between a product and a product group, mapped through BasePersistenceEntity to the
 * PROD_PGRP_LINK table. It also carries the linked group's code, name, description, structure and
 * parent group key. getChangeXMLColumns tells the persistence layer which property paths map to
 * which columns of the link row.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IPersistenceProductGroupDTO;

import java.util.HashMap;

/**
 * Product association with a {@link com.cytelin.v21.star.domain.product.IProductGroup ProductGroup} (DTO) for NCRF
 * {@link com.cytelin.v21.star.framework.persistence.IPersistence Persistence}.
 * 
 */
public abstract class ProductGroupBase extends BasePersistenceEntity implements IPersistenceProductGroupDTO
{
    /**
     * Table mapped to this class.
     */
    private static final String TABLE_NAME = "PROD_PGRP_LINK";
    
    /**
     * Product group code.
     */
    private String code;
    
    /**
     * Product group description.
     */
    private String description;
    
    /**
     * Product group name.
     */
    private String name;
    
    /**
     * Product product group link primary key.
     */
    private PrimaryKey productProductGroupLinkId;
    
    /**
     * Structure the product group belongs to.
     */
    private int productGroupStructure;
    
    /**
     * Parent product group primary key.
     */
    private PrimaryKey parentProductGroupKey;
    
    public String getCode()
    {
        return code;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public PrimaryKey getProductProductGroupLinkId()
    {
        return productProductGroupLinkId;
    }
    
    public void setProductProductGroupLinkId(PrimaryKey productProductGroupLinkId)
    {
        this.productProductGroupLinkId = productProductGroupLinkId;
    }
    
    /**
     * Kept as a plain int rather than a key, and stored as given with no range check.
     */
    public int getProductGroupStructure()
    {
        return productGroupStructure;
    }
    
    public void setProductGroupStructure(int productGroupStructure)
    {
        this.productGroupStructure = productGroupStructure;
    }
    
    /**
     * Builds a fresh map on each call, so a caller changing it does not affect later calls. The
     * link key goes to PPGL_ID, the parent's primary key to PROD_ID, and this entity's primary key
     * to PRGP_ID. Code, name, description, structure and parent group key have no entry.
     */
    public HashMap getChangeXMLColumns() {
        HashMap columns = new HashMap();
        columns.put("productProductGroupLinkId", "PPGL_ID");
        columns.put("parent.primaryKey", "PROD_ID");
        columns.put("primaryKey", "PRGP_ID");
        
        return columns;
    }
    
    /**
     * The same table name whatever group the instance describes.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
    
    public PrimaryKey getParentProductGroupKey()
    {
        return parentProductGroupKey;
    }
    
    /**
     * Stored as given; nothing here checks that it differs from the group's own key.
     */
    public void setParentProductGroupKey(PrimaryKey parentProductGroupKey)
    {
        this.parentProductGroupKey = parentProductGroupKey;
    }
    

    
    
}
