/*
 * Serves product group data to popup pickers, including navigation through a group hierarchy
 * within one organisational unit. Its three managers arrive through setters, so all of them must
 * be set before any public method runs. Each method turns the context string into an
 * organisational unit via the unit manager and fetches groups from the product group manager. List
 * results become ProductGroupPopupData carrying code, name, structure level and a leaf flag.
 * getParent steps up one level from a child, and getDepartmentLevel reads the level of the
 * department type in the merchandising structure.
 */
package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupTypeManager;
import com.cytelin.v21.star2.domain.productgrouptype.ProductGroupStructureConstant;
import com.cytelin.v21.star2.domain.productgrouptype.ProductGroupTypeConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductGroupPopupService implements IProductGroupPopupService {

  private IOrganisationalUnitManager orguManager;
  private IProductGroupManager productGroupManager;
  private IProductGroupTypeManager productGroupTypeManager;

  public void setOrguManager(IOrganisationalUnitManager orguManager) {
    this.orguManager = orguManager;
  }

  public void setProductGroupManager(IProductGroupManager productGroupManager) {
    this.productGroupManager = productGroupManager;
  }

  public void setProductGroupTypeManager(IProductGroupTypeManager productGroupTypeManager) {
    this.productGroupTypeManager = productGroupTypeManager;
  }

  /**
   * Returns the group's description, or null when no group has this code in the unit, while list
   * rows carry the name instead.
   */
  public String findDescription(String code, String context) {
    IProductGroup group = productGroupManager.getByCode(code, findOrgu(context));
    return group != null ? group.getDescription() : null;
  }

  private IOrganisationalUnit findOrgu(String code) {
    return orguManager.getByCode(code);
  }

  public List<ProductGroupPopupData> search(String searchText, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    Collection<IProductGroup> groups;
    // Null or whitespace-only text, such as "  ", lists the manager's merchandisable parent groups
    // instead of running a code search.
    if (textNotProvided(searchText)) {
      groups = productGroupManager.getMerchandisableParentGroups(orgu);
    } else {
      groups = productGroupManager.searchByCodeLite(orgu, searchText, 1);
    }
    return convertGroupsToPopupData(orgu, groups);
  }

  private boolean textNotProvided(String text) {
    return text == null || text.trim().length() == 0;
  }

  public List<ProductGroupPopupData> findChildren(String parentCode, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    Collection<IProductGroup> groups = productGroupManager.getChildProductGroupsByCode(parentCode, orgu);
    return convertGroupsToPopupData(orgu, groups);
  }

  private List<ProductGroupPopupData> convertGroupsToPopupData(IOrganisationalUnit orgu, Collection<IProductGroup> groups) {
    List<ProductGroupPopupData> value = new ArrayList<ProductGroupPopupData>();
    for (IProductGroup group : groups) {
      value.add(convertGroupToPopupData(orgu, group));
    }
    return value;
  }

  private ProductGroupPopupData convertGroupToPopupData(IOrganisationalUnit orgu, IProductGroup group) {
    String code  = group.getCode();
    String description = group.getName();
    Integer level = group.getStructureLevel();
    // Leaf status costs one extra child lookup per converted group, and a group whose child list
    // is empty is a leaf. A list of 20 groups therefore makes 20 further manager calls.
    Boolean isLeaf = productGroupManager.getChildProductGroupsByCode(code, orgu).isEmpty();
    return new ProductGroupPopupData(code, description, level, isLeaf);
  }

  public String getParent(String childCode, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    IProductGroup child  = productGroupManager.getByCode(childCode, orgu);
    if (child != null) {
      IProductGroup parentGroup = productGroupManager.getParent(child, orgu, 1);
      if (parentGroup != null) {
        return parentGroup.getCode();
      }
    }
    // Reached both when the child code is unknown and when no parent is found, and the message
    // shows the unit object rather than the context code.
    throw new IllegalArgumentException("Product group not found: " + childCode + " in context " + orgu);
  }

  public int getDepartmentLevel() {
    IProductGroupType type = productGroupTypeManager.getLevelForStructureAndType(
        ProductGroupStructureConstant.MERCHANDISING, ProductGroupTypeConstant.DEPARTMENT);
    return type.getLevel();
  }

}
