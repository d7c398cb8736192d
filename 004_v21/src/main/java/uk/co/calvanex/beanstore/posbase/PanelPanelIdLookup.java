package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.PanelData;
import uk.co.calvanex.system.error.VException;

/**
 * The "PanelPanelIdLookup" service: Panel records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PanelData, see CdbLookup), read by panel id from the till
 * view TILL_PANEL. The server class is package-qualified: ".Panel" is the corporate row.
 */
public class PanelPanelIdLookup extends CdbLookup implements IPanelPanelIdLookup
{
  public PanelPanelIdLookup()
  {
    super(IPanel.class, "uk.co.calvanex.beanstore.posbase.server", PanelData.SERVER_CLASS);
  }

  public IPanel[] fetchById(BigDecimal id) throws VException
  {
    return (IPanel[]) by("id", id);
  }
}
