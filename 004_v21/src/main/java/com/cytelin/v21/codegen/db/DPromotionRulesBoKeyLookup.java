package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotionRules;
import com.cytelin.v21.iface.IDPromotionRulesBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPromotionRulesBoKeyLookup" service: promotion rules rows of the corporate database (see CdbLookup).
 */
public class DPromotionRulesBoKeyLookup extends CdbLookup implements IDPromotionRulesBoKeyLookup
{
  public DPromotionRulesBoKeyLookup()
  {
    super(IDPromotionRules.class);
  }

  public IDPromotionRules[] fetchByPromotionId(BigDecimal promotionId)
  {
    return (IDPromotionRules[]) by("promotionId", promotionId);
  }
}
