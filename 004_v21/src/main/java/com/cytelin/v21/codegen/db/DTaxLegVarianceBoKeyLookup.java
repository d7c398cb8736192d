package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxLegVariance;
import com.cytelin.v21.iface.IDTaxLegVarianceBoKeyLookup;

/**
 * The "DTaxLegVarianceBoKeyLookup" service: tax legal variance (rate) rows of the corporate database (see CdbLookup).
 */
public class DTaxLegVarianceBoKeyLookup extends CdbLookup implements IDTaxLegVarianceBoKeyLookup
{
  public DTaxLegVarianceBoKeyLookup()
  {
    super(IDTaxLegVariance.class);
  }
}
