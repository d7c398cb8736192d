package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

/**
 * Useful card range-related routines for control classes 
 */
public class CardRangeRoutines
{
  
  /** Class member for logging */
  protected static ILog log = LogFactory.getLog(CardRangeRoutines.class);
  
  // fields contained in the General tab, copies them from the view into the data objects
  
  /**
   * Copies attributes on the General tab of the card range into the data layer
   * @param data data object
   * @param view form
   */
  public static void storeViewInDataObject_General(CardRangeData data,CardRangeView view)
  {
    CardRangeDTO dto = data.getCardRange();    
    dto.setLowerRange(view.getLowerRange());
    dto.setUpperRange(view.getUpperRange());
    // The range length is the character count of the lower range, so "456789" gives 6. The payment
    // validation compares PAN lengths against this value, and the lower range must be non-null.
    dto.setCardRangeLength(view.getLowerRange().length());
    
    // The card type is only replaced when a validated new one has been set; otherwise the existing
    // type and key stay as they were.
    if (data.getValidatedNewCardType() != null)
    {      
      CardTypeDTO newCardType = data.getValidatedNewCardType();
      
      data.setCardType(newCardType);
      dto.setCardTypeKey(newCardType.getPrimaryKey());
    }

    // Browsers omit unchecked boxes, so null means false. Only "on", in any case, counts as true.
    dto.setTrainingRange((view.getTraining() != null) && (view.getTraining().toLowerCase().equals("on")));
  }

  // fields contained in the Payment tab, copies them from the view into the data objects

  /**
   * Copies the payment attributes of the card range into the data layer
   * @param data data object
   * @param view form
   */
  public static void storeViewInDataObject_Payment(CardRangeData data,CardRangeView view)
  {
    CardRangeDTO dto = data.getCardRange();

    // Start/end/issue/cvv2
    if (view.getStartDateRequired() == null) dto.setStartDateRequired(false);
    else dto.setStartDateRequired(view.getStartDateRequired().toLowerCase().equals("on"));
    if (view.getEndDateRequired() == null) dto.setEndDateRequired(false);
    else dto.setEndDateRequired(view.getEndDateRequired().toLowerCase().equals("on"));
    if (view.getIssueNumberRequired() == null) dto.setIssueNumberRequired(false);
    else dto.setIssueNumberRequired(view.getIssueNumberRequired().toLowerCase().equals("on"));
    if (view.getCvv2Required() == null) dto.setCvv2Required(false);
    else dto.setCvv2Required(view.getCvv2Required().toLowerCase().equals("on"));
    dto.setValidStart((view.getValidityStartPosition() != null) && (view.getValidityStartPosition().toLowerCase().equals("on")));

    // PAN length type and length information
    if ((view.getPanLengthType() != null) && (!view.getPanLengthType().equals("")))
    {
      // Blank or non-numeric PAN values are stored as 0 rather than rejected. storeInView then
      // shows them as "0".
      try { dto.setPanLengthType(Integer.parseInt(view.getPanLengthType())); } 
      catch (NumberFormatException nfe) { dto.setPanLengthType(0); }
    }
    else { dto.setPanLengthType(0); }
    if ((view.getPanLength1() != null) && (!view.getPanLength1().equals("")))
    {
      try { dto.setPanLength1(Integer.parseInt(view.getPanLength1())); }
      catch (NumberFormatException nfe) { dto.setPanLength1(0); }
    }
    else { dto.setPanLength1(0); }
    if ((view.getPanLength2() != null) && (!view.getPanLength2().equals("")))
    {
      try { dto.setPanLength2(Integer.parseInt(view.getPanLength2())); }
      catch (NumberFormatException nfe) { dto.setPanLength2(0); }
    }
    else { dto.setPanLength2(0); }

    // On/offline requirements
    if (view.getAuthMustBeOnline() == null) { dto.setAuthMustBeOnline(false); }
    else { dto.setAuthMustBeOnline(view.getAuthMustBeOnline().toLowerCase().equals("on")); }
    if (view.getCashbackAllowed() == null) { dto.setCashbackAllowed(false); }
    else { dto.setCashbackAllowed(view.getCashbackAllowed().toLowerCase().equals("on")); }
    if (view.getCashbackOnline() == null) { dto.setCashbackOnline(false); }
    else { dto.setCashbackOnline(view.getCashbackOnline().toLowerCase().equals("on")); }
    if (view.getKeyedTransactionsAllowed() == null) { dto.setKeyedTransactionsAllowed(false); }
    else { dto.setKeyedTransactionsAllowed(view.getKeyedTransactionsAllowed().toLowerCase().equals("on")); }
    
    // Service code check
    if ((view.getServiceCodeCheck() != null) && (!view.getServiceCodeCheck().equals("")))
    {
      // A blank or malformed service code is stored as null, and storeInView shows it as null.
      try { dto.setServiceCodeCheck(new BigDecimal(view.getServiceCodeCheck())); }
      catch (NumberFormatException nfe) { dto.setServiceCodeCheck(null); }
    }
    else dto.setServiceCodeCheck(null);
    
    // Bank code required
    if (view.getBankCodeRequired() == null) { dto.setBankCodeRequired(false); }
    else { dto.setBankCodeRequired(view.getBankCodeRequired().toLowerCase().equals("on")); }
  }

  // fields contained in the Loyalty tab

  /**
   * No loyalty attributes are currently copied into the data layer
   * @param data data object
   * @param view form
   */
  public static void storeViewInDataObject_Loyalty(CardRangeData data,CardRangeView view)
  {
  }
  
  // Copies the data out of the objects and into the view
  // "Next" buttons enable/disable depending on whether a card type has been selected
  
