package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkProdIdLookup;
import java.math.BigDecimal;

/**
 * The "DProductOrgUnitLinkProdIdLookup" service: product org unit link rows of the corporate database (see CdbLookup).
 */
public class DProductOrgUnitLinkProdIdLookup extends CdbLookup implements IDProductOrgUnitLinkProdIdLookup
{
  public DProductOrgUnitLinkProdIdLookup()
  {
    super(IDProductOrgUnitLink.class);
  }

  public IDProductOrgUnitLink[] fetchByProdId(BigDecimal prodId)
  {
    return (IDProductOrgUnitLink[]) by("prodId", prodId);
  }
}
