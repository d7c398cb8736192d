package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "SkuProdsizeLinkLookup" service: SkuProdsizeLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SkuProdsizeLinkData, see CdbLookup), read by size code and SKU code from the till
 * view TILL_SKU_PRODSIZE_LINK.
 */
public class SkuProdsizeLinkLookup extends CdbLookup implements ISkuProdsizeLinkLookup
{
  public SkuProdsizeLinkLookup()
  {
    super(ISkuProdsizeLink.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISkuProdsizeLink fetchEmpty() throws VException
  {
    return (ISkuProdsizeLink) empty();
  }

  public ISkuProdsizeLink fetchEqual(String sizeCode, String skuCode) throws VException
  {
    return (ISkuProdsizeLink) equal(new Object[] {sizeCode, skuCode});
  }
}
