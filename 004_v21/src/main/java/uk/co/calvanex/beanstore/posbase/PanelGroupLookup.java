package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PanelGroupData;
import uk.co.calvanex.system.error.VException;

/**
 * The "PanelGroupLookup" service: PanelGroup records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PanelGroupData, see CdbLookup), read by name from the till
 * view TILL_PANEL_GROUP. The server class is package-qualified: ".PanelGroup" is the corporate row.
 */
public class PanelGroupLookup extends CdbLookup implements IPanelGroupLookup
{
  public PanelGroupLookup()
  {
    super(IPanelGroup.class, "uk.co.calvanex.beanstore.posbase.server", PanelGroupData.SERVER_CLASS);
  }

  public IPanelGroup fetchEmpty() throws VException
  {
    return (IPanelGroup) empty();
  }

  public IPanelGroup fetchEqual(String name) throws VException
  {
    return (IPanelGroup) equal(name);
  }
}
