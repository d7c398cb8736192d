package com.cytelin.v21.star.framework.application;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Wrap the objects in the session so we can have different scopes.
 * 
 */
public final class SessionObject implements Serializable {

    /**
     * Attributes are stored under scope + "_" + key, e.g. store("FORMBEAN", obj, request) gives
     * the attribute TEMP_FORMBEAN.
     */
    private static ILog log = LogFactory.getLog(SessionObject.class);

    /**
     * The scope when no explicit scope is given.
     */
    private static final String DEFAULT_SCOPE = "TEMP";

    /**
     * The wrapped object.
     */
    private Object object = null;

    /**
     * The scope of the object.
     */
    private String scope = DEFAULT_SCOPE;

    /**
     * Wrap an object with the scope.
     * 
     * @param object
     *            The object.
     * @param scope
     *            The scope of the lifetime
     */
    public SessionObject(Object object, String scope) {
        // A null scope may be passed in. Such entries can still be fetched by name, but
        // retrieveAllKeys and removeAttributes never match them.
        this.object = object;
        this.scope = scope;
    }

    /**
     * Get the scope. i.e where it should be removed.
     * 
     * @return The scope.
     */
    public String getScope() {
        return scope;
    }

    /**
     * Put an object in to the session with the default scope (DEFAULT_SCOPE).
     * 
     * @param key
     *            The key.
     * @param object
     *            The object.
     * @param request
     *            The request.
     */
    public static void store(String key, Object object, HttpServletRequest request) {
        store(key, DEFAULT_SCOPE, object, request);
    }

    /**
     * Put an object in to the session with the given scope.
     * 
     * @param key
     *            The key.
     * @param scope
     *            The scope.
     * @param object
     *            The object.
     * @param request
     *            The request.
     */
    public static void store(String key, String scope, Object object, HttpServletRequest request) {
        // getSession() creates a session if none exists. Any existing entry with the same scope
        // and key is replaced.
        request.getSession().setAttribute(scope + "_" + key, new SessionObject(object, scope));
        if (log.isDebugEnabled()) {
            log.debug("Stored key: " + key + " object: " + object);
        }
    }

    /**
     * Retrieve an object from the session with the default scope (DEFAULT_SCOPE).
     * 
     * @param key
     *            The key of the object.
     * @param request
     *            The request.
     * @return The object or null if it does not exist.
     */
    public static Object retrieve(String key, HttpServletRequest request) {
        // A null scope makes the lookup use DEFAULT_SCOPE.
        return retrieve(key, null, request);
    }

    /**
     * Retrieve an object from the session with the given scope.
     * 
     * @param key
     *            The key of the object.
     * @param scope
     *            The scope.
     * @param request
     *            The request.
     * @return The object or null if it does not exist.
     */
    public static Object retrieve(String key, String scope, HttpServletRequest request) {
        HttpSession session = request.getSession();
        if (scope == null) {
            scope = DEFAULT_SCOPE;
        }
        Object object = session.getAttribute(scope + "_" + key);
        // An attribute under this name that is not a SessionObject is returned as it is, without
        // unwrapping.
        if (object instanceof SessionObject) {
            object = ((SessionObject) object).object;
        }
        if (log.isDebugEnabled()) {
            log.debug("key: " + key + " object: " + object);
        }
        return object;
    }

    /**
     * Get the key without the scope attribute. The session attribute key will be something like
     * TEMP_FORMBEAN, where SessionObject.store(FORMBEAN, ) was called. The raw key will then be
     * FORMBEAN. If you pass the raw key to the retrieve() method of this object then it will find
     * it.
     * 
     * @param key
     *            The session attribute key.
     * @param scope
     *            The scope.
     * @return the raw key.
     */
    public static String getRawKey(String key, String scope) {
        // Assumes key starts with scope followed by "_". E.g. ("TEMP_FORMBEAN", "TEMP") gives
        // "FORMBEAN". A key no longer than the scope is returned unchanged.
        if (key.length() > scope.length()) {
            return key.substring(scope.length() + 1);
        } else {
            return key;
        }
    }

