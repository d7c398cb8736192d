package uk.co.calvanex.beanstore.cardTenderSupport;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "HotCardListLookup" service: HotCardList records of the till database as the change monitors write
 * them (rows uk.co.calvanex.beanstore.posbase.server.HotCardListData, see CdbLookup), read by card number
 * from the till view TILL_HOT_CARD_LIST.
 */
public class HotCardListLookup extends CdbLookup implements IHotCardListLookup
{
  public HotCardListLookup()
  {
    super(IHotCardList.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IHotCardList fetchEmpty() throws VException
  {
    return (IHotCardList) empty();
  }

  public IHotCardList fetchEqual(String pan) throws VException
  {
    return (IHotCardList) equal(pan);
  }
}
