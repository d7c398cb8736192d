package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Collection;

/**
 * Product group fields that are persisted. Child groups and products are carried as domain
 * objects, not as keys.
 */
public interface IProductGroupDTO extends IPersistenceEntity {
	public abstract void setCode(String newCode);

	public abstract String getCode();

	public abstract void setName(String newName);

	public abstract String getName();

	public abstract String getDescription();

	public abstract void setDescription(String newDescription);

	public abstract boolean isCanMerchandise();

	public abstract void setCanMerchandise(boolean newCanMerchandise);
    
	/**
	 * Get the organisational unit which this object was created in
	 */
	public abstract IOrganisationalUnitPI getOrguCreatedBy();

	/**
	 * Set the organisational unit which this object was created in
	 */
	public abstract void setOrguCreatedBy(IOrganisationalUnitPI newOrguCreatedBy);

    /**
     * The staff discount category is held as a validation code.
     */
    public abstract IValidationCodePI getStaffDiscountCategory(); 
    public abstract void setStaffDiscountCategory(IValidationCodePI newDiscCat);
    
    // methods dealing with Group and GroupStructure
    public abstract Integer getStructureLevel();
    /**
     * This is a boxed Integer, so a level may be absent (null).
     */
    public abstract void setStructureLevel(Integer value);
    public abstract IProductGroupStructure getProductGroupStructure();
    public abstract void setProductGroupStructure(IProductGroupStructure newProductGroupStructure);
    /**
     * 
     * @deprecated Use {@link #getChildProductGroups(int)} instead.
     */
     @Deprecated
    public abstract Collection<IProductGroup> getChildProductGroups();
    
    /**
     * Returns the list of child groups which are part of the currently selected product group structure.
     * 
     * @param status The status of the child groups.
     */
    public abstract Collection<IProductGroup> getChildProductGroups(int status);
    /**
     * This has no status parameter, unlike getChildProductGroups(int).
     */
    public abstract void setChildProductGroups(Collection<IProductGroup> newChildProductGroups);
    
    /**
     * merchandiseGroup is passed by the caller. It decides which products count as members of this
     * group.
     */
    public abstract Collection<IProduct> getProductsOfThisGroup(boolean merchandiseGroup);
    public abstract void setProductsOfThisGroup(Collection<IProduct> value);

}
