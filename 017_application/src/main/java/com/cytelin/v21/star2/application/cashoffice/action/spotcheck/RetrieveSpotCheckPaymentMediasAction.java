/*
 * Builds and refreshes the spot-check screen for a safe. execute turns the selected safe, or each
 * of its sections, into SpotCheckSessionDisplayer objects and caches them in the session store
 * under "PM_SPOT_CHECK_DISPLAYERS". On every request it recomputes the excluded float, the
 * attached denominations or cheques, and the quantity and value differences of each row. The first
 * request for a displayer fills its local and foreign rows through convertToDisplayers, which gets
 * expected figures and pickups per payment media through updateDisplayer, then appends a synthetic
 * floats-and-loans row. Later edits arrive through dynamicUpdateRowValue, which finds the session
 * by id and has updateValues change one row or denomination in the cached displayers, returning
 * the recalculated figures as a string array.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.RetrieveReconciliationPaymentMediasAction;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaTypePI;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This Action extends RetrieveReconciliationPaymentMediasAction
 * Base code used goes as follows:
 1. Get the current logged on org unit and the spotCheckBlind and the showDenominations switches from it.
 2. Store the show denominations switch
 3. If no session displayers are stored yet:
 ************
 4. Get the ISafeMonetarySession for the selected safe.
 5. Create a SpotCheckSessionDisplayer for each safe section of the ISafeMonetarySession and add them to the list created above.
 6. If there are no safe sections, then set the ISafeMonetarySession onto a new SpotCheckSessionDisplayer
 7. Store the session displayers.
 ************
 8. If user hits next, return "next".
 9. if spotcheckblind is false, then get excludedFloat data
 10. Create the payment media displayers.
 *
 */
public class RetrieveSpotCheckPaymentMediasAction extends RetrieveReconciliationPaymentMediasAction implements IDynamicUpdateValueAction
{

    /**
     * Displayers for the current request: one per safe section, or one for the whole safe when it
     * has none. The same list is stored under "PM_SPOT_CHECK_DISPLAYERS", and
     * dynamicUpdateRowValue later reads it back from there to apply row edits.
     */
    private List<SpotCheckSessionDisplayer> sessionDisplayers;
    /**
     * Switch that determines if the denominations should be shown
     */
    boolean showDenominations = false;
    /**
     * Stores either true or false to determine if  the counts should be displayed to the user
     */
    boolean spotCheckBlind = false;
    /**
     * The default Denominations Type - if required an integer value is set.
     */
    private String defaultDenomType;

    /**
     * Hands the three services to the reconciliation base action; this class sets no state of its
     * own at construction.
     */
    public RetrieveSpotCheckPaymentMediasAction(IPaymentMediaService paymentMediaService,
                                                IMonetarySessionService monetarySessionService,
                                                ISessionMediaService sessionMediaService)
    {
        super(paymentMediaService, monetarySessionService, sessionMediaService);
    }

    /**
     * Returns "next" as soon as the next button is pressed, otherwise recalculates every cached
     * displayer and returns "success".
     */
    @Override
    public String execute ()
    {
        // Both switches are read fresh from the logged-on unit's cash office parameters on every
        // call, so a change there takes effect even while displayers stay cached; the
        // denominations switch is stored as the string "true" or "false".
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        spotCheckBlind = orgUnit.getCashOfficeParameters().isSpotCheckBlindCount();
        showDenominations = orgUnit.getCashOfficeParameters().isShowDenominations();
        getSessionStore().store("SHOW_DENOMINATIONS", getScope(), "" + showDenominations);

        // Displayers are built only when none are stored for this scope; on later calls the stored
        // list is reused, keeping counts typed earlier and any rows already built.
        sessionDisplayers = (List) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());
        if (sessionDisplayers == null)
        {
            //build all session objects
            sessionDisplayers = new ArrayList();

            ISafeMonetarySession safeSession = getMonetarySessionService().getSafeSession(orgUnit, getSelectedSafe());

            // A null or empty section list falls back to one displayer for the whole safe, so the
            // list holds at least one displayer after this block.
            List<ISafeMonetarySession> safeSections = safeSession.getSafeSections();
            if (safeSections != null && safeSections.size() > 0)
            {
                for (ISafeMonetarySession safe : safeSections)
                {
                    sessionDisplayers.add(new SpotCheckSessionDisplayer(safe));
                }
            } else
            {
                sessionDisplayers.add(new SpotCheckSessionDisplayer(safeSession));
            }
            getSessionStore().store("PM_SPOT_CHECK_DISPLAYERS", getScope(), sessionDisplayers);
        }

        // Returns before any recalculation, so totals and differences on the displayers stay as
        // the previous request left them.
        if (isNextButtonPressed())
        {
            getSelectedSafe();
            return "next";
        }

