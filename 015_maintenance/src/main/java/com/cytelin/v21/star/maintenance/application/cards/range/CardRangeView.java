package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <P>
 * View holding the fields of the card range maintenance screen.
 * </p>
 */
public class CardRangeView extends BaseValidatorView
{
  /** The primary key of the displayed card range */
  private String primaryKey      = null;

  /** The payment media key that this card range applies to */
  private String paymentMediaKey = null;

  /** The upper numerical value of the card range */
  private String upperRange                  = null;

  /** The lower numerical value of the card range */
  private String lowerRange                  = null;

  /** What part of the card is scanned */
  private String mask                        = null;

  /** Position on the card of the issue number */
  private String issuePosition               = null;

  /** The Length on the card of the issue number */
  private String issueLength                 = null;

  /** The card type of the card range. A numeric key */
  private String cardTypeKey                 = null;

  /** The card type name */
  private String cardTypeName                = null;

  /** The card type description */
  private String cardTypeDesc                = null;

  /** Whether transactions using the card range require a start date */
  private String startDateRequired           = null;

  /** Whether transactions using the card range require an end date */
  private String endDateRequired             = null;

  /** Whether an issue number is required on the card */
  private String issueNumberRequired         = null;
 
  /** Whether the card's CVV2 code is required */
  private String cvv2Required         		    = null;  
  
  /** The position in the digits of the Primary Account Number where the validity period starts */
  private String validityStartPosition       = null;

  /** The way that the validity date of a Paymentech card is represented */
  private String validityFormat              = null;

  /** How many digits the card range matches */
  private String cardRangeLength             = null;

  /** Fixed length / variable length card in the range */
  private String panLengthType               = null;

  /** Card Digits 1 */
  private String panLength1                  = null;

  /** Card Digits 2 */
  private String panLength2                  = null;

  /** Yes if the authorisation of an EFT transaction must be processed on-line */
  private String authMustBeOnline            = null;

  /** Yes if cashback is allowed on EFT transactions using the range */
  private String cashbackAllowed             = null;

  /** Yes if taking cashback requires on-line authorisation */
  private String cashbackOnline              = null;

  /** Yes if keyed transactions using the range are allowed */
  private String keyedTransactionsAllowed    = null;

  /** What type of check should be made against the service code */
  private String serviceCodeCheck            = null;

  /** The primary key for the loyalty scheme the cards in the range relate to */
  private String loyaltySchemeKey            = null;

  /** The position of the Loyalty card type on the card */
  private String loyaltyCardTypePosition     = null;

  /** The length of the Loyalty card type on the card */
  private String loyaltyCardTypeLength       = null;

  /** If a Bank Code is required for External Payments */
  private String bankCodeRequired            = null;

  /** The position of the Bank Code on the Card */
  private String bankCodePosition            = null;

  /** The length of the Bank Code on the card */
  private String bankCodeLength              = null;

  /** If the range is configured for training purposes only */
  private String training                    = null;

  /** The name of the company that owns the card range */
  private String ownerName = null;

  /** The selection in the list of card ranges */
  private String selection               = null;

  /** The List the card ranges will be returned in. */
  private Collection list = null;

  /** ID of the tab which was selected (only applied when redisplaying the page after an error */
  private String selectedTab = null;

  /** index of the Card Type search ('...') button for this screen */
  public final static int CARD_TYPE_SEARCH_BUTTON = 100;

