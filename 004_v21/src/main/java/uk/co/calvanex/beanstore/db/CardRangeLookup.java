package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.CardRangeData;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.system.error.VException;

/**
 * The "CardRangeLookup" service: CardRange records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CardRangeData, see CdbLookup), read by card range id from the till
 * view TILL_CARD_RANGE. The server class is package-qualified: ".CardRange" is the corporate row.
 */
public class CardRangeLookup extends CdbLookup implements ICardRangeLookup
{
  public CardRangeLookup()
  {
    super(ICardRange.class, "uk.co.calvanex.beanstore.posbase.server", CardRangeData.SERVER_CLASS);
  }

  public ICardRange fetchEmpty() throws VException
  {
    return (ICardRange) empty();
  }

  public ICardRange fetchEqual(BigDecimal key) throws VException
  {
    return (ICardRange) equal(key);
  }
}
