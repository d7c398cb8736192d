package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DProductUnitOfSaleBoKeyLookup" service: product unit of sale rows of the corporate database (see CdbLookup).
 */
public class DProductUnitOfSaleBoKeyLookup extends CdbLookup implements IDProductUnitOfSaleBoKeyLookup
{
  public DProductUnitOfSaleBoKeyLookup()
  {
    super(IDProductUnitOfSale.class);
  }

  public IDProductUnitOfSale[] fetchByProdId(BigDecimal prodId)
  {
    return (IDProductUnitOfSale[]) by("prodId", prodId);
  }
}
