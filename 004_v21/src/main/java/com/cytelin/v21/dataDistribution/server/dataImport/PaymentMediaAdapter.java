/*
 * Applies payment media records, read from a DOM document, to the link records that tie one
 * payment medium to one org unit: insert creates a link, update changes an existing one, post
 * updates or falls back to insert, and delete removes one. createData wraps the document in a
 * PaymentMediaData whose getters supply each field. The other methods cast the data back, resolve
 * the org unit through orgUnitCache and the payment medium by its beanstoreMediaNr, and only then
 * touch the link. Currency, denomination, acquirer and validation codes become ids through lookups
 * that initializeAdapter fetches by name, so it must run before any data method. Lookups that find
 * nothing or throw VException are reported as UpdateFailedException, and each completed write is
 * passed to saveData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PaymentMediaData;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDDenomination;
import com.cytelin.v21.iface.IDDenominationLookup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMediaLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Adapter registered under the name PAYMENT_MEDIA whose insert, update, post and delete each work
 * on one PaymentMediaData built by createData.
 */
public class PaymentMediaAdapter
	extends
	CDBAdapter
{
  /**
   * These lookup fields stay null until initializeAdapter fills them, so calling insert, update or
   * delete on an adapter that was never initialized fails on the first lookup call.
   */
  IDPaymentMediaOrgUnitLinkLookup    paymentMediaOrgUnitLinkLookup    = null;
  IDPaymentMediaOrgUnitLinkBoKeyLookup paymentMediaOrgUnitLinkBoKeyLookup = null;
  IDPaymentMediaLookup    paymentMediaLookup    = null;
  IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;
  IDCurrencyBoKeyLookup    currencyBoKeyLookup    = null;
  IDDenominationLookup     denominationLookup    = null;
  IDAcquirerBoKeyLookup    acquirerBoKeyLookup   = null;

  /**
   * Does all its work only while the inherited initialized flag is false, and calls the superclass
   * first so that getLookup can be used for the seven named lookups that follow.
   */
  public void initializeAdapter(IInstanceComponent instance) throws VException
  {
    if (!super.initialized)
    {
    	super.initializeAdapter(instance);
      // Each lookup is fetched by its string name and cast to its interface, so a name that
      // resolves to a different type fails here with a ClassCastException.
      paymentMediaOrgUnitLinkLookup = (IDPaymentMediaOrgUnitLinkLookup) getLookup("DPaymentMediaOrgUnitLinkLookup");
      paymentMediaOrgUnitLinkBoKeyLookup = (IDPaymentMediaOrgUnitLinkBoKeyLookup) getLookup("DPaymentMediaOrgUnitLinkBoKeyLookup");
      paymentMediaLookup = (IDPaymentMediaLookup) getLookup("DPaymentMediaLookup");
      paymentMediaBoKeyLookup = (IDPaymentMediaBoKeyLookup) getLookup("DPaymentMediaBoKeyLookup");
      currencyBoKeyLookup = (IDCurrencyBoKeyLookup) getLookup("DCurrencyBoKeyLookup");
      denominationLookup = (IDDenominationLookup) getLookup("DDenominationLookup");
      acquirerBoKeyLookup = (IDAcquirerBoKeyLookup) getLookup("DAcquirerBoKeyLookup");
    }
  }

  /**
   * Shared by every instance of this adapter. post() sets it to true for the length of its update
   * call and clears it afterwards, so while a post runs, insert skips its duplicate check and
   * update inserts missing links.
   */
  protected static boolean post = false;

  /**
   * Fixed key under which this adapter handles PAYMENT_MEDIA data.
   */
  public String getName()
  {
    return "PAYMENT_MEDIA";
  }
  
  /**
   * Wraps the incoming DOM document in a new PaymentMediaData; insert, update and delete cast
   * their ICDBData argument back to this type.
   */
  public ICDBData createData(Document doc)
  {
		PaymentMediaData data = new PaymentMediaData();
		data.setData(doc);
		return data;
  }

  /**
   * Builds a new payment media org unit link from the data: it resolves the org unit, payment
   * medium and optional currency and denomination ids, rejects a duplicate link unless a post is
   * running, fills a blank record from fetchEmpty, inserts it and passes it to saveData with 3.
   */
  protected void insert(ICDBData theData) throws UpdateFailedException
  {
    PaymentMediaData data = (PaymentMediaData) theData;

    // The code treats isElementPresent as the presence flag for the getter called just before it,
    // so each flag must be read straight after its getter; putting another getter in between would
    // make the flag describe the wrong element.
    double maxChange = data.getMaxChange();
    double maxTender = data.getMaxTender();
    double maxOfflineCashback = data.getMaxOfflineCashback();
    boolean maxOfflineCashbackExists = data.isElementPresent();
    double maxOnlineCashback = data.getMaxOnlineCashback();
    boolean maxOnlineCashbackExists = data.isElementPresent();
    double cashbackMultiple = data.getCashbackMultiple();
    boolean cbmExist = data.isElementPresent();
    double minTender = data.getMinTender();
    double floorOnline = data.getFloorOnline();
    double floorOffline = data.getFloorOffline();
    boolean allowChange = data.getAllowChange();
    int autoRecon = data.getAutoRecon();
    int bankingMethod = data.getBankingMethod();
    int displaySeq = data.getDisplaySeq();
    boolean endorse = data.getEndorse();
    boolean staffDisc = data.getUseInStaffDiscount();
    String orgUnit = data.getOrgUnit();
    data.getMediaType();
    boolean legalTenderExists = false; // the legal tender value is optional
    String legalTender = data.getLegalTender();
    if (data.isElementPresent())
    {
      legalTenderExists = true;
    }

    String mediaNumber = data.getMediaNumber();
    BigDecimal paymId = null;
    BigDecimal legtId = null;
    BigDecimal denmId = null;

    // The org unit code is turned into an id through the cache; a code the cache does not know
    // gives null, and the method stops before any lookup runs.
    BigDecimal orgId = orgUnitCache.getOrguId(orgUnit);

    if (orgId == null)
    {
		throw new UpdateFailedException(getAdapterName()+" (cannot fetch ORG_UNIT - "+ orgUnit +" record doesn't exist)");
    }

    IDPaymentMedia[] pMedia = null;
    try
    {
      // The payment medium is found by its beanstoreMediaNr, and only the id of the first match is
      // used if several share the number; zero matches ends the insert.
      QCondition condition = new QCondition(new QField(IDPaymentMedia.class.getSimpleName(), "beanstoreMediaNr"), 0, mediaNumber);
      QQuery    query      = new QQuery(null, condition, null);
      pMedia = paymentMediaLookup.fetchQuery(query);

      if (pMedia.length == 0)
      {
    	  throw new UpdateFailedException(getAdapterName()+" (cannot fetch PAYMENT_MEDIA - "+ name +" record doesn't exist)");
      }
      paymId = pMedia[0].getId();
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PAYMENT_MEDIA - "+ name +" Payment Media lookup failed)", ve));
    }

    // During a post, update has just found no link for this org unit and medium and calls insert,
    // so the duplicate query is skipped here to save a second identical lookup.
    if (!post)
    {
      try
      {
        QCondition con1 = new QCondition(new QField(IDPaymentMediaOrgUnitLink.class.getSimpleName(), "orgUnit"), 0, orgId);
        QCondition con2 = new QCondition(new QField(IDPaymentMediaOrgUnitLink.class.getSimpleName(), "paymentMedia"), 0, paymId);
        // The link is identified by the pair of org unit id and payment media id, the two
        // conditions being combined into one query.
        QQuery     query = new QQuery(null, new QCondition(con1, 8, con2), null);
        IDPaymentMediaOrgUnitLink[] payms = paymentMediaOrgUnitLinkLookup.fetchQuery(query);

	      if (payms.length > 0)
	      {
		      throw new UpdateFailedException(getAdapterName()+" (cannot insert PAYMENT_MEDIA "+ mediaNumber+" for "+ orgUnit+" record already exists)");
	      }
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert PAYMENT_MEDIA - "+ mediaNumber +" for "+ orgUnit+" Payment Media lookup failed)", ve));
      }
    }

    IDCurrency[] leglTender = null;
    // legtId is only resolved when a legal tender element was supplied; otherwise it stays null
    // and is used as null by the denomination queries below.
    if (legalTenderExists)
    {
      try
      {
        leglTender = currencyBoKeyLookup.fetchByCode(legalTender);
        if (leglTender.length == 0)
          throw new UpdateFailedException(getAdapterName()+" (cannot fetch CURRENCY - "+legalTender+" record doesn't exist)");
        legtId = (leglTender[0]).getId();
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch CURRENCY - "+legalTender+" Currency lookup failed)", ve));
      }
    }

    IDDenomination[] denomination = null;
    // The cashback multiple is matched to a denomination by value and currency, so a multiple of
    // 5.0 with legal tender id 7 needs a denomination row of value 5.0 for currency 7, or the
    // insert fails.
    if (cbmExist)
    {
      try
      {
        QCondition condition = new QCondition(new QCondition(new QField(IDDenomination.class.getSimpleName(), "value"), 0, new Double(cashbackMultiple)), 8, new QCondition(new QField(IDDenomination.class.getSimpleName(),
            "currency"), 0, legtId));
        QQuery query = new QQuery(null, condition, null);
        denomination = denominationLookup.fetchQuery(query);
        if (denomination.length == 0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEMONINATION - "+cashbackMultiple+" record doesn't exist)");
        denmId = (denomination[0]).getId();
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEMONINATION - "+cashbackMultiple+" Demonination lookup failed)", ve));
      }
    }

    // fetchEmpty supplies a blank link record; any field not set below keeps whatever value that
    // blank record carries.
    IDPaymentMediaOrgUnitLink paym = paymentMediaOrgUnitLinkLookup.fetchEmpty();

    paym.setPaymentMedia(paymId);

    // Each double amount is wrapped by CurrencyInfo.newCurrency with a null first argument before
    // it is stored.
    paym.setMaxChange(CurrencyInfo.newCurrency(null, maxChange));
    paym.setMaxTender(CurrencyInfo.newCurrency(null, maxTender));
    paym.setMinTender(CurrencyInfo.newCurrency(null, minTender));
    paym.setOnlineFloorLimit(CurrencyInfo.newCurrency(null, floorOnline));
    paym.setOfflineFloorLimit(CurrencyInfo.newCurrency(null, floorOffline));
    paym.setAllowChange(allowChange);
    // The integer auto-reconcile and banking method values are translated through
    // fetchValidationCode under groups 530 and 540 for this org unit, not stored as given.
    paym.setAutoReconcile(fetchValidationCode(530, autoRecon, orgId));
    paym.setBankingMethod(fetchValidationCode(540, bankingMethod, orgId));
    paym.setDisplaySequence(displaySeq);
    paym.setEndorse(endorse);
    paym.setOrgUnit(orgId);
    // An absent cashback limit is stored as null, so for a new link null is the marker for no
    // limit rather than zero.
    paym.setMaxCashback(maxOnlineCashbackExists  ? CurrencyInfo.newCurrency(null, maxOnlineCashback) : null);
    paym.setMaxCashbackOffline(maxOfflineCashbackExists  ? CurrencyInfo.newCurrency(null, maxOfflineCashback) : null);
    paym.setCanBeUsed(true);
    paym.setUseInStaffDiscount(staffDisc);

    // When the staff account element is missing the link defaults to allowing staff account
    // pay-in.
    boolean isUseStaffAccount = data.getUseInStaffAccount();
    if (data.isElementPresent())
      paym.setStaffAccountPayIn(isUseStaffAccount);
    else
      paym.setStaffAccountPayIn(true);

    // When an acquirer element is present its name is looked up as given, including an empty name,
    // and no match ends the insert; when absent, no acquirer is set.
    String acquirerName = data.getAcquirerName();
    if (data.isElementPresent())
    {
      IDAcquirer[] acquirers = null;
      try
      {
        acquirers = acquirerBoKeyLookup.fetchByName(acquirerName);
        if (acquirers.length == 0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch ACQUIRER - "+acquirerName+" record doesn't exist)");
        paym.setAcquirer((acquirers[0]).getId());
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (fetch ACQUIRER - "+acquirerName+" Acquirer lookup failed)", ve));
      }
    }

    // Auth frequency and both cashback floor limits are only set when their elements exist;
    // otherwise the blank record's values stay.
    int af = data.getAuthFrequency();
    if (data.isElementPresent())
      paym.setOneInNLimit(af);

    double offcb = data.getCashbackFloorOffline();
    if (data.isElementPresent())
      paym.setOfflineCBFloorLimit(CurrencyInfo.newCurrency(null, offcb));

    double oncb = data.getCashbackFloorOnline();
    if (data.isElementPresent())
      paym.setOnlineCBFloorLimit(CurrencyInfo.newCurrency(null, oncb));

    if (cbmExist)
      paym.setDenominationMultipleId(denmId);

    // The minimum acceptable value picks a denomination by currency, value and the coin flag
    // together, e.g. 0.50 as a coin for currency 7; the empty-result check sits after the try
    // block, so only VException goes through createErrorMessage.
    double minAcceptable = data.getMinAcceptable();
    if (data.isElementPresent())
    {
      Boolean isCoin = new Boolean(data.isCoin());
      try
      {
        QCondition con1 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "currency"), 0, legtId);
        QCondition con2 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "value"), 0, new Double(minAcceptable));
        QCondition con3 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "coin"), 0, isCoin);
        con2 = new QCondition(con2, 8, con3);
        QQuery query = new QQuery(null, new QCondition(con1, 8, con2), null);
        denomination = denominationLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEMONINATIONS for CURRENCY - "+legtId+
    			", MIN_ACCEPTABLE_VALUE - "+minAcceptable +" and IS_COIN - "+ isCoin +" lookup failed)", ve));
      }
      if (denomination.length == 0)
        throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEMONINATIONS for CURRENCY - "+legtId+", MIN_ACCEPTABLE_VALUE - "+minAcceptable+" and IS_COIN - "+isCoin+" no records found");

      paym.setAcceptableDenom((denomination[0]).getId());
    }

    double tenderAuthThreshold = data.getTenderAuthThreshold();
    if (data.isElementPresent())
        paym.setTenderAuthThreshold(CurrencyInfo.newCurrency(null, tenderAuthThreshold));

    // The reversible flag has no presence check and is always copied from the data.
    paym.setIsReversable(data.getIsReversable());
    
    //    Check that the code passed of supliedidPaymGroup is a valid code
    String groupCode = data.getPaymGroupCode();
    // The group code is validated by code under group 615 for this org unit, so an unknown code is
    // handled by fetchValidationCodeByCode rather than stored as raw text.
    if (data.isElementPresent())
        paym.setValcIdPaymGroup(fetchValidationCodeByCode(615, groupCode, orgId));

    // Missing elements default address capture to false and availability for pickup to true.
    boolean addrCapture = data.getCaptureAddress();
    if (data.isElementPresent())
        paym.setAddrCapture(addrCapture);
    else
        paym.setAddrCapture(false);
    boolean availForPickup = data.getAvailableForPickup();
    if (data.isElementPresent())
        paym.setAvailableForPickup(availForPickup);
    else
        paym.setAvailableForPickup(true);
    
    try
    {
      // saveData follows the insert so it only sees a record that was actually written; a failed
      // insert throws before it.
      paymentMediaOrgUnitLinkLookup.insert(paym);
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert PAYMENT_MEDIA_ORG_UNIT for ORG_UNIT - "+ orgUnit+" Payment Media Org Unit insert failed)", ve));
    }
    
    saveData((ILookupDataEx) paym, 3);
  }

  /**
   * Runs update with the shared post flag set, so a link missing for this org unit and medium is
   * inserted instead of failing; the finally block clears the flag even when update throws, so
   * later plain updates and inserts behave normally.
   */
  protected void post(ICDBData theData) throws UpdateFailedException
  {
    post = true;
    try
    {
      update(theData);
    }
    finally
    {
      post = false;
    }
  }

  /**
   * Changes the existing link for the org unit and payment medium named in the data: it resolves
   * ids, loads the stored link, applies the data to it, and writes only if the result differs from
   * a clone taken before any change. During a post a missing link is handed to insert instead,
   * which reads the whole data again and repeats every lookup.
   */
  protected void update(ICDBData theData) throws UpdateFailedException
  {
    PaymentMediaData data = (PaymentMediaData) theData;

    double maxChange = data.getMaxChange();
    double maxTender = data.getMaxTender();
    double minTender = data.getMinTender();
    double floorOnline = data.getFloorOnline();
    double floorOffline = data.getFloorOffline();
    boolean allowChange = data.getAllowChange();
    int autoRecon = data.getAutoRecon();
    int bankingMethod = data.getBankingMethod();
    int displaySeq = data.getDisplaySeq();
    boolean endorse = data.getEndorse();
    String orgUnit = data.getOrgUnit();
    data.getMediaType();
    boolean legalTenderExists = false; // the legal tender value is optional
    String legalTender = data.getLegalTender();
    // The currency and denomination are resolved before the link's existence is checked, so during
    // a post a bad currency or cashback multiple fails here even when the call would go on to
    // insert.
    if (data.isElementPresent())
      legalTenderExists = true;

    String mediaNumber = data.getMediaNumber();
    boolean staffDisc = data.getUseInStaffDiscount();
    double cashbackMultiple = data.getCashbackMultiple();
    boolean cbmExist = data.isElementPresent();
    BigDecimal paymId = null;
    BigDecimal legtId = null;
    BigDecimal denmId = null;
    BigDecimal orgId = orgUnitCache.getOrguId(orgUnit);

    if (orgId == null)
    {
		throw new UpdateFailedException(getAdapterName()+" (cannot fetch ORG_UNIT - "+ orgUnit+" record doesn't exist)");
    }

    IDPaymentMediaOrgUnitLink paym = null;

    IDPaymentMedia[] pMedia = null;
    try
    {
      QCondition condition = new QCondition(new QField(IDPaymentMedia.class.getSimpleName(), "beanstoreMediaNr"), 0, mediaNumber);
      QQuery    query      = new QQuery(null, condition, null);
      pMedia = paymentMediaLookup.fetchQuery(query);

      // Same beanstoreMediaNr lookup as insert; the first match supplies paymId, and no match ends
      // the update.
      if (pMedia.length == 0)
      {
    	  throw new UpdateFailedException(getAdapterName()+" (cannot fetch PAYMENT_MEDIA for MEDIA NUMBER - "+ mediaNumber +" record doesn't exist)");
      }
      paymId = pMedia[0].getId();
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PAYMENT_MEDIA for MEDIA NUMBER - "+ mediaNumber+" Payment Media lookup failed)", ve));
    }

    IDCurrency[] leglTender = null;
    if (legalTenderExists)
    {
      try
      {
        leglTender = currencyBoKeyLookup.fetchByCode(legalTender);
        if (leglTender.length == 0)
        {
          throw new UpdateFailedException(getAdapterName()+" (cannot fetch CURRENCY - "+legalTender+" record doesn't exist)");
        }
        legtId = (leglTender[0]).getId();
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch CURRENCY - "+legalTender+" Currency lookup failed)", ve));
      }
    }

    IDDenomination[] denomination = null;
    // Cashback multiple resolution matches insert: the denomination must match both value and the
    // legal tender id, which is null when no legal tender element was sent.
    if (cbmExist)
    {
      try
      {
        QCondition condition = new QCondition(new QCondition(new QField(IDDenomination.class.getSimpleName(), "value"), 0, new Double(cashbackMultiple)), 8, new QCondition(new QField(IDDenomination.class.getSimpleName(),
            "currency"), 0, legtId));
        QQuery query = new QQuery(null, condition, null);
        denomination = denominationLookup.fetchQuery(query);
        if (denomination.length == 0)
        {
          throw new UpdateFailedException(getAdapterName()+" (cannot fetch DENOMINATION for CURRENCY - "+legtId+" and CASHBACK_MULTIPLE - "+cashbackMultiple+" record doesn't exist)");
        }
        denmId = (denomination[0]).getId();
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DENOMINATION for CURRENCY - "+legtId+" and CASHBACK_MULTIPLE - "+cashbackMultiple+" Denomination lookup failed)", ve));
      }
    }

    IDPaymentMediaOrgUnitLink[] payms = null;
    try
    {
      // Existence check for the link by org unit id and payment media id; with post false and no
      // match the update fails.
      QCondition con1 = new QCondition(new QField(IDPaymentMediaOrgUnitLink.class.getSimpleName(), "orgUnit"), 0, orgId);
      QCondition con2 = new QCondition(new QField(IDPaymentMediaOrgUnitLink.class.getSimpleName(), "paymentMedia"), 0, paymId);
      QQuery     query = new QQuery(null, new QCondition(con1, 8, con2), null);
      payms = paymentMediaOrgUnitLinkLookup.fetchQuery(query);

      // Worked case: post(data) for org unit X and medium M with no link yet sets post, comes here
      // with zero matches, calls insert, which skips its duplicate check and inserts, returns, and
      // post then clears the flag.
      if (payms.length == 0)
      {
        // If it doesn't exist and the post flag is set, insert it instead
        if (post)
        {
          insert(theData);
          return;
        }
        else
        {
          throw new UpdateFailedException(getAdapterName()+" (cannot update PAYMENT_MEDIA for ORG_UNIT - "+ orgId + " and ID - "+ paymId+" record does not exist)");
        }
      }
    }
    catch (VException ve)
    {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update PAYMENT_MEDIA for ORG_UNIT - "+ orgId+" and ID - "+ paymId + " Payment Media lookup failed)", ve));
    }

    try
    {
      // The link is loaded directly by payment media id and org unit id, the pair the query above
      // has just confirmed exists.
      paym = paymentMediaOrgUnitLinkLookup.fetchEqual(paymId, orgId);
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update PAYMENT_MEDIA_ORG_UNIT_LINK for ORG_UNIT - "+ orgId +" and ID - "+ paymId+" Payment Media Org Unit Link lookup failed)", ve));
    }

    // The clone is taken before any setter runs, so the equals check at the end compares the
    // stored state with the updated one; moving it later would hide every change and skip the
    // write.
    IDPaymentMediaOrgUnitLink origPaym = (IDPaymentMediaOrgUnitLink) paym.clone();

    paym.setPaymentMedia(paymId);
    paym.setMaxChange(CurrencyInfo.newCurrency(null, maxChange));
    paym.setMaxTender(CurrencyInfo.newCurrency(null, maxTender));
    paym.setMinTender(CurrencyInfo.newCurrency(null, minTender));
    paym.setOnlineFloorLimit(CurrencyInfo.newCurrency(null, floorOnline));
    paym.setOfflineFloorLimit(CurrencyInfo.newCurrency(null, floorOffline));
    paym.setAllowChange(allowChange);
    paym.setAutoReconcile(fetchValidationCode(530, autoRecon, orgId));
    paym.setBankingMethod(fetchValidationCode(540, bankingMethod, orgId));
    paym.setDisplaySequence(displaySeq);
    paym.setEndorse(endorse);
    paym.setOrgUnit(orgId);

    // Unlike insert, an absent cashback limit here leaves the stored value alone rather than
    // setting it to null.
    double maxOnlineCashback = data.getMaxOnlineCashback();
    if (data.isElementPresent())
      paym.setMaxCashback(CurrencyInfo.newCurrency(null, maxOnlineCashback));

    double maxOfflineCashback = data.getMaxOfflineCashback();
    if (data.isElementPresent())
      paym.setMaxCashbackOffline(CurrencyInfo.newCurrency(null, maxOfflineCashback));

    if (cbmExist)
      paym.setDenominationMultipleId(denmId);

    // Same three-way denomination match as insert: currency, value and coin flag must all agree,
    // and the first match becomes the acceptable denomination.
    double minAcceptable = data.getMinAcceptable();
    if (data.isElementPresent())
    {
      Boolean isCoin = new Boolean(data.isCoin());
      try
      {
        QCondition con1 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "currency"), 0, legtId);
        QCondition con2 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "value"), 0, new Double(minAcceptable));
        QCondition con3 = new QCondition(new QField(IDDenomination.class.getSimpleName(), "coin"), 0, isCoin);
        con2 = new QCondition(con2, 8, con3);
        QQuery query = new QQuery(null, new QCondition(con1, 8, con2), null);
        denomination = denominationLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEMONINATIONS for CURRENCY - "+legtId+", MIN_ACCEPTABLE_VALUE - "+minAcceptable+" and IS_COIN - "+isCoin+" lookup failed)", ve));
      }
      if (denomination.length == 0)
      {
        throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEMONINATIONS for CURRENCY - "+legtId+", MIN_ACCEPTABLE_VALUE - "+minAcceptable+" and IS_COIN - "+isCoin+" no records found");
      }

      paym.setAcceptableDenom((denomination[0]).getId());
    }

    // Auth frequency and the cashback floor limits are left as stored when their elements are
    // absent.
    int af = data.getAuthFrequency();
    if (data.isElementPresent())
      paym.setOneInNLimit(af);

    double offcb = data.getCashbackFloorOffline();
    if (data.isElementPresent())
      paym.setOfflineCBFloorLimit(CurrencyInfo.newCurrency(null, offcb));

    double oncb = data.getCashbackFloorOnline();
    if (data.isElementPresent())
      paym.setOnlineCBFloorLimit(CurrencyInfo.newCurrency(null, oncb));

    paym.setCanBeUsed(true);
    paym.setUseInStaffDiscount(staffDisc);

    String acquirerName = data.getAcquirerName();
    // With no acquirer element the stored acquirer is kept; only a present element either looks up
    // a non-empty name or clears it.
    if (data.isElementPresent())
    {
      if (acquirerName.length() > 0)
      {
        IDAcquirer[] acquirers = null;
        try
        {
          acquirers = acquirerBoKeyLookup.fetchByName(acquirerName);
          if (acquirers.length == 0)
		      {
	          throw new UpdateFailedException(getAdapterName()+" (cannot fetch ACQUIRER - "+acquirerName+" record doesn't exist");
		      }
          paym.setAcquirer((acquirers[0]).getId());
        }
        catch (VException ve)
        {
          throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch ACQUIRER - "+acquirerName+" Acquirer lookup failed)", ve));
        }
      }
      else
      {
        // An empty blank name has been passed - must set to null to clear
        paym.setAcquirer(null);
      }
    }

    // Staff account pay-in is reset to true whenever its element is absent, unlike address capture
    // and pickup, which are left unchanged when absent.
    boolean isUseStaffAccount = data.getUseInStaffAccount();
    if (data.isElementPresent())
      paym.setStaffAccountPayIn(isUseStaffAccount);
    else
      paym.setStaffAccountPayIn(true);

    double tenderAuthThreshold = data.getTenderAuthThreshold();
    if (data.isElementPresent())
        paym.setTenderAuthThreshold(CurrencyInfo.newCurrency(null, tenderAuthThreshold));

    paym.setIsReversable(data.getIsReversable());

    // The group code goes through the same group 615 validation as in insert.
    String groupCode = data.getPaymGroupCode();
    if (data.isElementPresent())
        paym.setValcIdPaymGroup(fetchValidationCodeByCode(615, groupCode, orgId));

    boolean addrCapture = data.getCaptureAddress();
    if (data.isElementPresent())
        paym.setAddrCapture(addrCapture);

    boolean availForPickup = data.getAvailableForPickup();
    if (data.isElementPresent())
        paym.setAvailableForPickup(availForPickup);
    
    // If the data matches what is stored, nothing is written and saveData is not called; otherwise
    // the update is saved with 2.
    if (!origPaym.equals(paym))
    {
      try
      {
        paymentMediaOrgUnitLinkLookup.update(paym);
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update PAYMENT_MEDIA - "+ name+" Payment Media update failed)", ve));
      }
      
      saveData( (ILookupDataEx) paym, 2 );
    }
  }

  /**
   * Removes the link for the org unit and payment medium named in the data and passes the deleted
   * record to saveData with 1; only the org unit and media number are read from the data.
   */
  protected void delete(ICDBData theData) throws UpdateFailedException
  {
    PaymentMediaData data = (PaymentMediaData) theData;

    String orgUnit = data.getOrgUnit();
    String mediaNumber = data.getMediaNumber();
    BigDecimal paymId = null;
    // An unknown org unit code ends the delete before any lookup runs.
    BigDecimal orgId = orgUnitCache.getOrguId(orgUnit);

    if (orgId == null)
    {
		throw new UpdateFailedException(getAdapterName()+" (cannot fetch ORG_UNIT - "+ orgUnit+" record doesn't exist)");
    }

    IDPaymentMediaOrgUnitLink paym = null;

    IDPaymentMedia[] pMedia = null;
    try
    {
      // The payment medium is found by beanstoreMediaNr as in insert and update, using the first
      // match's id.
      QCondition condition = new QCondition(new QField(IDPaymentMedia.class.getSimpleName(), "beanstoreMediaNr"), 0, mediaNumber);
      QQuery    query      = new QQuery(null, condition, null);
      pMedia = paymentMediaLookup.fetchQuery(query);

      if (pMedia.length == 0)
      {
    	  throw new UpdateFailedException(getAdapterName()+" (cannot fetch PAYMENT_MEDIA - "+ name +" record does not exist)");
      }
      paymId = pMedia[0].getId();
      
      IDPaymentMediaOrgUnitLink[] payms = null;
      
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PaymentMedia - "+ name+" Payment Media lookup failed)", ve));
    }

    try
    {
      // A null result from fetchEqual means there is no link for this pair, and the delete stops
      // without calling delete or saveData.
      paym = paymentMediaOrgUnitLinkLookup.fetchEqual(paymId, orgId);
      if (paym == null)
        throw new UpdateFailedException(getAdapterName()+" (cannot delete PAYMENT_MEDIA - "+orgUnit+"record does not exist");
      paymentMediaOrgUnitLinkLookup.delete(paym);
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete PAYMENT_MEDIA - "+name+" Payment Media delete failed)", ve));
    }
    
    saveData( (ILookupDataEx) paym, 1 );
  }

	/**
	 * Returns null for any keys.
	 */
	public Object fetchEqual( Object[] keys ) throws UpdateFailedException
	{
		return null;
	}

	/**
	 * Returns null for any keys.
	 */
	public Object fetchXML1( Object[] keys ) throws UpdateFailedException
	{
		return null;
	}

}
