/*
 * Declares, as an extension of IBaseService, the operations callers use on the monetary sessions
 * and safe sessions of a store. These cover starting and ending sessions, finding them by store,
 * number, drawer or search filters, and recording money movements such as pay-ins, pay-outs,
 * exchanges, transfers, pickups, spot checks, declarations and reconciliation. Many methods take
 * an IUser alongside the store, session or safe they act on. Amounts travel as BigDecimal or as
 * lists of IPaymentMedia. Search methods pair text values with int match-type codes, and several
 * take a pageSize limit. Results and side effects are fixed by the implementing class.
 */
package com.cytelin.v21.star2.service.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.monetarysession.SessionKeyFields;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface IMonetarySessionService extends IBaseService {
    /**
     * Takes a whole collection of repositories in one call, with a single safe, user and float
     * list shared by that call, and returns a list of sessions rather than one.
     */
    public List<IMonetarySession> activateMonetarySession(IOrganisationalUnit store,
                                                         ISafeMonetaryRepository safe,
                                                         IUser authUser,
                                                         Collection<IMonetaryRepository> monetaryRepositories,
                                                         List<IPaymentMedia> floatList);

    /**
     * Looks a session up by the pair of store and session number; the number is a BigDecimal
     * rather than an integer type.
     */
    public IMonetarySession getSession(IOrganisationalUnit store, BigDecimal sessionNumber);

    /**
     * The new status is a raw int code, so the valid values are set by the implementation and its
     * callers. The session is returned rather than the method being void.
     */
    public IMonetarySession updateSessionStatus(IUser authUser, IMonetarySession sessionRecord, int newSessionStatus);

    /**
     * Ends a caller-supplied list of sessions in a single call and returns a list of sessions.
     */
    public List<IMonetarySession> endSessions(IOrganisationalUnit store, IUser authUser, List<IMonetarySession> sessionRecords);
    
    /**
     * Both drawer lookups take only the repository and return at most one session, one for the
     * ended state and one for the active state.
     */
    public IMonetarySession getEndedSession(IMonetaryRepository monetaryDrawer);

    public IMonetarySession getActiveSession(IMonetaryRepository monetaryDrawer);

    /**
     * The simpler overload filters by one location code, whose int match type picks how the text
     * is compared.
     */
    public List<IMonetarySession> getSessionsForAdditionalFloat(IOrganisationalUnit store, String locationCode,
                                                                int locationCodeSearchType, boolean showInactive);

    /**
     * The paged overload takes three key values. Only the first two carry their own match type,
     * and pageSize limits the result.
     */
    public List<IMonetarySession> getSessionsForAdditionalFloat(IOrganisationalUnit store,
    																	String keyFirstValue, int keyFirstMatchType, 
    																	String keySecondValue, int keySecondMatchType,
    																	String keyThirdValue,
    																	boolean showInactive,
    																	int pageSize);
    
    /**
     * Filters on drawer description and till number, each with its own match type, with pageSize
     * as the limit. Unlike the active-session search, it has no showInactive flag.
     */
    public List<IMonetarySession> getAllEndedSessions(IOrganisationalUnit store,
                                                        String drawerDesc,
                                                        int codeMatchType,
                                                        String tillNum,
                                                        int tillNumMatchType,
                                                        int pageSize);

    /**
     * Filters on drawer number and description, each with its own match type, plus a showInactive
     * flag and pageSize.
     */
    public List<IMonetarySession> getAllActiveSessions(IOrganisationalUnit store,
                                                       String drawerNumber,
                                                       int drawerNumberMatchType,
                                                       String drawerDesc,
                                                       int drawerDescMatchType,
                                                       boolean showInactive,
                                                       int pageSize);

    public boolean isSessionOnline(IMonetarySession monetarySession);

    /**
     * This overload checks the same condition from a store and session number, for callers without
     * a loaded session object.
     */
    public boolean isSessionOnline(IOrganisationalUnit store, BigDecimal sessionNumber);

    /**
     * Takes two separate users, authUser and loggedOnUser, along with the float list, a free-text
     * comment and the session event records.
     */
    public void reconcile(IOrganisationalUnit store,
                          IUser authUser,
                          ISafeMonetaryRepository safe,
                          IMonetarySession sessionRecord,
                          List<IPaymentMedia> floatAsArray,
                          IUser loggedOnUser,
                          String comment,
                          List<ISessionEvent> sessionEventRecords);

    /**
     * payIn and payOut share the same parameter shape: one payment media and one amount per call,
     * plus a reason and a comment.
     */
    public void payIn(IUser authUser,
                      ISafeMonetaryRepository safe,
                      IOrganisationalUnit store,
                      IPaymentMedia paymentMedia,
                      BigDecimal payInAmount,
                      IReason downtimeReason,
                      String comment);

    /**
     * Moves an amount from one payment media to another within one safe and store.
     */
    public void exchange(IUser authUser, IOrganisationalUnit store, ISafeMonetaryRepository safe, IPaymentMedia paymentMediaFrom, IPaymentMedia paymentMediaTo, BigDecimal amount, IReason reason, String comment);
    
    public void payOut(IUser authUser,
                      ISafeMonetaryRepository safe,
                      IOrganisationalUnit store,
                      IPaymentMedia paymentMedia,
                      BigDecimal payOutAmount,
                      IReason downtimeReason,
                      String comment);

    public ISafeMonetarySession getSafeSession(IOrganisationalUnit store, ISafeMonetaryRepository safe);

    /**
     * Unlike payIn and payOut, this takes a raw List of payment media and an int direction code,
     * so the element type and the direction values are not checked by the compiler.
     */
    public void payInOut(IUser authUser,
                         ISafeMonetaryRepository safe,
                         IOrganisationalUnit store,
                         List paymentMediaList,
                         int payInOutDirection,
                         IReason downtimeReason,
                         String comment);

    public List<IPaymentMedia> getReconcilableTendersFromSafe(IOrganisationalUnit store, ISafeMonetaryRepository safe);

    /**
     * This overload narrows the safe's reconcilable tenders to one tender code.
     */
    public List<IPaymentMedia> getReconcilableTendersFromSafe(IOrganisationalUnit store,
                                                              ISafeMonetaryRepository safe,
                                                              String tenderCode);

    public List<IMonetarySession> getSessionsAvailableForPickup(IOrganisationalUnit store,
                                                                String searchTerm,
                                                                int searchType,
                                                                boolean showInactive);

    /**
     * The paged pickup search adds separate drawer number and description filters, each with its
     * own search type, plus a session status code and pageSize.
     */
    public List<IMonetarySession> getSessionsAvailableForPickup(IOrganisationalUnit store, 
                                                                int searchTypeForDrawerNum,
                                                                String drawerNum,
                                                                int searchTypeForDrawerDesc,
                                                                String drawerDesc,
                                                                int sessionStatus,
                                                                boolean showInactive,
                                                                int pageSize);

    /**
     * The event type is passed as a String here, while getSessionEventTypes returns typed
     * ISessionEventType values.
     */
    public List<ISessionEvent> getSessionEventsByType(IMonetarySession session, String eventType);

    public void performPickup(IUser authUser,
                              ISafeMonetaryRepository safe,
                              IOrganisationalUnit store,
                              IMonetarySession sessionRecord,
                              List<IPaymentMedia> paymentMedia);

    /**
     * Store sessions and safe sessions each have their own cancel and save declaration methods.
     * Store-session saves take a List, while the safe variants take a Collection.
     */
    public void cancelDeclaration(IUser authUser, IMonetarySession sessionRecord, Collection<IPaymentMedia> paymentMedia);

    public void cancelSafeDeclaration(IUser authUser, ISafeMonetarySession sessionRecord, Collection<IPaymentMedia> paymentMedia);

    public void saveDeclaration(IUser authUser, IMonetarySession sessionRecord, List<IPaymentMedia> declaration);

    public void saveSafeDeclaration(IUser authUser, ISafeMonetarySession sessionRecord, Collection<IPaymentMedia> declaration);

    /**
     * The declaration is a raw Collection, so its element type is not checked at compile time.
     */
    public void confirmDeclaration(IUser authUser, IMonetarySession sessionRecord, Collection declaration);

    public boolean isSafeReconcilable(ISafeMonetarySession safeSession);

    public Collection getReasonTypes();

    /**
     * The overload takes a raw Collection of default reason types; both overloads return raw
     * Collections.
     */
    public Collection getReasonTypes(Collection defaultReasonTypes);

    /**
     * Filters by code, name and drawer name with a single searchType, and recordLimit bounds the
     * result.
     */
    public Collection getAllSessionsForTrialBalance(IOrganisationalUnit store,
                                                    String code,
                                                    String name,
                                                    int searchType,
                                                    String drawerName,
                                                    int recordLimit);

    public Collection getAllSessionsForTrialBalance(IOrganisationalUnit store);

    public Collection<IMonetarySession> getPreActivatedSessions();

    public ISafeMonetarySession getLastReconciledSafeSession(IOrganisationalUnit store);

    public void update(IUser authUser, IMonetarySession sessionRecord);

    /**
     * Searches by a SessionKeyFields object from the persistence layer and returns a raw
     * Collection.
     */
    public Collection getSessionByCriteria(SessionKeyFields sessionKeyFields);

    public void addAdditionalFloat(IUser authUser,
                                   IOrganisationalUnit store,
                                   ISafeMonetaryRepository safe,
                                   IMonetarySession sessionRecord,
                                   String comment,
                                   List<IPaymentMedia> paymentMedia);

    public boolean isPreviousEndedSessionsAvailable(IMonetarySession session);

    public boolean isAutoReconcileAvailable(IMonetarySession session);

    public boolean isAutoSafeReconcileAvailable(ISafeMonetarySession safeSessionObj);

    /**
     * Moves one tender type's amount from a source safe to a target safe; the acting user is named
     * loggedOnUser here.
     */
    public void tenderTransfer(IUser loggedOnUser, IOrganisationalUnit store, ISafeMonetaryRepository srcSafe, ISafeMonetaryRepository tgtSafe, IPaymentMedia tenderType, BigDecimal transferredAmt, IReason reason, String description);

    /**
     * The spot check and its cancel counterpart both take the safe session, a tender list and a
     * separate BigDecimal pickupAmount.
     */
    public void performSpotCheck(IUser authUser,
                                 ISafeMonetarySession safeSession,
                                 List<IPaymentMedia> spotCheckTenders,
                                 BigDecimal pickupAmount);

    public void performCancelSpotCheck(IUser authUser,
                                 ISafeMonetarySession safeSession,
                                 List<IPaymentMedia> cancelSpotCheckTenders,
                                 BigDecimal pickupAmount);

    /**
     * The pending pickup and its cancel counterpart each take the ISessionEvent they relate to, in
     * addition to the session and tender list.
     */
    public void performPendingPickup(IUser authUser,
                              ISafeMonetaryRepository safe,
                              IOrganisationalUnit store,
                              IMonetarySession sessionRecord,
                              List<IPaymentMedia> paymentMedia, ISessionEvent sessionEvent);

    public void performCancelPendingPickup(IUser authUser,								 
                                 IMonetarySession monetarySessionVO,
                                 List<IPaymentMedia> paymentMediaCancelRemovalList, ISessionEvent sessionEvent);

    /**
     * Answers for the whole store rather than for a single session.
     */
    public boolean anyPendingPickupsAcrossSessions(IOrganisationalUnit store);

    public List<ISessionEventType> getSessionEventTypes();
}
