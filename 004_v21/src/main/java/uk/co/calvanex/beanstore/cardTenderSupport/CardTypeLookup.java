package uk.co.calvanex.beanstore.cardTenderSupport;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.CardTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "CardTypeLookup" service: CardType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CardTypeData, see CdbLookup), read by type constant from the till
 * view TILL_CARD_TYPE. The server class is package-qualified: ".CardType" is the corporate row.
 */
public class CardTypeLookup extends CdbLookup implements ICardTypeLookup
{
  public CardTypeLookup()
  {
    super(ICardType.class, "uk.co.calvanex.beanstore.posbase.server", CardTypeData.SERVER_CLASS);
  }

  public ICardType fetchEmpty() throws VException
  {
    return (ICardType) empty();
  }

  public ICardType fetchEqual(String key) throws VException
  {
    return (ICardType) equal(key);
  }
}
