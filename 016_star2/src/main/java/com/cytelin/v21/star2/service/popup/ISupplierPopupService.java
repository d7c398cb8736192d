/*
 * Supplier popup contract that adds a search which also takes a supplier type.
 */
package com.cytelin.v21.star2.service.popup;

import java.util.List;

public interface ISupplierPopupService extends IPopupService {
  public List<PopupData> search(String text, String supplierType, String context);
}
