package uk.co.calvanex.beanstore.linkedProducts;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.system.error.VException;

/**
 * The "SkuLinkLookup" service: SkuLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SkuLinkData, see CdbLookup), read by the SKU code of the
 * linking SKU, the link type and the SKU code of the linked SKU from the till view TILL_SKU_LINK.
 */
public class SkuLinkLookup extends CdbLookup implements ISkuLinkLookup
{
  public SkuLinkLookup()
  {
    super(ISkuLink.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISkuLink fetchEmpty() throws VException
  {
    return (ISkuLink) empty();
  }

  public ISkuLink fetchEqual(ISku sku, String linkType, ISku skuLink) throws VException
  {
    return (ISkuLink) equal(new Object[] {sku.getValue("skuCode"), linkType, skuLink.getValue("skuCode")});
  }
}
