package uk.co.calvanex.beanstore.cardTenderSupport;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.CardData;
import uk.co.calvanex.system.error.VException;

/**
 * The "CardLookup" service: Card records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CardData, see CdbLookup), read by card id from the till
 * view TILL_CARD. The server class is package-qualified: ".Card" is the corporate row.
 */
public class CardLookup extends CdbLookup implements ICardLookup
{
  public CardLookup()
  {
    super(ICard.class, "uk.co.calvanex.beanstore.posbase.server", CardData.SERVER_CLASS);
  }

  public ICard fetchEmpty() throws VException
  {
    return (ICard) empty();
  }

  public ICard fetchEqual(BigDecimal key) throws VException
  {
    return (ICard) equal(key);
  }
}
