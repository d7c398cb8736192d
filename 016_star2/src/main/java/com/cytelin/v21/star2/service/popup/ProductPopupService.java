/*
 * Provides product lookups for popup pickers within an organisational unit named by the context
 * string. findDescription returns one product's description, or null when the code is unknown.
 * search maps every product the product manager finds for the text to a PopupData row of code and
 * description.
 */
package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;

import java.util.ArrayList;
import java.util.List;

public class ProductPopupService implements IProductPopupService {

  private final IOrganisationalUnitManager orguManager;
  private final IProductManager productManager;

  public ProductPopupService(IProductManager productManager, IOrganisationalUnitManager orguManager) {
    this.productManager = productManager;
    this.orguManager = orguManager;
  }

  public String findDescription(String code, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    IProduct product = productManager.getProduct(code, orgu);
    return product != null ? product.getDescription() : null;
  }

  private IOrganisationalUnit findOrgu(String code) {
    return orguManager.getByCode(code);
  }

  public List<PopupData> search(String text, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    List<PopupData> value = new ArrayList<PopupData>();
    // Only the search text and the unit vary per call, and every other argument to searchProducts
    // is a fixed -1, 1 or null.
    List<IProduct> products = productManager.searchProducts(-1, 1, -1, -1, null, text, null, null, orgu);
    for (IProduct product : products) {
      String code  = product.getCode();
      String description = product.getDescription();
      value.add(new PopupData(code, description));
    }
    return value;
  }

}
