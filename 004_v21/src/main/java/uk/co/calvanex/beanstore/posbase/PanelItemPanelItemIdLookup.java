package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.PanelItemData;
import uk.co.calvanex.system.error.VException;

/**
 * The "PanelItemPanelItemIdLookup" service: PanelItem records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PanelItemData, see CdbLookup), read by panel item id from the till
 * view TILL_PANEL_ITEM. The server class is package-qualified: ".PanelItem" is the corporate row.
 */
public class PanelItemPanelItemIdLookup extends CdbLookup implements IPanelItemPanelItemIdLookup
{
  public PanelItemPanelItemIdLookup()
  {
    super(IPanelItem.class, "uk.co.calvanex.beanstore.posbase.server", PanelItemData.SERVER_CLASS);
  }

  public IPanelItem[] fetchById(BigDecimal id) throws VException
  {
    return (IPanelItem[]) by("id", id);
  }
}
