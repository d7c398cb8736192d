/*
 * Holds one product group row from the PRODUCT_GROUP table together with its organisational links,
 * and loads related data on demand. Child groups and products are fetched lazily through DAOs
 * obtained from ObjectFactory, each scoped by the selected organisational unit. Each cached result
 * is guarded by its own read flag, so its query runs at most once per instance. The selected unit
 * should therefore be set before the first lazy call, since it is handed to the DAO at that
 * moment. getLeafNodes walks the child groups recursively, causing one lazy load for each group it
 * visits.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductDao;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductGroupDTO extends PersistenceEntity implements IProductGroupPI {

    private final String TABLE_NAME = "PRODUCT_GROUP";

    /**
     * Organisational scope passed to the product and child group DAO lookups; changing it later
     * does not refresh results that are already cached.
     */
    private IOrganisationalUnitPI selectedOrganisationalUnit;
    private String code;
    private String name;

    private String description;
    private PrimaryKey parentGroupId;
    private Integer structureLevel;
    private boolean canMerchandise;
    private IOrganisationalUnitPI orguCreatedBy;
    private IValidationCodePI staffDiscountCategory;
    
    /**
     * Both lists are created on first access by their getters, so callers never receive null for
     * them.
     */
    private List<IProductGroupOrganisationalPropertyPI> orguProperties;
    private List<IOrganisationalUnit> orguStructure;
    private IProductGroupStructure productGroupStructure;
    private Collection<IProductGroup> childProductGroups;
    /**
     * Set to true before the child query runs and never reset, so it alone decides whether either
     * getChildProductGroups overload queries the DAO.
     */
    private boolean childProductGroupsRead = false;
    private Collection<IProduct> productsAtThisLevel;
    private boolean productsRead = false;

    public String getTableName() {
    	return TABLE_NAME;
    }

	public IOrganisationalUnitPI getSelectedOrganisationalUnit() {
		return selectedOrganisationalUnit;
	}
	
	public void setSelectedOrganisationalUnit(IOrganisationalUnitPI selectedOrganisationalUnit) {
		this.selectedOrganisationalUnit = selectedOrganisationalUnit;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getCode()
	 */
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getName()
	 */
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getParentGroupId()
	 */
	public PrimaryKey getParentGroupId() {
		return parentGroupId;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#setParentGroupId(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public void setParentGroupId(PrimaryKey parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getStructure()
	 */
	@Override
	public int getStructure() {
		// Requires productGroupStructure to be set; while it is null this call throws
		// NullPointerException.
		return productGroupStructure.getConstant();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getStructureLevel()
	 */
	public Integer getStructureLevel() {
		return structureLevel;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#setStructureLevel(java.lang.Integer)
	 */
	public void setStructureLevel(Integer structureLevel) {
		this.structureLevel = structureLevel;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#setDescription(java.lang.String)
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * <p>Can this product group be merchandised at this level?</p>
	 * 
	 * @return
	 */
	public boolean isCanMerchandise() {
		return canMerchandise;
	}
	
	/**
	 * <p>Can this product group be merchandised at this level?</p>
	 * 
	 * @param canMerchandise
	 */
	public void setCanMerchandise(boolean canMerchandise) {
		this.canMerchandise = canMerchandise;
	}
	
	/**
	 * <p>The organisational unit that created this product group.</p>
	 * 
	 * @return
	 */
	public IOrganisationalUnitPI getOrguCreatedBy() {
		return orguCreatedBy;
	}
	
	/**
	 * <p>The organisational unit that created this product group.</p>
	 * 
	 * @param orguCreatedBy
	 */
	public void setOrguCreatedBy(IOrganisationalUnitPI orguCreatedBy) {
		this.orguCreatedBy = orguCreatedBy;
	}
	
	public IValidationCodePI getStaffDiscountCategory() {
		return staffDiscountCategory;
	}

	public void setStaffDiscountCategory(
			IValidationCodePI staffDiscountCategory) {
		this.staffDiscountCategory = staffDiscountCategory;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getOrguStructure()
	 */
	public List<IOrganisationalUnit> getOrguStructure() {
		// The getter returns the live list, so additions made by callers or by setOrguStructure
		// change this entity's state.
		if(orguStructure == null){
			orguStructure = new ArrayList<IOrganisationalUnit>();
		}
		return orguStructure;
	}
	
	/**
	 * Despite the setter name, each call appends one unit to the list instead of replacing it.
	 */
	protected void setOrguStructure(IOrganisationalUnit orgUnit) {
		getOrguStructure().add(orgUnit);
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getOrguProperties()
	 */
	public List<IProductGroupOrganisationalPropertyPI> getOrguProperties() {
		if (orguProperties ==  null){
			orguProperties = new ArrayList<IProductGroupOrganisationalPropertyPI>();
		}
		return orguProperties;
	}
	
	@SuppressWarnings("unused")
	protected void setOrguProperty(IProductGroupOrganisationalPropertyPI property) {
		getOrguProperties().add(property);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getProductGroupStructure()
	 */
	public IProductGroupStructure getProductGroupStructure() {
		return productGroupStructure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#setProductGroupStructure(com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure)
	 */
	public void setProductGroupStructure(IProductGroupStructure productGroupStructure) {
		this.productGroupStructure = productGroupStructure;
	}

	
    /**
     * Leaves childProductGroupsRead untouched, so if no read has happened yet, the next
     * getChildProductGroups call queries the DAO and replaces this collection.
     */
    public void setChildProductGroups(Collection<IProductGroup> childProductGroups) {
    	this.childProductGroups = childProductGroups;
    }

	public Collection<IProduct> getProductsOfThisGroup(boolean onlyStockedItems) {
		// The flag is set before the DAO call, so if the lookup throws, later calls skip the query
		// and return an empty list.
		if (!productsRead) {
			productsRead = true;
			 IProductDao productDao = (IProductDao) ObjectFactory.getInstance().getInstance(IProductDao.class);
	         productsAtThisLevel = productDao.searchProducts(this, selectedOrganisationalUnit);
		}
		// A null DAO result becomes an empty list, which is cached too, so callers can iterate
		// without a null check.
		if (productsAtThisLevel == null) {
			productsAtThisLevel = new ArrayList<IProduct>();
		}
		return productsAtThisLevel;
	}
	
	/**
	 * This does not set productsRead, so a value stored before the first getProductsOfThisGroup
	 * call is overwritten by the DAO result.
	 */
	public void setProductsOfThisGroup(Collection<IProduct> products) {
		this.productsAtThisLevel = products;
	}

	public Collection<IProductGroup> getLeafNodes() {
		// The cast requires the runtime object to also be an IProductGroup; otherwise it throws
		// ClassCastException.
		return getLeafNodesInternal((IProductGroup) this);
	}

	/**
	 * Collects every descendant, not only groups without children: the direct children come first,
	 * then each child's own descendants in turn. Example: a root with children A and B, where A
	 * has child A1, yields [A, B, A1].
	 */
	private Collection<IProductGroup> getLeafNodesInternal(IProductGroup root) {
		List<IProductGroup> listOfLeafs = new ArrayList<IProductGroup>();

		listOfLeafs.addAll(root.getChildProductGroups());
		// Calling getChildProductGroups a second time costs no extra query, because each group
		// caches its children after the first read.
		for (IProductGroup productGroup : root.getChildProductGroups()) {
			listOfLeafs.addAll(getLeafNodesInternal(productGroup));
		}
		
		return listOfLeafs;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI#getChildProductGroups()
	 * 
	 * @deprecated
	 */
	@Deprecated
	public Collection<IProductGroup> getChildProductGroups() {
		// Uses structure constant 1 and shares the flag and cache with the overload below, so
		// whichever of the two runs first fixes the children both return.
		if (!childProductGroupsRead) {
			childProductGroupsRead = true;
			IProductGroupDAO productGroupDao = (IProductGroupDAO) ObjectFactory.getInstance().getInstance(IProductGroupDAO.class);
	        childProductGroups = productGroupDao.getChildGroups(this, selectedOrganisationalUnit, 1);
		}
		if (childProductGroups == null) {
			childProductGroups = new ArrayList<IProductGroup>();
		}
		return childProductGroups;
	}
	
	public Collection<IProductGroup> getChildProductGroups(int structureConstant) {
		if (!childProductGroupsRead) {
			childProductGroupsRead = true;
			IProductGroupDAO productGroupDao = (IProductGroupDAO) ObjectFactory.getInstance().getInstance(IProductGroupDAO.class);
	        // The structure constant only matters on the first call; later calls return the cached
	        // children whatever argument is passed.
	        childProductGroups = productGroupDao.getChildGroups(this, selectedOrganisationalUnit, structureConstant);
		}
		if (childProductGroups == null) {
			childProductGroups = new ArrayList<IProductGroup>();
		}
		return childProductGroups;
	}
}