  /**
   * Copies all the data from the card range into the form
   * @param request request
   * @param data data object
   * @param view form
   */
  public static void storeInView(HttpServletRequest request,CardRangeData data,CardRangeView view)
  {
    // Push the card type information into the view
    CardTypeDTO type = data.getCardType();
    // Both flags are reset on every call, so flags from a previously chosen card type do not carry
    // over.
    data.setLoyalty(false);
    data.setPayment(false);
    // "Next" stays enabled when there is no card type or no owner type. It is disabled only for an
    // owner type other than "L" or "P".
    boolean nextAllowed = true;
    if (type != null)
    {
      view.setCardTypeName(type.getName());
      view.setCardTypeDesc(type.getDescription());
      if (type.getOwnerType() != null)
      {
        nextAllowed = false;
        if (type.getOwnerType().equals("L")) { data.setLoyalty(true); nextAllowed = true; }
        else if (type.getOwnerType().equals("P")) { data.setPayment(true); nextAllowed = true; }
      }
      // The product group name is used when present; otherwise the owner falls back to the loyalty
      // scheme name, which may itself be null.
      if (type.getProductGroupName() != null && !type.getProductGroupName().equals(""))
      	view.setOwnerName(type.getProductGroupName());
      else
      	view.setOwnerName(type.getLoyaltySchemeName());
    }
    
    // Flag whether this is a loyalty card type or a payment card type so that it enables
    // or disables the correct tabs
    if (data.isLoyalty()) SessionObject.store("CARD_RANGE_IS_LOYALTY","TEMP",new Boolean(true),request);
    else SessionObject.remove("CARD_RANGE_IS_LOYALTY",request);
    // A false flag is removed from the session rather than stored, so only presence of the key
    // enables the tab.
    if (data.isPayment()) SessionObject.store("CARD_RANGE_IS_PAYMENT","TEMP",new Boolean(true),request);
    else SessionObject.remove("CARD_RANGE_IS_PAYMENT",request);
    
    // Flag that the "Next" Button on the General tab should be enabled
    if (nextAllowed) SessionObject.store("CARD_RANGE_NEXT_FROM_GENERAL","TEMP",new Boolean(true),request);
    else SessionObject.remove("CARD_RANGE_NEXT_FROM_GENERAL",request);

    // Push the card range information into the view
    CardRangeDTO dto = data.getCardRange();    
    // Null keys are passed on as null rather than turned into the text "null".
    if (dto.getPrimaryKey() == null) view.setPrimaryKey(null);
    else view.setPrimaryKey(dto.getPrimaryKey().toString());
    if (dto.getPaymentMediaKey() == null) view.setPaymentMediaKey(null);
    else view.setPaymentMediaKey(dto.getPaymentMediaKey().toString());    
    if (dto.getUpperRange() == null) view.setUpperRange(null);
    else view.setUpperRange(dto.getUpperRange().toString());
    if (dto.getLowerRange() == null) view.setLowerRange(null);
    else view.setLowerRange(dto.getLowerRange().toString());
    if (dto.getMask() == null) view.setMask(null);
    else view.setMask(dto.getMask().toString());
    // Primitive numbers are turned into strings, so an unset value shows as "0".
    view.setIssuePosition(dto.getIssuePosition()+"");
    view.setIssueLength(dto.getIssueLength()+"");
    if (dto.getCardTypeKey() == null) view.setCardTypeKey(null);
    else view.setCardTypeKey(dto.getCardTypeKey().toString());
    // Flags are written as "on" or "off". The storeViewInDataObject routines read "off" back as
    // false, because only "on" counts as true.
    view.setStartDateRequired(dto.getStartDateRequired() ? "on" : "off");
    view.setEndDateRequired(dto.getEndDateRequired() ? "on" : "off");
    view.setIssueNumberRequired(dto.getIssueNumberRequired() ? "on" : "off");
    view.setCvv2Required(dto.getCvv2Required() ? "on" : "off");
    view.setValidityFormat(dto.getValidityFormat()+"");
    view.setCardRangeLength(dto.getCardRangeLength()+"");
    view.setPanLengthType(dto.getPanLengthType()+"");
    view.setPanLength1(dto.getPanLength1()+"");
    view.setPanLength2(dto.getPanLength2()+"");
    view.setAuthMustBeOnline(dto.getAuthMustBeOnline() ? "on" : "off");
    view.setCashbackAllowed(dto.getCashbackAllowed() ? "on" : "off");
    view.setCashbackOnline(dto.getCashbackOnline() ? "on" : "off");
    view.setKeyedTransactionsAllowed(dto.getKeyedTransactionsAllowed() ? "on" : "off");
    if (dto.getServiceCodeCheck() == null) view.setServiceCodeCheck(null);
    else view.setServiceCodeCheck(dto.getServiceCodeCheck().toString());
    if (dto.getLoyaltySchemeKey() == null) view.setLoyaltySchemeKey(null);
    else view.setLoyaltySchemeKey(dto.getLoyaltySchemeKey().toString());
    view.setLoyaltyCardTypePosition(dto.getLoyaltyCardTypePosition()+"");
    view.setLoyaltyCardTypeLength(dto.getLoyaltyCardTypeLength()+"");
    view.setBankCodeRequired(dto.getBankCodeRequired() ? "on" : "off");
    view.setBankCodePosition(dto.getBankCodePosition()+"");
    view.setBankCodeLength(dto.getBankCodeLength()+"");
    view.setTraining(dto.getTrainingRange() ? "on" : "off");
    view.setValidityStartPosition(dto.getValidStart() ? "on" : "off");
  }
  
}
