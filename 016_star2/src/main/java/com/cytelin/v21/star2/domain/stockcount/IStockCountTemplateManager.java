/*
 * Reads stock count templates: all templates, one by id, or one by name within an organisational
 * unit.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.List;

public interface IStockCountTemplateManager {

  List<IStockCountTemplate> getAllStockCountTemplates();
  
  IStockCountTemplate getById(String id);
  
  IStockCountTemplate getByName(IOrganisationalUnit organisationalUnit, String name);
}
