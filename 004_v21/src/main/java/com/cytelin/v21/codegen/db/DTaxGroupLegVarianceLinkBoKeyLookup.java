package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxGroupLegVarianceLink;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DTaxGroupLegVarianceLinkBoKeyLookup" service: the links of tax groups to tax leg variances of the
 * corporate database by leg variance (TAX_GRP_TXLV_LINK, see CdbLookup).
 */
public class DTaxGroupLegVarianceLinkBoKeyLookup extends CdbLookup implements IDTaxGroupLegVarianceLinkBoKeyLookup
{
  public DTaxGroupLegVarianceLinkBoKeyLookup()
  {
    super(IDTaxGroupLegVarianceLink.class);
  }

  public IDTaxGroupLegVarianceLink[] fetchByTaxLegVarId(BigDecimal taxLegVarId)
  {
    return (IDTaxGroupLegVarianceLink[]) by("taxLegVarId", taxLegVarId);
  }
}
