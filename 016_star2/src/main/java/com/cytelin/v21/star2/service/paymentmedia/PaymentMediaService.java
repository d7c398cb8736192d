package com.cytelin.v21.star2.service.paymentmedia;

import com.cytelin.v21.star2.domain.monetary.IMonetaryManager;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.service.base.BaseService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Thin facade over the payment media manager. The three managers are injected through the setters.
 * Any method that reaches an unset manager fails with a NullPointerException.
 */
public class PaymentMediaService extends BaseService implements IPaymentMediaService {


  private IPaymentMediaManager paymentMediaManager;

  private IMonetarySessionManager monetarySessionManager;

  private IMonetaryManager monetaryManager;

  /**
   * getPaymentMediaManager.
   * @return com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager
   */
  public IPaymentMediaManager getPaymentMediaManager() {
    return paymentMediaManager;
  }

  /**
   * setPaymentMediaManager.
   * @param paymentMediaManager com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager
   */
  public void setPaymentMediaManager(IPaymentMediaManager paymentMediaManager) {
    this.paymentMediaManager = paymentMediaManager;
  }

  /**
   * getManualReconcilePaymentMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param isSafeSession boolean value depends upon safe(true) or till(false).
   * @param session com.cytelin.v21.star2.domain.monetarysession.IMonetarySession
   * @return java.util.Collection
   */
  public Collection<IPaymentMedia> getManualReconcilePaymentMedia(IOrganisationalUnit orgUnit,
                                                IMonetarySession session, boolean isSafeSession) {
    // Passed through unsorted. getPaymentMediaForReconcilliation is the sorted till variant of
    // this query.
    return getPaymentMediaManager().getManualReconcilePaymentMedia(orgUnit, session, isSafeSession);
  }

  /**
   * getAutoReconcilePaymentMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param isSafeSession The boolean value indicates Safe. true - Safe false - till
   * @param session com.cytelin.v21.star2.domain.monetarysession.IMonetarySession
   * @return java.util.Collection
   */
  public Collection<IPaymentMedia> getAutoReconcilePaymentMedia(IOrganisationalUnit orgUnit,
                                               IMonetarySession session, boolean isSafeSession) {
    return getPaymentMediaManager().getAutoReconcilePaymentMedia(orgUnit, session, isSafeSession);
  }

  /**
   * getPaymentMediaForPickup.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.Collection
   */
  public Collection getPaymentMediaForPickup(IOrganisationalUnit orgUnit) {
    // TreeSet orders the media by their natural ordering, so the elements must be mutually
    // comparable. Media that compare as equal collapse into one entry.
    return new TreeSet(getPaymentMediaManager().getPaymentMediaForPickup(orgUnit));
  }

  /**
   * Returns the Tenders which can be used for HO Banking under the parameters specified. The
   * parameters specified are of a Safe Monetary Repository and an Organisational Unit. The
   * parameters are used to retrieve the Payment Medias for Banking from the Monetary Session
   * of the Safe, if the total sum of these Tenders is not zero.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param safe com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository
   * @return Collection
   */
  public Collection getTendersForHOSettlement(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe) {
    // A null session from the manager fails on the next line.
    IMonetarySession monetarySession = monetarySessionManager.getSafeSession(orgUnit, safe);
    // 54002 is the banking type code of the HO banking tenders
    Collection paymentMediaList =
        monetarySession.getPaymentMediaByBankingType(54002);
    // Copied into a list only for summing. The original collection is what gets returned.
    List paymentMediaListCollection = new ArrayList(paymentMediaList);
    BigDecimal total = getMonetaryManager().sumAllPM(paymentMediaListCollection);
    // Uses compareTo rather than equals, so a scale-2 zero counts as zero. For example, new
    // BigDecimal("0.00").equals(ZERO) is false, but compareTo returns 0.
    if (total.compareTo(BigDecimal.ZERO) != 0) {
      // This is the session's own collection, not the copy made above.
      return paymentMediaList;
    }
    // When the total is zero, callers get an empty list even if tenders of this banking type
    // exist.
    return new ArrayList();
  }

  /**
   * getPaymentMediaForBanking.
   * @param orgUnit
   * @return java.util.List
   */
  public List<IPaymentMedia> getPaymentMediaForBanking(IOrganisationalUnit orgUnit) {
    // Sorted and de-duplicated the same way as getPaymentMediaForPickup, then copied so callers
    // receive a List.
    Collection sortedPaymentMedia =
      new TreeSet(getPaymentMediaManager().getPaymentMediaForBanking(orgUnit));
    return new ArrayList<IPaymentMedia>(sortedPaymentMedia);
  }

