/*
 * Provides supplier lookups for popup pickers within an organisational unit named by the context
 * string. findDescription returns one supplier's name, or null when the code is unknown. There are
 * two forms of search: one passes only the text, and the other also passes a supplier type to the
 * manager. Both map each supplier found to a PopupData row of code and name, in the manager's
 * iteration order.
 */
package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.supplier.ISupplierManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SupplierPopupService implements ISupplierPopupService {

  private final IOrganisationalUnitManager orguManager;
  private final ISupplierManager supplierManager;

  public SupplierPopupService(ISupplierManager supplierManager, IOrganisationalUnitManager orguManager) {
    this.supplierManager = supplierManager;
    this.orguManager = orguManager;
  }

  public String findDescription(String code, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    ISupplier lookupSupplier = supplierManager.fetchBySupplierCode(code, orgu);
    return lookupSupplier != null ? lookupSupplier.getName() : null;
  }

  private IOrganisationalUnit findOrgu(String code) {
    return orguManager.getByCode(code);
  }

  public List<PopupData> search(String text, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    List<PopupData> value = new ArrayList<PopupData>();
    Collection<ISupplier> suppliers = supplierManager.findByCode(text, orgu, 1);
    for (ISupplier supplier : suppliers) {
      String code  = supplier.getCode();
      String description = supplier.getName();
      value.add(new PopupData(code, description));
    }
    return value;
  }

  /**
   * Differs from the two-argument search only in the manager call, which also receives
   * supplierType alongside the text, the unit and the fixed value 1.
   */
  public List<PopupData> search(String text, String supplierType, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    List<PopupData> value = new ArrayList<PopupData>();
    Collection<ISupplier> suppliers = supplierManager.findByTypeAndCode(text, supplierType, orgu, 1);
    for (ISupplier supplier : suppliers) {
      String code  = supplier.getCode();
      String description = supplier.getName();
      value.add(new PopupData(code, description));
    }
    return value;
  }

}
