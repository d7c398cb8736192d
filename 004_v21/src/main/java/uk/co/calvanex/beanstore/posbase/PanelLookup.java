package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PanelData;
import uk.co.calvanex.system.error.VException;

/**
 * The "PanelLookup" service: Panel records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PanelData, see CdbLookup), read by panel id (PanelPanelIdLookup) from the till
 * view TILL_PANEL. The server class is package-qualified: ".Panel" is the corporate row.
 */
public class PanelLookup extends CdbLookup implements IPanelLookup
{
  public PanelLookup()
  {
    super(IPanel.class, "uk.co.calvanex.beanstore.posbase.server", PanelData.SERVER_CLASS);
  }

  public IPanel fetchEmpty() throws VException
  {
    return (IPanel) empty();
  }
}