  /**
   * <P>
   * Gets the id of the tab which was selected (only applied when redisplaying the page after an error).
   * </p>
   * @return the id of the selected tab
   */
  public String getSelectedTab()
  {
    return selectedTab;
  }
  /**
   * <P>
   * Sets the id of the tab which was selected (only applied when redisplaying the page after an error).
   * </p>
   * @param selectedTab the id of the selected tab
   */
  public void setSelectedTab( String selectedTab )
  {
    this.selectedTab = selectedTab;
  }
  /**
   * <P>
   * Returns the primary key of the card range.
   * </p>
   * @return the primary key of the card range
   */
  public String getPrimaryKey()
  {
    return primaryKey;
  }
  /**
   * <P>
   * Sets the primary key of the card range.
   * </p>
   * @param primaryKey the primary key of the card range
   */
  public void setPrimaryKey( String primaryKey )
  {
    // fullReset in this class leaves the primary key as it is, so it keeps the last value after a
    // full reset.
    this.primaryKey = primaryKey;
  }
  /**
   * <P>
   * Returns the primary key of the payment media the card range applies to.
   * </p>
   * @return the primary key of the payment media the card range applies to
   */
  public String getPaymentMediaKey()
  {
    return paymentMediaKey;
  }
  /**
   * <P>
   * Sets the primary key of the payment media the card range applies to.
   * </p>
   * @param paymentMediaKey the primary key of the payment media the card range applies to
   */
  public void setPaymentMediaKey( String paymentMediaKey )
  {
    // Like the primary key, this is not cleared by fullReset here.
    this.paymentMediaKey = paymentMediaKey;
  }
  /**
   * <P>
   * Returns the upper value of the card range.
   * </p>
   * @return the upper value of the card range
   */
  public String getUpperRange()
  {
    return upperRange;
  }
  /**
   * <P>
   * Sets the upper value of the card range.
   * </p>
   * @param upperRange the upper value of the card range
   */
  public void setUpperRange( String upperRange )
  {
    // Range bounds are kept as the entered text. This class does no numeric parsing and does not
    // check lower against upper.
    this.upperRange = upperRange;
  }
  /**
   * <P>
   * Returns the lower value of the card range.
   * </p>
   * @return the lower value of the card range
   */
  public String getLowerRange()
  {
    return lowerRange;
  }
  /**
   * <P>
   * Sets the lower value of the card range.
   * </p>
   * @param lowerRange the lower value of the card range
   */
  public void setLowerRange( String lowerRange )
  {
    this.lowerRange = lowerRange;
  }
  /**
   * <P>
   * Returns where the Card Mask starts.
   * @return the card mask start position
   * </p>
   */
  public String getMask()
  {
    return mask;
  }
  /**
   * <P>
   * Sets the card start mask position.
   * </p>
   * @param mask the mask start position
   */
  public void setMask( String mask )
  {
    this.mask = mask;
  }
  /**
   * <P>
   * Returns the issue number position.
   * </p>
   * @return the issue number position
   */
  public String getIssuePosition()
  {
    return issuePosition;
  }
  /**
   * <P>
   * Sets the issue number position.
   * </p>
   * @param issuePosition the issue number position
   */
  public void setIssuePosition( String issuePosition )
  {
    this.issuePosition = issuePosition;
  }
  /**
   * <P>
   * Returns the issue number length.
   * </p>
   * @return the issue number length
   */
  public String getIssueLength()
  {
    return issueLength;
  }
  /**
   * <P>
   * Sets the issue number length.
   * </p>
   * @param issueLength the issue number length
   */
  public void setIssueLength( String issueLength )
  {
    this.issueLength = issueLength;
  }
  /**
   * <P>
   * Returns the card type's primary key.
   * </p>
   * @return the card type's primary key
   */
  public String getCardTypeKey()
  {
    // Held as a String although the key is numeric. fullReset nulls it together with the card type
    // name and description, so the three stay in step.
    return cardTypeKey;
  }
  /**
   * <P>
   * Sets the card type's primary key.
   * </p>
   * @param cardTypeKey the card type's primary key
   */
  public void setCardTypeKey( String cardTypeKey )
  {
    this.cardTypeKey = cardTypeKey;
  }
  /**
   * <P>
   * Returns the card type's name.
   * </p>
   * @return the card type's name
   */
  public String getCardTypeName()
  {
    return cardTypeName;
  }
  /**
   * <P>
   * Sets the card type's name.
   * </p>
   * @param cardTypeName the card type's name
   */
  public void setCardTypeName( String cardTypeName )
  {
    this.cardTypeName = cardTypeName;
  }
  /**
   * <P>
   * Returns the card type's description.
   * </p>
   * @return the card type's description
   */
  public String getCardTypeDesc()
  {
    return cardTypeDesc;
  }
  /**
   * <P>
   * Sets the card type's description.
   * </p>
   * @param cardTypeDesc the card type's description
   */
  public void setCardTypeDesc( String cardTypeDesc )
  {
    this.cardTypeDesc = cardTypeDesc;
  }

