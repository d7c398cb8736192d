/*
 * Turns a change request into card type deltas for the file store. It sets the mapping for the
 * system client, then takes the card type records from the request's changes, reading each one's
 * constant and target org unit. The target is the record's org unit, or the system client when
 * that is null. Records with action 3 or 2 are fetched again by constant and emitted with flag 4.
 * Records with action 1 are emitted with flag 1 as an empty card type that carries only the
 * constant. If setMapping returns false, nothing is emitted.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCardTypeData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.cardTenderSupport.ICardType;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class CardTypeMonitor extends ChangeMonitor
{
  ICardTypeLookup cardTypeLookup = null;

  protected void initializeMonitor() throws VException
  {
    cardTypeLookup = (ICardTypeLookup) getLookup("CardTypeLookup");
  }

  protected void processChangeRequest(IChangeRequest request) throws PosException, VException
  {
    DCardTypeData[] cardTypeData = null;
    ICardType cardType = null;
    String constant = null;
    // The value set here is only a starting value, because each pass of the loop sets targetId
    // again before using it.
    BigDecimal targetId = getSystemClient();

    if (!setMapping(getSystemClient()))
    {
      // Cannot proceed
      return;
    }

    // Get the changed cardType objects
    Object[] data = request.getChanges();

    // The Class is loaded once and cached in the static field, so later requests skip
    // Class.forName; the result is an array that holds only the matching records, and it can be
    // empty.
    cardTypeData = (DCardTypeData[]) checkForDataTypes(data, dCardTypeDataClass == null ? (dCardTypeDataClass = loadClass("com.cytelin.v21.codegen.server.DCardTypeData"))
        : dCardTypeDataClass);

    for (int x = 0; x < cardTypeData.length; x++)
    {
      // The lookup key is the int constant as a decimal string, for example 7 becomes "7".
      constant = Integer.toString(cardTypeData[x].constant);

      if (cardTypeData[x].orgUnit == null)
        targetId = getSystemClient();
      else
        targetId = cardTypeData[x].orgUnit;

      if (cardTypeData[x]._action == 3)
      {
        // A missing card type is logged, and the request is saved to disk by logNoData; the loop
        // then goes on to the next record.
        cardType = cardTypeLookup.fetchEqual(constant);
        if (cardType != null)
          emitXML2(cardType, targetId, 4);
        else
          logNoData(constant, "CARD_TYPE");
      }

      if (cardTypeData[x]._action == 2)
      {
        cardType = cardTypeLookup.fetchEqual(constant);
        if (cardType != null)
          emitXML2(cardType, targetId, 4);
        else
          logNoData(constant, "CARD_TYPE");
      }

      // if the org unit has changed, also emit an empty record for the old org unit
      if (cardTypeData[x]._action == 2)
      {
          BigDecimal orgUnit = cardTypeData[x].orgUnit;
          BigDecimal oldOrgUnit = cardTypeData[x].old_orgUnit;
          // The comparison handles null: null and null count as unchanged, while 5 and null count
          // as changed, and compareTo treats 5.0 and 5.00 as equal.
          if (orgUnit == null ? oldOrgUnit != null : (oldOrgUnit == null || orgUnit.compareTo(oldOrgUnit) != 0))
          {
            if (cardTypeData[x].old_orgUnit == null)
              targetId = getSystemClient();
            else
              targetId = cardTypeData[x].old_orgUnit;

            cardType = cardTypeLookup.fetchEmpty();
            cardType.setType(constant);

            emitXML2(cardType, targetId, 1);
          }
      }

      // Action 1 never enters the action 2 block, so targetId here still holds the record's own
      // org unit, or the system client.
      if (cardTypeData[x]._action == 1)
      {
        cardType = cardTypeLookup.fetchEmpty();
        cardType.setType(constant);

        emitXML2(cardType, targetId, 1);
      }
    } // end for loop

  } // end processChangeRequest
  static Class dCardTypeDataClass;

  /**
   * A ClassNotFoundException is turned into a NoClassDefFoundError, so a missing class stops the
   * caller with an Error rather than a checked exception.
   */
  static Class loadClass(String name)
  // ---------------------------------
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // end class
