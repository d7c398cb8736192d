package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.StoreData;
import uk.co.calvanex.system.error.VException;

/**
 * The "StoreLookup" service: Store records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.StoreData, see CdbLookup), read by the store's org unit id from the till
 * view TILL_STORE. The server class is package-qualified: ".Store" is the corporate row.
 */
public class StoreLookup extends CdbLookup implements IStoreLookup
{
  public StoreLookup()
  {
    super(IStore.class, "uk.co.calvanex.beanstore.posbase.server", StoreData.SERVER_CLASS);
  }

  public IStore fetchEmpty() throws VException
  {
    return (IStore) empty();
  }

  public IStore fetchEqual(BigDecimal id) throws VException
  {
    return (IStore) equal(id);
  }
}
