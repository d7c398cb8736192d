package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPromAllocatedOrguBoKeyLookup" service: prom allocated orgu rows of the corporate database (see CdbLookup).
 */
public class DPromAllocatedOrguBoKeyLookup extends CdbLookup implements IDPromAllocatedOrguBoKeyLookup
{
  public DPromAllocatedOrguBoKeyLookup()
  {
    super(IDPromAllocatedOrgu.class);
  }

  public IDPromAllocatedOrgu[] fetchByPromotionId(BigDecimal promotionId)
  {
    return (IDPromAllocatedOrgu[]) by("promotionId", promotionId);
  }
}
