/*
 * Builds ISessionEvent objects that record what happened in a monetary session, either a status
 * change or a movement request. createNewEvent stamps a fresh event with the session's company
 * code, orgu code, session number and org unit. Every other method starts from such an event and
 * fills in an event-type code and payment medias. The two public createMovementRequestEvents
 * overloads test the session's monetary movement against a chain of request types and hand the
 * shared event to a private builder, which may add a second event for reconciliation differences.
 * Overloads are chosen by the compile-time session type, so callers holding an
 * ISafeMonetarySession reach the safe-specific branches.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.monetarysession.event.ISessionEventPI;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Has only static members; all state lives in the session and event objects passed in.
 */
public class SessionEventFactory {
  protected static final Logger log = Logger.getLogger(SessionEventFactory.class);

  /**
   * Returns an event with only its identity fields set; type, date, operator code and payment
   * medias are left to the caller. The instance comes from ObjectFactory, and the cast to
   * ISessionEventPI below needs the factory's ISessionEvent implementation to implement that
   * interface too, or a ClassCastException is thrown.
   */
  public static ISessionEvent createNewEvent(IMonetarySession ims) {
    ISessionEvent event = (ISessionEvent) ObjectFactory.getInstance().getInstance(ISessionEvent.class);

    event.setCompanyCode(ims.getCompanyCode());
    event.setOrguCode(ims.getOrguCode());
    event.setSessionNumber(ims.getSessionNumber());
    ((ISessionEventPI) event).setOrgUnit(ims.getOrgUnit());

    return event;
  }

  /**
   * Maps session status to an event dated now and stamped with the session user's username. Status
   * 3 gives "E", status 4 gives "E" unless the last status was 3 on a non-safe session, status 5
   * gives "B", and any other status returns null. For example, status 4 with last status 3 on a
   * safe session fails the first test and matches the second, giving "E"; the same on a non-safe
   * session returns null.
   */
  public static ISessionEvent createStatusEvent(IMonetarySession ims) {
    ISessionEvent event = null;

    if ((ims.getStatus() == 3) ||
            ((ims.getStatus() == 4) && (ims.getLastStatus() != 3))) {
      event = createNewEvent(ims);
      event.setEventDate(Dates.now());
      // ims.getUser() is read without a null check, so a session that produces an event must have
      // a user.
      event.setEventOpCode(ims.getUser().getUsername());
      event.setEventType("E");
    }

    else if ((ims.getStatus() == 4) && ims.isSafeMonetarySession()) {
      event = createNewEvent(ims);
      event.setEventDate(Dates.now());
      event.setEventOpCode(ims.getUser().getUsername());
      event.setEventType("E");
    }

    else if (ims.getStatus() == 5) {
      event = createNewEvent(ims);
      event.setEventDate(Dates.now());
      event.setEventOpCode(ims.getUser().getUsername());
      event.setEventType("B");
    }

    return event;
  }

