package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "SizeLookup" service: Size records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SizeData, see CdbLookup), read by size code from the till
 * view TILL_SIZE.
 */
public class SizeLookup extends CdbLookup implements ISizeLookup
{
  public SizeLookup()
  {
    super(ISize.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISize fetchEmpty() throws VException
  {
    return (ISize) empty();
  }

  public ISize fetchEqual(String key) throws VException
  {
    return (ISize) equal(key);
  }
}
