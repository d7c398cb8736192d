/*
 * Declares read lookups for stock count templates: all templates, one by primary key string, or
 * one by list name within an organisational unit.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.List;

/**
 * Interface for database access for Stock Count Template.
 *
 */
public interface IStockCountTemplateDAO {
  public List getAllStockCountTemplates();

  public IStockCountTemplatePI getById(String primaryKeyId);

  public IStockCountTemplatePI getByName(IOrganisationalUnitPI organisationalUnitPI, String listName);
}
