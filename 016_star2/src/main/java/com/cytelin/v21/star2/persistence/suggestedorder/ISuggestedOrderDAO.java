package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;

import java.util.List;

/**
 * Defines all methods a SuggestedOrder Dao must implement.
 */
public interface ISuggestedOrderDAO
{
  /**
   * @param productGroups
   * @param supplier
   * @param organisationalUnit
   * @return List of products.
   */
  List getProducts(List productGroups, ISupplier supplier, IOrganisationalUnit organisationalUnit);

  /**
   * @param owningCompanyToken
   * @param productGroups
   * @return List of product groups.
   */
  List getInitialGroups(String owningCompanyToken, List productGroups);

  /**
   * @param productGroups
   * @param productGroupParents
   * @return List of product groups.
   */
  List getChildGroups(List productGroups, List productGroupParents);
}