  /**
   * getPaymentMediaForHOBanking.
   * @param orgUnit
   * @return java.util.List
   */
  public List<IPaymentMedia> getPaymentMediaForHOBanking(IOrganisationalUnit orgUnit) {
    // Copied but not sorted, unlike getPaymentMediaForBanking.
    return new ArrayList<IPaymentMedia>(getPaymentMediaManager().getPaymentMediaForHOBanking(orgUnit));
  }

  /**
   * getPaymentMediaForExchangeIn.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of exchange in medias
   */
  public List<IPaymentMedia> getPaymentMediaForExchangeIn(IOrganisationalUnit orgUnit) {
    // A new list, so callers can modify the result without touching the manager's collection.
    List<IPaymentMedia> paymentMedia = new ArrayList<IPaymentMedia>();
    paymentMedia.addAll(getPaymentMediaManager().getPaymentMediaForExchangeIn(orgUnit));
    return paymentMedia;
  }

  /**
   * getPaymentMediaForExchangeOut.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of exchange out medias
   */
  public List<IPaymentMedia> getPaymentMediaForExchangeOut(IOrganisationalUnit orgUnit) {
    List<IPaymentMedia> paymentMedia = new ArrayList<IPaymentMedia>();
    paymentMedia.addAll(getPaymentMediaManager().getPaymentMediaForExchangeOut(orgUnit));
    return paymentMedia;
  }

  /**
   * getMonetarySessionManager.
   * @return com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager
   */
  public IMonetarySessionManager getMonetarySessionManager() {
    return monetarySessionManager;
  }

  /**
   *
   * @param monetarySessionManager
   * com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager
   */
  public void setMonetarySessionManager(IMonetarySessionManager monetarySessionManager) {
    this.monetarySessionManager = monetarySessionManager;
  }

  /**
   * getPayInMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of payin medias
   */
  public List<IPaymentMedia> getPayInMedia(IOrganisationalUnit orgUnit) {
    // Same copy into a new list as the exchange methods.
    List<IPaymentMedia> paymentMedia = new ArrayList<IPaymentMedia>();
    paymentMedia.addAll(getPaymentMediaManager().getPayInMedia(orgUnit));
    return paymentMedia;
  }

  /**
   * getPayOutMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of payout medias
   */
  public List<IPaymentMedia> getPayOutMedia(IOrganisationalUnit orgUnit) {
    List<IPaymentMedia> paymentMedia = new ArrayList<IPaymentMedia>();
    paymentMedia.addAll(getPaymentMediaManager().getPayOutMedia(orgUnit));
    return paymentMedia;
  }

  /**
   * getMonetaryManager.
   * @return com.cytelin.v21.star2.domain.monetary.IMonetaryManager
   */
  public IMonetaryManager getMonetaryManager() {
    return monetaryManager;
  }

  /**
   *
   * @param monetaryManager com.cytelin.v21.star2.domain.monetary.IMonetaryManager
   */
  public void setMonetaryManager(IMonetaryManager monetaryManager) {
    this.monetaryManager = monetaryManager;
  }

  /**
   * @param store
   * @param session
   * @return List of payment medias
   */
  public List<IPaymentMedia> getPaymentMediaForReconcilliation(IOrganisationalUnit store,
                                                        IMonetarySession session) {
    // false selects the till query. The result is sorted and de-duplicated by the TreeSet.
    Collection sortedPaytmentMedias =
        new TreeSet(getPaymentMediaManager().getManualReconcilePaymentMedia(store, session, false));
    return new ArrayList<IPaymentMedia>(sortedPaytmentMedias);
  }

  /**
   * @param orgUnit
   * @param safe
   * @return List of payment medias
   */
  public List<IPaymentMedia> getPaymentMediaForSafeReconcilliation(
                                  IOrganisationalUnit orgUnit,
                                  ISafeMonetarySession safe) {
    // true selects the safe query. Otherwise this behaves the same as
    // getPaymentMediaForReconcilliation.
    Collection sortedPaytmentMedias =
        new TreeSet(getPaymentMediaManager().getManualReconcilePaymentMedia(orgUnit, safe, true));
    return new ArrayList<IPaymentMedia>(sortedPaytmentMedias);
  }

