package com.cytelin.v21.star2.service.paymentmedia;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Service-level access to payment media and payment media types for an organisational unit.
 * Results come from the payment media manager, and some are re-sorted or copied into new lists
 * before they are returned.
 */
public interface IPaymentMediaService extends IBaseService {
  /**
   * getManualReconcilePaymentMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param isSafeSession boolean value depends upon safe(true) or till(false).
   * @param session com.cytelin.v21.star2.domain.monetarysession.IMonetarySession
   * @return java.util.Collection
   */
  public Collection<IPaymentMedia> getManualReconcilePaymentMedia(IOrganisationalUnit orgUnit,
                                                IMonetarySession session, boolean isSafeSession);

  /**
   * getAutoReconcilePaymentMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param isSafeSession The boolean value indicates Safe. true - Safe false - till
   * @param session com.cytelin.v21.star2.domain.monetarysession.IMonetarySession
   * @return java.util.Collection
   */
  public Collection<IPaymentMedia> getAutoReconcilePaymentMedia(IOrganisationalUnit orgUnit,
                                               IMonetarySession session, boolean isSafeSession);

  /**
   * getPaymentMediaForPickup.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.Collection
   */
  public Collection getPaymentMediaForPickup(IOrganisationalUnit orgUnit);

  /**
   * Returns the Tenders which can be used for HO Banking under the parameters specified. The
   * parameters specified are of a Safe Monetary Repository and an Organisational Unit. The
   * parameters are used to retrieve the Payment Medias for Banking from the Monetary Session
   * of the Safe, if the total sum of these Tenders is not zero.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @param monetarySession com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository
   * @return Collection
   */
  public Collection getTendersForHOSettlement(IOrganisationalUnit orgUnit,
                  ISafeMonetaryRepository monetarySession);

  /**
   * getPayInMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of payin medias
   */
  public List<IPaymentMedia> getPayInMedia(IOrganisationalUnit orgUnit);

  /**
   * getPayOutMedia.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of payout medias
   */
  public List<IPaymentMedia> getPayOutMedia(IOrganisationalUnit orgUnit);

  /**
   * getPaymentMediaForExchangeIn.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of exchange in tenders
   */
  public List<IPaymentMedia> getPaymentMediaForExchangeIn(IOrganisationalUnit orgUnit);

  /**
   * getPaymentMediaForExchangeOut.
   * @param orgUnit com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit
   * @return java.util.ArrayList of exchange out tenders
   */
  public List<IPaymentMedia> getPaymentMediaForExchangeOut(IOrganisationalUnit orgUnit);

  /**
   * @param store
   * @param session
   * @return List of payment medias
   */
  public List<IPaymentMedia> getPaymentMediaForReconcilliation(IOrganisationalUnit store,
                                                        IMonetarySession session);
  /**
   * Returns list of payment medias for banking.
   * @param orgUnit
   * @return List of payment medias
   */
  public List<IPaymentMedia> getPaymentMediaForBanking(IOrganisationalUnit orgUnit);

  /**
   * Unlike getPaymentMediaForBanking, the implementation copies the manager's result into a new
   * list without sorting it.
   */
  public List<IPaymentMedia> getPaymentMediaForHOBanking(IOrganisationalUnit orgUnit);

  /**
   * Runs the manual reconcile query with the safe flag set and returns the result sorted by the
   * media's natural order.
   */
  public List<IPaymentMedia> getPaymentMediaForSafeReconcilliation(IOrganisationalUnit orgUnit,
                                                        ISafeMonetarySession safe);

  /** Returns the payment media for the given organisational unit
   * and media number
   *
   * @param orgUnit
   *            The organisational unit to which payment media belongs
   * @param mediaNumber
   *            The media number
   * @return the Payment Media
   */
  public IPaymentMedia getPaymentMediaByMediaNumber(IOrganisationalUnit orgUnit, int mediaNumber);

  /** Returns the payment media card types
   *
   * @return the Payment Media Card Types
   */
  public Collection getPaymentMediaCardTypes();

  /**
   * Searches the payment medias used in transactions
   * @return Collection of payment medias
   */
  Collection searchByUsedInTransactions();

  /**
   * Looks up one payment media by key within the given organisational unit.
   */
  IPaymentMedia getById(PrimaryKey primaryKey,IOrganisationalUnit orgUnit);

  /**
   * Same key and organisational unit as getById, but delegated to the manager's detailed lookup.
   */
  IPaymentMedia getDetailedById(PrimaryKey primaryKey, IOrganisationalUnit orgUnit);

  /**
   * Quantity is passed to the manager with the value. The shorter overloads supply a zero
   * quantity.
   */
  IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value, BigDecimal quantity, int mediaNumber);

  /**
   * Shorthand for a zero-quantity payment media with media number 1.
   */
  public IPaymentMedia createLocalCashPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value);

  public IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value, int mediaNumber);

  /**
   * A null keyword is searched as an empty string. optIndex selects the search type and is passed
   * through unchanged.
   */
  Collection<IPaymentMediaType> getPaymentMediaTypeByName(String keyword, int optIndex);

  IPaymentMediaType getPaymentMediaTypeById(String primaryKey);

  public void save(IPaymentMediaType mediaType);

  /**
   * A null name is searched as an empty string.
   */
  Collection<IPaymentMedia> getPaymentMediaByNameAndStore(IOrganisationalUnit orgUnit,
                                String paymentMediaName, int paymentMediaNameSearchType);

  /**
   * The manager's list is returned as is, without copying or sorting.
   */
  List<IPaymentMedia> getPaymentMediaForTenderTransfer(IOrganisationalUnit orgUnit);

  /**
   * A Company level media saved by a user who is not a central user is moved to that user's logged
   * on organisation and marked new before it is saved.
   */
  void saveAll(IPaymentMedia paymentMedia, IUser user);

  public void deleteAll(IPaymentMedia paymentMedia);

  /**
   * Returned as a new list, so changes to it do not reach the manager's collection.
   */
  List<IPaymentMedia> getAllPaymentMedia(IOrganisationalUnit org);


}
