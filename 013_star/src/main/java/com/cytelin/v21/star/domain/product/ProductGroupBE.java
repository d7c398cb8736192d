/*
 * Holds one product group for editing and works out the value that applies to it for each setting.
 * Group-wide values sit in a product group DTO. Settings that vary by organisational unit sit in a
 * list of link DTOs, index-parallel to an org structure list. Regional limits sit in separate
 * geographic link DTOs. Every resolving getter returns a wrapper holding the value and an
 * inherited flag: a null value here defers to the parent group. The per-org no-argument getters
 * also walk the org structure from its first entry, so orgStructure and attributes must be set, in
 * matching order, before any per-org getter or setter runs.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessEntityImpl;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTOHome;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the attributes of a product group. Values not applied (i.e. inherited) at this level are
 * retrieved from the parent group BE, which in turn defers to its own parent. Product Group attributes
 * are modified via this BE.
 */
public class ProductGroupBE extends BusinessEntityImpl implements IPrivateProductGroupBE
{
  /**
   * Created when the object is built, so the group-wide setters can write into it before any
   * stored DTO arrives. setProductGroupDTO swaps in a different instance, and anything written to
   * the old one is then out of reach.
   */
  private DeprecatedProductGroupDTO productGroupDTO = DeprecatedProductGroupDTOHome.create();
  /**
   * Raw List of link DTOs, cast to OrguPrgpLinkDTO on every read. Entry i holds the settings for
   * the org unit at index i of orgStructure, so both lists must have the same length and order or
   * a value lands on the wrong unit.
   */
  private List attributes;
  /**
   * Next group up the hierarchy, or null at the top. Every fallback stops at a null parent, and an
   * unresolved value then stays null in the returned wrapper. A cycle through this field would
   * make the fallback getters recurse until the stack overflows.
   */
  private IPrivateProductGroupBE parentGroup;
  /**
   * Org units in lookup order. Index 0 is treated as this group's own unit, and any later entry
   * that supplies a value is reported as inherited. Lookups go through List.indexOf, so an org
   * unit matches by its equals method, not by identity.
   */
  private List orgStructure;
  
  /**
   * One geographic link per regional limit. The constructor tags each with its own constant
   * through setValcConst, and the value itself is carried in the link's limit factor.
   */
  private GeogRegionProdGroupLinkDTO operatorMinAge;
  private GeogRegionProdGroupLinkDTO customerMinAge;
  private GeogRegionProdGroupLinkDTO maxSaleQty;
  private GeogRegionProdGroupLinkDTO allowResale;
  private GeogRegionProdGroupLinkDTO timeRestrictionGr;
  /**
   * Read only by getTimeRestriction, where a non-null DTO here stops the parent fallback. It is
   * assigned through setTimeRestriction(TimeRestrictionDTO).
   */
  private TimeRestrictionDTO timeRestriction;
  
  /**
   * Held for callers only; nothing else in this class reads or changes it.
   */
  private ProductGroupStructureLinkDTO structureLinkDTO;

  /**
   * Both flags start false in the constructor and are changed only through their setters. No
   * getter in this class consults them.
   */
  private boolean dependantGroups;
  private boolean dependantProducts;
  /**
   * True from construction until a caller passes false to setNewBE.
   */
  private boolean isNewBE;

 /**
  * Held for callers only; no other method here touches it.
  */
 private ProductGroupStructureLinkDTO eftGroupLink;

 /**
  * Created when the object is built so the code and name accessors below can write straight into
  * it. Passing null to setEftGroup makes those four accessors throw NullPointerException.
  */
 private DeprecatedProductGroupDTO eftGroup = DeprecatedProductGroupDTOHome.create();
 
 

	/**
	 * Replaces the whole DTO, so later code and name calls act on the new instance.
	 */
	public void setEftGroup(DeprecatedProductGroupDTO eftGroup) {
		this.eftGroup = eftGroup;
	}
	
	public DeprecatedProductGroupDTO getEftGroup() {
		return eftGroup;
	}

public void setEftGroupLink(ProductGroupStructureLinkDTO eftGroupLink) {
	this.eftGroupLink = eftGroupLink;
}
public ProductGroupStructureLinkDTO getEftGroupLink() {
	return eftGroupLink;
}

/**
 * Read directly from eftGroup with no parent fallback and no inherited flag.
 */
public String getEftGroupCode() {
	return eftGroup.getCode();

}

/**
 * Writes into the held DTO itself, so the change is visible through any reference previously
 * obtained from getEftGroup.
 */
public void setEftGroupCode(String eftGroupCode) {
	eftGroup.setCode(eftGroupCode);
}

public String getEftGroupName() {
	return eftGroup.getName();
}
public void setEftGroupName(String eftGroupName) {
	eftGroup.setName(eftGroupName);
}


  
  
  /**
   * Gives the BE its starting state: five empty geographic links, no dependants, and the new flag
   * set. The setters for the regional limits can then write a limit factor without first creating
   * a link.
   */
  protected ProductGroupBE() throws BOException, PersistenceConfigException
  {
    // Default GeogRegionProdGroupLinkDTOs
    operatorMinAge = GeogRegionProdGroupLinkDTOHome.create();
    // Each link gets a distinct constant from setValcConst. The numbers are passed on unchanged
    // and never interpreted in this class.
    operatorMinAge.setValcConst(104);

    customerMinAge = GeogRegionProdGroupLinkDTOHome.create();
    customerMinAge.setValcConst(101);

    maxSaleQty = GeogRegionProdGroupLinkDTOHome.create();
    maxSaleQty.setValcConst(106);

    allowResale = GeogRegionProdGroupLinkDTOHome.create();
    allowResale.setValcConst(105);

    timeRestrictionGr = GeogRegionProdGroupLinkDTOHome.create();
    timeRestrictionGr.setValcConst(110);

    // A fresh BE claims no dependant groups or products and counts as new until a caller says
    // otherwise.
    dependantGroups = false;
    dependantProducts = false;
    isNewBE = true;
  }
  

