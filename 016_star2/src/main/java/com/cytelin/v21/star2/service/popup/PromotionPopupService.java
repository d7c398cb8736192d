/*
 * Provides promotion lookups for popup pickers within an organisational unit named by the context
 * string. findDescription goes through lookupPromotion and returns the description, or null when
 * no promotion has the code. search maps each promotion the manager finds to a PopupData row
 * holding code and description.
 */
package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PromotionPopupService implements IPromotionPopupService {

  private final IOrganisationalUnitManager orguManager;
  private final IPromotionManager promotionManager;

  public PromotionPopupService(IPromotionManager promotionManager, IOrganisationalUnitManager orguManager) {
    this.promotionManager = promotionManager;
    this.orguManager = orguManager;
  }

  public String findDescription(String code, String context) {
    IPromotion promotion = lookupPromotion(code, context);
    return promotion != null ? promotion.getDescription() : null;
  }

  private IOrganisationalUnit findOrgu(String code) {
    return orguManager.getByCode(code);
  }

  /**
   * Resolves the unit again on every call, so each description lookup costs one unit lookup plus
   * one promotion lookup.
   */
  private IPromotion lookupPromotion(String promotionCode, String context) {
    return promotionManager.getPromotionByCode(promotionCode, findOrgu(context));
  }

  public List<PopupData> search(String text, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    List<PopupData> value = new ArrayList<PopupData>();
    // The text and the fixed value 1 go to the manager's code search, and rows keep the
    // collection's iteration order.
    Collection<IPromotion> promotions = promotionManager.searchPromotionsByCode(text, 1, orgu);
    for (IPromotion promotion : promotions) {
      String code  = promotion.getCode();
      String description = promotion.getDescription();
      value.add(new PopupData(code, description));
    }
    return value;
  }

}
