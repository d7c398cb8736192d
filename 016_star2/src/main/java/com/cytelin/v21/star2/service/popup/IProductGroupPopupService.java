package com.cytelin.v21.star2.service.popup;

import java.util.List;

/**
 * The raw parent lets search narrow its return to ProductGroupPopupData rows.
 */
public interface IProductGroupPopupService extends IPopupService {
  
  List<ProductGroupPopupData> search(String text, String context);

  List findChildren(String parentCode, String context);

  /**
   * Get the parent product group given the child.
   * @param childCode the child to search for
   * @param context the orgu the child was found in
   * @return String set to parent pg code
   */
  String getParent(String childCode, String context);

  int getDepartmentLevel();
  
  /**
   * A row with a structure level and a leaf flag. ProductGroupPopupService sets isLeaf to true
   * when the group has no children.
   */
  class ProductGroupPopupData extends PopupData {
    private final Integer level;
    private final Boolean isLeaf;

    public ProductGroupPopupData(String id, String description, Integer level, Boolean isLeaf) {
      super(id, description);
      this.level = level;
      this.isLeaf = isLeaf;
    }

    public Integer getLevel() {
      return level;
    }

    public Boolean getIsLeaf() {
      return isLeaf;
    }
  }

}
