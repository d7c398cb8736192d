package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCodeOrguLink;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPriceCodeOrguLinkBoKeyLookup" service: price code orgu link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DPriceCodeOrguLinkBoKeyLookup extends CdbLookup implements IDPriceCodeOrguLinkBoKeyLookup
{
  public DPriceCodeOrguLinkBoKeyLookup()
  {
    super(IDPriceCodeOrguLink.class);
  }

  public IDPriceCodeOrguLink[] fetchByOrgUnit(BigDecimal orgUnit)
  {
    return (IDPriceCodeOrguLink[]) by("orgUnit", orgUnit);
  }
}
