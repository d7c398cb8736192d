/*
 * Filters the payment-media displayer lists kept in the session store by a selected banking method
 * and tender, and reads and writes those two selections under the keys "mediaType" and
 * "tenderType". Every session access goes through the owning action's session store and scope,
 * which are looked up on each call. The public getters read or accept a selection, fetch either
 * the domestic or the foreign displayer list, and pass both to extractCorrectDisplayers.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

class PrepareBankingHelper
{

    /**
     * Supplies the session store and scope for every read and write; nothing is cached here, so a
     * change of scope on the action is seen at once.
     */
    private final SessionAwareBaseAction baseAction;

    /**
     * Null selections count as empty. When both are empty the input list itself is returned,
     * otherwise a new list holds the displayers that match every non-blank selection. For example,
     * media "3" with an empty tender keeps only displayers whose banking method constant is 3.
     */
    public static List<PaymentMediaDisplayer> extractCorrectDisplayers(List<PaymentMediaDisplayer> displayers,
                                                                       String selectedMedia,
                                                                       String selectedTender)
    {
        if (selectedMedia == null)
        {
            selectedMedia = "";
        }
        if (selectedTender == null)
        {
            selectedTender = "";
        }

        // A whitespace-only selection skips this shortcut but then fails the trim checks below, so
        // every displayer passes and a copy of the list is returned.
        if (selectedMedia.length() == 0 && selectedTender.length() == 0)
        {
            return displayers;
        }
        else
        {
            ArrayList<PaymentMediaDisplayer> tmp = new ArrayList<PaymentMediaDisplayer>();
            // The list must not be null once any selection is set, because it is iterated here.
            for (PaymentMediaDisplayer displayer : displayers)
            {
                int bankingMethodConstant = displayer.getBankingMethodConstant();
                boolean add = true;
                if (selectedMedia != null && selectedMedia.trim().length() > 0)
                {
                    // The constant is compared as its decimal text, so "3" matches 3 but "03" does
                    // not.
                    if (!selectedMedia.equalsIgnoreCase("" + bankingMethodConstant))
                    {
                        add = false;
                    }
                }
                if (selectedTender != null && selectedTender.trim().length() > 0)
                {
                    // The tender is matched against the payment media id, ignoring case.
                    if (!displayer.getPaymentMedia().getId().equalsIgnoreCase(selectedTender))
                    {
                        add = false;
                    }
                }
                if (add)
                {
                    tmp.add(displayer);
                }
            }
            return tmp;
        }
    }

    public PrepareBankingHelper(SessionAwareBaseAction baseAction)
    {
        this.baseAction = baseAction;
    }

    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getPaymentMediaDisplayersFromSession()
    {
        String selectedMedia = getSelectedMediaFromSession();
        String selectedTender = getSelectedTenderFromSession();
        return getPaymentMediaDisplayersFromSession(selectedMedia, selectedTender);
    }

    /**
     * Uses the explicit selections rather than the ones in session, so callers can filter by
     * request values they have not stored.
     */
    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getPaymentMediaDisplayersFromSession(String selectedMedia, String selectedTender)
    {
        List<PaymentMediaDisplayer> displayers = getAllPaymentMediaDislpayersFromSession();
        return extractCorrectDisplayers(displayers, selectedMedia, selectedTender);
    }

    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getForeignPaymentMediaDisplayersFromSession()
    {
        String selectedMedia = getSelectedMediaFromSession();
        String selectedTender = getSelectedTenderFromSession();
        return getForeignPaymentMediaDisplayersFromSession(selectedMedia, selectedTender);
    }

    @SuppressWarnings({ "unchecked" })
    private List<PaymentMediaDisplayer> getForeignPaymentMediaDisplayersFromSession(String selectedMedia,
                                                                                    String selectedTender)
    {
        List<PaymentMediaDisplayer> displayers = getAllForeignPaymentMediaDislpayersFromSession();
        return extractCorrectDisplayers(displayers, selectedMedia, selectedTender);
    }

    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getAllForeignPaymentMediaDislpayersFromSession()
    {
        // Returns the raw session value, which is null when nothing has been stored under this
        // key.
        return (List<PaymentMediaDisplayer>) retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN");
    }

    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getAllPaymentMediaDislpayersFromSession()
    {
        return (List<PaymentMediaDisplayer>) retrieve("PM_PAYMENT_MEDIA_DISPLAYERS");
    }

    /**
     * Same filtering as the private foreign getter, but public and taking the selections as
     * arguments.
     */
    @SuppressWarnings({ "unchecked" })
    public List<PaymentMediaDisplayer> getPaymentMediaForeignDisplayersFromSession(String selectedMedia,
                                                                                   String selectedTender)
    {
        List<PaymentMediaDisplayer> displayersForeign = getAllForeignPaymentMediaDislpayersFromSession();
        return extractCorrectDisplayers(displayersForeign, selectedMedia, selectedTender);
    }

    private String getScope()
    {
        return baseAction.getScope();
    }

    /**
     * Returns "" rather than null when no media type is stored, so callers can call length()
     * safely.
     */
    public String getSelectedMediaFromSession()
    {
        if (retrieve("mediaType") == null)
        {
            return "";
        }
        else
        {
            return (String) retrieve("mediaType");
        }
    }

    private SessionStore getSessionStore()
    {
        return baseAction.getSessionStore();
    }

    private Object retrieve(String name)
    {
        return getSessionStore().retrieve(name, getScope());
    }

    /**
     * Later reads by this helper, by other actions and by the report runner depend on this key.
     */
    public void setSelectedMediaInSession(String selectedMedia)
    {
        store("mediaType", selectedMedia);
    }

    private void store(String name, String value)
    {
        getSessionStore().store(name, getScope(), value);
    }

    public void setSelectedTenderInSession(String selectedPaymentTender)
    {
        store("tenderType", selectedPaymentTender);
    }

    /**
     * Like the media getter, it yields "" when no tender type has been stored.
     */
    public String getSelectedTenderFromSession()
    {
        if (retrieve("tenderType") == null)
        {
            return "";
        }
        else
        {
            return (String) retrieve("tenderType");
        }
    }
}