  /**
   * <P>
   * Returns value (Y, N or blank) whether the card range requires transactions to have a start date.
   * </p>
   * @return the card range requires transactions to have a start date
   */
  public String getStartDateRequired()
  {
    // Null is possible as well as Y, N or blank, because resetCheckBoxes clears it before request
    // population when the control is readable.
    return startDateRequired;
  }

  /**
   * <P>
   * Sets whether the card range requires transactions to have a start date.
   * </p>
   * @param startDateRequired the card range requires transactions to have a start date - values Y, N or blank
   */
  public void setStartDateRequired( String startDateRequired )
  {
    // Struts calls this only when the request carries the parameter. An unticked check box sends
    // nothing, which is why resetCheckBoxes nulls the field first.
    this.startDateRequired = startDateRequired;
  }

  /**
   * <P>
   * Returns value (Y, N or blank) whether the card range requires transactions to have a end date.
   * </p>
   * @return the card range requires transactions to have a end date
   */
  public String getEndDateRequired()
  {
    return endDateRequired;
  }

  /**
   * <P>
   * Sets whether the card range requires transactions to have a end date.
   * </p>
   * @param endDateRequired the card range requires transactions to have a end date properties
   */
  public void setEndDateRequired( String endDateRequired )
  {
    this.endDateRequired = endDateRequired;
  }

  /**
   * <P>
   * Returns value (Y, N or blank) whether the card range requires transactions to have a issue number.
   * </p>
   * @return the card range requires transactions to have a issue number
   */
  public String getIssueNumberRequired()
  {
    return issueNumberRequired;
  }

  /**
   * <P>
   * Sets whether the card range requires transactions to have a issue number.
   * </p>
   * @param issueNumberRequired the card range requires transactions to have a issue number
   */
  public void setIssueNumberRequired( String issueNumberRequired )
  {
    this.issueNumberRequired = issueNumberRequired;
  }
  
  /**
   * <P>
   * Returns value (Y, N or blank) whether the card range requires transactions to have a CVV2 number.
   * </p>
   * @return the card range requires transactions to have a CVV2 number.
   */
  public String getCvv2Required()
  {
    return cvv2Required;
  }

  /**
   * <P>
   * Sets whether the card range requires transactions to have a CVV2 number.
   * </p>
   * @param cvv2Required the card range requires transactions to have a CVV2 number.
   */
  public void setCvv2Required( String cvv2Required )
  {
    this.cvv2Required = cvv2Required;
  }
  