  /** Returns the payment media for the given organisational unit
   * and media number
   *
   * @param orgUnit
   *            The organisational unit to which payment media belongs
   * @param mediaNumber
   *            The media number
   * @return the Payment Media
   */
  public IPaymentMedia getPaymentMediaByMediaNumber(IOrganisationalUnit orgUnit, int mediaNumber) {
    return getPaymentMediaManager().getPaymentMedia(orgUnit, mediaNumber);
  }

  /** Returns the payment media card types
   *
   * @return the Payment Media Card Types
   */
  public Collection getPaymentMediaCardTypes() {
    return getPaymentMediaManager().getPaymentMediaCardTypes();
  }

  /**
   * Searches the payment medias used in transactions
   * @return Collection of payment medias
   */
 public Collection searchByUsedInTransactions() {
    return paymentMediaManager.searchByUsedInTransactions();
  }

  public IPaymentMedia getById(PrimaryKey primaryKey,IOrganisationalUnit orgUnit) {
    return paymentMediaManager.getById(primaryKey,orgUnit);
  }

  public IPaymentMedia getDetailedById(PrimaryKey primaryKey,IOrganisationalUnit orgUnit) {
    return paymentMediaManager.getDetailedById(primaryKey,orgUnit);
  }

  public IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value,
                BigDecimal quantity, int mediaNumber) {
    return paymentMediaManager.createPaymentMedia(orgUnit, value, quantity, mediaNumber);
  }

  public IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value,
                          int mediaNumber) {
    // Quantity defaults to zero.
    return createPaymentMedia(orgUnit, value, BigDecimal.ZERO, mediaNumber);
  }

  public IPaymentMedia createLocalCashPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value) {
    // Media number 1 with zero quantity. The value is passed through unchanged.
    return createPaymentMedia(orgUnit, value, BigDecimal.ZERO, 1);
  }

  public Collection<IPaymentMediaType> getPaymentMediaTypeByName(String mediaTypeName, int searchType) {
    // When the name is null, search for an empty string
    if (mediaTypeName == null) {
       mediaTypeName = "";
    }
    // A null name from the caller never reaches the manager from here.
    return paymentMediaManager.getPaymentMediaTypeByName(mediaTypeName, searchType);
  }

  public IPaymentMediaType getPaymentMediaTypeById(String primaryKey) {
    return paymentMediaManager.getPaymentMediaTypeById(primaryKey);
  }

  public void save(IPaymentMediaType mediaType) {
    paymentMediaManager.save(mediaType);
  }

  public Collection<IPaymentMedia> getPaymentMediaByNameAndStore(IOrganisationalUnit orgUnit,
                                String paymentMediaName, int paymentMediaNameSearchType) {
    Collection<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
    // When the name is null, search for an empty string
    if (paymentMediaName == null) {
      paymentMediaName = "";
    }
    paymentMedias = paymentMediaManager.getPaymentMediaByNameAndStore(orgUnit, paymentMediaName,
        paymentMediaNameSearchType);
    return paymentMedias;
  }
  /**
   * The caller's paymentMedia object itself is changed, so it keeps the new organisation and new
   * state after the call. The match on Company ignores case. A null level throws a
   * NullPointerException.
   */
  public void saveAll(IPaymentMedia paymentMedia, IUser user) {
    // A Company level paymentMedia changed by a user who is not a Central user
    // is saved as new for the user's logged on organisation.
    if (paymentMedia.getLevel().equalsIgnoreCase("Company") && !user.isCentralUser()) {
      // The cast requires the logged on organisation to implement IOrganisationalUnitPI. Otherwise
      // a ClassCastException is thrown before anything is saved.
      paymentMedia.setOrgUnit((IOrganisationalUnitPI) user.getLoggedOnOrganisation());
      paymentMedia.setNew();
    }
    paymentMediaManager.saveAll(paymentMedia);
  }


   public void deleteAll(IPaymentMedia paymentMedia) {
    paymentMediaManager.deleteAll(paymentMedia);
  }

  public List<IPaymentMedia> getPaymentMediaForTenderTransfer(IOrganisationalUnit orgUnit) {
    // Not copied here, so changes made by the caller act on whatever list the manager returned.
    return getPaymentMediaManager().getPaymentMediaForTenderTransfer(orgUnit);
  }

  /**
   * Returns all payment medias
   * @param orgUnit The store
   * @return list of all payment medias
   */
  public List<IPaymentMedia> getAllPaymentMedia(IOrganisationalUnit orgUnit) {
    // Copied but not sorted.
    return new ArrayList<IPaymentMedia>(getPaymentMediaManager().getAllPaymentMedia(orgUnit));
  }
}