  /**
   * Handles float movements for a session typed as IMonetarySession. The caller has already
   * checked that the movement is an IFloatMovementRequest, which the casts below rely on. Returns
   * null when countNonZeropaymentMedias reports no non-zero media, so an all-zero float records
   * nothing; otherwise returns a one-element list holding the passed event.
   */
  private static ArrayList<ISessionEvent> createFloatOrTransactionsRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }

    IMonetaryRepository fromRepository = ((IFloatMovementRequest) ims.getMonetaryMovement()).getMonetaryRepositoryFrom();
    ISafeMonetaryRepository toRepository = ((IFloatMovementRequest) ims.getMonetaryMovement()).getMonetaryRepositoryTo();

    // Safe sessions get "T" when there is no source repository and "F" otherwise. Non-safe
    // sessions get "T" when a destination safe repository is set, "X" when the org unit's cash
    // office parameters have getIncludeFloatInReconciliation false, and "F" otherwise. For
    // example, a non-safe session with no destination repository and that flag false yields "X".
    if (ims instanceof ISafeMonetarySession &&
            (fromRepository == null)) {
      sessionEvent.setEventType("T");
    }
    else if (ims instanceof ISafeMonetarySession) {
      sessionEvent.setEventType("F");
    }
    else if (toRepository != null) {
      sessionEvent.setEventType("T");
    }
    else if (!ims.isSafeMonetarySession() &&
              !ims.getOrgUnit().getCashOfficeParameters().getIncludeFloatInReconciliation()) {
      sessionEvent.setEventType("X");
    }
    else {
      sessionEvent.setEventType("F");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Overload chosen whenever the session's static type is ISafeMonetarySession. The safe
   * dispatcher also routes pickup and pending-pickup movements here. Returns null when no payment
   * media is non-zero.
   */
  private static ArrayList<ISessionEvent> createFloatOrTransactionsRequestEvent(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }

    // "T" is the default. It stays for movements that are not float requests, and for float
    // requests where both repositories or neither are set.
    sessionEvent.setEventType("T");

    if (ims.getMonetaryMovement() instanceof IFloatMovementRequest) {
      IFloatMovementRequest fmr = (IFloatMovementRequest)ims.getMonetaryMovement();
      // At most one of these two tests can match. A source-only request keeps "T", and a
      // destination-only request switches to "F". Example: from null and to a safe repository
      // gives "F".
      if (fmr.getMonetaryRepositoryTo() == null && fmr.getMonetaryRepositoryFrom() != null) {
        sessionEvent.setEventType("T");
      }
      if (fmr.getMonetaryRepositoryTo() != null && fmr.getMonetaryRepositoryFrom() == null) {
        sessionEvent.setEventType("F");
      }
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

    /**
     * Records an ended-session movement as a single "E" event, or returns null when every payment
     * media is zero.
     */
    private static ArrayList<ISessionEvent> createEndedRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
        ArrayList<ISessionEvent> newRequestEvents = new ArrayList<ISessionEvent>();

        if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
            return null;
        }

        sessionEvent.setEventType("E");
        sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
        newRequestEvents.add(sessionEvent);

        return newRequestEvents;
    }

  /**
   * Pickups become "T" when the session reports isSafeMonetarySession and "P" otherwise. The test
   * is on the runtime flag, so a safe session passed with static type IMonetarySession still gets
   * "T". Returns null when nothing non-zero is picked up.
   */
  private static ArrayList createPickupRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }

    if (ims.isSafeMonetarySession()) {
      sessionEvent.setEventType("T");
    }
    else {
      sessionEvent.setEventType("P");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Returns a one-element list in every case, even when all payment medias are zero. A
   * CancelPendingPickUpMovementRequest is tested first and gets "AA" whatever the session kind;
   * otherwise safe sessions get "T" and others "P".
   */
  private static ArrayList createPendingPickupRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.getMonetaryMovement() instanceof CancelPendingPickUpMovementRequest) {
      sessionEvent.setEventType("AA");
    }
    else if (ims.isSafeMonetarySession()) {
      sessionEvent.setEventType("T");
    }
    else {
      sessionEvent.setEventType("P");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Used for pay-in, pay-out and exchange movements on safe sessions, and builds one "I" event
   * carrying the movement's reason. The reason and its reason type are dereferenced without null
   * checks, so the movement must carry both.
   */
  private static ArrayList createPayInOutRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }

    sessionEvent.setEventType("I");

    // The reason id and reason-type id are wrapped as SimplePrimaryKey values, and the reason type
    // is stored as text by concatenating it with "".
    sessionEvent.setResnKey(new SimplePrimaryKey(ims.getMonetaryMovement().getReason().getId()));
    sessionEvent.setRstyKey(new SimplePrimaryKey(ims.getMonetaryMovement().getReason().getReasonType().getId()));
    sessionEvent.setResnCode(ims.getMonetaryMovement().getReason().getCode());
    sessionEvent.setRstyCode("" + ims.getMonetaryMovement().getReason().getReasonType().getType());
    sessionEvent.setReference(ims.getMonetaryMovement().getComment());

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Emits the declared medias as "T" on safe sessions or "D" otherwise. For non-safe sessions
   * only, it adds a second "R" event holding the reconciliation differences, so the list has one
   * or two elements and is never null.
   */
  private static ArrayList createReconciliationMovementRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    boolean safeReconciliation;
    ArrayList newRequestEvents = new ArrayList();
    safeReconciliation = ims.getMonetaryMovement() instanceof ISafeReconciliationRequest;
    
    if (ims.isSafeMonetarySession()) {
      sessionEvent.setEventType("T");
    } else {
      sessionEvent.setEventType("D");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
    newRequestEvents.add(sessionEvent);

    if (!ims.isSafeMonetarySession()) {
      // The cast holds because both dispatchers call this only for IReconciliationMovementRequest
      // movements.
      List<IPaymentMedia> differences = ((IReconciliationMovementRequest) ims.getMonetaryMovement()).getDifferences();
      if (differences != null && (differences.size() > 0)) {
        // The differences event is a fresh object, not the shared one, so it repeats the identity
        // fields, reference and operator code the dispatcher set on the first event. For example,
        // two differences give a list with a "D" event for the declared medias and an "R" event
        // for those two medias.
        sessionEvent = createNewEvent(ims);
        sessionEvent.setReference(ims.getMonetaryMovement().getComment());
        if (ims.getMonetaryMovement().getUser() != null) {
          sessionEvent.setEventOpCode(ims.getMonetaryMovement().getUser().getUsername());
        }
        sessionEvent.setEventType("R");
        sessionEvent.setPaymentMedias(differences);
        newRequestEvents.add(sessionEvent);
      }
    }

    return newRequestEvents;
  }
  /**
   * Spot checks get "N" when cancelled and "M" otherwise, plus an "O" event when there are
   * differences. The movement is cast to both ISafeSpotCheckRequest and
   * ISafeReconciliationRequest, so it must implement both.
   */
  private static ArrayList createSpotCheckMovementRequestEvent(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if(((ISafeSpotCheckRequest) ims.getMonetaryMovement()).isCancelledSpotCheck()) {
      sessionEvent.setEventType("N");
    }
    else {
      sessionEvent.setEventType("M");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
    newRequestEvents.add(sessionEvent);

    List<IPaymentMedia> differences = ((ISafeReconciliationRequest) ims.getMonetaryMovement()).getDifferences();
    if (differences != null && (differences.size() > 0)) {
      sessionEvent = createNewEvent(ims);
      sessionEvent.setReference(ims.getMonetaryMovement().getComment());
      if (ims.getMonetaryMovement().getUser() != null) {
        sessionEvent.setEventOpCode(ims.getMonetaryMovement().getUser().getUsername());
      }
      sessionEvent.setEventType("O");
      sessionEvent.setPaymentMedias(differences);
      newRequestEvents.add(sessionEvent);
    }

    return newRequestEvents;
  }

  /**
   * Always emits a "D" event for the declared medias. When differences exist it adds an "R" event
   * with those differences, using the session's imbalance reason as its description.
   */
  private static ArrayList createSafeReconciliationRequestEvent(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    sessionEvent.setEventType("D");

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
    newRequestEvents.add(sessionEvent);

    List<IPaymentMedia> differences = ((ISafeReconciliationRequest) ims.getMonetaryMovement()).getDifferences();
    if (differences != null && (differences.size() > 0)) {
      sessionEvent = createNewEvent(ims);
      sessionEvent.setReference(ims.getMonetaryMovement().getComment());
      if (ims.getMonetaryMovement().getUser() != null) {
        sessionEvent.setEventOpCode(ims.getMonetaryMovement().getUser().getUsername());
      }
      sessionEvent.setEventType("R");
      sessionEvent.setPaymentMedias(differences);
      sessionEvent.setResnDesc(ims.getImbalanceReason());
      newRequestEvents.add(sessionEvent);
    }

    return newRequestEvents;
  }

  /**
   * Picks a banking type from the first payment media only. Constant 54001 gives "B", and any
   * other positive constant gives "W". A missing list, an empty list or a non-positive constant
   * also gives "W". Before any of this, it returns null if no media is non-zero.
   */
  private static ArrayList createPrepareBankingMovementRequestEvent(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }

    // The guard checks movement, list, size and constant before get(0), so get(0) never runs on an
    // empty list. Example: a first entry with 54001 followed by entries with other constants gives
    // "B", because later entries are ignored.
    if (ims.getMonetaryMovement() != null && ims.getMonetaryMovement().getPaymentMedias() != null && 
      ims.getMonetaryMovement().getPaymentMedias().size() > 0 && ((IPaymentMedia)ims.getMonetaryMovement().
          getPaymentMedias().get(0)).getBankingMethodConstant() > 0)
    {
      int bankingConstant = ((IPaymentMedia)ims.getMonetaryMovement().getPaymentMedias().get(0)).
        getBankingMethodConstant();
      if (bankingConstant == 54003)
        sessionEvent.setEventType("W");
      else if (bankingConstant == 54001)
        sessionEvent.setEventType("B");
      else
        sessionEvent.setEventType("W");
    }
    else {
      sessionEvent.setEventType("W");
    }

    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * One "B" event with the movement's payment medias, or null when none is non-zero.
   */
  private static ArrayList createActionBankingMovementRequestEvent(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }
    sessionEvent.setEventType("B");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * One "H" event with the movement's payment medias, or null when none is non-zero.
   */
  private static ArrayList createHOBankingMovementRequestEvent(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }
    sessionEvent.setEventType("H");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }


  /**
   * One "C" event for a cancelled safe declaration, or null when all medias are zero.
   */
  private static ArrayList createCancelDeclarationMovementRequest(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();

    if (ims.countNonZeropaymentMedias(ims.getMonetaryMovement().getPaymentMedias()) == 0) {
      return null;
    }
    sessionEvent.setEventType("C");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Always a one-element "D" list; there is no zero-amount check, so an all-zero declaration is
   * still recorded.
   */
  private static ArrayList createDeclarationMovementRequest(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();
    sessionEvent.setEventType("D");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Overload chosen by the safe dispatcher; it gives the same single "Y" event as the
   * IMonetarySession overload.
   */
  private static ArrayList createSaveDeclarationMovementRequest(ISessionEvent sessionEvent, ISafeMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();
    sessionEvent.setEventType("Y");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());

    newRequestEvents.add(sessionEvent);

    return newRequestEvents;
  }

  /**
   * Overload chosen by the non-safe dispatcher; it always gives one "Y" event.
   */
  private static ArrayList createSaveDeclarationMovementRequest(ISessionEvent sessionEvent, IMonetarySession ims) {
    ArrayList newRequestEvents = new ArrayList();
    sessionEvent.setEventType("Y");
    sessionEvent.setPaymentMedias(ims.getMonetaryMovement().getPaymentMedias());
    
    newRequestEvents.add(sessionEvent);
    
    return newRequestEvents;
  }

  /**
   * Entry point for sessions typed as IMonetarySession. The shared event gets the movement's
   * comment as reference, and the movement user's name as operator code when a user is set, before
   * a builder sets the type. Returns the builder's list, which is null when the builder found no
   * non-zero medias, or an empty list when no test matches. The first matching instanceof test
   * wins, so order matters for movements that implement several interfaces.
   */
  public static ArrayList<ISessionEvent> createMovementRequestEvents(IMonetarySession ims) {
    ArrayList<ISessionEvent> newRequestEvents = new ArrayList<ISessionEvent>();
    ISessionEvent sessionEvent = null;

    sessionEvent = createNewEvent(ims);

    sessionEvent.setReference(ims.getMonetaryMovement().getComment());
    if (ims.getMonetaryMovement().getUser() != null) {
      sessionEvent.setEventOpCode(ims.getMonetaryMovement().getUser().getUsername());
    }

    if (ims.getMonetaryMovement() instanceof IFloatMovementRequest) {
      newRequestEvents = createFloatOrTransactionsRequestEvent(sessionEvent, ims);
    }

    else if (ims.getMonetaryMovement() instanceof IPickUpMovementRequest) {
      newRequestEvents = createPickupRequestEvent(sessionEvent, ims);
    }

    else if (ims.getMonetaryMovement() instanceof IActionPendingPickUpMovementRequest) {
      newRequestEvents = createPendingPickupRequestEvent(sessionEvent, ims);
    }

    else if (ims.getMonetaryMovement() instanceof IReconciliationMovementRequest) {
      newRequestEvents = createReconciliationMovementRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof ISafeSpotCheckRequest) {
      // The session is cast to ISafeMonetarySession, so a spot-check movement on any other session
      // throws ClassCastException.
      newRequestEvents = createSpotCheckMovementRequestEvent(sessionEvent, (ISafeMonetarySession)ims);
    }

    else if(ims.getMonetaryMovement() instanceof ISaveDeclarationMovementRequest) {
      // Resolves to the IMonetarySession overload of createSaveDeclarationMovementRequest.
      newRequestEvents = createSaveDeclarationMovementRequest(sessionEvent, ims);
    }

      else if(ims.getMonetaryMovement() instanceof IEndedMovementRequest){
          newRequestEvents = createEndedRequestEvent(sessionEvent, ims);
      }
    return newRequestEvents;
  }

  /**
   * Entry point for safe sessions, with the same reference and operator-code setup. Reconciliation
   * requests are split between the safe and general reconciliation builders. As in the other
   * overload, the result may be null or empty.
   */
  public static ArrayList<ISessionEvent> createMovementRequestEvents(ISafeMonetarySession ims) {
    ArrayList<ISessionEvent> newRequestEvents = new ArrayList<ISessionEvent>();
    ISessionEvent sessionEvent = null;

    sessionEvent = createNewEvent(ims);

    sessionEvent.setReference(ims.getMonetaryMovement().getComment());
    if (ims.getMonetaryMovement().getUser() != null) {
      sessionEvent.setEventOpCode(ims.getMonetaryMovement().getUser().getUsername());
    }

    if (ims.getMonetaryMovement() instanceof IFloatMovementRequest) {
      newRequestEvents = createFloatOrTransactionsRequestEvent(sessionEvent, ims);
    }
    else if ((ims.getMonetaryMovement() instanceof IPickUpMovementRequest) ||
              (ims.getMonetaryMovement() instanceof IActionPendingPickUpMovementRequest)) {
      // Float requests were caught by the previous test, so these movements always get "T" from
      // the safe float builder, or null when all medias are zero.
      newRequestEvents = createFloatOrTransactionsRequestEvent(sessionEvent, ims);
    }
    else if((ims.getMonetaryMovement() instanceof IPayInMovementRequest) ||
             (ims.getMonetaryMovement() instanceof IPayOutMovementRequest) ||
             (ims.getMonetaryMovement() instanceof IExchangeMovementRequest) ){
      newRequestEvents = createPayInOutRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof ISafeSpotCheckRequest) {
      // Tested before the reconciliation branch, so a spot check that is also a reconciliation
      // request produces "N" or "M" and "O" events rather than "D" and "R".
      newRequestEvents = createSpotCheckMovementRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof IReconciliationMovementRequest) {
      // ISafeReconciliationRequest uses the safe builder, which adds the imbalance reason; other
      // reconciliation requests use the general builder.
      if(ims.getMonetaryMovement() instanceof ISafeReconciliationRequest) {
        newRequestEvents = createSafeReconciliationRequestEvent(sessionEvent, ims);
      }
      else {
        newRequestEvents = createReconciliationMovementRequestEvent(sessionEvent, ims);
      }
    }
    else if(ims.getMonetaryMovement() instanceof  IPrepareBankingMovementRequest) {
      newRequestEvents = createPrepareBankingMovementRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof  IActionBankingMovementRequest) {
      newRequestEvents = createActionBankingMovementRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof  IHOBankingMovementRequest) {
      newRequestEvents = createHOBankingMovementRequestEvent(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof  CancelSafeDeclarationMovementRequest) {
      newRequestEvents = createCancelDeclarationMovementRequest(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof  DeclarationMovementRequest) {
      newRequestEvents = createDeclarationMovementRequest(sessionEvent, ims);
    }

    else if(ims.getMonetaryMovement() instanceof  SaveDeclarationMovementRequest) {
      // Resolves to the ISafeMonetarySession overload of createSaveDeclarationMovementRequest.
      newRequestEvents = createSaveDeclarationMovementRequest(sessionEvent, ims);
    }
    return newRequestEvents;
  }

}