  /**
   * <P>
   * The position in the digits of the Primary Account Number where the validity period starts.
   * </p>
   * @return the position in the digits of the Primary Account Number where the validity period starts
   */
  public String getValidityStartPosition()
  {
    // Although this is a position, resetCheckBoxes clears it with the flags, and fullReset does
    // not clear it with the other positions.
    return validityStartPosition;
  }
  /**
   * <P>
   * Sets the position in the digits of the Primary Account Number where the validity period starts.
   * </p>
   * @param validityStartPosition the position in the digits of the Primary Account Number where the validity period starts
   */
  public void setValidityStartPosition( String validityStartPosition )
  {
    this.validityStartPosition = validityStartPosition;
  }
  /**
   * <P>
   * Returns the way that the validity date of a Paymentech card is represented.
   * </p>
   * @return the way that the validity date of a Paymentech card is represented
   */
  public String getValidityFormat()
  {
    return validityFormat;
  }
  /**
   * <P>
   * Sets the way that the validity date of a Paymentech card is represented.
   * </p>
   * @param validityFormat the way that the validity date of a Paymentech card is represented
   */
  public void setValidityFormat( String validityFormat )
  {
    this.validityFormat = validityFormat;
  }
  /**
   * <P>
   * Returns how many digits the card range matches.
   * </p>
   * @return how many digits the card range matches
   */
  public String getCardRangeLength()
  {
    return cardRangeLength;
  }
  /**
   * <P>
   * Sets how many digits the card range matches.
   * </p>
   * @param cardRangeLength how many digits the card range matches
   */
  public void setCardRangeLength( String cardRangeLength )
  {
    this.cardRangeLength = cardRangeLength;
  }
  /**
   * <P>
   * Returns the Pan Length type of the card in the range.
   * </p>
   * @return the Pan Length type of the card in the range
   */
  public String getPanLengthType()
  {
    return panLengthType;
  }
  /**
   * <P>
   * Sets the Pan Length type of the card in the range.
   * </p>
   * @param panLengthType the Pan Length type of the card in the range
   */
  public void setPanLengthType( String panLengthType )
  {
    this.panLengthType = panLengthType;
  }
  /**
   * <P>
   * Returns the length of the card in the range.
   * </p>
   * @return the length of the card in the range
   */
  public String getPanLength1()
  {
    return panLength1;
  }
  /**
   * <P>
   * Sets the length of the card in the range.
   * </p>
   * @param panLength1 the length of the card in the range
   */
  public void setPanLength1( String panLength1 )
  {
    this.panLength1 = panLength1;
  }
  /**
   * <P>
   * Returns the length of the card in the range (when using Variable length).
   * </p>
   * @return the length of the card in the range
   */
  public String getPanLength2()
  {
    return panLength2;
  }
  /**
   * <P>
   * Sets the length of the card in the range (when using Variable length).
   * </p>
   * @param panLength2 the length of the card in the range
   */
  public void setPanLength2( String panLength2 )
  {
    this.panLength2 = panLength2;
  }
  /**
   * <P>
   * Returns whether the authorisation of an EFT transaction must be processed on-line.
   * </p>
   * @return whether the authorisation of an EFT transaction must be processed on-line
   */
  public String getAuthMustBeOnline()
  {
    return authMustBeOnline;
  }
  /**
   * <P>
   * Sets whether the authorisation of an EFT transaction must be processed on-line.
   * </p>
   * @param authMustBeOnline whether the authorisation of an EFT transaction must be processed on-line
   */
  public void setAuthMustBeOnline( String authMustBeOnline )
  {
    this.authMustBeOnline = authMustBeOnline;
  }
  /**
   * <P>
   * Returns whether cashback is allowed on EFT transactions using the range.
   * </p>
   * @return whether cashback is allowed on EFT transactions using the range
   */
  public String getCashbackAllowed()
  {
    return cashbackAllowed;
  }
  /**
   * <P>
   * Sets whether cashback is allowed on EFT transactions using the range.
   * </p>
   * @param cashbackAllowed whether cashback is allowed on EFT transactions using the range
   */
  public void setCashbackAllowed( String cashbackAllowed )
  {
    this.cashbackAllowed = cashbackAllowed;
  }
  /**
   * <P>
   * Returns whether taking cashback requires on-line authorisation.
   * </p>
   * @return whether taking cashback requires on-line authorisation
   */
  public String getCashbackOnline()
  {
    return cashbackOnline;
  }
  /**
   * <P>
   * Sets whether taking cashback requires on-line authorisation.
   * </p>
   * @param cashbackOnline whether taking cashback requires on-line authorisation
   */
  public void setCashbackOnline( String cashbackOnline )
  {
    this.cashbackOnline = cashbackOnline;
  }
  /**
   * <P>
   * Returns whether keyed transactions using the range are allowed.
   * </p>
   * @return whether keyed transactions using the range are allowed
   */
  public String getKeyedTransactionsAllowed()
  {
    return keyedTransactionsAllowed;
  }
  /**
   * <P>
   * Sets whether keyed transactions using the range are allowed.
   * </p>
   * @param keyedTransactionsAllowed whether keyed transactions using the range are allowed
   */
  public void setKeyedTransactionsAllowed( String keyedTransactionsAllowed )
  {
    this.keyedTransactionsAllowed = keyedTransactionsAllowed;
  }
  /**
   * <P>
   * Returns the check to make against the service code.
   * </p>
   * @return the check to make against the service code
   */
  public String getServiceCodeCheck()
  {
    // Cleared with the check boxes in resetCheckBoxes, so a readable control that the request
    // leaves unset comes back null.
    return serviceCodeCheck;
  }
  /**
   * <P>
   * Sets the check to make against the service code.
   * </p>
   * @param serviceCodeCheck the check to make against the service code
   */
  public void setServiceCodeCheck( String serviceCodeCheck )
  {
    this.serviceCodeCheck = serviceCodeCheck;
  }
  /**
   * <P>
   * Returns the primary key for the loyalty scheme the cards in the range relate to.
   * </p>
   * @return the primary key for the loyalty scheme the cards in the range relate to
   */
  public String getLoyaltySchemeKey()
  {
    return loyaltySchemeKey;
  }
  /**
   * <P>
   * Sets the primary key for the loyalty scheme the cards in the range relate to.
   * </p>
   * @param loyaltySchemeKey the primary key for the loyalty scheme the cards in the range relate to
   */
  public void setLoyaltySchemeKey( String loyaltySchemeKey )
  {
    // Neither fullReset nor resetCheckBoxes clears this key, so it keeps its value across resets.
    this.loyaltySchemeKey = loyaltySchemeKey;
  }
  /**
   * <P>
   * Returns the position of the Loyalty card type on the card.
   * </p>
   * @return the position of the Loyalty card type on the card
   */
  public String getLoyaltyCardTypePosition()
  {
    return loyaltyCardTypePosition;
  }
  /**
   * <P>
   * Sets the position of the Loyalty card type on the card.
   * </p>
   * @param loyaltyCardTypePosition the position of the Loyalty card type on the card
   */
  public void setLoyaltyCardTypePosition( String loyaltyCardTypePosition )
  {
    this.loyaltyCardTypePosition = loyaltyCardTypePosition;
  }
  /**
   * <P>
   * Returns the length of the Loyalty card type on the card.
   * </p>
   * @return the length of the Loyalty card type on the card
   */
  public String getLoyaltyCardTypeLength()
  {
    return loyaltyCardTypeLength;
  }
  /**
   * <P>
   * Sets the length of the Loyalty card type on the card.
   * </p>
   * @param loyaltyCardTypeLength the length of the Loyalty card type on the card
   */
  public void setLoyaltyCardTypeLength( String loyaltyCardTypeLength )
  {
    this.loyaltyCardTypeLength = loyaltyCardTypeLength;
  }
  /**
   * <P>
   * Returns if a Bank Code is required for External Payments.
   * </p>
   * @return if a Bank Code is required for External Payments
   */
  public String getBankCodeRequired()
  {
    return bankCodeRequired;
  }
  /**
   * <P>
   * Sets if a Bank Code is required for External Payments.
   * </p>
   * @param bankCodeRequired if a Bank Code is required for External Payments
   */
  public void setBankCodeRequired( String bankCodeRequired )
  {
    this.bankCodeRequired = bankCodeRequired;
  }
  /**
   * <P>
   * Returns the position of the Bank Code on the Card.
   * </p>
   * @return the position of the Bank Code on the Card
   */
  public String getBankCodePosition()
  {
    return bankCodePosition;
  }
  /**
   * <P>
   * Sets the position of the Bank Code on the Card.
   * </p>
   * @param bankCodePosition the position of the Bank Code on the Card
   */
  public void setBankCodePosition( String bankCodePosition )
  {
    this.bankCodePosition = bankCodePosition;
  }
  /**
   * <P>
   * Returns the length of the Bank Code on the card.
   * </p>
   * @return the length of the Bank Code on the card
   */
  public String getBankCodeLength()
  {
    return bankCodeLength;
  }
  /**
   * <P>
   * Sets the length of the Bank Code on the card.
   * </p>
   * @param bankCodeLength the length of the Bank Code on the card
   */
  public void setBankCodeLength( String bankCodeLength )
  {
    this.bankCodeLength = bankCodeLength;
  }

