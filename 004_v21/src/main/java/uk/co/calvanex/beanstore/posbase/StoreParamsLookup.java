package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.StoreParamsData;
import uk.co.calvanex.system.error.VException;

/**
 * The "StoreParamsLookup" service: StoreParams records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.StoreParamsData, see CdbLookup), read by the store's org unit id from the till
 * view TILL_STORE_PARAMS. The server class is package-qualified: ".StoreParams" is the corporate row.
 */
public class StoreParamsLookup extends CdbLookup implements IStoreParamsLookup
{
  public StoreParamsLookup()
  {
    super(IStoreParams.class, "uk.co.calvanex.beanstore.posbase.server", StoreParamsData.SERVER_CLASS);
  }

  public IStoreParams fetchEmpty() throws VException
  {
    return (IStoreParams) empty();
  }

  public IStoreParams fetchEqual(BigDecimal id) throws VException
  {
    return (IStoreParams) equal(id);
  }
}
