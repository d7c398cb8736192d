/*
 * Struts form bean that carries one device record between the maintenance pages: Struts copies
 * each request parameter in through its setter, and callers read the values back through the
 * getters, with most lookups kept as a PrimaryKey id beside a display name. Receipt header and
 * footer text exist both as one multi-line string and as six single-line fields; setReceiptHeader
 * and setReceiptFooter split the string, and the matching getters rebuild it, so a page can bind
 * either form. Struts calls reset before each population to clear checkbox flags, while fullReset
 * wipes the form for a fresh record and then hands over to the base class. Each lookup or remove
 * button has a setter that records its code through the inherited selectButton, and the matching
 * is...Pressed method compares the inherited selectedButton with that code.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class DeviceView extends BaseValidatorView
{
  /**
   * Codes passed to selectButton by the button setters further down and compared by the
   * is...Pressed methods. All ten values must stay distinct, because the single inherited
   * selectedButton holds one choice at a time.
   */
  public static final int DEVICE_TYPE_BUTTON         = 100;
  public static final int ATTACHED_SCALE_BUTTON      = 101;
  public static final int PARENT_BUTTON              = 102;
  public static final int ORGANISATIONAL_UNIT_BUTTON = 103;
  public static final int PERSONALITY_BUTTON         = 104;
  public static final int LOCATION_BUTTON            = 105;
  public static final int TILL_GROUPS_BUTTON         = 106;
  public static final int TAX_GROUP_BUTTON           = 107;
  public static final int VALIDATION_CODE_BUTTON     = 108;
  public static final int REMOVE_BUTTON              = 109;

  /**
   * Held as a plain String, unlike the PrimaryKey-typed ids below. fullReset leaves it untouched,
   * so it survives a form wipe.
   */
  private String primaryKey                         = null;
  private String deviceCode                         = null;
  /**
   * Lookups come as a PrimaryKey id plus a name string shown beside it. fullReset clears both
   * halves for device type, organisational unit and location.
   */
  private PrimaryKey deviceTypeId                   = null;
  private String deviceTypeName                     = null;
  private String orgUnit                            = null;
  private PrimaryKey orgUnitId                      = null;
  private String orgUnitName                        = null;
  private String deviceName                         = null;
  private String hardwareId                         = null;
  private PrimaryKey attachedScaleId                = null;
  private String parentTill                         = null;
  private String parentTillName                     = null;
  /**
   * parent, parentTill and parentTillName are not cleared by fullReset. After a wipe they keep
   * whatever the previous request left in them.
   */
  private PrimaryKey parent                         = null;
  private String search                             = null;
  private PrimaryKey personalityId                  = null;
  private String personality                        = null;
  private String personalityName                    = null;
  private PrimaryKey locationId                     = null;
  private String locationReference                  = null;
  private String locationDescription                = null;
  private String defaultFloat                       = null;
  private String floatLimit                         = null;
  private String drawerLimit                        = null;
  private String terminalId                         = null;
  private String attachedScale                      = null;
  private String attachedScaleName                  = null;
  private String salesPersonPrefix                  = null;
  /**
   * Plain boolean flags bound to checkboxes. resetCheckBoxes may force them to false before each
   * population, so after a submit they are true only if the request carries them.
   */
  private boolean operatorAccountable               = false;
  private boolean usable                            = false;
  private boolean tradeIfCwFail                     = false;
  private boolean printReceipt                      = false;
  /**
   * These ...UseDefault flags start as true when the object is built. Once resetCheckBoxes has run
   * and readable returned true for them, they become false unless the submitted request sets them
   * again.
   */
  private boolean printReceiptUseDefault            = true;
  private boolean singleLinePerItem                 = false;
  private boolean singleLinePerItemUseDefault       = true;
  private boolean receiptSalesPersonPrefixUseDefault  = true;
  private boolean receiptHeaderBold                 = false;
  private boolean receiptHeaderBoldUseDefault            = true;
  private boolean receiptHeaderDoubleHeight                 = false;
  private boolean receiptHeaderDoubleHeightUseDefault            = true;
  private boolean receiptHeaderDoubleWidth                 = false;
  private boolean receiptHeaderDoubleWidthUseDefault            = true;
  private boolean receiptHeaderTextUseDefault            = true;
  private boolean receiptFooterBold                 = false;
  private boolean receiptFooterBoldUseDefault            = true;
  private boolean receiptFooterDoubleHeight                 = false;
  private boolean receiptFooterDoubleHeightUseDefault            = true;
  private boolean receiptFooterDoubleWidth                 = false;
  private boolean receiptFooterDoubleWidthUseDefault            = true;
  private boolean receiptFooterTextUseDefault            = true;
  private boolean pumpAuthorisationVisible = false;
  /**
   * receiptHeader holds either the raw text last passed to setReceiptHeader or the string last
   * built by getReceiptHeader, whichever ran most recently. toString prints this field as it
   * stands.
   */
  private String receiptHeader                      = null;
  private String receiptHeaderLineOne               = null;
  private String receiptHeaderLineTwo               = null;
  private String receiptHeaderLineThree             = null;
  private String receiptHeaderLineFour              = null;
  private String receiptHeaderLineFive              = null;
  private String receiptHeaderLineSix               = null;
  private String receiptFooter                      = null;
  private String receiptFooterLineOne               = null;
  private String receiptFooterLineTwo               = null;
  private String receiptFooterLineThree             = null;
  private String receiptFooterLineFour              = null;
  private String receiptFooterLineFive              = null;
  private String receiptFooterLineSix               = null;
  private String keyGroupKey                        = null;
  /**
   * Each ...Data Object field has no setter of its own name. It is written through the Object
   * overload of the matching String setter, for example setKeyGroupKey(Object).
   */
  private Object keyGroupKeyData                    = null;
  private String priceBandCustomer                  = null;
  private Object priceBandCustomerData              = null;
  private String priceBandStaffKey                  = null;
  private Object priceBandStaffKeyData              = null;
  private String canSuspendRecall                   = null;
  private String autoLogon                          = null;
  private String autoApplicationUserKey             = null;
  private Object autoApplicationUserKeyData         = null;
  private String logoffPeriod                       = null;
  private String secureMessage                      = null;
  private String betweenTransactionMessage          = null;
  private String marquee                            = null;
  private String progressMessage                    = null;
  private String alternateTaxGroupKey               = null;
  private Object alternateTaxGroupKeyData           = null;
  private String defaultTaxGroupKey                 = null;
  private String defaultTaxGroupName                 = null;
  /**
   * Raw, untyped collections. fullReset nulls list and deviceGroupList but leaves productGroupList
   * and hotKeyList alone.
   */
  private Collection list;
  private Collection deviceGroupList;
  private Collection productGroupList;
  private List personalityList;                                     

  /**
   * Starts as "0", and fullReset puts "0" back, so a wiped form always shows this selection value.
   */
  private String selection                          = "0";

  // Hot Keys
  private Collection hotKeyList = null;
  /**
   * validationCodeActionTypeCode, eventData, errorMessage, keyNo and inputAllowed are each
   * allocated with 20 slots. Their setters replace the whole array, so after a set the length is
   * whatever the caller supplied.
   */
  private String[] validationCodeActionTypeCode = new String[20];
  private String[] eventData = new String[20];
  private String[] errorMessage = new String[20];
  private String[] keyNo = new String[20];
  /**
   * Entries start as false. toString prints this array element by element instead of through
   * Arrays.asList.
   */
  private boolean[] inputAllowed = new boolean[20];
  private int searchRow;
  /**
   * rows and cols start as Integer 0 rather than null, so a getter called before any set returns
   * zero. fullReset does not touch them.
   */
  private Integer rows = new Integer( 0 );
  private Integer cols = new Integer( 0 );
  private String rcptFromVal = null;

  public void setPumpAuthorisationVisible( boolean pumpAuthorisationVisible )
  {
    this.pumpAuthorisationVisible = pumpAuthorisationVisible;
  }
    
  /**
   * Declared final, so a subclass cannot change how this flag is read, although the setter above
   * can still be overridden.
   */
  public final boolean isPumpAuthorisationVisible( )
  {
    return pumpAuthorisationVisible;
  }

  public String getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(String primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  public String getDeviceCode()
  {
    return deviceCode;
  }

  public void setDeviceCode(String deviceCode)
  {
    this.deviceCode = deviceCode;
  }

  public String getDeviceTypeName()
  {
    return deviceTypeName;
  }

  public void setDeviceTypeName(String deviceTypeName)
  {
    this.deviceTypeName = deviceTypeName;
  }

  public PrimaryKey getDeviceTypeId()
  {
    return deviceTypeId;
  }

  public void setDeviceTypeId(PrimaryKey deviceTypeId)
  {
    this.deviceTypeId = deviceTypeId;
  }

  public String getOrgUnit()
  {
    return orgUnit;
  }

  public void setOrgUnit(String orgUnit)
  {
    this.orgUnit = orgUnit;
  }

  public String getOrgUnitName()
  {
    return orgUnitName;
  }

  public void setOrgUnitName(String orgUnitName)
  {
    this.orgUnitName = orgUnitName;
  }

  public PrimaryKey getOrgUnitId()
  {
    return orgUnitId;
  }

  public void setOrgUnitId(PrimaryKey orgUnitId)
  {
    this.orgUnitId = orgUnitId;
  }

  public String getDeviceName()
  {
    return deviceName;
  }

  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
  }

  public String getHardwareId()
  {
    return hardwareId;
  }

  public void setHardwareId(String hardwareId)
  {
    this.hardwareId = hardwareId;
  }

  public String getParentTill()
  {
    return parentTill;
  }

  public void setParentTill(String parentTill)
  {
    this.parentTill = parentTill;
  }

  public String getParentTillName()
  {
    return parentTillName;
  }

  public void setParentTillName(String parentTillName)
  {
    this.parentTillName = parentTillName;
  }

  public PrimaryKey getParent()
  {
    return parent;
  }

  public void setParent(PrimaryKey parent)
  {
    this.parent = parent;
  }

  public String getSearch()
  {
    return search;
  }

  public void setSearch(String search)
  {
    this.search = search;
  }

  /**
   * Returns the same collection reference that was stored, with no copy. fullReset sets it to
   * null, so callers must allow for null after a wipe.
   */
  public Collection getList()
  {
    return list;
  }

  public void setList(Collection list)
  {
    this.list = list;
  }

  public Collection getDeviceGroupList()
  {
    return deviceGroupList;
  }

  public void setDeviceGroupList(Collection deviceGroupList)
  {
    this.deviceGroupList = deviceGroupList;
  }
  
  public Collection getProductGroupList()
  {
    return productGroupList;
  }

  public void setProductGroupList(Collection productGroupList)
  {
    this.productGroupList = productGroupList;
  }

  /**
   * A String, not a number. The default "0" matches the value fullReset restores.
   */
  public String getSelection()
  {
    return selection;
  }

  public void setSelection(String selection)
  {
    this.selection = selection;
  }

  /**
   * The field is set to false by resetCheckBoxes when readable reports "operatorAccountable".
   * toString does not print it.
   */
  public boolean isOperatorAccountable()
  {
    return operatorAccountable;
  }

  public void setOperatorAccountable(boolean operatorAccountable)
  {
    this.operatorAccountable = operatorAccountable;
  }

  public boolean isUsable()
  {
    return usable;
  }

  public void setUsable(boolean usable)
  {
    this.usable = usable;
  }

  public String getDefaultFloat()
  {
    return defaultFloat;
  }

  public void setDefaultFloat(String defaultFloat)
  {
    this.defaultFloat = defaultFloat;
  }

  public String getFloatLimit()
  {
    return floatLimit;
  }

  public void setFloatLimit(String floatLimit)
  {
    this.floatLimit = floatLimit;
  }

  public String getDrawerLimit()
  {
    return drawerLimit;
  }

  public void setDrawerLimit(String drawerLimit)
  {
    this.drawerLimit = drawerLimit;
  }

  public String getTerminalId()
  {
    return terminalId;
  }

  public void setTerminalId(String terminalId)
  {
    this.terminalId = terminalId;
  }

  public boolean isTradeIfCwFail()
  {
    return tradeIfCwFail;
  }

  public void setTradeIfCwFail(boolean tradeIfCwFail)
  {
    this.tradeIfCwFail = tradeIfCwFail;
  }

  public PrimaryKey getPersonalityId()
  {
    return personalityId;
  }

  public void setPersonalityId(PrimaryKey personalityId)
  {
    this.personalityId = personalityId;
  }

  public String getPersonality()
  {
    return personality;
  }

  public void setPersonality(String personality)
  {
    this.personality = personality;
  }

  public String getPersonalityName()
  {
    return personalityName;
  }

  public void setPersonalityName(String personalityName)
  {
    this.personalityName = personalityName;
  }

  public PrimaryKey getLocationId()
  {
    return locationId;
  }

  public void setLocationId(PrimaryKey locationId)
  {
    this.locationId = locationId;
  }

  public String getLocationReference()
  {
    return locationReference;
  }

  public void setLocationReference(String locationReference)
  {
    this.locationReference = locationReference;
  }

  public String getLocationDescription()
  {
    return locationDescription;
  }

  public void setLocationDescription(String locationDescription)
  {
    this.locationDescription = locationDescription;
  }

  public PrimaryKey getAttachedScaleId()
  {
    return attachedScaleId;
  }

  public void setAttachedScaleId(PrimaryKey attachedScaleId)
  {
    this.attachedScaleId = attachedScaleId;
  }

  public String getAttachedScale()
  {
    return attachedScale;
  }

  public void setAttachedScale(String attachedScale)
  {
    this.attachedScale = attachedScale;
  }

  public String getAttachedScaleName()
  {
    return attachedScaleName;
  }

  public void setAttachedScaleName(String attachedScaleName)
  {
    this.attachedScaleName = attachedScaleName;
  }

  public boolean isPrintReceipt()
  {
    return printReceipt;
  }

  public void setPrintReceipt(boolean printReceipt)
  {
    this.printReceipt = printReceipt;
  }
  /**
   * printReceiptUseDefault starts as true, but resetCheckBoxes may set it to false before
   * population, like the other ...UseDefault flags.
   */
  public boolean isPrintReceiptUseDefault()
  {
    return printReceiptUseDefault;
  }

  public void setPrintReceiptUseDefault(boolean printReceiptUseDefault)
  {
    this.printReceiptUseDefault = printReceiptUseDefault;
  }

  public String getSalesPersonPrefix()
  {
    return salesPersonPrefix;
  }

  public void setSalesPersonPrefix( String salesPersonPrefix )
  {
    this.salesPersonPrefix = salesPersonPrefix;
  }
  
  public boolean isSingleLinePerItem()
  {
    return singleLinePerItem;
  }
  public void setSingleLinePerItem(boolean singleLinePerItem)
  {
    this.singleLinePerItem = singleLinePerItem;
  }

  public boolean isSingleLinePerItemUseDefault()
  {
    return singleLinePerItemUseDefault;
  }

  public void setSingleLinePerItemUseDefault(boolean singleLinePerItemUseDefault)
  {
    this.singleLinePerItemUseDefault = singleLinePerItemUseDefault;
  }

  public boolean isReceiptSalesPersonPrefixUseDefault()
  {
    return receiptSalesPersonPrefixUseDefault;
  }

  public void setReceiptSalesPersonPrefixUseDefault( boolean receiptSalesPersonPrefixUseDefault )
  {
    this.receiptSalesPersonPrefixUseDefault = receiptSalesPersonPrefixUseDefault;
  }

  public boolean isReceiptHeaderBold()
  {
    return receiptHeaderBold;
  }

  public void setReceiptHeaderBold( boolean receiptHeaderBold )
  {
    this.receiptHeaderBold = receiptHeaderBold;
  }

  public boolean isReceiptHeaderBoldUseDefault()
  {
    return receiptHeaderBoldUseDefault;
  }

  public void setReceiptHeaderBoldUseDefault( boolean receiptHeaderBoldUseDefault )
  {
    this.receiptHeaderBoldUseDefault = receiptHeaderBoldUseDefault;
  }

  public boolean isReceiptHeaderDoubleHeight()
  {
    return receiptHeaderDoubleHeight;
  }

  public void setReceiptHeaderDoubleHeight( boolean receiptHeaderDoubleHeight )
  {
    this.receiptHeaderDoubleHeight = receiptHeaderDoubleHeight;
  }

  public boolean isReceiptHeaderDoubleHeightUseDefault()
  {
    return receiptHeaderDoubleHeightUseDefault;
  }

  public void setReceiptHeaderDoubleHeightUseDefault( boolean receiptHeaderDoubleHeightUseDefault )
  {
    this.receiptHeaderDoubleHeightUseDefault = receiptHeaderDoubleHeightUseDefault;
  }

  public boolean isReceiptHeaderDoubleWidth()
  {
    return receiptHeaderDoubleWidth;
  }

  public void setReceiptHeaderDoubleWidth( boolean receiptHeaderDoubleWidth )
  {
    this.receiptHeaderDoubleWidth = receiptHeaderDoubleWidth;
  }

  public boolean isReceiptHeaderDoubleWidthUseDefault()
  {
    return receiptHeaderDoubleWidthUseDefault;
  }

  public void setReceiptHeaderDoubleWidthUseDefault( boolean receiptHeaderDoubleWidthUseDefault )
  {
    this.receiptHeaderDoubleWidthUseDefault = receiptHeaderDoubleWidthUseDefault;
  }

  public boolean isReceiptHeaderTextUseDefault()
  {
    return receiptHeaderTextUseDefault;
  }

  public void setReceiptHeaderTextUseDefault( boolean receiptHeaderTextUseDefault )
  {
    this.receiptHeaderTextUseDefault = receiptHeaderTextUseDefault;
  }

  public boolean isReceiptFooterBold()
  {
    return receiptFooterBold;
  }

  public void setReceiptFooterBold( boolean receiptFooterBold )
  {
    this.receiptFooterBold = receiptFooterBold;
  }

  public boolean isReceiptFooterBoldUseDefault()
  {
    return receiptFooterBoldUseDefault;
  }

  public void setReceiptFooterBoldUseDefault( boolean receiptFooterBoldUseDefault )
  {
    this.receiptFooterBoldUseDefault = receiptFooterBoldUseDefault;
  }

  public boolean isReceiptFooterDoubleHeight()
  {
    return receiptFooterDoubleHeight;
  }

  public void setReceiptFooterDoubleHeight( boolean receiptFooterDoubleHeight )
  {
    this.receiptFooterDoubleHeight = receiptFooterDoubleHeight;
  }

  public boolean isReceiptFooterDoubleHeightUseDefault()
  {
    return receiptFooterDoubleHeightUseDefault;
  }

  public void setReceiptFooterDoubleHeightUseDefault( boolean receiptFooterDoubleHeightUseDefault )
  {
    this.receiptFooterDoubleHeightUseDefault = receiptFooterDoubleHeightUseDefault;
  }

  public boolean isReceiptFooterDoubleWidth()
  {
    return receiptFooterDoubleWidth;
  }

  public void setReceiptFooterDoubleWidth( boolean receiptFooterDoubleWidth )
  {
    this.receiptFooterDoubleWidth = receiptFooterDoubleWidth;
  }

  public boolean isReceiptFooterDoubleWidthUseDefault()
  {
    return receiptFooterDoubleWidthUseDefault;
  }

  public void setReceiptFooterDoubleWidthUseDefault( boolean receiptFooterDoubleWidthUseDefault )
  {
    this.receiptFooterDoubleWidthUseDefault = receiptFooterDoubleWidthUseDefault;
  }

  public boolean isReceiptFooterTextUseDefault()
  {
    return receiptFooterTextUseDefault;
  }

  public void setReceiptFooterTextUseDefault( boolean receiptFooterTextUseDefault )
  {
    this.receiptFooterTextUseDefault = receiptFooterTextUseDefault;
  }

  /**
   * Runs the base reset first and then clears the checkbox-backed fields. Struts calls reset
   * before copying request parameters, so a checkbox left unticked, which the browser does not
   * send, ends up false instead of keeping its old value.
   */
  @Override
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    super.reset( actionMapping, httpServletRequest );
    resetCheckBoxes( httpServletRequest );
  }

  /**
   * Wipes this form's own fields first and calls super.fullReset last. Anything the base class
   * resets therefore happens after these fields are already cleared.
   */
  @Override
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    // Reset all needed data.
    setList( null );
    // Only the fields set below are cleared. Others, such as primaryKey, parent, personalityId,
    // the tax group keys, the ...Data objects and the hot-key arrays, keep their values.
    setDeviceCode( null );
    setDeviceName( null );
    setDeviceTypeId( null );
    setDeviceTypeName( null );
    setOrgUnit( null );
    setOrgUnitId( null );
    setOrgUnitName( null );
    setHardwareId( null );
    setPersonality( null );
    setPersonalityName( null );
    // personalityList is a List, unlike the Collection-typed lists, and is cleared here together
    // with the personality name fields.
    setPersonalityList( null );
    setLocationId( null );
    setLocationReference( null );
    setLocationDescription( null );
    setDefaultFloat( null );
    setFloatLimit( null );
    setDrawerLimit( null );
    setTerminalId( null );
    setAttachedScale( null );
    setAttachedScaleName( null );
    setSalesPersonPrefix( null );
    
    // setReceiptHeader(null) nulls the six line fields and returns early, so no text parsing
    // happens here.
    setReceiptHeader( null );
    setReceiptHeaderLineOne( null );
    setReceiptHeaderLineTwo( null );
    setReceiptHeaderLineThree( null );
    setReceiptHeaderLineFour( null );
    setReceiptHeaderLineFive( null );
    setReceiptHeaderLineSix( null );

    // setReceiptFooter(null) does the same for the footer lines.
    setReceiptFooter( null );
    setReceiptFooterLineOne( null );
    setReceiptFooterLineTwo( null );
    setReceiptFooterLineThree( null );
    setReceiptFooterLineFour( null );
    setReceiptFooterLineFive( null );
    setReceiptFooterLineSix( null );
    
    setCanSuspendRecall( null );
    setLogoffPeriod( null );
    setSecureMessage( null );
    setBetweenTransactionMessage( null );
    setMarquee( null );
    setProgressMessage( null );
    // Restores the same "0" that the field starts with.
    setSelection( "0" );
    // Turns the inherited validate flag back on through the base-class setter.
    setValidate( true );
    setDeviceGroupList( null );
    setSearch( null );
    // clearButtons is the inherited counterpart of selectButton, which the button setters use.
    clearButtons();
    // The checkbox clearing runs here as well as in reset, using the same request and the same
    // readable checks.
    resetCheckBoxes(httpServletRequest);

    super.fullReset( actionMapping, httpServletRequest );
  }

  /**
   * For each checkbox name, clears the backing field only when the inherited readable(request,
   * name) returns true. Example: if readable is true for "usable", usable becomes false here; if
   * the form then posts a usable parameter, Struts calls setUsable with the converted value,
   * otherwise usable stays false.
   */
  protected void resetCheckBoxes( HttpServletRequest httpServletRequest )
  {
    if ( readable( httpServletRequest, "operatorAccountable" ) ) { setOperatorAccountable( false ); }
    if ( readable( httpServletRequest, "usable" ) )           { setUsable( false ); }
    if ( readable( httpServletRequest, "tradeIfCwFail" ) )      { setTradeIfCwFail( false ); }
    // autoLogon is a String, so it is cleared to null rather than false.
    if ( readable( httpServletRequest, "autoLogon" ) )      { setAutoLogon( null ); }
    if ( readable( httpServletRequest, "autoLogon" ) )           { setAutoLogon( null ); }
    if ( readable( httpServletRequest, "printReceipt" ) )      { setPrintReceipt( false ); }
    // The ...UseDefault flags are cleared to false here, even though their fields start out true.
    if ( readable( httpServletRequest, "printReceiptUseDefault" ) )    { setPrintReceiptUseDefault( false ); }
    if ( readable( httpServletRequest, "singleLinePerItem" ) )      { setSingleLinePerItem( false ); }
    if ( readable( httpServletRequest, "singleLinePerItemUseDefault" ) )    { setSingleLinePerItemUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptSalesPersonPrefixUseDefault" ) )    { setReceiptSalesPersonPrefixUseDefault( false ); }

    if ( readable( httpServletRequest, "receiptHeaderBoldUseDefault" ) )    { setReceiptHeaderBoldUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptHeaderDoubleHeightUseDefault" ) )    { setReceiptHeaderDoubleHeightUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptHeaderDoubleWidthUseDefault" ) )    { setReceiptHeaderDoubleWidthUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptFooterBoldUseDefault" ) )    { setReceiptFooterBoldUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptFooterDoubleHeightUseDefault" ) )    { setReceiptFooterDoubleHeightUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptFooterDoubleHeightUseDefault" ) )    { setReceiptFooterDoubleHeightUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptFooterDoubleWidthUseDefault" ) )    { setReceiptFooterDoubleWidthUseDefault( false ); }
    
    // These are the bold, double-height and double-width value flags for header and footer, as
    // opposed to their ...UseDefault companions above.
    if ( readable( httpServletRequest, "receiptHeaderBold" ) )      { setReceiptHeaderBold( false ); }
    if ( readable( httpServletRequest, "receiptHeaderDoubleHeight" ) )    { setReceiptHeaderDoubleHeight( false ); }
    if ( readable( httpServletRequest, "receiptHeaderDoubleWidth" ) )    { setReceiptHeaderDoubleWidth( false ); }
    if ( readable( httpServletRequest, "receiptFooterBold" ) )    { setReceiptFooterBold( false ); }
    if ( readable( httpServletRequest, "receiptFooterDoubleHeight" ) )    { setReceiptFooterDoubleHeight( false ); }
    if ( readable( httpServletRequest, "receiptFooterDoubleWidth" ) )    { setReceiptFooterDoubleWidth( false ); }
    
    // Text ...UseDefault flags. These are independent of the six line fields, which reset does not
    // clear.
    if ( readable( httpServletRequest, "receiptHeaderTextUseDefault" ) )    { setReceiptHeaderTextUseDefault( false ); }
    if ( readable( httpServletRequest, "receiptFooterTextUseDefault" ) )    { setReceiptFooterTextUseDefault( false ); }
  }

  /**
   * keyGroupKey has a String setter and an Object setter sharing one name. Overload choice is made
   * at compile time from the argument's static type.
   */
  public String getKeyGroupKey()
  {
    return keyGroupKey;
  }

  public void setKeyGroupKey( String keyGroupKey )
  {
    this.keyGroupKey = keyGroupKey;
  }

  public Object getKeyGroupKeyData()
  {
    return keyGroupKeyData;
  }

  /**
   * Writes keyGroupKeyData, not keyGroupKey. A String-typed argument, or a literal null, resolves
   * to the String overload above, so only a reference typed as a non-String Object reaches this
   * one.
   */
  public void setKeyGroupKey( Object keyGroupKeyData )
  {
    this.keyGroupKeyData = keyGroupKeyData;
  }
    
  public String getPriceBandCustomer()
  {
    return priceBandCustomer;
  }

  public void setPriceBandCustomer(String priceBandCustomer)
  {
    this.priceBandCustomer = priceBandCustomer;
  }

  public Object getPriceBandCustomerData()
  {
    return priceBandCustomerData;
  }

  /**
   * Same pairing as setKeyGroupKey: this Object overload fills priceBandCustomerData. A
   * String-typed or null argument goes to the String overload instead.
   */
  public void setPriceBandCustomer(Object priceBandCustomerData)
  {
    this.priceBandCustomerData = priceBandCustomerData;
  }

  public String getPriceBandStaffKey()
  {
    return priceBandStaffKey;
  }

  public void setPriceBandStaffKey(String priceBandStaffKey)
  {
    this.priceBandStaffKey = priceBandStaffKey;
  }

  public Object getPriceBandStaffKeyData()
  {
    return priceBandStaffKeyData;
  }

  /**
   * Object overload that fills priceBandStaffKeyData. Only callers whose argument is statically
   * typed as a non-String Object reach it.
   */
  public void setPriceBandStaffKey(Object priceBandStaffKeyData)
  {
    this.priceBandStaffKeyData = priceBandStaffKeyData;
  }

  public String getCanSuspendRecall()
  {
    return canSuspendRecall;
  }

  public void setCanSuspendRecall(String canSuspendRecall)
  {
    this.canSuspendRecall = canSuspendRecall;
  }

  public String getAutoLogon()
  {
    return autoLogon;
  }

  /**
   * Cleared to null by resetCheckBoxes, so after population it is null unless the request carried
   * an autoLogon parameter.
   */
  public void setAutoLogon(String autoLogon)
  {
    this.autoLogon = autoLogon;
  }

  public String getAutoApplicationUserKey()
  {
    return autoApplicationUserKey;
  }

  public void setAutoApplicationUserKey(String autoApplicationUserKey)
  {
    this.autoApplicationUserKey = autoApplicationUserKey;
  }

  public Object getAutoApplicationUserKeyData()
  {
    return autoApplicationUserKeyData;
  }

  /**
   * Object overload that fills autoApplicationUserKeyData, chosen over the String setter only for
   * a non-String static argument type.
   */
  public void setAutoApplicationUserKey(Object autoApplicationUserKeyData)
  {
    this.autoApplicationUserKeyData = autoApplicationUserKeyData;
  }

  public String getLogoffPeriod()
  {
    return logoffPeriod;
  }

  public void setLogoffPeriod(String logoffPeriod)
  {
    this.logoffPeriod = logoffPeriod;
  }

  public String getSecureMessage()
  {
    return secureMessage;
  }

  public void setSecureMessage(String secureMessage)
  {
    this.secureMessage = secureMessage;
  }

  public String getBetweenTransactionMessage()
  {
    return betweenTransactionMessage;
  }

  public void setBetweenTransactionMessage(String betweenTransactionMessage)
  {
    this.betweenTransactionMessage = betweenTransactionMessage;
  }

  public String getMarquee()
  {
    return marquee;
  }

  public void setMarquee(String marquee)
  {
    this.marquee = marquee;
  }

  public String getProgressMessage()
  {
    return progressMessage;
  }

  public void setProgressMessage(String progressMessage)
  {
    this.progressMessage = progressMessage;
  }

  /**
   * Rebuilds the header from the six line fields each time it is called, ending every line with
   * "\n". Example: lines "a" to "f" give "a\nb\nc\nd\ne\nf\n". Text stored in receiptHeader but
   * beyond line six is therefore not returned.
   */
  public String getReceiptHeader()
  {
    // Assigns to the receiptHeader field instead of a local variable, so each call replaces
    // whatever setReceiptHeader stored. That stored value is what toString reports.
    receiptHeader = getReceiptHeaderLineOne() + "\n";
    receiptHeader += getReceiptHeaderLineTwo() + "\n";
    receiptHeader += getReceiptHeaderLineThree() + "\n";
    
    receiptHeader += getReceiptHeaderLineFour() + "\n";
    receiptHeader += getReceiptHeaderLineFive() + "\n";
    receiptHeader += getReceiptHeaderLineSix() + "\n";

    return receiptHeader;
  }

  /**
   * Splits the given text into the six line fields. The first six lines are kept, and anything
   * after them remains only in the raw receiptHeader field.
   */
  public void setReceiptHeader( String receiptHeader )
  {
    // The raw text is stored before parsing, so the field keeps the full input, including any
    // lines past the sixth.
    this.receiptHeader = receiptHeader;
    // All six lines are nulled first so that a shorter new header does not leave stale lines from
    // an earlier value. Example: setting "x" after a four-line header leaves lines two to four
    // null.
    setReceiptHeaderLineOne( null );
    setReceiptHeaderLineTwo( null );
    setReceiptHeaderLineThree( null );
    setReceiptHeaderLineFour( null );
    setReceiptHeaderLineFive( null );
    setReceiptHeaderLineSix( null );
    // A null header stops here, with every line field already null.
    if ( receiptHeader == null ) return;

    StringReader stringReader = new StringReader( this.receiptHeader );
    int lineCount = 0;

    try
    {
      BufferedReader bufferedReader = new BufferedReader( stringReader );
      // BufferedReader.readLine ends a line at "\n", "\r" or "\r\n" and strips the terminator. An
      // empty input gives null at once, so no line is set; "a\n\nb" sets line one to "a", line two
      // to "", and line three to "b".
      String line = bufferedReader.readLine();
      // The lineCount check stops after index 5. For example, a seven-line input fills lines one
      // to six and skips the seventh without reading it.
      while ( line != null && lineCount < 6 )
      {
        // Maps the zero-based lineCount onto the six named fields. Index 0 goes to line one, and
        // so on up to index 5, which goes to line six.
        switch ( lineCount )
        {
          case 0:
            setReceiptHeaderLineOne( line );
            break;
            
          case 1:
            setReceiptHeaderLineTwo( line );
            break;
  
          case 2:
            setReceiptHeaderLineThree( line );
            break;

          case 3:
            setReceiptHeaderLineFour( line );
            break;
            
          case 4:
            setReceiptHeaderLineFive( line );
            break;
  
          case 5:
            setReceiptHeaderLineSix( line );
            break;
        }
        ++lineCount;
        line = bufferedReader.readLine();
      }
    }
    catch ( IOException ioe )
    {
      // The failure is logged through the inherited log. Lines assigned before the exception keep
      // their values and the rest stay null.
      log.error( "Caught Exception", ioe );
    }

  }

  /**
   * Mirrors getReceiptHeader for the footer: six line fields, each followed by "\n", and the
   * result overwrites the receiptFooter field that toString prints.
   */
  public String getReceiptFooter()
  {
    receiptFooter = getReceiptFooterLineOne() + "\n";
    receiptFooter += getReceiptFooterLineTwo() + "\n";
    receiptFooter += getReceiptFooterLineThree() + "\n";
    
    receiptFooter += getReceiptFooterLineFour() + "\n";
    receiptFooter += getReceiptFooterLineFive() + "\n";
    receiptFooter += getReceiptFooterLineSix() + "\n";

    return receiptFooter;
  }

  /**
   * Mirrors setReceiptHeader for the footer. The raw text is kept whole, all six lines are nulled,
   * and then up to six lines are copied in.
   */
  public void setReceiptFooter( String receiptFooter )
  {
    this.receiptFooter = receiptFooter;
    // Nulling first keeps a shorter footer from leaving lines of an earlier one in place.
    setReceiptFooterLineOne( null );
    setReceiptFooterLineTwo( null );
    setReceiptFooterLineThree( null );
    setReceiptFooterLineFour( null );
    setReceiptFooterLineFive( null );
    setReceiptFooterLineSix( null );
    // A null footer returns here with all six line fields null.
    if ( receiptFooter == null ) return;

    StringReader stringReader = new StringReader( this.receiptFooter );
    int lineCount = 0;

    try
    {
      BufferedReader bufferedReader = new BufferedReader( stringReader );
      // readLine splits on "\n", "\r" or "\r\n". Empty text yields no lines, and blank lines in
      // the middle become empty strings.
      String line = bufferedReader.readLine();
      // The loop stops after six lines, and any further text stays only in the raw receiptFooter
      // field.
      while ( line != null && lineCount < 6 )
      {
        switch ( lineCount )
        {
          case 0:
            setReceiptFooterLineOne( line );
            break;
            
          case 1:
            setReceiptFooterLineTwo( line );
            break;
  
          case 2:
            setReceiptFooterLineThree( line );
            break;

          case 3:
            setReceiptFooterLineFour( line );
            break;
            
          case 4:
            setReceiptFooterLineFive( line );
            break;
  
          case 5:
            setReceiptFooterLineSix( line );
            break;
        }
        ++lineCount;
        line = bufferedReader.readLine();
      }
    }
    catch ( IOException ioe )
    {
      // The exception is logged via the inherited log, leaving the lines read so far in place.
      log.error( "Caught Exception", ioe );
    }

  }

  /**
   * Line fields are also changed by setReceiptHeader, which overwrites all six whenever the whole
   * header is set.
   */
  public String getReceiptHeaderLineOne()
  {
    return receiptHeaderLineOne;
  }

  public void setReceiptHeaderLineOne( String receiptHeaderLineOne )
  {
    this.receiptHeaderLineOne = receiptHeaderLineOne;
  }

  public String getReceiptHeaderLineTwo()
  {
    return receiptHeaderLineTwo;
  }

  public void setReceiptHeaderLineTwo( String receiptHeaderLineTwo )
  {
    this.receiptHeaderLineTwo = receiptHeaderLineTwo;
  }

  public String getReceiptHeaderLineThree()
  {
    return receiptHeaderLineThree;
  }

  public void setReceiptHeaderLineThree( String receiptHeaderLineThree )
  {
    this.receiptHeaderLineThree = receiptHeaderLineThree;
  }

  public String getReceiptHeaderLineFour()
  {
    return receiptHeaderLineFour;
  }

  public void setReceiptHeaderLineFour( String receiptHeaderLineFour )
  {
    this.receiptHeaderLineFour = receiptHeaderLineFour;
  }

  public String getReceiptHeaderLineFive()
  {
    return receiptHeaderLineFive;
  }

  public void setReceiptHeaderLineFive( String receiptHeaderLineFive )
  {
    this.receiptHeaderLineFive = receiptHeaderLineFive;
  }

  public String getReceiptHeaderLineSix()
  {
    return receiptHeaderLineSix;
  }

  public void setReceiptHeaderLineSix( String receiptHeaderLineSix )
  {
    this.receiptHeaderLineSix = receiptHeaderLineSix;
  }

  public String getReceiptFooterLineOne()
  {
    return receiptFooterLineOne;
  }

  public void setReceiptFooterLineOne( String receiptFooterLineOne )
  {
    this.receiptFooterLineOne = receiptFooterLineOne;
  }

  public String getReceiptFooterLineTwo()
  {
    return receiptFooterLineTwo;
  }

  public void setReceiptFooterLineTwo( String receiptFooterLineTwo )
  {
    this.receiptFooterLineTwo = receiptFooterLineTwo;
  }

  public String getReceiptFooterLineThree()
  {
    return receiptFooterLineThree;
  }

  public void setReceiptFooterLineThree( String receiptFooterLineThree )
  {
    this.receiptFooterLineThree = receiptFooterLineThree;
  }

  public String getReceiptFooterLineFour()
  {
    return receiptFooterLineFour;
  }

  public void setReceiptFooterLineFour( String receiptFooterLineFour )
  {
    this.receiptFooterLineFour = receiptFooterLineFour;
  }

  public String getReceiptFooterLineFive()
  {
    return receiptFooterLineFive;
  }

  public void setReceiptFooterLineFive( String receiptFooterLineFive )
  {
    this.receiptFooterLineFive = receiptFooterLineFive;
  }

  public String getReceiptFooterLineSix()
  {
    return receiptFooterLineSix;
  }

  public void setReceiptFooterLineSix( String receiptFooterLineSix )
  {
    this.receiptFooterLineSix = receiptFooterLineSix;
  }

  public String getAlternateTaxGroupKey() 
  {
    return alternateTaxGroupKey;
  }

  public void setAlternateTaxGroupKey( String alternateTaxGroupKey ) 
  {
    this.alternateTaxGroupKey = alternateTaxGroupKey;
  }

  public Object getAlternateTaxGroupKeyData() 
  {
    return alternateTaxGroupKeyData;
  }

  /**
   * Object overload that fills alternateTaxGroupKeyData, with the same compile-time overload
   * choice as the other ...Data setters.
   */
  public void setAlternateTaxGroupKey( Object alternateTaxGroupKeyData ) 
  {
    this.alternateTaxGroupKeyData = alternateTaxGroupKeyData;
  }

  /**
   * Neither defaultTaxGroupKey nor defaultTaxGroupName is cleared by fullReset.
   */
  public String getDefaultTaxGroupKey() {
    return defaultTaxGroupKey;
  }

  public void setDefaultTaxGroupKey(String defaultTaxGroupKey) {
    this.defaultTaxGroupKey = defaultTaxGroupKey;
  }

  public String getDefaultTaxGroupName() {
    return defaultTaxGroupName;
  }

  public void setDefaultTaxGroupName(String defaultTaxGroupName) {
    this.defaultTaxGroupName = defaultTaxGroupName;
  }

  public Integer getRows()
  {
    return rows;
  }

  public void setRows(Integer rows)
  {
    this.rows = rows;
  }

  public Integer getCols()
  {
    return cols;
  }

  public void setCols(Integer cols)
  {
    this.cols = cols;
  }

  /**
   * The argument is ignored. Struts calls this setter when a request parameter named
   * deviceTypeButton is present, so pressing the named submit button is enough to record
   * DEVICE_TYPE_BUTTON through selectButton.
   */
  public void setDeviceTypeButton(String button) { selectButton(DEVICE_TYPE_BUTTON, false); }
  /**
   * True only while the inherited selectedButton equals DEVICE_TYPE_BUTTON. Because that is a
   * single int, at most one is...Pressed method can be true at a time.
   */
  public boolean isDeviceTypeFindPressed() { return selectedButton == DEVICE_TYPE_BUTTON; }

  public void setAttachedScaleButton(String button) { selectButton(ATTACHED_SCALE_BUTTON, false); }
  public boolean isAttachedScaleFindPressed() { return selectedButton == ATTACHED_SCALE_BUTTON; }

  public void setParentButton(String button) { selectButton(PARENT_BUTTON, false); }
  public boolean isParentFindPressed() { return selectedButton == PARENT_BUTTON; }

  /**
   * Method names say OrganisationUnit, while the code used is ORGANISATIONAL_UNIT_BUTTON.
   */
  public void setOrganisationUnitButton(String button) { selectButton(ORGANISATIONAL_UNIT_BUTTON, false); }
  public boolean isOrganisationUnitFindPressed() { return selectedButton == ORGANISATIONAL_UNIT_BUTTON; }

  public void setPersonalityButton(String button) { selectButton(PERSONALITY_BUTTON, false); }
  public boolean isPersonalityFindPressed() { return selectedButton == PERSONALITY_BUTTON; }

  public void setLocationButton(String button) { selectButton(LOCATION_BUTTON, false); }
  public boolean isLocationFindPressed() { return selectedButton == LOCATION_BUTTON; }

  public void setTillGroupsButton(String button) { selectButton(TILL_GROUPS_BUTTON, false); }
  public boolean isTillGroupsFindPressed() { return selectedButton == TILL_GROUPS_BUTTON; }

  public void setTaxGroupButton(String button) { selectButton(TAX_GROUP_BUTTON, false); }
  public boolean isTaxGroupFindPressed() { return selectedButton == TAX_GROUP_BUTTON; }

  public void setValidationCodeButton(String button) { selectButton(VALIDATION_CODE_BUTTON, false); }
  public boolean isValidationCodeFindPressed() { return selectedButton == VALIDATION_CODE_BUTTON; }

  /**
   * Same pattern for the remove button: any value of the parameter selects REMOVE_BUTTON, and
   * isRemovePressed compares with it.
   */
  public void setRemoveButton(String button) { selectButton(REMOVE_BUTTON, false); }
  public boolean isRemovePressed() { return selectedButton == REMOVE_BUTTON; }

  public Collection getHotKeyList()
  {
    return hotKeyList;
  }

  public void setHotKeyList(Collection hotKeyList)
  {
    this.hotKeyList = hotKeyList;
  }

  /**
   * Returns the live array, so changes made through it are seen by this form and by toString.
   */
  public String[] getValidationCodeActionTypeCode()
  {
    return validationCodeActionTypeCode;
  }

  public void setValidationCodeActionTypeCode(String[] validationCodeActionTypeCode)
  {
    this.validationCodeActionTypeCode = validationCodeActionTypeCode;
  }

  public String[] getEventData()
  {
    return eventData;
  }

  public void setEventData(String[] eventData)
  {
    this.eventData = eventData;
  }

  public String[] getErrorMessage()
  {
    return errorMessage;
  }
  
  /**
   * Indexes the array directly. An index outside 0 to 19, or outside the length of an array passed
   * to setErrorMessage, throws ArrayIndexOutOfBoundsException, and a null array throws
   * NullPointerException.
   */
  public String getErrorMessage( int index )
  {
    return errorMessage[index];
  }

  public void setErrorMessage(String[] errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public String[] getKeyNo()
  {
    return keyNo;
  }

  public void setKeyNo(String[] keyNo)
  {
    this.keyNo = keyNo;
  }

  public boolean[] getInputAllowed()
  {
    return inputAllowed;
  }

  public void setInputAllowed(boolean[] inputAllowed)
  {
    this.inputAllowed = inputAllowed;
  }

  /**
   * searchRow is a primitive that starts at 0 and is not touched by fullReset.
   */
  public int getSearchRow() {
    return searchRow;
  }

  public void setSearchRow(int searchRow) {
    this.searchRow = searchRow;
  }

  /**
   * Writes the inherited selectedButton directly, skipping selectButton. A value outside 100 to
   * 109 makes every is...Pressed method return false.
   */
  public void setSelectedButton( int button )
  {
    selectedButton = button;
  }

  /**
   * rcptFromVal is neither cleared by fullReset nor printed by toString.
   */
  public String getRcptFromVal()
  {
    return rcptFromVal;
  }

  public void setRcptFromVal(String rcptFromVal)
  {
    this.rcptFromVal = rcptFromVal;
  }
    

  /**
   * Builds a one-line debug dump of the form's fields in the format DeviceView[name=value,...].
   * Null references print as null, and receiptHeader and receiptFooter show whatever their last
   * setter or getter call left there.
   */
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "DeviceView" );

    buf.append( "[alternateTaxGroupKey=" ).append( alternateTaxGroupKey );
    buf.append( ",primaryKey=" ).append( primaryKey );
    buf.append( ",deviceCode=" ).append( deviceCode );
    buf.append( ",deviceTypeId=" ).append( deviceTypeId );
    buf.append( ",deviceTypeName=" ).append( deviceTypeName );
    buf.append( ",orgUnit=" ).append( orgUnit );
    buf.append( ",orgUnitId=" ).append( orgUnitId );
    buf.append( ",orgUnitName=" ).append( orgUnitName );
    buf.append( ",deviceName=" ).append( deviceName );
    buf.append( ",hardwareId=" ).append( hardwareId );
    buf.append( ",attachedScaleId=" ).append( attachedScaleId );
    buf.append( ",parentTill=" ).append( parentTill );
    buf.append( ",parentTillName=" ).append( parentTillName );
    buf.append( ",parent=" ).append( parent );
    buf.append( ",search=" ).append( search );
    buf.append( ",personalityId=" ).append( personalityId );
    buf.append( ",personality=" ).append( personality );
    buf.append( ",personalityName=" ).append( personalityName );
    buf.append( ",locationId=" ).append( locationId );
    buf.append( ",locationReference=" ).append( locationReference );
    buf.append( ",locationDescription=" ).append( locationDescription );
    buf.append( ",defaultFloat=" ).append( defaultFloat );
    buf.append( ",floatLimit=" ).append( floatLimit );
    buf.append( ",drawerLimit=" ).append( drawerLimit );
    buf.append( ",terminalId=" ).append( terminalId );
    buf.append( ",attachedScale=" ).append( attachedScale );
    buf.append( ",attachedScaleName=" ).append( attachedScaleName );
    buf.append( ",salesPersonPrefix=" ).append( salesPersonPrefix );
    buf.append( ",usable=" ).append( usable );
    buf.append( ",tradeIfCwFail=" ).append( tradeIfCwFail );
    buf.append( ",printReceipt=" ).append( printReceipt );
    buf.append( ",printReceiptUseDefault=" ).append( printReceiptUseDefault );
    buf.append( ",singleLinePerItem=" ).append( singleLinePerItem );
    buf.append( ",singleLinePerItemUseDefault=" ).append( singleLinePerItemUseDefault );
    buf.append( ",receiptSalesPersonPrefixUseDefault=" ).append( receiptSalesPersonPrefixUseDefault );
    buf.append( ",receiptHeaderBold=" ).append( receiptHeaderBold );
    buf.append( ",receiptHeaderBoldUseDefault=" ).append( receiptHeaderBoldUseDefault );
    buf.append( ",receiptHeaderDoubleHeight=" ).append( receiptHeaderDoubleHeight );
    buf.append( ",receiptHeaderDoubleHeightUseDefault=" ).append( receiptHeaderDoubleHeightUseDefault );
    buf.append( ",receiptHeaderDoubleWidth=" ).append( receiptHeaderDoubleWidth );
    buf.append( ",receiptHeaderDoubleWidthUseDefault=" ).append( receiptHeaderDoubleWidthUseDefault );
    buf.append( ",receiptHeaderTextUseDefault=" ).append( receiptHeaderTextUseDefault );
    buf.append( ",receiptFooterBold=" ).append( receiptFooterBold );
    buf.append( ",receiptFooterBoldUseDefault=" ).append( receiptFooterBoldUseDefault );
    buf.append( ",receiptFooterDoubleHeight=" ).append( receiptFooterDoubleHeight );
    buf.append( ",receiptFooterDoubleHeightUseDefault=" ).append( receiptFooterDoubleHeightUseDefault );
    buf.append( ",receiptFooterDoubleWidth=" ).append( receiptFooterDoubleWidth );
    buf.append( ",receiptFooterDoubleWidthUseDefault=" ).append( receiptFooterDoubleWidthUseDefault );
    buf.append( ",receiptFooterTextUseDefault=" ).append( receiptFooterTextUseDefault );
    buf.append( ",receiptHeader=" ).append( receiptHeader );
    buf.append( ",receiptHeaderLineOne=" ).append( receiptHeaderLineOne );
    buf.append( ",receiptHeaderLineTwo=" ).append( receiptHeaderLineTwo );
    buf.append( ",receiptHeaderLineThree=" ).append( receiptHeaderLineThree );
    buf.append( ",receiptHeaderLineFour=" ).append( receiptHeaderLineFour );
    buf.append( ",receiptHeaderLineFive=" ).append( receiptHeaderLineFive );
    buf.append( ",receiptHeaderLineSix=" ).append( receiptHeaderLineSix );
    buf.append( ",receiptFooter=" ).append( receiptFooter );
    buf.append( ",receiptFooterLineOne=" ).append( receiptFooterLineOne );
    buf.append( ",receiptFooterLineTwo=" ).append( receiptFooterLineTwo );
    buf.append( ",receiptFooterLineThree=" ).append( receiptFooterLineThree );
    buf.append( ",receiptFooterLineFour=" ).append( receiptFooterLineFour );
    buf.append( ",receiptFooterLineFive=" ).append( receiptFooterLineFive );
    buf.append( ",receiptFooterLineSix=" ).append( receiptFooterLineSix );
    buf.append( ",keyGroupKey=" ).append( keyGroupKey );
    buf.append( ",keyGroupKeyData=" ).append( keyGroupKeyData );
    buf.append( ",priceBandCustomer=" ).append( priceBandCustomer );
    buf.append( ",priceBandCustomerData=" ).append( priceBandCustomerData );
    buf.append( ",priceBandStaffKey=" ).append( priceBandStaffKey );
    buf.append( ",priceBandStaffKeyData=" ).append( priceBandStaffKeyData );
    buf.append( ",canSuspendRecall=" ).append( canSuspendRecall );
    buf.append( ",autoLogon=" ).append( autoLogon );
    buf.append( ",autoApplicationUserKey=" ).append( autoApplicationUserKey );
    buf.append( ",autoApplicationUserKeyData=" ).append( autoApplicationUserKeyData );
    buf.append( ",logoffPeriod=" ).append( logoffPeriod );
    buf.append( ",secureMessage=" ).append( secureMessage );
    buf.append( ",betweenTransactionMessage=" ).append( betweenTransactionMessage );
    buf.append( ",marquee=" ).append( marquee );
    buf.append( ",progressMessage=" ).append( progressMessage );
    buf.append( ",alternateTaxGroupKeyData=" ).append( alternateTaxGroupKeyData );
    buf.append( ",defaultTaxGroupKey=" ).append( defaultTaxGroupKey );
    buf.append( ",defaultTaxGroupName=" ).append( defaultTaxGroupName );
    buf.append( ",list=" ).append( list );
    buf.append( ",deviceGroupList=" ).append( deviceGroupList );
    buf.append( ",productGroupList=" ).append( productGroupList );
    buf.append( ",selection=" ).append( selection );

    // Hot Keys
    buf.append( ",hotKeyList=" ).append( hotKeyList );
    // Arrays.asList turns a String array into a list whose toString gives "[a, b, ...]". The null
    // check avoids a NullPointerException when a setter has stored null.
    buf.append( ",validationCodeActionTypeCode=" ).append( validationCodeActionTypeCode == null ? "null" : java.util.Arrays.asList( validationCodeActionTypeCode ).toString() );
    buf.append( ",eventData=" ).append( eventData == null ? "null" : java.util.Arrays.asList( eventData ).toString() );
    buf.append( ",errorMessage=" ).append( errorMessage == null ? "null" : java.util.Arrays.asList( errorMessage ).toString() );
    buf.append( ",keyNo=" ).append( keyNo == null ? "null" : java.util.Arrays.asList( keyNo ).toString() );
    // A boolean[] cannot go through Arrays.asList as individual elements, since it would become a
    // one-element list holding the array. So the values are appended in the loop below, separated
    // by ", ", for example "true, false". The default array prints twenty "false" entries.
    buf.append( ",inputAllowed=" ).append( inputAllowed == null ? "null" : "" );
    for ( int i = 0; inputAllowed != null && i < inputAllowed.length; ++i )
      buf.append( i == 0 ? "" : ", " ).append( inputAllowed[i] );
    buf.append( ",searchRow=" ).append( searchRow );
        
    // rows and cols print as their Integer values, 0 by default, and the closing ']' follows.
    buf.append( ",rows=" ).append( rows );
    buf.append( ",cols=" ).append( cols );
    buf.append( ']' );

    return buf.toString();
  }

    /**
   * @return the personalityList
   */
    public List getPersonalityList() {
        return personalityList;
    }

    /**
     * @param personalityList the personalityList to set
     */
    public void setPersonalityList(List personalityList) {
        this.personalityList = personalityList;
    }
}
