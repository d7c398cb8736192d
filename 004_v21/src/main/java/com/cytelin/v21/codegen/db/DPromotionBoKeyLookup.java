package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionBoKeyLookup;

/**
 * The "DPromotionBoKeyLookup" service: promotion rows of the corporate database (see CdbLookup).
 */
public class DPromotionBoKeyLookup extends CdbLookup implements IDPromotionBoKeyLookup
{
  public DPromotionBoKeyLookup()
  {
    super(IDPromotion.class);
  }
}