  /**
   * <P>
   * Returns if the range is configured for training purposes only.
   * </p>
   * @return if the range is configured for training purposes only
   */
  public String getTraining()
  {
    return training;
  }
  /**
   * <P>
   * Sets if the range is configured for training purposes only.
   * </p>
   * @param training the range is configured for training purposes only
   */
  public void setTraining( String training )
  {
    // Check box value. See resetCheckBoxes for why it is nulled before each population.
    this.training = training;
  }

  /**
   * <P>
   * Returns the list of the card ranges.
   * </p>
   * @return List of card ranges
   */
  public Collection getList()
  {
    // Null after fullReset. Callers that iterate must check for null first.
    return list;
  }
  /**
   * <P>
   * Sets the list of the card ranges.
   * </p>
   * @param list list of the card ranges
   */
  public void setList( Collection list )
  {
    // Stores the caller's collection reference as it is, so later changes to that collection show
    // through this view.
    this.list = list;
  }

  /**
   * <P>
   * Returns the selection in the list of card ranges
   * </p>
   * @return the selection in the list of card ranges
   */
  public String getSelection()
  {
    return selection;
  }
  /**
   * <P>
   * Sets the if a card range is selected in the list
   * </p>
   * @param selection 1 if a card range is selected in the list
   */
  public void setSelection( String selection )
  {
    // fullReset stores "0", not null, to mean no selection.
    this.selection = selection;
  }

