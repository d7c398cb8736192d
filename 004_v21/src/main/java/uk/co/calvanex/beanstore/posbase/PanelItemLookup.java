package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PanelItemData;
import uk.co.calvanex.system.error.VException;

/**
 * The "PanelItemLookup" service: PanelItem records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PanelItemData, see CdbLookup), read by panel item id (PanelItemPanelItemIdLookup) from the till
 * view TILL_PANEL_ITEM. The server class is package-qualified: ".PanelItem" is the corporate row.
 */
public class PanelItemLookup extends CdbLookup implements IPanelItemLookup
{
  public PanelItemLookup()
  {
    super(IPanelItem.class, "uk.co.calvanex.beanstore.posbase.server", PanelItemData.SERVER_CLASS);
  }

  public IPanelItem fetchEmpty() throws VException
  {
    return (IPanelItem) empty();
  }
}
