package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.Date;

/**
 * Base class for actions that use the session store.
 * 
 */
public class SessionAwareBaseAction
        extends BaseAction
        implements ISessionAware {

    /** The session store */
    private SessionStore sessionStore;

    /** Whether the session values of this action's scope are cleared on initialisation */
    private boolean initialise;

    /**
     * {@inheritDoc}
     */
    public void setSessionStore(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    /**
     * {@inheritDoc}
     */
    public SessionStore getSessionStore() {
        return sessionStore;
    }

    /**
     * {@inheritDoc}
     */
    public void addActionError(String message, String... args) {
        if (args != null) {
            // The message is treated as a resource bundle key and formatted with args. Args may be
            // null and are passed on unchanged.
            addActionError(message, args, true);
        }
        else {
            addActionError(message, args, true);
        }
    }

    /**
     * Optionally do a text lookup to get the message.
     * 
     * @param message
     *            resource bundle key or message
     * @param resourceBundleEntry
     *            true if the message is a resource bundle key
     */
    protected void addActionMessage(String message, boolean resourceBundleEntry) {
        // When false, the message is shown exactly as given, with no lookup.
        if (resourceBundleEntry) {
            addActionMessage(getText(message));

        }
        else {
            addActionMessage(message);

        }
    }

    /**
     * Optionally do a text lookup to get the message.
     * 
     * @param errorMessage
     *            resource bundle key or message
     * @param resourceBundleEntry
     *            true if the errorMessage is a resource bundle key
     */
    protected void addActionError(String errorMessage, boolean resourceBundleEntry) {
        if (resourceBundleEntry) {
            addActionError(getText(errorMessage));

        }
        else {
            addActionError(errorMessage);

        }
    }

    /**
     * Add the action error for the given properties.
     * 
     * @param errorMessage
     *            resource bundle key or message
     * @param args
     *            The arguments with which to format the parameterised errorMessage.
     * @param resourceBundleEntry
     *            true if the errorMessage is a resource bundle key
     */
    protected void addActionError(String errorMessage, String[] args, boolean resourceBundleEntry) {
        if (resourceBundleEntry) {
            addActionError(getText(errorMessage, args));

        }
        else {
            // Without a bundle lookup, args are ignored and errorMessage is added as given.
            addActionError(errorMessage);

        }
    }

    /**
     * Resets the session store and cancels any selection made by the user.
     * 
     * @return result code
     */
    public String cancel() {

        // The scope may name several scopes separated by commas, and each one is cleared in turn.
        // For example "search,results" clears both. Parts are not trimmed, so " results" is a
        // different name.
        String[] scopes = getScope().split(",");

        for (int i = 0; i < scopes.length; i++) {
            sessionStore.removeAttributes(scopes[i]);

        }
        return "cancel";

    }

    /**
     * @return the initialise
     */
    public boolean isInitialise() {
        return initialise;
    }

    /**
     * @param initialise
     *            the initialise to set
     */
    public void setInitialise(boolean initialise) {
        // Setting true clears the scope's session values at once, as a side effect of the setter.
        // So the clearing happens whenever the framework binds this property. Setting false
        // restores nothing.
        log.debug("setInitialise: " + initialise);
        this.initialise = initialise;
        if (this.initialise) {
            init();
        }
    }

    /**
     * Clears the session values stored under this action's scope.
     */
    protected void init() {
        // The scope string is used as one name here. Unlike cancel, it is not split on commas.
        sessionStore.removeAttributes(getScope());
    }

    /**
     * Convenience method to parse a date string that will not throw an exception
     * 
     * @param date
     *            a string representing a date
     * @return null if the date is null or in an invalid format otherwise returns the parsed string
     */
    public static Date toDate(String date) {
        // Any exception from parsing yields null, not only format errors, so a caller cannot tell
        // a null input from a bad one.
        try {
            if (date == null) {
                return null;
            }
            return Dates.parseDateOnly(date);
        }
        catch (Exception e) {
            // not a date
        }
        return null;
    }

    /**
     * Stores the given value in the session store with the correct scope.
     * 
     * @param key
     *            object key
     * @param value
     *            object value
     */
    protected final void storeSessionValue(String key, Object value) {
        // Values are stored under both key and scope, so they must be read back with the same
        // scope.
        getSessionStore().store(key, getScope(), value);
    }

    /**
     * Retrieves and caste to string the given key from the session store with the correct scope.
     * 
     * @param key
     *            object key
     * @return the casted string value
     */
    protected final String retrieveSessionString(String key) {
        // The cast throws ClassCastException if a non-String value was stored under this key.
        return (String) getSessionStore().retrieve(key, getScope());
    }

    /**
     * Retrieves an object from the session store using the given key.
     * 
     * @param key
     *            object key
     * @return the retrieved value
     */
    protected final Object retrieveSessionValue(String key) {
        return getSessionStore().retrieve(key, getScope());
    }

    /**
     * Removes an object from the session store using the given key and current scope.
     * 
     * @param key
     *            object key
     */
    protected final void removeSessionValue(String key) {
        getSessionStore().remove(key, getScope());
    }

}