  /**
   *  sets the ownerName
   * @param ownerName
   */
  public void setOwnerName( String ownerName )
  {
    // Not cleared by fullReset or resetCheckBoxes.
    this.ownerName = ownerName;
  }

  /**
   *  returns ownerName
   * @return ownerName
   */
  public String getOwnerName()
  {
    return ownerName;
  }
  
  /**
   * <P>
   * Standard Struts reset method used for resetting bean attributes to restore a clean form.
   * </p>
   */
  public void reset( ActionMapping mapping, HttpServletRequest request )
  {
    // Struts calls reset before copying request parameters into the view. Clearing the check box
    // fields here lets an untick take effect, since an unticked box sends no parameter and the old
    // value would otherwise stay.
    super.reset( mapping, request );
    // Only controls readable for this request are cleared. The rest keep their values.
    resetCheckBoxes( request );
  }
  
  /**
   * <P>
   * Reset the attributes of the view to null i.e back to the initial state.
   * </p>
   */
  public void fullReset( ActionMapping mapping, HttpServletRequest request )
  {
    // Clears the entry fields for a fresh screen. primaryKey, paymentMediaKey, loyaltySchemeKey
    // and ownerName are not touched here.
    setUpperRange( null );
    setLowerRange( null );
    setCardTypeKey( null );
    setMask( null );
    setIssuePosition( null );
    setIssueLength( null );
    setValidityFormat( null );
    setCardRangeLength( null );
    setPanLengthType( null );
    setPanLength1( null );
    setPanLength2( null );
    setLoyaltyCardTypePosition( null );
    setLoyaltyCardTypeLength( null );
    setBankCodePosition( null );
    setBankCodeLength( null );
    setList( null );
    // "0" rather than null marks that no card range is selected.
    setSelection( "0" );
    // selectedButton is not declared in this class. Zeroing it clears any selected button, so an
    // earlier button press is not seen again.
    selectedButton = 0;
    // selectedTab only matters when redisplaying after an error, so a full reset drops it.
    selectedTab = null;
    setCardTypeName( null );
    setCardTypeDesc( null );
    // resetCheckBoxes only nulls controls readable for this request, so a full reset can leave
    // flags of other controls set.
    resetCheckBoxes( request );
    // The superclass reset runs last, after this class's fields are cleared.
    super.fullReset( mapping, request );
  }
  
