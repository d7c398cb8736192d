package uk.co.calvanex.beanstore.embeddedPrice;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "PrefixLookup" service: Prefix records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PrefixData, see CdbLookup), read by prefix id from the till
 * view TILL_PREFIX.
 */
public class PrefixLookup extends CdbLookup implements IPrefixLookup
{
  public PrefixLookup()
  {
    super(IPrefix.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IPrefix fetchEmpty() throws VException
  {
    return (IPrefix) empty();
  }

  public IPrefix fetchEqual(String key) throws VException
  {
    return (IPrefix) equal(key);
  }
}