    /**
     * From the session attribute key get the scope. The session attribute key will be something
     * like TEMP_FORMBEAN, where SessionObject.store(FORMBEAN, ) was called and so it will find the
     * scope TEMP.
     * 
     * @param key
     *            The session attribute key.
     * @return the scope
     */
    public static String getScope(String key) {
        // Splits at the first underscore, so a scope cannot itself contain one. Keys may contain
        // underscores: "TEMP_MY_BEAN" gives "TEMP". A key with no underscore gives DEFAULT_SCOPE.
        int first_ = key.indexOf("_");
        if (first_ != -1) {
            return key.substring(0, first_);
        } else {
            return DEFAULT_SCOPE;
        }
    }

    /**
     * Return a list of all the raw keys for a given scope.
     * 
     * @param scope
     *            The scope.
     * @param request
     *            The request.
     * @return The keys.
     */
    public static List retrieveAllKeys(String scope, HttpServletRequest request) {
        // Matches on the scope stored inside each SessionObject, not on the attribute-name prefix.
        // Nothing is removed. An empty list is returned when no entry matches.
        HttpSession session = request.getSession();
        Enumeration keys = session.getAttributeNames();
        List list = new ArrayList();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Object object = session.getAttribute(key);
            if (object instanceof SessionObject) {
                SessionObject sessionObject = (SessionObject) object;
                if (sessionObject.scope != null && sessionObject.scope.equals(scope)) {
                    if (log.isDebugEnabled()) {
                        log.debug("removing key: " + key + " object: " + sessionObject.object);
                    }
                    list.add(SessionObject.getRawKey(key, scope));
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("leaving key: " + key + " object: " + sessionObject.object
                                + " scope: " + sessionObject.scope);
                    }
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("not a session object key: " + key + " object: " + object);
                }
            }
        }
        return list;
    }

    /**
     * Remove the session attribute with the given key and default scope (DEFAULT_SCOPE).
     * 
     * @param key
     *            The key for the object.
     * @param request
     *            The request.
     */
    public static void remove(String key, HttpServletRequest request) {
        remove(key, null, request);
    }

    /**
     * Remove the session attribute with the given key and scope; a null scope means the default
     * scope.
     * 
     * @param key
     *            The key for the object.
     * @param scope
     *            The scope.
     * @param request
     *            The request.
     */
    public static void remove(String key, String scope, HttpServletRequest request) {
        HttpSession session = request.getSession();
        // A null scope means DEFAULT_SCOPE, as in retrieve.
        if (scope == null) {
            session.removeAttribute(DEFAULT_SCOPE + "_" + key);
        } else {
            session.removeAttribute(scope + "_" + key);
        }
    }

    /**
     * Remove objects (SessionObjects) stored with the given scope.
     * 
     * @param request
     *            The request.
     * @param scope
     *            The scope.
     */
    public static void removeAttributes(HttpServletRequest request, String scope) {
        // Removes only SessionObject entries whose stored scope equals the given scope. Plain
        // attributes and entries with a null scope are left alone.
        if (log.isDebugEnabled()) {
            log.debug("removing attributes with scope: " + scope);
        }
        HttpSession session = request.getSession();
        Enumeration keys = session.getAttributeNames();
        Vector v = new Vector();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Object object = session.getAttribute(key);
            if (object instanceof SessionObject) {
                SessionObject sessionObject = (SessionObject) object;
                if (sessionObject.scope != null && sessionObject.scope.equals(scope)) {
                    if (log.isDebugEnabled()) {
                        log.debug("removing key: " + key + " object: " + sessionObject.object);
                    }
                    v.add(key);
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("leaving key: " + key + " object: " + sessionObject.object
                                + " scope: " + sessionObject.scope);
                    }
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("not a session object key: " + key + " object: " + object);
                }
            }
        }
        // Removal happens after the loop so the attribute enumeration is not modified while in use
        Enumeration removes = v.elements();
        while (removes.hasMoreElements()) {
            session.removeAttribute((String) removes.nextElement());
        }
    }

}