  /**
   * <p>Resets attributes used to represent "check boxes". 
   * Only check boxes that are readable for the request are set to null, so that they end up unticked
   * unless the request ticks them.</p>
   * 
   * @param request The servlet request used to try to determine if the control is readable or not.
   */
  protected void resetCheckBoxes( HttpServletRequest request )
  {
    // Each string is the property name passed to readable and must match the setter beside it.
    // Keep them in step if a property is renamed.
    if( readable( request, "training" ) )
    {
      setTraining( null );
    }
    if( readable( request, "authMustBeOnline" ) )
    {
      setAuthMustBeOnline( null );
    }
    if( readable( request, "cashbackAllowed" ) )
    {
      setCashbackAllowed( null );
    }
    if( readable( request, "cashbackOnline" ) )
    {
      setCashbackOnline( null );
    }
    if( readable( request, "keyedTransactionsAllowed" ) )
    {
      setKeyedTransactionsAllowed( null );
    }
    if( readable( request, "bankCodeRequired" ) )
    {
      setBankCodeRequired( null );
    }
    // validityStartPosition and serviceCodeCheck are reset here with the flags, so they are
    // cleared the same way when readable.
    if( readable( request, "validityStartPosition" ) )
    {
      setValidityStartPosition( null );
    }
    if( readable( request, "serviceCodeCheck" ) )
    {
      setServiceCodeCheck( null );
    }
    if( readable( request, "startDateRequired" ) )
    {
      setStartDateRequired( null );
    }
    if( readable( request, "endDateRequired" ) )
    {
      setEndDateRequired( null );
    }
    if( readable( request, "cvv2Required" ) )
    {
      setCvv2Required( null );
    }
    if( readable( request, "issueNumberRequired" ) )
    {
      setIssueNumberRequired( null );
    }
   
  }

  /**
   * <p>Return a string describing the view state.</p>
   */
  public String toString()
  {
    // primaryKey, paymentMediaKey, cardTypeName, cardTypeDesc, loyaltySchemeKey, training,
    // ownerName and list are left out of this text. Null fields print as "null".
    String tmpStr = "CardRangeView";
    
    tmpStr += " upperRange="+upperRange;
    tmpStr += " lowerRange="+lowerRange;
    tmpStr += " cardTypeKey="+cardTypeKey;
    tmpStr += " mask="+mask;
    tmpStr += " issuePosition="+issuePosition;
    tmpStr += " issueLength="+issueLength;
    tmpStr += " startDateRequired=" + startDateRequired;
    tmpStr += " endDateRequired=" + endDateRequired;
    tmpStr += " issueNumberRequired=" + issueNumberRequired;
    tmpStr += " cvv2Required=" + cvv2Required;
    tmpStr += " validityStartPosition=" + validityStartPosition;
    tmpStr += " validityFormat=" + validityFormat;
    tmpStr += " cardRangeLength=" + cardRangeLength;
    tmpStr += " panLengthType=" + panLengthType;
    tmpStr += " panLength1=" + panLength1;
    tmpStr += " panLength2=" + panLength2;
    tmpStr += " authMustBeOnline=" + authMustBeOnline;
    tmpStr += " cashbackAllowed=" + cashbackAllowed;
    tmpStr += " cashbackOnline=" + cashbackOnline;
    tmpStr += " keyedTransactionsAllowed=" + keyedTransactionsAllowed;
    tmpStr += " serviceCodeCheck=" + serviceCodeCheck;
    tmpStr += " loyaltyCardTypePosition="+loyaltyCardTypePosition;
    tmpStr += " loyaltyCardTypeLength="+loyaltyCardTypeLength;
    tmpStr += " bankCodeRequired="+bankCodeRequired;
    tmpStr += " bankCodePosition="+bankCodePosition;
    tmpStr += " bankCodeLength="+bankCodeLength;
    tmpStr += " selection=" + selection;
    tmpStr += " selectedButton=" + selectedButton;
    tmpStr += " selectedTab=" + selectedTab;
    
    return tmpStr;
  }
  /**
   * <p>Selects the Card Type search button.</p>
   */
  public void setCardTypeSearchButton( String flag )
  {
    // The flag value is ignored and never stored. Struts calls this setter whenever the request
    // carries a cardTypeSearchButton parameter, so any value selects the button.
    selectButton( CARD_TYPE_SEARCH_BUTTON, true );
  }  
}
