package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.db.server.TillData;
import uk.co.calvanex.beanstore.posbase.IStoreParams;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.error.VException;

/**
 * The "TillLookup" service: Till records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.db.server.TillData, see CdbLookup), read by till number and store
 * from the till view TILL_TILL. Its server class is registered with its row class: the data server
 * would take the simple name's row class of posbase.server, the base of the till rows.
 */
public class TillLookup extends CdbLookup implements ITillLookup
{
  public TillLookup()
  {
    super(ITill.class, "uk.co.calvanex.beanstore.db.server", TillData.SERVER_CLASS);
    Server.register(new Server.Table(TillData.SERVER_CLASS, "TILL_TILL", TillData.class, new String[] {"tillNumber", "storeId"}));
  }

  public ITill fetchEmpty() throws VException
  {
    return (ITill) empty();
  }

  public ITill fetchEqual(String tillNumber, IStoreParams storeParams) throws VException
  {
    return (ITill) equal(new Object[] {tillNumber, storeParams.getValue("id")});
  }
}