        for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers)
        {

            // The blind flag is reapplied on each request, so a cached displayer follows the
            // current parameter value rather than the one in force when it was built.
            sessionDisplayer.setSpotCheckBlind(spotCheckBlind);

            // The excluded float is only computed when counts are visible. It is the plain sum of
            // the media values of every "X" event, read from the safe in safe mode and otherwise
            // from the session object; e.g. media of 20.00 and 5.50 give "25.50", and no events
            // give "0". The field is set per displayer, so with several sections the last
            // displayer's value is the one kept.
            if (!sessionDisplayer.isSpotCheckBlind())
            {
                BigDecimal excludedFloatValue = BigDecimal.ZERO;
                Collection<ISessionEvent> sessionEvents = getMonetarySessionService().getSessionEventsByType(isSafeMode() ? sessionDisplayer.getSafe() : sessionDisplayer.getSessionObj(), "X");
                if (sessionEvents != null && sessionEvents.size() > 0)
                {
                    for (ISessionEvent sessionEvent : sessionEvents)
                    {
                        Collection<ISessionMedia> medias = sessionEvent.getEventMedia();

                        for (ISessionMedia sessionMedia : medias)
                        {
                            excludedFloatValue = excludedFloatValue.add(sessionMedia.getMediaValue());
                        }
                    }
                }
                this.setExcludedFloat(excludedFloatValue.toPlainString());
            }

            if (sessionDisplayer.getLocalMediaDisplayers() != null)
            {
                // Only rows whose session id equals the one stored under "sessionID" are reworked.
                // Denomination child rows are skipped, so only parent rows are handled.
                String sessionID = (String) getSessionStore().retrieve("sessionID", getScope());
                for (SpotCheckMediaDisplayer displayer : sessionDisplayer.getLocalMediaDisplayers())
                {
                    if (displayer.isDenominationDisplayer() || !displayer.getSessionID().equals(sessionID))
                    {
                        continue;
                    }

                    // With denominations hidden, the collection stored under
                    // "PM_DENOMINATIONS_DISPLAYERS" is attached to this row when the payment id of
                    // its first entry equals the row's payment media id. Only that first entry is
                    // checked.
                    if (!showDenominations)
                    {
                        Collection<DenominationsDisplayer> denominationDisplayers = (Collection<DenominationsDisplayer>) getSessionStore().retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());

                        String paymID = null;
                        if (denominationDisplayers != null && denominationDisplayers.size() > 0)
                        {
                            paymID = denominationDisplayers.iterator().next().getPaymentID();
                        }

                        if (displayer != null && paymID != null && displayer.getPaymentMedia() != null && paymID.equals(displayer.getPaymentMedia().getId()))
                        {
                            displayer.setDenominationsDisplayer(denominationDisplayers);
                        }
                        // sumTotals walks all local rows, not only this one, recomputing
                        // differences until it reaches the row equal to this displayer.
                        sumTotals(sessionDisplayer.getLocalMediaDisplayers(), displayer.getDenominationsDisplayer(), displayer);
                    } else
                    {
                        // With denominations shown, sumTotal receives no denomination rows, so it
                        // only copies this row's cheques onto its equal in the list and refreshes
                        // the differences of the rows it visits.
                        sumTotal(sessionDisplayer.getLocalMediaDisplayers(), null, displayer);
                    }
                }
            }

            if (sessionDisplayer.getForeignMediaDisplayers() != null)
            {
                // A non-empty list stored under "PM_DISPLAYERS_FOREIGN_BACKUP" replaces the
                // foreign rows held by the displayer, so the stored copy takes precedence over the
                // cached one.
                Collection<SpotCheckMediaDisplayer> list = (Collection<SpotCheckMediaDisplayer>) getSessionStore().retrieve("PM_DISPLAYERS_FOREIGN_BACKUP", getScope());
                if (list != null && list.size() > 0)
                {
                    sessionDisplayer.setForeignMediaDisplayers(list);
                }
                boolean breakLoop = false;
                for (Iterator<SpotCheckMediaDisplayer> it = sessionDisplayer.getForeignMediaDisplayers().iterator(); it.hasNext() && !breakLoop; )
                {
                    String sessionID = (String) getSessionStore().retrieve("sessionID", getScope());
                    SpotCheckMediaDisplayer paymentDisplayer = it.next();

                    if (paymentDisplayer.isDenominationDisplayer())
                    {
                        continue;
                    }
                    Collection<DenominationsDisplayer> denominationDisplayers = (Collection<DenominationsDisplayer>) getSessionStore().retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());

                    // Foreign rows get denominations only when the stored collection exists and
                    // its first entry's payment id matches the row's media id. No cheques are
                    // copied for foreign rows.
                    if (denominationDisplayers != null && denominationDisplayers.iterator().next().getPaymentID().equals(paymentDisplayer.getPaymentMedia().getId()))
                    {
                        paymentDisplayer.setDenominationsDisplayer(denominationDisplayers);
                    }
                    if (paymentDisplayer instanceof SpotCheckMediaDisplayer)
                    {
                        SpotCheckMediaDisplayer reconDisplayer = (SpotCheckMediaDisplayer) paymentDisplayer;
                        // Unlike sumTotals, the quantity difference here leaves out the pickup
                        // quantity, while the value difference adds the pickup value. For example,
                        // quantity 4 and expected 6 give "-2", and value 80, expected 100 and
                        // pickup 30 give "10".
                        reconDisplayer.setQuantityDifference((toBigDecimal(reconDisplayer.getQuantity()).subtract(toBigDecimal(reconDisplayer.getExpectedQuantity()))).toPlainString());
                        reconDisplayer.setValueDifference((toBigDecimal(reconDisplayer.getValue()).subtract(toBigDecimal(reconDisplayer.getExpectedValue()))).add(toBigDecimal(reconDisplayer.getPickupValue())).toPlainString());
                    }
                }
            }
            // Adds every local row's value and previous value to the running totals. With no local
            // rows yet it only resets the previous total to 0.00.
            sumDenomination(sessionDisplayer.getLocalMediaDisplayers());
            // A null local list marks a displayer not yet filled. This branch fills the list, so
            // on later requests the list exists and the branch is skipped.
            if (sessionDisplayer.getLocalMediaDisplayers() == null)
            {
                Collection<IPaymentMedia> paymentMedia = null;
                boolean foreignMediaDisplay = false;

                paymentMedia = getPaymentMediaService().getPaymentMediaForReconcilliation(getUser().getLoggedOnOrganisation(), sessionDisplayer.getSafe());
                // foreignMediaDisplay is always true in this branch, so convertToDisplayers moves
                // foreign media into their own list.
                foreignMediaDisplay = true;

                // convertToDisplayers already sets the list on the displayer; setting its return
                // value again keeps that same list.
                sessionDisplayer.setLocalMediaDisplayers(convertToDisplayers(sessionDisplayer, paymentMedia, sessionDisplayer, foreignMediaDisplay, showDenominations));

                // For a pm type of "PrepareBanking" (case ignored), and only when the unit uses
                // default banking values, rows whose media number is 29 start with the whole
                // expected value of the safe in safe mode, or of the session object otherwise, as
                // their counted value.
                if (getPmType() != null && getPmType().equalsIgnoreCase("PrepareBanking"))
                {
                    if (getUser().getLoggedOnOrganisation().getCashOfficeParameters().getUseDefaultBankingValues())
                    {
                        setInitialValues(sessionDisplayer.getLocalMediaDisplayers(), 29, (isSafeMode() ? sessionDisplayer.getSafe() : sessionDisplayer.getSessionObj()).getExpectedValue());
                    }
                }

                // Ensures a list exists before initFloatsAndLoans appends to it, and marks the
                // displayer as filled for later requests.
                if (sessionDisplayer.getLocalMediaDisplayers() == null)
                {
                    sessionDisplayer.setLocalMediaDisplayers(new ArrayList<SpotCheckMediaDisplayer>());
                }

                this.initFloatsAndLoans(sessionDisplayer);
            }
        }
        return "success";
    }

    /**
     * Overwrites the value of each row whose payment media bs media number equals paymentMediaType
     * with initialValue as a plain string; other rows keep their values. Every row must carry a
     * payment media, because it is read without a null check.
     */
    protected void setInitialValues(Collection<SpotCheckMediaDisplayer> paymentMediaDisplayers, int paymentMediaType, BigDecimal initialValue)
    {
        for (Iterator<SpotCheckMediaDisplayer> it = paymentMediaDisplayers.iterator(); it.hasNext(); )
        {
            SpotCheckMediaDisplayer paymentDisplayer = it.next();
            if (paymentDisplayer.getPaymentMedia().getBsMediaNumber() == paymentMediaType)
            {
                paymentDisplayer.setValue(initialValue.toPlainString());
            }
        }
    }

    /**
     * Takes iterable list of  {@link com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia}
     * and converts to {@link SpotCheckMediaDisplayer}, split into local and foreign media displayers
     *
     * @param paymentMedias to convert to display form
     * @return a collection of the local media displays
     */
    protected Collection<SpotCheckMediaDisplayer> convertToDisplayers(SpotCheckSessionDisplayer sessionDisplayer,
                                                                      Collection<IPaymentMedia> paymentMedias,
                                                                      SpotCheckSessionDisplayer msd, boolean foreignMediaDisplay,
                                                                      boolean showDenominations)
    {
        // The unit's default tender decides which media count as foreign, and it is passed to
        // every displayer created below.
        final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        final ICurrency defaultTender = orgUnit.getDefaultTender();

        // Starts a fresh local list on the displayer, dropping any earlier rows. Foreign rows
        // collect in a separate list that replaces the displayer's foreign list at the end, so a
        // null paymentMedias leaves both lists empty.
        sessionDisplayer.setLocalMediaDisplayers(new ArrayList<SpotCheckMediaDisplayer>());
        Collection<SpotCheckMediaDisplayer> foreignMediaDis = new ArrayList<SpotCheckMediaDisplayer>();
        if (paymentMedias != null)
        {
            BigDecimal totalExpectedValue = BigDecimal.ZERO;
            for (final IPaymentMedia paymentMedia : paymentMedias)
            {
                // For local-currency media counted by device, a numeric defaultDenomType overrides
                // the media's type constant. A non-numeric value is ignored, and the media keeps
                // its own type.
                if (paymentMedia.isLocalCurrency() && paymentMedia.isDenominationsByDevice() && getDefaultDenomType() != null)
                {
                    try
                    {
                        int denomType = Integer.parseInt(getDefaultDenomType());
                        paymentMedia.overrideTypeConstant(denomType);
                    } catch (NumberFormatException nfe)
                    {
                        //ignore
                    }
                }

                BigDecimal mediaValue = BigDecimal.ZERO;
                BigDecimal mediaQty = BigDecimal.ZERO;

                // Each row starts with zero quantity and value, no denominations and no cheques.
                // Pickup quantity and value are derived from the "P" events of the safe in safe
                // mode, otherwise of the session object.
                SpotCheckMediaDisplayer displayer = createDisplayer(msd.getSafe(), paymentMedia, mediaQty, mediaValue, this.getMode(), null, null, defaultTender);
                displayer.setPickupQuantity(calculatePickupQuantity(getMonetarySessionService().getSessionEventsByType(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), "P"), paymentMedia) + "");
                displayer.setPickupValue(calculatePickupValue(getMonetarySessionService().getSessionEventsByType(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), "P"), paymentMedia).toString());

                // Session id, till name and start date come from the action itself, so all rows
                // built in one call share them. The session id is what execute later compares
                // against the stored "sessionID".
                displayer.setSessionID(this.getSessionID());
                displayer.setTillName(this.getTillName());
                displayer.setStartDate(this.getStartDate());

                // Runs after the pickups are set, because the differences computed in
                // updateDisplayer add the pickup quantity and value.
                updateDisplayer(displayer, msd);

                // With denominations shown, a parent row holding denominations is flagged and
                // followed by one child row per denomination. The children go in the same list as
                // their parent: the foreign list for foreign media, the local list otherwise.
                if (foreignMediaDisplay && paymentMedia.isForeignMedia(defaultTender))
                {
                    foreignMediaDis.add(displayer);
                    if (showDenominations)
                    {
                        if (displayer.getDenominationsDisplayer() != null && displayer.getDenominationsDisplayer().size() > 0)
                        {
                            displayer.setParentDenomination(true);

                            Collection<SpotCheckMediaDisplayer> denomDisplayers = new ArrayList<SpotCheckMediaDisplayer>();
                            for (DenominationsDisplayer denomDisplayer : displayer.getDenominationsDisplayer())
                            {
                                denomDisplayers.add(new SpotCheckMediaDisplayer(msd.getSafe(), displayer, denomDisplayer, this.getMode(), defaultTender));
                            }
                            foreignMediaDis.addAll(denomDisplayers);
                        }
                    }
                } else
                {
                    sessionDisplayer.getLocalMediaDisplayers().add(displayer);
                    totalExpectedValue = totalExpectedValue.add(toBigDecimal(displayer.getExpectedValue()));
                    if (showDenominations)
                    {
                        if (displayer.getDenominationsDisplayer() != null && displayer.getDenominationsDisplayer().size() > 0)
                        {
                            displayer.setParentDenomination(true);

                            Collection<SpotCheckMediaDisplayer> denomDisplayers = new ArrayList<SpotCheckMediaDisplayer>();
                            for (DenominationsDisplayer denomDisplayer : displayer.getDenominationsDisplayer())
                            {
                                denomDisplayers.add(new SpotCheckMediaDisplayer(msd.getSafe(), displayer, denomDisplayer, this.getMode(), defaultTender));
                            }
                            sessionDisplayer.getLocalMediaDisplayers().addAll(denomDisplayers);
                        }
                    }
                }
            }
        }
        // sumDenomination adds only the local rows, so foreign rows never reach the running totals
        // from this method.
        sessionDisplayer.setForeignMediaDisplayers(foreignMediaDis);
        sumDenomination(sessionDisplayer.getLocalMediaDisplayers());
        return sessionDisplayer.getLocalMediaDisplayers();
    }

    /**
     * Expected quantity and value are summed only in open count mode. They come from the safe's
     * session media whose id matches this row's media and whose value is non-zero; e.g. matching
     * media of 50.00 (quantity 5) and 20.00 (quantity null) give expected value 70.00 and expected
     * quantity 5. In blind mode both start at 0.
     */
    @Override
    protected void updateDisplayer(ReconciliationDisplayer displayer, final MonetarySessionDisplayer session)
    {
        BigDecimal mediaValue = BigDecimal.ZERO;
        BigDecimal mediaQty = BigDecimal.ZERO;
        if (isOpenCount())
        {
            Collection<IPaymentMedia> medias = session.getSafe().getSessionMedia();
            for (IPaymentMedia paymentMedia : medias)
            {
                if (displayer.getPaymentMedia().getId().equals(paymentMedia.getId()) && paymentMedia.getValue() != null && paymentMedia.getValue().compareTo(BigDecimal.ZERO) != 0)
                {
                    mediaValue = mediaValue.add(paymentMedia.getValue());
                    BigDecimal qty = paymentMedia.getQuantity();
                    if (qty != null)
                    {
                        mediaQty = mediaQty.add(qty);
                    }
                }
            }
        }

        displayer.setExpectedQuantity(mediaQty.toPlainString());
        displayer.setExpectedValue(mediaValue.toPlainString());

        // The differences below are computed on the displayer this call returns.
        displayer = removePickupsFromExpectedValue(displayer);

        // Quantity difference is counted minus expected plus picked up; e.g. counted 3, expected 5
        // and picked up 2 give "0".
        displayer.setQuantityDifference((toBigDecimal(displayer.getQuantity()).subtract(toBigDecimal(displayer.getExpectedQuantity())).add(toBigDecimal(displayer.getPickupQuantity()))).toPlainString());

        /**
         * Here is where you subtract the expected value from the value.
         * the pick up value is added on top of this.
         */
        BigDecimal value = toBigDecimal(displayer.getValue());
        BigDecimal expectedValue = toBigDecimal(displayer.getExpectedValue());
        BigDecimal pickupValue = toBigDecimal(displayer.getPickupValue());
        displayer.setValueDifference((value.subtract(expectedValue).add(pickupValue)).toPlainString());
        // Expected total and expected difference total are running sums on the action, so they
        // grow with each row this method handles.
        this.setExpectedTotal((toBigDecimal(displayer.getExpectedValue()).add(toBigDecimal(getExpectedTotal())).toPlainString()));
        this.setExpectedDifferenceTotal((toBigDecimal(displayer.getValueDifference()).add(toBigDecimal(getExpectedDifferenceTotal())).toPlainString()));
    }

    /**
     * convertToDisplayers builds every row through this public method, so overriding it changes
     * the kind of row created.
     */
    public SpotCheckMediaDisplayer createDisplayer(ISafeMonetarySession monetarySession, IPaymentMedia paymentMedia, BigDecimal quantity, BigDecimal value, int mode, Collection<DenominationsDisplayer> denominationsCol, Collection<ChequeDisplayer> cheques, ICurrency baseCurrency)
    {
        return new SpotCheckMediaDisplayer(monetarySession, paymentMedia, quantity, value, mode, denominationsCol, cheques, baseCurrency);
    }

    /**
     * Values that fail to parse as numbers count as zero in both the current and the previous
     * totals.
     */
    public void sumDenomination(Collection<SpotCheckMediaDisplayer> denominationDisplayers)
    {
        if (denominationDisplayers != null && denominationDisplayers.size() > 0)
        {
            for (SpotCheckMediaDisplayer paymentDisplayer : denominationDisplayers)
            {
                try
                {
                    addTotal(new BigDecimal(paymentDisplayer.getValue()));
                } catch (NumberFormatException nfe)
                {
                    addTotal(BigDecimal.ZERO);
                }

                try
                {
                    addPreviousTotal(new BigDecimal(paymentDisplayer.getPreviousValue()));
                } catch (NumberFormatException nfe)
                {
                    addPreviousTotal(BigDecimal.ZERO);
                }
            }
        } else
        {
            // For a null or empty collection only the previous total is reset; the current total
            // is left unchanged.
            this.setPreviousTotal(BigDecimal.ZERO.setScale(2));
        }

    }

    /**
     * Attaches the denominations or cheques to the matching payment displayers and
     * recalculates their quantity and value differences
     *
     * @param localMediaDisplayers
     * @param denominationDisplayers
     * @param displayer
     */
    protected void sumTotals(Collection<SpotCheckMediaDisplayer> localMediaDisplayers, Collection<DenominationsDisplayer> denominationDisplayers, SpotCheckMediaDisplayer displayer)
    {
        // The walk stops right after the row equal to displayer has its cheques copied, so rows
        // before it, and that row itself, get fresh differences while rows after it keep their old
        // ones. A row that takes the denominations by payment id does not stop the walk.
        boolean breakLoop = false;
        for (Iterator<SpotCheckMediaDisplayer> it = localMediaDisplayers.iterator(); it.hasNext() && !breakLoop; )
        {
            SpotCheckMediaDisplayer paymentDisplayer = it.next();
            if (paymentDisplayer.isDenominationDisplayer())
            {
                continue;
            }
            if (paymentDisplayer.getPaymentMedia().getId() != null)
            {
                // Only the first denomination entry's payment id is compared. A row matching it is
                // not also checked against displayer, so it does not receive cheques.
                if (denominationDisplayers != null && denominationDisplayers.iterator().next().getPaymentID().equals(paymentDisplayer.getPaymentMedia().getId()))
                {
                    paymentDisplayer.setDenominationsDisplayer(denominationDisplayers);
                } else if (displayer != null && displayer.equals(paymentDisplayer))
                {
                    paymentDisplayer.setChequeDisplayers(displayer.getChequeDisplayers());
                    breakLoop = true;
                }
            }
            if (paymentDisplayer instanceof SpotCheckMediaDisplayer)
            {
                SpotCheckMediaDisplayer reconDisplayer = (SpotCheckMediaDisplayer) paymentDisplayer;
                // Both differences add pickups; e.g. value 120, expected 100 and pickup value 0
                // give "20".
                reconDisplayer.setQuantityDifference((toBigDecimal(reconDisplayer.getQuantity()).subtract(toBigDecimal(reconDisplayer.getExpectedQuantity())).add(toBigDecimal(reconDisplayer.getPickupQuantity()))).toPlainString());
                reconDisplayer.setValueDifference((toBigDecimal(reconDisplayer.getValue()).subtract(toBigDecimal(reconDisplayer.getExpectedValue())).add(toBigDecimal(reconDisplayer.getPickupValue()))).toPlainString());
            }
        }
    }

    /**
     * Attaches the denominations or cheques to the matching payment displayers and
     * recalculates their quantity and value differences
     *
     * @param localMediaDisplayers
     * @param denomDisplayers
     * @param displayer
     */
    protected void sumTotal(Collection<SpotCheckMediaDisplayer> localMediaDisplayers, Collection<SpotCheckMediaDisplayer> denomDisplayers, SpotCheckMediaDisplayer displayer)
    {
        // Same walk as sumTotals, but denominations arrive as spot-check child rows. When the
        // first child's payment id matches, a new list of their DenominationsDisplayer objects
        // replaces the row's denominations. execute passes null here, so in that call only cheque
        // copying and difference updates take place.
        boolean breakLoop = false;
        for (Iterator<SpotCheckMediaDisplayer> it = localMediaDisplayers.iterator(); it.hasNext() && !breakLoop; )
        {
            SpotCheckMediaDisplayer paymentDisplayer = it.next();
            if (paymentDisplayer.isDenominationDisplayer())
            {
                continue;
            }
            if (paymentDisplayer.getPaymentMedia().getId() != null)
            {
                if (denomDisplayers != null && denomDisplayers.iterator().next().getDenomination().getPaymentID().equals(paymentDisplayer.getPaymentMedia().getId()))
                {
                    List<DenominationsDisplayer> denoms = new ArrayList();
                    for (SpotCheckMediaDisplayer spotCheck : denomDisplayers)
                    {
                        denoms.add(spotCheck.getDenomination());
                    }
                    paymentDisplayer.setDenominationsDisplayer(denoms);
                } else if (displayer != null && displayer.equals(paymentDisplayer))
                {
                    paymentDisplayer.setChequeDisplayers(displayer.getChequeDisplayers());
                    breakLoop = true;
                }
            }
            if (paymentDisplayer instanceof SpotCheckMediaDisplayer)
            {
                SpotCheckMediaDisplayer reconDisplayer = (SpotCheckMediaDisplayer) paymentDisplayer;
                reconDisplayer.setQuantityDifference((toBigDecimal(reconDisplayer.getQuantity()).subtract(toBigDecimal(reconDisplayer.getExpectedQuantity())).add(toBigDecimal(reconDisplayer.getPickupQuantity()))).toPlainString());
                reconDisplayer.setValueDifference((toBigDecimal(reconDisplayer.getValue()).subtract(toBigDecimal(reconDisplayer.getExpectedValue())).add(toBigDecimal(reconDisplayer.getPickupValue()))).toPlainString());
            }
        }
    }

    /**
     * Adds a "Floats And Loans" displayer holding the total of the float and loan events of the safe
     * and stores the local media displayers
     *
     * @param sessionDisplayer
     */
    private void initFloatsAndLoans(SpotCheckSessionDisplayer sessionDisplayer)
    {

        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        ICurrency defaultCurrency = orgUnit.getDefaultTender();

        // Events of types "X", "K" and "L" are always read from the safe, whatever the safe mode.
        // Null results are skipped, and media with a null value add nothing.
        BigDecimal totals = BigDecimal.ZERO;
        Collection<ISessionEvent> events = new ArrayList<ISessionEvent>();
        Collection<ISessionEvent> tempEvents = getMonetarySessionService().getSessionEventsByType(sessionDisplayer.getSafe(), "X");

        if (tempEvents != null)
        {
            events.addAll(tempEvents);
        }
        tempEvents = getMonetarySessionService().getSessionEventsByType(sessionDisplayer.getSafe(), "K");

        if (tempEvents != null)
        {
            events.addAll(tempEvents);
        }

        tempEvents = getMonetarySessionService().getSessionEventsByType(sessionDisplayer.getSafe(), "L");

        if (tempEvents != null)
        {
            events.addAll(tempEvents);
        }

        if (events.size() > 0)
        {
            for (ISessionEvent event : events)
            {
                Collection<ISessionMedia> medias = event.getEventMedia();

                for (ISessionMedia media : medias)
                {
                    if (media.getMediaValue() != null)
                    {
                        totals = totals.add(media.getMediaValue());
                    }
                }

            }
        }
        // No row is added when the sum is zero, but the local rows are stored under
        // "PM_PAYMENT_MEDIA_DISPLAYERS" either way. The synthetic media comes from the object
        // factory with declaration type constant -1, quantity zero and the sum as its value, and
        // it is marked new.
        if (totals != null && totals.compareTo(BigDecimal.ZERO) != 0)
        {
            IPaymentMedia loansMedia = (IPaymentMedia) ObjectFactory.getInstance().getInstance(IPaymentMedia.class);
            IPaymentMediaType type = (IPaymentMediaType) ObjectFactory.getInstance().getInstance(IPaymentMediaType.class);
            IValidationCode code = (IValidationCode) ObjectFactory.getInstance().getInstance(IValidationCode.class);
            code.setConstant(-1);
            type.setDeclarationType(code);
            ((IPaymentMediaPI) loansMedia).setMediaType((IPaymentMediaTypePI) type);
            loansMedia.setValue(totals);
            loansMedia.setQuantity(BigDecimal.ZERO);
            ((IPaymentMediaPI) loansMedia).setName("Floats And Loans");
            loansMedia.setNew();
            // The row is created in mode -1 with the negated sum as its value and the sum as its
            // expected value; e.g. events totalling 150.00 give value -150.00 against expected
            // "150.00".
            SpotCheckMediaDisplayer displayer = new SpotCheckMediaDisplayer(sessionDisplayer.getSafe(), loansMedia, BigDecimal.ZERO, totals.negate(), -1, null, null, defaultCurrency);
            displayer.setLoansType(true);
            displayer.setExpectedQuantity("0");
            displayer.setExpectedValue(totals.toPlainString());
            sessionDisplayer.getLocalMediaDisplayers().add(displayer);
        }
        this.getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), sessionDisplayer.getLocalMediaDisplayers());

    }

    /**
     * Exposed as a JSON-RPC method through the SMD annotation. value is a comma-separated string
     * of session id, payment id, denomination id, new figure and currency; e.g.
     * "12,5,-1,40.00,Local" sets 40.00 on the media row of payment media 5 in the local rows of
     * session 12. A keyField of "qty", in any case, makes the figure a quantity instead of a
     * value.
     */
    @SMDMethod
    public String[] dynamicUpdateRowValue(String keyField, String value)
    {
        List<SpotCheckSessionDisplayer> sessionDisplayers = (List) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());

        // Slots 0 and 1 hold keys built from the lower-cased currency, "Total" or "Diff" and the
        // session id (e.g. "localTotal12"). Slot 2 holds the edited row key, 3 its new figure, 4
        // its difference, 5 and 6 the list total and total minus expected, 7 "1" for a quantity
        // edit and "0" otherwise, 8 and 9 the denomination key and difference. Slots not set stay
        // null.
        String[] response = new String[10];

        String[] inputtedValues = value.split(",");
        if (inputtedValues.length > 0)
        {
            String sessionID = inputtedValues[0];
            String paymID = inputtedValues[1];
            String denomID = inputtedValues[2];
            String denomValue = inputtedValues[3];
            String currency = inputtedValues[4];
            Iterator iterator = sessionDisplayers.iterator();
            SpotCheckSessionDisplayer sessionDisplayer;
            // Session ids are compared as the string form of their int value. When none matches,
            // only slot 7 is filled.
            while (true)
            {
                if (!iterator.hasNext())
                {
                    response[7] = keyField != null && keyField.equalsIgnoreCase("qty") ? "1" : "0";
                    return response;
                }
                sessionDisplayer = (SpotCheckSessionDisplayer) iterator.next();
                if (String.valueOf(sessionDisplayer.getSessionId().intValue()).equals(sessionID))
                {
                    break;
                }
            }

            response[0] = currency.toLowerCase() + "Total" + sessionDisplayer.getSessionId();
            response[1] = currency.toLowerCase() + "Diff" + sessionDisplayer.getSessionId();


            // Only "Foreign", in any case, selects the foreign rows; any other currency text edits
            // the local rows.
            if (currency.equalsIgnoreCase("Foreign"))
            {
                updateValues(sessionDisplayer.getForeignMediaDisplayers(), paymID, denomID, denomValue, response, (keyField != null && keyField.equalsIgnoreCase("qty")) ? true : false);
            } else
            {
                updateValues(sessionDisplayer.getLocalMediaDisplayers(), paymID, denomID, denomValue, response, keyField != null && keyField.equalsIgnoreCase("qty") ? true : false);
            }
        }
        response[7] = keyField != null && keyField.equalsIgnoreCase("qty") ? "1" : "0";
        return response;
    }

    /**
     * Works in two passes over one list: the first finds and changes a single row, and the second
     * totals the non-denomination rows. A denomID of null or "-1" edits the first row, parent or
     * child, whose media id equals paymID. Any other denomID considers only denomination rows,
     * matched on their parent's media id and their denomination id. Figures are parsed with
     * BigDecimal, so a non-numeric or null string throws.
     */
    public String[] updateValues(Collection<SpotCheckMediaDisplayer> allDisplayers, String paymID, String denomID, String value, String[] response, boolean updateQty)
    {
        boolean ignoreSubDenominations = denomID == null || denomID.equals("-1");

        BigDecimal totalValue = BigDecimal.ZERO;
        SpotCheckMediaDisplayer parent = null;
        SpotCheckMediaDisplayer selectedDenom = null;
        if (allDisplayers != null && allDisplayers.size() > 0)
        {
            for (SpotCheckMediaDisplayer displayer : allDisplayers)
            {
                if (!displayer.isDenominationDisplayer() && !ignoreSubDenominations)
                {
                    continue;
                }
                if (ignoreSubDenominations && matchMedia(paymID, displayer))
                {
                    if (displayer.isDenominationDisplayer())
                    {
                        response[2] = displayer.getSessionID() + "-" + displayer.getPaymentMedia().getId() + "-" + displayer.getDenomination().getDenomination().getId();
                    } else
                    {
                        response[2] = displayer.getSessionID() + "-" + displayer.getPaymentMedia().getId();
                    }

                    // A value edit returns value minus expected value without pickups and does not
                    // store that difference on the row. A quantity edit also stores its difference
                    // as the row's quantity difference.
                    if (!updateQty)
                    {
                        displayer.setValue(value);
                        response[3] = displayer.getValue();
                        response[4] = (new BigDecimal(displayer.getValue())).subtract(new BigDecimal(displayer.getExpectedValue())).toPlainString();
                    } else
                    {
                        displayer.setQuantity(value);
                        response[3] = displayer.getQuantity();
                        response[4] = (new BigDecimal(displayer.getQuantity())).subtract(new BigDecimal(displayer.getExpectedQuantity())).toPlainString();
                        displayer.setQuantityDifference(response[4]);
                    }


                    selectedDenom = displayer;
                    break;
                } else if (!ignoreSubDenominations && matchDenomAndMedia(paymID, denomID, displayer))
                {
                    // A denomination edit rebuilds the parent figure as the old parent figure,
                    // minus this denomination's old figure, plus the new one. For example, parent
                    // value 50 with a denomination of 20 changed to 35 gives 65 in slot 3, and
                    // with a parent expected of 60, slot 4 is "5". Slot 9 is the denomination's
                    // new figure minus this child row's expected figure.
                    if (!updateQty)
                    {
                        totalValue = (new BigDecimal(displayer.getParent().getValue())).subtract(new BigDecimal(displayer.getDenomination().getValue()));
                        displayer.getDenomination().setValue(value);
                        response[4] = totalValue.add(new BigDecimal(value)).subtract(new BigDecimal(displayer.getParent().getExpectedValue())).toPlainString();
                        response[9] = (new BigDecimal(displayer.getDenomination().getValue())).subtract(new BigDecimal(displayer.getExpectedValue())).toPlainString();
                    } else
                    {
                        totalValue = (new BigDecimal(displayer.getParent().getQuantity())).subtract(new BigDecimal(displayer.getDenomination().getQuantity()));
                        displayer.getDenomination().setQuantity(value);
                        response[4] = totalValue.add(new BigDecimal(value)).subtract(new BigDecimal(displayer.getParent().getExpectedQuantity())).toPlainString();
                        displayer.setQuantityDifference(response[4]);
                        response[9] = (new BigDecimal(displayer.getDenomination().getQuantity())).subtract(new BigDecimal(displayer.getExpectedQuantity())).toPlainString();
                    }

                    // Slot 8 names the edited child row and slot 2 its parent row.
                    response[8] = displayer.getSessionID() + "-" + displayer.getPaymentMedia().getId() + "-" + displayer.getDenomination().getDenomination().getId();
                    totalValue = totalValue.add(new BigDecimal(value));
                    response[2] = displayer.getSessionID() + "-" + displayer.getPaymentMedia().getId();
                    response[3] = totalValue.toPlainString();
                    selectedDenom = displayer;
                    // the parent is only taken over when its matching denomination was found
                    for (DenominationsDisplayer denom : displayer.getParent().getDenominationsDisplayer())
                    {
                        if (denom.getDenomination().getId().equals(displayer.getDenomination().getDenomination().getId()))
                        {
                            denom.setDenomination(displayer.getDenomination().getDenomination());
                            parent = displayer.getParent();
                            break;
                        }
                    }
                    break;
                }
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal expected = BigDecimal.ZERO;
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        ICurrency defaultTender = orgUnit.getDefaultTender();

        // When a parent was taken over, the rows of paymID receive that parent's denominations. If
        // that parent is foreign media, rows of other media are left out, so the total covers only
        // the edited media; otherwise every non-denomination row counts. Child rows with the
        // edited denomination id are given the edited denomination object.
        if (allDisplayers != null && allDisplayers.size() > 0)
        {
            for (SpotCheckMediaDisplayer spotCheck : allDisplayers)
            {
                if (!spotCheck.isDenominationDisplayer())
                {
                    if (parent != null && matchMedia(paymID, spotCheck))
                    {
                        spotCheck.setDenominationsDisplayer(parent.getDenominationsDisplayer());
                        total = total.add(new BigDecimal(spotCheck.getValue()));
                        expected = expected.add(new BigDecimal(spotCheck.getExpectedValue()));
                    } else if (parent != null && parent.getPaymentMedia().isForeignMedia(defaultTender))
                    {
                        continue;
                    } else
                    {
                        total = total.add(new BigDecimal(spotCheck.getValue()));
                        expected = expected.add(new BigDecimal(spotCheck.getExpectedValue()));
                    }
                } else if (!ignoreSubDenominations && selectedDenom != null && selectedDenom.getDenomination().getDenomination().getId().equals(spotCheck.getDenomination().getDenomination().getId()))
                {
                    spotCheck.setDenomination(selectedDenom.getDenomination());
                }
            }
            // Slots 5 and 6 are filled only for a non-empty list; e.g. rows valued 40 and 60
            // against expected 50 and 60 give "100" and "-10".
            response[5] = total.toPlainString();
            response[6] = total.subtract(expected).toPlainString();
        }
        return response;
    }

    /**
     * Matches on the parent's payment media id and the child's denomination id. updateValues calls
     * it only for denomination rows.
     */
    private boolean matchDenomAndMedia(String paymID, String denomID, SpotCheckMediaDisplayer displayer)
    {
        if (displayer.getParent().getPaymentMedia().getId().equals(paymID) && displayer.getDenomination().getDenomination().getId().equals(denomID))
        {
            return true;
        }
        return false;
    }

    /**
     * A row whose media id is null never matches, and a null paymID matches nothing either.
     */
    private boolean matchMedia(String paymID, SpotCheckMediaDisplayer displayer)
    {
        if (displayer.getPaymentMedia().getId() != null && displayer.getPaymentMedia().getId().equals(paymID))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns false whatever the request.
     */
    @Override
    public boolean ignore()
    {
        return false;
    }

    public boolean isShowDenominations()
    {
        return showDenominations;
    }

    public void setShowDenominations(boolean showDenominations)
    {
        this.showDenominations = showDenominations;
    }

    public boolean isSpotCheckBlind()
    {
        return spotCheckBlind;
    }

    /**
     * Gives the same value as isSpotCheckBlind under a getIsSpotCheckBlind property name.
     */
    public boolean getIsSpotCheckBlind()
    {
        return this.isSpotCheckBlind();
    }

    public void setSpotCheckBlind(boolean spotCheckBlind)
    {
        this.spotCheckBlind = spotCheckBlind;
    }

    public List<SpotCheckSessionDisplayer> getSessionDisplayers()
    {
        return sessionDisplayers;
    }

    public void setSessionDisplayers(List<SpotCheckSessionDisplayer> sessionDisplayers)
    {
        this.sessionDisplayers = sessionDisplayers;
    }

    /**
     * Open count is the inverse of blind count. updateDisplayer sums expected figures only when
     * this is true, so in a blind spot check they start at zero.
     */
    @Override
    public boolean isOpenCount()
    {
        return !(this.isSpotCheckBlind());
    }

    /**
     * Replaces the base action's event type with the fixed value "M".
     */
    @Override
    public String getSessionEvent()
    {
        return "M";
    }

    /**
     * convertToDisplayers parses this as an int to override the type constant of local media
     * counted by device.
     */
    public String getDefaultDenomType()
    {
        return defaultDenomType;
    }

    public void setDefaultDenomType(String defaultDenomType)
    {
        this.defaultDenomType = defaultDenomType;
    }
}