  /**
   * @see com.cytelin.v21.star.domain.product.IProductGroupBE#getGroupCode()
   */
  public String getGroupCode()
  {
    // Group code comes straight from productGroupDTO. Unlike the attribute getters below, there is
    // no parent fallback and no wrapper.
    return productGroupDTO.getCode();
  }
  
  /**
   * @see com.cytelin.v21.star.domain.product.IProductGroupBE#setGroupCode(java.lang.String)
   */
   public void setGroupCode(String groupCode) 
   {
      // Writes into whichever DTO is current. Calling setProductGroupDTO afterwards discards this
      // value along with the old DTO.
      this.productGroupDTO.setCode(groupCode);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getGroupName()
   */
  public String getGroupName()
  {
    // Plain pass-through of the name; a null name is returned as null rather than taken from the
    // parent.
    return productGroupDTO.getName();
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setGroupName(java.lang.String)
   */
   public void setGroupName(String groupName) 
   {
      // Same write-through as setGroupCode, into the current productGroupDTO.
      this.productGroupDTO.setName(groupName);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getGroupDesc()
   */
  public String getGroupDesc()
  {
    // Description is read from the DTO only and never inherited.
    return productGroupDTO.getDescription();
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setGroupDesc(java.lang.String)
   */
   public void setGroupDesc(String groupDesc) 
   {
      // Replaces the description on the current DTO.
      this.productGroupDTO.setDescription(groupDesc);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCreated()
   */
  public Date getCreated()
  {
    // Creation date as held on the DTO; a new BE keeps whatever the created DTO starts with.
    return productGroupDTO.getCreated();
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCreated(java.util.Date)
   */
   public void setCreated(Date created) 
   {
      // Stores the date on the DTO; the BE does not set dates itself.
      this.productGroupDTO.setCreated(created);
   }
   
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getModified()
   */
  public Date getModified()
  {
    // Modified date comes from the DTO with no fallback.
    return productGroupDTO.getModified();
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setModified(java.util.Date)
   */
   public void setModified(Date modified) 
   {
      // Written through to the DTO unchanged.
      this.productGroupDTO.setModified(modified);
   }
   
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanBeMerchandised()
   */
  public ProductGroupBooleanAttribute getCanBeMerchandised()
  {
    // Default answer, not inherited with a null value. It is returned when this group holds null
    // and has no parent.
    ProductGroupBooleanAttribute att = new ProductGroupBooleanAttribute(false, null);
    
    // Any non-null local value wins, including FALSE; only null defers upwards.
    if (productGroupDTO.getCanBeMerchandised() != null)
    {
      att = new ProductGroupBooleanAttribute(false, productGroupDTO.getCanBeMerchandised());
    }
    else if (parentGroup!=null)
    {
      // Calls the parent's version of this method, so the search climbs group by group to the
      // nearest non-null value. Example: this group null, parent null, grandparent TRUE. The
      // grandparent returns (false, TRUE), the parent marks it inherited, and this group returns
      // (true, TRUE).
      att = parentGroup.getCanBeMerchandised();
      // Guards against an implementation of the parent interface that returns null instead of a
      // wrapper.
      if (att != null) att.setInherited(true);
    }

    return att;
    
  }

  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanBeMerchandised(java.lang.Boolean)
   */
   public void setCanBeMerchandised(Boolean canBeMerchandised) 
   {
      this.productGroupDTO.setCanBeMerchandised(canBeMerchandised);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getSdisCat()
   */
  public PrimaryKey getSdisCat()
  {
    // Staff discount key straight from the DTO; no parent lookup.
    return productGroupDTO.getValcStaffDisc();
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setSdisCat(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
   public void setSdisCat(PrimaryKey sdisCat) 
   {
      // Stores the key on the DTO for this group only.
      productGroupDTO.setValcStaffDisc(sdisCat);
   }
   
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getGroupLevel()
   */
  public int getGroupLevel()
  {
    // Group level as the DTO reports it; there is no fallback.
    return productGroupDTO.getGroupLevel();
  }

  /**
   * @param operatorMinAge The operatorMinAge to set.
   */
  public void setOperatorMinAge(GeogRegionProdGroupLinkDTO operatorMinAge)
  {
    // Swaps in the caller's link object as is. The constant set by the constructor is not copied
    // onto it.
    this.operatorMinAge = operatorMinAge;
  }
  /**
   * @param customerMinAge The customerMinAge to set.
   */
  public void setCustomerMinAge(GeogRegionProdGroupLinkDTO customerMinAge)
  {
    // Replacement is used as given, with whatever constant it already carries.
    this.customerMinAge = customerMinAge;
  }
  /**
   * @param maxSaleQty The maxSaleQty to set.
   */
  public void setMaxSaleQty(GeogRegionProdGroupLinkDTO maxSaleQty)
  {
    // Replaces the link read by getMaxSaleQty and getMaxSaleQtyDTO.
    this.maxSaleQty = maxSaleQty;
  }
  /**
   * @param allowResale The allowResale to set.
   */
  public void setAllowResale(GeogRegionProdGroupLinkDTO allowResale)
  {
    // Replaces the link whose primary key getAllowResale checks.
    this.allowResale = allowResale;
  }
  /**
   * @param timeRestrictionGr The timeRestrictionGr to set.
   */
  public void setTimeRestrictionGr(GeogRegionProdGroupLinkDTO timeRestrictionGr)
  {
    // Replaces the link that setTimeRestriction(PrimaryKey) writes its key into.
    this.timeRestrictionGr = timeRestrictionGr;
  }
  /**
   * @param timeRestriction The timeRestriction to set.
   */
  public void setTimeRestriction(TimeRestrictionDTO timeRestriction)
  {
    // Setting a non-null DTO here makes getTimeRestriction stop at this group. Setting null sends
    // it to the parent again.
    this.timeRestriction = timeRestriction;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanPrgpSale()
   */
  public ProductGroupBooleanAttribute getCanPrgpSale()
  {
    // Declared without a value because it is only assigned inside the loop.
    ProductGroupBooleanAttribute att;

    // orgStructure must already be set, or this throws NullPointerException. An empty list skips
    // the loop and gives the not-set result at the end.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org call already climbs parent groups. So for each org unit the whole group chain
      // is tried before the next unit is checked.
      att = getCanPrgpSale(orgUnit);
      
      // The first unit with a value anywhere in the group chain settles the answer; later units
      // are not consulted.
      if (att.getAttribute() != null) 
      {
    	  // For the first unit the flag is left as the per-org call set it: true only if a parent
    	  // group supplied the value. For any later unit it is forced to true.
    	  if (isInherited) {
              att.setInherited(true);
    	  }	  
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // No unit in any group supplied a value.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanPrgpSale(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getCanPrgpSale(OrganisationalUnitDTO orgUnit)
  {
    // If the unit is not in orgStructure, indexOf returns -1 and attributes.get(-1) throws
    // IndexOutOfBoundsException. The unit must come from this BE's own org structure.
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Wraps this group's own value for the unit as not inherited. The link supplies a Boolean,
    // which may be null.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getCanProductGroupBeSold());

    // The parent is asked about the same unit, so its own orgStructure must contain an equal unit
    // at a valid index.
    if (att.getAttribute() == null && parentGroup != null)
    {
        att = parentGroup.getCanPrgpSale(orgUnit);
        // Marks the parent's answer as inherited even when the parent also found nothing, so a
        // fully unset chain gives (true, null).
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanPrgpSale(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setCanPrgpSale(boolean canPrgpSale, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setCanProductGroupBeSold(new Boolean(canPrgpSale));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanFracQty()
   */
  public ProductGroupBooleanAttribute getCanFracQty()
  {
    ProductGroupBooleanAttribute att;

    // Resolves like getCanPrgpSale: units in list order, each through the full group chain.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org call does its own parent fallback before this loop moves to the next unit.
      att = getCanFracQty(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  // A value found on a later unit counts as inherited even if this group set it for that
    	  // unit.
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Returned for an empty org structure, or when every unit and group has null.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanFracQty(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getCanFracQty(OrganisationalUnitDTO orgUnit)
  {
    // indexOf precondition as for the other per-org getters: an unknown unit makes the list read
    // throw.
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Local value comes from the link's fractional-or-measured-quantities flag.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getAllowFractionalOrMeasuredQuantites());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Falls back to the parent for the same unit only when the local flag is null; FALSE stays
        // local.
        att = parentGroup.getCanFracQty(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanFracQty(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setCanFracQty(boolean canFracQty, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setAllowFractionalOrMeasuredQuantites(new Boolean(canFracQty));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanUnknownProd()
   */
  public ProductGroupBooleanAttribute getCanUnknownProd()
  {
    ProductGroupBooleanAttribute att;

    // Same org walk; the first non-null flag across units and groups wins.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Each unit's answer already includes any value from parent groups.
      att = getCanUnknownProd(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Not-set result when nothing in the structure supplied a flag.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanUnknownProd(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getCanUnknownProd(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Reads the link's unknown-products-associated flag for this unit.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getCanUnknownProductsBeAssociated());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent fallback keyed by the same org unit.
        att = parentGroup.getCanUnknownProd(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanUnknownProd(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setCanUnknownProd(boolean canUnknownProd, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setCanUnknownProductsBeAssociated(new Boolean(canUnknownProd));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getRefundable()
   */
  public ProductGroupBooleanAttribute getRefundable()
  {
    ProductGroupBooleanAttribute att;

    // Refundable follows the same unit-then-group search as the other flag getters.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // A unit counts as resolved once its group chain yields a non-null value.
      att = getRefundable(orgUnit);
      
      if (att.getAttribute() != null)
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Not set in any unit or group.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getRefundable(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getRefundable(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Local refundable flag for the unit; null means defer to the parent.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getRefundable());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent's answer is returned marked inherited.
        att = parentGroup.getRefundable(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setRefundable(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setRefundable(boolean refundable, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setRefundable(new Boolean(refundable));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanCommission()
   */
  public ProductGroupBooleanAttribute getCanCommission()
  {
    ProductGroupBooleanAttribute att;

    // Walks units in orgStructure order, starting with this group's own unit at index 0.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Delegates each unit to the per-org getter, which reads the commission flag.
      att = getCanCommission(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Result when every unit and group holds null.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanCommission(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setCanCommission(boolean canCommission, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setSalesPersonDepartmentCommission(new Boolean(canCommission));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanCommission(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getCanCommission(OrganisationalUnitDTO orgUnit)
  {
    // The commission flag is held on the link as the salesperson department commission value.
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // A null here triggers the parent lookup below; TRUE or FALSE is kept.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getSalesPersonDepartmentCommission());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // The parent repeats the same read for this unit on its own link list.
        att = parentGroup.getCanCommission(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanLoyalty()
   */
  public ProductGroupBooleanAttribute getCanLoyalty()
  {
    ProductGroupBooleanAttribute att;

    // Loyalty resolves by the shared pattern: first unit with a value across all groups.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org result may already be inherited from a parent group.
      att = getCanLoyalty(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no loyalty flag was found anywhere.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCanLoyalty(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setCanLoyalty(boolean canLoyalty, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setLoyaltyPointsApplied(new Boolean(canLoyalty));
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCanLoyalty(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getCanLoyalty(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Reads the loyalty-points-applied flag of this unit's link.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getLoyaltyPointsApplied());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Only a null local flag sends the lookup to the parent.
        att = parentGroup.getCanLoyalty(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceQty()
   */
  public ProductGroupBooleanAttribute getForceQty()
  {
    ProductGroupBooleanAttribute att;

    // Forced-quantity flag, resolved across units then groups.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org lookup including the parent chain.
      att = getForceQty(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Nothing set anywhere gives a null value, not inherited.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setForceQty(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setForceQty(boolean forceQty, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setForceQty(new Boolean(forceQty));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceQty(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getForceQty(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Local forced-quantity flag for the given unit.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getForceQty());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent answer for the same unit, flagged as inherited.
        att = parentGroup.getForceQty(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceAddress()
   */
  public ProductGroupBooleanAttribute getForceAddress()
  {
    ProductGroupBooleanAttribute att;

    // Same org walk for the address flag.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org getter reads the address-capture flag on each link.
      att = getForceAddress(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no unit or group supplies the flag.
    return new ProductGroupBooleanAttribute(false, null);
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setForceAddress(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setForceAddress(boolean forceAddress, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setAddressCapture(new Boolean(forceAddress));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceAddress(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getForceAddress(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // The address flag is stored on the link as address capture.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getAddressCapture());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Falls back upwards when the local address flag is null.
        att = parentGroup.getForceAddress(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceSalesPer()
   */
  public ProductGroupBooleanAttribute getForceSalesPer()
  {
    ProductGroupBooleanAttribute att;

    // Salesperson-detail flag, resolved by unit order then group chain.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Each call searches this unit through all ancestor groups.
      att = getForceSalesPer(orgUnit);
      
      if (att.getAttribute() != null) 
      {
      	  if (isInherited) {
              att.setInherited(true);
      	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Returned when the walk ends without a value.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setForceSalesPer(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setForceSalesPer(boolean forceSalesPer, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setSalesPersonCaptureDetails(new Boolean(forceSalesPer));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getForceSalesPer(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getForceSalesPer(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Stored on the link as the salesperson capture-details flag.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getSalesPersonCaptureDetails());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent lookup for this unit when the local flag is null.
        att = parentGroup.getForceSalesPer(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getTaxRate()
   */
  public ProductGroupStringAttribute getTaxRate()
  {
    ProductGroupStringAttribute att;

    // Tax rate is a String attribute but resolves by the same unit-then-group search.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // An empty string counts as a value here, because only null triggers fallback.
      att = getTaxRate(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att;
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Not-set result for the String case.
    return new ProductGroupStringAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setTaxRate(java.lang.String, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setTaxRate(String taxRate, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setTaxGroupCode(taxRate);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getTaxRate(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupStringAttribute getTaxRate(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupStringAttribute att = null;

    // The tax rate is held on the link as its tax group code.
    att = new ProductGroupStringAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getTaxGroupCode());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent fallback happens only for a null code, not for an empty one.
        att = parentGroup.getTaxRate(orgUnit);
        att.setInherited(true);
    }

    return att;
  }


  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getHandling()
   */
  public ProductGroupBigDecimalAttribute getHandling()
  {
    ProductGroupBigDecimalAttribute att;

    // BigDecimal settings use the same search; a zero value counts as set and stops it.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org handling value, possibly from a parent group.
      att = getHandling(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Null value when nothing is set in any unit or group.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setHandling(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setHandling(BigDecimal handling, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setProductHandlingConstant(handling);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getHandling(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getHandling(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Local handling value is the link's product handling constant.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getProductHandlingConstant());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent answer for the same unit, marked inherited.
        att = parentGroup.getHandling(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPriceUpdateControl()
   */
  public ProductGroupBigDecimalAttribute getPriceUpdateControl()
  {
    ProductGroupBigDecimalAttribute att;

    // Price update control resolves by the common unit-then-group walk.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org getter supplies each unit's value, with its own parent fallback.
      att = getPriceUpdateControl(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Not-set default for price update control.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setPriceUpdateControl(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setPriceUpdateControl(BigDecimal priceUpdateControl, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setPriceUpdateControl(priceUpdateControl);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPriceUpdateControl(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getPriceUpdateControl(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Reads this unit's price update control from its link.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getPriceUpdateControl());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Defers to the parent group for this unit when the local value is null.
        att = parentGroup.getPriceUpdateControl(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPriceConst()
   */
  public ProductGroupBigDecimalAttribute getPriceConst()
  {
    ProductGroupBigDecimalAttribute att;

    // Price constant follows the same resolution.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // A zero constant is non-null and ends the search.
      att = getPriceConst(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }

    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no unit or group has a price constant.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setPriceConst(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setPriceConst(BigDecimal priceConst, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setPriceConst(priceConst);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPriceConst(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getPriceConst(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Reads the link's price constant for the unit.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getPriceConst());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent lookup on a null local constant.
        att = parentGroup.getPriceConst(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowDisc()
   */
  public ProductGroupBooleanAttribute getAllowDisc()
  {
    ProductGroupBooleanAttribute att;

    // Discount flag, searched unit by unit.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Each unit's value already reflects parent groups.
      att = getAllowDisc(orgUnit);
      
     if (att.getAttribute() != null) 
      {
      	  if (isInherited) {
              att.setInherited(true);
      	  }
      	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Returned when every discount flag is null.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowDisc(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getAllowDisc(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // The discount flag is stored on the link as can-discount.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getCanDiscount());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent supplies the flag when the local one is null.
        att = parentGroup.getAllowDisc(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setAllowDisc(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setAllowDisc(boolean allowDisc, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setCanDiscount(new Boolean(allowDisc));
  }
  

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowStaffDisc()
   */
  public ProductGroupBooleanAttribute getAllowStaffDisc()
  {
    ProductGroupBooleanAttribute att;

    // Staff discount flag, same search order.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org lookup for the staff discount flag.
      att = getAllowStaffDisc(orgUnit);
      
      if (att.getAttribute() != null) 
      {
      	  if (isInherited) {
              att.setInherited(true);
      	  }
      	  
      	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // No staff discount flag set anywhere.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setAllowStaffDisc(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setAllowStaffDisc(boolean allowStaffDisc, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setCanStaffDiscount(new Boolean(allowStaffDisc));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowStaffDisc(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getAllowStaffDisc(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Reads the can-staff-discount flag for the unit.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getCanStaffDiscount());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Inherited from the parent for the same unit on null.
        att = parentGroup.getAllowStaffDisc(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getHalo()
   */
  public ProductGroupBigDecimalAttribute getHalo()
  {
    ProductGroupBigDecimalAttribute att;

    // Halo resolves with the common unit-then-group walk.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org Halo value through the group chain.
      att = getHalo(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default null Halo, not inherited.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setHalo(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setHalo(BigDecimal halo, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setHalo(halo);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getHalo(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getHalo(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Local Halo value taken from the link as it stands.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getHalo());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent Halo for the same unit when the local value is null.
        att = parentGroup.getHalo(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getLalo()
   */
  public ProductGroupBigDecimalAttribute getLalo()
  {
    ProductGroupBigDecimalAttribute att;

    // Lalo resolves in the same order as Halo.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Each unit's Lalo, possibly from an ancestor group.
      att = getLalo(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no Lalo is found.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setLalo(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setLalo(BigDecimal lalo, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setLalo(lalo);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getLalo(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getLalo(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Local Lalo from the unit's link.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getLalo());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent fallback for a null Lalo.
        att = parentGroup.getLalo(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getExpectedMargin()
   */
  public ProductGroupMarginAttribute getExpectedMargin()
  {
    ProductGroupMarginAttribute att;

    // Margin uses getMargin rather than getAttribute to decide whether a unit is resolved.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // The per-org margin wrapper carries margin and tolerance together.
      att = getExpectedMargin(orgUnit);
      
      // A unit whose tolerance is set but whose margin is null counts as unresolved.
      if (att.getMargin() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
		  // Builds a new wrapper from the parts of the found one. The inherited flag set just
		  // above is carried over, along with any notional margin on it.
		  return new ProductGroupMarginAttribute(att.isInherited(), att.getMargin(), att.getTolerance(), att.getNotionalMargin()); 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Three-argument form: inherited false, and margin and tolerance null.
    return new ProductGroupMarginAttribute(false, null, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setExpectedMargin(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setExpectedMargin(BigDecimal expectedMargin, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setExpectedMargin(expectedMargin);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getExpectedMargin(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupMarginAttribute getExpectedMargin(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupMarginAttribute att = null;

    // Margin and tolerance are read from the same link. Tolerance therefore travels with the
    // margin that decides the fallback.
    att = new ProductGroupMarginAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getExpectedMargin(), ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getMarginTolerance());

    // Only the margin decides the fallback. Example: local margin null and tolerance 2, parent
    // margin 30 and tolerance 5. The result is the parent's (30, 5), marked inherited, and the
    // local tolerance 2 is dropped.
    if (att.getMargin() == null && parentGroup != null)
    {
        att = parentGroup.getExpectedMargin(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

	/**
	 * Resolves only the notional margin for one unit, falling back through parent groups when it
	 * is null here. It uses the same indexOf lookup, so an unknown unit throws on the list read.
	 */
	public ProductGroupMarginAttribute getNotionalMargin(OrganisationalUnitDTO orgUnit) {
	
	  int orgIndex = orgStructure.indexOf(orgUnit);
	  
	  ProductGroupMarginAttribute att = null;
	
	  // Starts from the one-argument wrapper and sets only the notional margin. Margin and
	  // tolerance are whatever that constructor leaves.
	  att = new ProductGroupMarginAttribute(false);
	  att.setNotionalMargin(((OrguPrgpLinkDTO)attributes.get(orgIndex)).getNotionalMargin());
	
	  // Notional margin alone decides the fallback, independently of the expected margin.
	  if (att.getNotionalMargin() == null && parentGroup != null)
	  {
	      // Parent's notional margin for the same unit, marked inherited on the next line.
	      att = parentGroup.getNotionalMargin(orgUnit);
	      att.setInherited(true);
	  }
	
	  return att;
	}
	
	/**
	 * Walks the org structure for the first unit with a non-null notional margin, marking later
	 * units as inherited. The result is returned as a newly built wrapper.
	 */
	public ProductGroupMarginAttribute getNotionalMargin() {
	
	  ProductGroupMarginAttribute att;
	
	  Iterator it = orgStructure.iterator();
	  boolean isInherited = false;
	  
	  while (it.hasNext())
	  {
	    OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
	    
	    att = getNotionalMargin(orgUnit);
	    
	    // Tests getNotionalMargin, so a unit with only an expected margin does not stop the
	    // search.
	    if (att.getNotionalMargin() != null) 
	    {
	    	  if (isInherited) {
	            att.setInherited(true);
	    	  }
	    	  // Copies the four parts into a fresh wrapper, carrying over the inherited flag set
	    	  // above.
	    	  return new ProductGroupMarginAttribute(att.isInherited(), att.getMargin(), att.getTolerance(), att.getNotionalMargin()); 
	    }
	    
	    // If this isn't the local org then it is inherited :)
	    isInherited = true;
	  }
	
	  // Four-argument form, all values null and not inherited.
	  return new ProductGroupMarginAttribute(false, null, null, null);
	}

	/**
	 * Writes the tolerance onto this unit's link. getExpectedMargin reports it only while the
	 * margin on the same link is non-null.
	 */
	public void setMarginTolerance(BigDecimal marginTolerance, OrganisationalUnitDTO orgUnit) {
		((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setMarginTolerance(marginTolerance);	
	}

	/**
	 * Sets the value read by getNotionalMargin for this unit; an unknown unit throws on the list
	 * read.
	 */
	public void setNotionalMargin(BigDecimal notionalMargin, OrganisationalUnitDTO orgUnit) {
		((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setNotionalMargin(notionalMargin);	
	}

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxDiscPct()
   */
  public ProductGroupBigDecimalAttribute getMaxDiscPct()
  {
    ProductGroupBigDecimalAttribute att;

    // Maximum discount percentage, resolved by the common walk.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org percentage including the parent fallback.
      att = getMaxDiscPct(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Null percentage when none is set anywhere.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setMaxDiscPct(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setMaxDiscPct(BigDecimal maxDiscPct, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setMaximumDiscountPercentage(maxDiscPct);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxDiscPct(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getMaxDiscPct(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Reads the link's maximum discount percentage.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getMaximumDiscountPercentage());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent percentage for this unit on a null local value.
        att = parentGroup.getMaxDiscPct(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxDiscVal()
   */
  public ProductGroupBigDecimalAttribute getMaxDiscVal()
  {
    ProductGroupBigDecimalAttribute att;

    // Maximum discount value resolves like the percentage.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org value through the group chain.
      att = getMaxDiscVal(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no maximum discount value exists.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setMaxDiscVal(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setMaxDiscVal(BigDecimal maxDiscVal, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setMaximumDiscountValue(maxDiscVal);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxDiscVal(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getMaxDiscVal(OrganisationalUnitDTO orgUnit)
  {
    // Same index lookup; the unit must be in orgStructure.
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Reads the link's maximum discount value.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getMaximumDiscountValue());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent fallback for a null maximum discount value.
        att = parentGroup.getMaxDiscVal(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getOperatorMinAgeDTO()
   */
  public GeogRegionProdGroupLinkDTO getOperatorMinAgeDTO()
  {
    // Returns the held link itself, not a copy, so changes by the caller reach this BE.
    return operatorMinAge;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getOperatorMinAge()
   */
  public ProductGroupIntegerAttribute getOperatorMinAge()
  {
    // Default wrapper with a null value. It is returned when no limit is set here and there is no
    // parent.
    ProductGroupIntegerAttribute att = new ProductGroupIntegerAttribute(false, null);
    
    // Regional limits are group-wide: the search climbs parent groups only, with no org walk.
    if (operatorMinAge.getLimitFactor() != null)
    {
      att = new ProductGroupIntegerAttribute(false, operatorMinAge.getLimitFactor());
    }
    else if (parentGroup != null)
    {
      // The parent's own getter repeats this check, so the nearest ancestor with a limit factor
      // wins.
      att = parentGroup.getOperatorMinAge();
      // Guards against a null answer from the parent implementation.
      if (att != null) att.setInherited(true);
    }
    
    return att;
    
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setOperatorMinAge(java.lang.Integer)
   */
   public void setOperatorMinAge(Integer minAge) 
   {
     // Writes into the current link, either from the constructor or from
     // setOperatorMinAge(GeogRegionProdGroupLinkDTO).
     this.operatorMinAge.setLimitFactor(minAge);
   }

   /**
    *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCustomerMinAgeDTO()
    */
   public GeogRegionProdGroupLinkDTO getCustomerMinAgeDTO()
   {
     // Live link object for the customer minimum age.
     return customerMinAge;
   }
   
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getCustomerMinAge()
   */
  public ProductGroupIntegerAttribute getCustomerMinAge()
  {
    // Null default, replaced by a local or inherited value below.
    ProductGroupIntegerAttribute att = new ProductGroupIntegerAttribute(false, null);
    
    // A local limit factor of zero is non-null and stops the climb.
    if (customerMinAge.getLimitFactor() != null)
    {
      att = new ProductGroupIntegerAttribute(false, customerMinAge.getLimitFactor());
    }
    else if (parentGroup != null)
    {
      // Parent answer, marked inherited if present.
      att = parentGroup.getCustomerMinAge();
      if (att != null) att.setInherited(true);
    }
    
    return att;
    
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setCustomerMinAge(java.lang.Integer)
   */
   public void setCustomerMinAge(Integer minAge) 
   {
     // Stores the age as the link's limit factor.
     this.customerMinAge.setLimitFactor(minAge);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxSaleQtyDTO()
   */
  public GeogRegionProdGroupLinkDTO getMaxSaleQtyDTO()
  {
    // Live maximum-sale-quantity link.
    return maxSaleQty;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getMaxSaleQty()
   */
  public ProductGroupIntegerAttribute getMaxSaleQty()
  {
    // Null default for the maximum sale quantity.
    ProductGroupIntegerAttribute att = new ProductGroupIntegerAttribute(false, null);
    
    // Local limit factor wins over any parent value.
    if (maxSaleQty.getLimitFactor() != null)
    {
      att = new ProductGroupIntegerAttribute(false, maxSaleQty.getLimitFactor());
    }
    else if (parentGroup != null)
    {
      // Climbs parent groups for the quantity.
      att = parentGroup.getMaxSaleQty();
      if (att != null) att.setInherited(true);
    }
    
    return att;
    
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setMaxSaleQty(java.lang.Integer)
   */
   public void setMaxSaleQty(Integer maxSaleQty) 
   {
     // The parameter shadows the field, so this.maxSaleQty is the link that receives the value.
     this.maxSaleQty.setLimitFactor(maxSaleQty);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowResaleDTO()
   */
  public GeogRegionProdGroupLinkDTO getAllowResaleDTO()
  {
    // Live allow-resale link object.
    return allowResale;
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAllowResale()
   */
  public ProductGroupBooleanAttribute getAllowResale()
  {
    // Starts at null, not at an empty wrapper. With no key here and no parent, this method returns
    // null itself, unlike the other group-wide getters.
    ProductGroupBooleanAttribute att = null;
    
    // Decided by whether the link has a primary key, not by its limit factor. Whenever a key is
    // present the result is a local FALSE.
    if (allowResale.getPrimaryKey() != null)
    {
      att = new ProductGroupBooleanAttribute(false, new Boolean(false));
    }
    else if (parentGroup != null)
    {
      // Parent result, possibly null, marked inherited when present.
      att = parentGroup.getAllowResale();
      if (att != null) att.setInherited(true);
    }
    
    return att;
    
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setAllowResale(java.lang.Integer)
   */
   public void setAllowResale(Integer allowResale) 
   {
     // Stores the value as the link's limit factor; getAllowResale reads the key instead.
     this.allowResale.setLimitFactor(allowResale);
   }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getTimeRestrictionGrDTO()
   */
  public GeogRegionProdGroupLinkDTO getTimeRestrictionGrDTO()
  {
    // Live time-restriction link object.
    return timeRestrictionGr;
  }

   /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getTimeRestriction()
   */ 
  public ProductGroupPrimaryKeyAttribute getTimeRestriction()
  {
    // Null-key default when neither this group nor any ancestor has a time restriction DTO.
    ProductGroupPrimaryKeyAttribute att = new ProductGroupPrimaryKeyAttribute(false, null);
    
    // The presence of a TimeRestrictionDTO decides here; its primary key becomes the value.
    if (timeRestriction != null)
    {
      att = new ProductGroupPrimaryKeyAttribute(false, timeRestriction.getPrimaryKey());
    }
    else if (parentGroup != null)
    {
      // Climbs parent groups for the restriction key.
      att = parentGroup.getTimeRestriction();
      if (att != null) att.setInherited(true);
    }
    
    return att;
    
  }

  /**
   * @see com.cytelin.v21.star.domain.product.IProductGroupBE#setTimeRestriction(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setTimeRestriction(PrimaryKey timeRestriction)
  {
    // Stores the key as the limit factor id on the timeRestrictionGr link. This method does not
    // assign the timeRestriction field that getTimeRestriction tests.
    this.timeRestrictionGr.setLimitFactorId(timeRestriction);
  }
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getRecordStock()
   */
  public ProductGroupBooleanAttribute getRecordStock()
  {
    ProductGroupBooleanAttribute att;

    // Record-stock flag, resolved over units then groups.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org lookup including parents.
      att = getRecordStock(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no record-stock flag is set.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setRecordStock(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setRecordStock(boolean recordStock, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setRecordStock(new Boolean(recordStock));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getRecordStock(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getRecordStock(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Reads the link's record-stock flag.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getRecordStock());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent fallback for a null record-stock flag.
        att = parentGroup.getRecordStock(orgUnit);
        att.setInherited(true);
    }

    return att;
  }
  

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getStockCountTol()
   */
  public ProductGroupBigDecimalAttribute getStockCountTol()
  {
    ProductGroupBigDecimalAttribute att;

    // Stock count tolerance follows the common walk.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org tolerance through the group chain.
      att = getStockCountTol(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }

    	  return att;
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Null tolerance default.
    return new ProductGroupBigDecimalAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setStockCountTol(java.math.BigDecimal, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setStockCountTol(BigDecimal stockCountTol, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setStockCountTolerance(stockCountTol);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getStockCountTol(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBigDecimalAttribute getStockCountTol(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBigDecimalAttribute att = null;

    // Reads the link's stock count tolerance.
    att = new ProductGroupBigDecimalAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getStockCountTolerance());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent tolerance for the same unit.
        att = parentGroup.getStockCountTol(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPrintDelNotes()
   */
  public ProductGroupBooleanAttribute getPrintDelNotes()
  {
    ProductGroupBooleanAttribute att;

    // Delivery-note flag, same search order.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Each unit's flag, including parent groups.
      att = getPrintDelNotes(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }
    	  
    	  return att; 
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no delivery-note flag is set.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setPrintDelNotes(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setPrintDelNotes(boolean printDelNotes, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setPrintDeliveryNote(new Boolean(printDelNotes));
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPrintDelNotes(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getPrintDelNotes(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // Reads the print-delivery-note flag from the link.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getPrintDeliveryNote());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent supplies the flag on null.
        att = parentGroup.getPrintDelNotes(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPrintShelfEdge()
   */
  public ProductGroupBooleanAttribute getPrintShelfEdge()
  {
    ProductGroupBooleanAttribute att;

    // Shelf-edge flag resolves like the other flags.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // Per-org lookup for the labels flag.
      att = getPrintShelfEdge(orgUnit);
      
      if (att.getAttribute() != null) 
      {
    	  if (isInherited) {
              att.setInherited(true);
    	  }

    	  return att;
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default when no labels flag is set.
    return new ProductGroupBooleanAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getPrintShelfEdge(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupBooleanAttribute getPrintShelfEdge(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupBooleanAttribute att = null;

    // The shelf-edge flag is held on the link as labels-required.
    att = new ProductGroupBooleanAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getAreLabelsRequired());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Inherited from the parent for the same unit.
        att = parentGroup.getPrintShelfEdge(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setPrintShelfEdge(boolean, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setPrintShelfEdge(boolean printShelfEdge, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setAreLabelsRequired(new Boolean(printShelfEdge));
  }
 
  
  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAvgSBOClass()
   */
  public ProductGroupStringAttribute getAvgSBOClass()
  {
    ProductGroupStringAttribute att;

    // The SBO class is a String attribute resolved by the same walk.
    Iterator it = orgStructure.iterator();
    boolean isInherited = false;
    
    while (it.hasNext())
    {
      OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO)it.next();
      
      // An empty class name counts as set because only null is skipped.
      att = getAvgSBOClass(orgUnit);
      
      if (att.getAttribute() != null) 
      {
      	  if (isInherited) {
              att.setInherited(true);
      	  }

      	  return att;
      }
      
      // If this isn't the local org then it is inherited :)
      isInherited = true;
    }

    // Default null class name.
    return new ProductGroupStringAttribute(false, null);
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#getAvgSBOClass(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public ProductGroupStringAttribute getAvgSBOClass(OrganisationalUnitDTO orgUnit)
  {
    int orgIndex = orgStructure.indexOf(orgUnit);
    
    ProductGroupStringAttribute att = null;

    // Read from the link's average sales calc class.
    att = new ProductGroupStringAttribute(false, ((OrguPrgpLinkDTO)attributes.get(orgIndex)).getAverageSalesCalcClass());

    if (att.getAttribute() == null && parentGroup != null)
    {
        // Parent class name for the unit when the local one is null.
        att = parentGroup.getAvgSBOClass(orgUnit);
        att.setInherited(true);
    }

    return att;
  }

  /**
   *  @see com.cytelin.v21.star.domain.product.IProductGroupBE#setAvgSBOClass(java.lang.String, com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
   */
  public void setAvgSBOClass(String avgSBOClass, OrganisationalUnitDTO orgUnit)
  {
    ((OrguPrgpLinkDTO)attributes.get(orgStructure.indexOf(orgUnit))).setAverageSalesCalcClass(avgSBOClass);
  }
     
  /**
   * @param attributes The attributes to set.
   */
  public void setAttributes(List attributes)
  {
    // Keeps the caller's list, not a copy. Its order must match orgStructure, since every per-org
    // method pairs the two by index.
    this.attributes = attributes;
  }
  
  /**
   * @return Returns the attributes.
   */
  public Collection getAttributes()
  {
    // Returns the held list itself, so changes to it affect every per-org lookup.
    return attributes;
  }

  /**
   * @param orgUnit The org unit whose attributes are wanted.
   * @return Returns the attributes held for the given org unit.
   */
  public OrguPrgpLinkDTO getAttributesByOrgUnit(OrganisationalUnitDTO orgUnit)
  {
    // Raw link for one unit, with no parent fallback. An empty or unset slot is returned as it is.
    int orgIndex = orgStructure.indexOf(orgUnit);
    // Throws IndexOutOfBoundsException when the unit was not found and orgStructure.indexOf gave
    // -1.
    return (OrguPrgpLinkDTO)attributes.get(orgIndex);
  }
  
  /**
   * @param productGroupDTO The productGroupDTO to set.
   */
  public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO)
  {
    // Replaces the DTO behind code, name, dates, the group-wide flag and the primary key.
    this.productGroupDTO = productGroupDTO;
  }

  /**
   * @return Returns the productGroupDTO.
   */
  public DeprecatedProductGroupDTO getProductGroupDTO()
  {
    // Returns the live DTO, so changes made by the caller reach this BE.
    return productGroupDTO;
  }
  
  /**
   * @return Returns the parentGroup.
   */
  public IProductGroupBE getParentGroup()
  {
    // Hands out the parent through the public interface, hiding the private one.
    return parentGroup;
  }
  
  /**
   * @param parentGroup The parentGroup to set.
   */
  public void setParentGroup(IPrivateProductGroupBE parentGroup)
  {
    // The parent used by every fallback; null makes this group the top of the chain.
    this.parentGroup = parentGroup;
  }
  
  /**
   * @param orgStructure The orgStructure to set.
   */
  public void setOrgStructure(List orgStructure)
  {
    // Keeps the caller's list; index 0 is treated as this group's own unit.
    this.orgStructure = orgStructure;
  }

  /**
	 * @return Returns the primary key of the product group.
	 */
  public PrimaryKey getPrimaryKey ()
  {
    // Delegates to the current DTO, so replacing the DTO changes the key.
    return getProductGroupDTO().getPrimaryKey();
  }
  
  /**
   * @return Returns the structureLinkDTO.
   */
  public ProductGroupStructureLinkDTO getStructureLinkDTO()
  {
    // Returns the held link unchanged.
    return structureLinkDTO;
  }
  
  /**
   * @param structureLinkDTO The structureLinkDTO to set.
   */
  public void setStructureLinkDTO(ProductGroupStructureLinkDTO structureLinkDTO)
  {
    // Stored for callers; no other method reads it.
    this.structureLinkDTO = structureLinkDTO;
  }

  /**
   * @return Returns the dependantGroups.
   */
  public boolean isDependantGroups()
  {
    // Reports the flag as last set, false by default.
    return dependantGroups;
  }
  /**
   * @param dependantGroups The dependantGroups to set.
   */
  public void setDependantGroups(boolean dependantGroups)
  {
    // Only changes the flag; no other state is touched.
    this.dependantGroups = dependantGroups;
  }
  
  /**
   * @return Returns the dependantProducts.
   */
  public boolean isDependantProducts()
  {
    // False until a caller sets it.
    return dependantProducts;
  }
  
  /**
   * @param dependantProducts The dependantProducts to set.
   */
  public void setDependantProducts(boolean dependantProducts)
  {
    // Only changes the flag.
    this.dependantProducts = dependantProducts;
  }

  /**
   * @return Returns the isNewBE.
   */
  public boolean isNewBE()
  {
    // True from construction until setNewBE(false).
    return isNewBE;
  }
  
  /**
   * @param aNewBE The aNewBE to set.
   */
  public void setNewBE(boolean aNewBE)
  {
    // Plain assignment, with no check against other state.
    isNewBE = aNewBE;
  }
  
 //	Sets the owning org unit from the given org unit DTO

	public void setOwningOrgUnit(OrganisationalUnitDTO orgUnit) {
		// Copies key, code and name from the unit onto the DTO; a null orgUnit throws
		// NullPointerException here.
		productGroupDTO.setOrgUnitKey(orgUnit.getPrimaryKey());
		// Code and name are copied as values, so later changes to the unit are not reflected.
		productGroupDTO.setOrgUnitCode(orgUnit.getCode());
		// Name is copied last; all three fields come from the same unit.
		productGroupDTO.setOrgUnitName(orgUnit.getName());
	}
  
}
