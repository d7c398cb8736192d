package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "PluLookup" service: Plu records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PluData, see CdbLookup). A new record goes out as
 * a delta; a record is read through the data server of the calling instance.
 */
public class PluLookup extends CdbLookup implements IPluLookup
{
  public PluLookup()
  {
    super(IPlu.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IPlu fetchEmpty() throws VException
  {
    return (IPlu) empty();
  }

  public IPlu fetchEqual(String itemNumber) throws VException
  {
    return (IPlu) equal(new String[] {"itemNumber"}, new Object[] {itemNumber});
  }
}
