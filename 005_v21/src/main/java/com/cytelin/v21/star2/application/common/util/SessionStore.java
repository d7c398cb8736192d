package com.cytelin.v21.star2.application.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Used to store objects in the session against a scope.
 * <p>
 * Each scope is held as its own HashMap inside the encapsulated session map.
 *
 */
public final class SessionStore implements Serializable {
    
    private static Logger log = Logger.getLogger(SessionStore.class);
    
    /**
     * Maps each scope name to its own HashMap of key to attribute. Scopes are only ever added, by
     * getScope, and clearing empties them without removing them.
     */
    private HashMap session;
    
    /**
     * Constructs an instance of the session store.
     * <p>
     * Creates a new hashmap to hold the scope based attributes.
     */
    public SessionStore() {
        // The map exists from construction, so no method needs a null check on it.
        session = new HashMap();
    }
    
    /**
     * Stores an attribute with the given key against the scope.
     * <p>
     * If the key already exists it will be replaced.
     * 
     * @param key The unique key for the attribute in the scope.
     * @param scope The scope that the attribute is being stored against.
     * @param object The object that is being stored as an attribute.
     */
    public void store(String key, String scope, Object object) {
        // The guard avoids building the message string when debug is off.
        if(log.isDebugEnabled()) {
            log.debug("Storing for key: " + key + " scope: " + scope);
        }
        getScope(scope).put(key, object);
    }
    
    /**
     * Retrieves the stored attribute from the given scope based on the 
     * key.
     * 
     * @param key The key for the stored attribute.
     * @param scope The scope to search for the object in.
     * @return The attribute
     */
    public Object retrieve(String key, String scope) {
        if(log.isDebugEnabled()) {
            log.debug("Seaching for key: " + key + " scope: " + scope);
        }
        // Returns null both for a missing key and for a key stored with a null value.
        return getScope(scope).get(key);
    }
    
    /**
     * Retrieves the stored attribute keys from the given scope.
     * 
     * @param scope The scope to read the keys from.
     * @return A list of keys
     */
    public List retrieveAllKeys(String scope) {
        Iterator values = getScope(scope).keySet().iterator();
        // Returns a new list, so changing it does not change the scope.
        List keys = new ArrayList();
        while (values.hasNext()) {
            // The cast holds because store only accepts String keys.
            String key = (String) values.next();
            if(log.isDebugEnabled()) {
                log.debug("Found key: " + key);
            }
            keys.add(key);
        }
        return keys;
    }
    
    /**
     * Removes the attribute with the given key in the specified scope 
     * if it exists.
     * <p>
     * If no attribute is found then the operation will just be ignored.
     *
     * @param key The key of the attribute to remove.
     * @param scope The scope where the attribute will be found.
     */
    public void remove(String key, String scope) {
        getScope(scope).remove(key);
    }

    /**
     * Removes all of the attributes in the specified scope.
     * <p>
     * If a scope has not been created or no attributes were added 
     * to that scope then the operation will just be ignored.
     * 
     * @param scope The scope to remove the attribtues from.
     */
    public void removeAttributes(String scope) {
        if(log.isDebugEnabled()) {
            log.debug("Removing attributes with scope: " + scope);
        }
        getScope(scope).clear();
    }

    /**
     * Clears the session by cycling through all of the scopes and
     * removing the attributes for each.
     */
    public void clearSession() {
        // Scopes stay registered after this; only their attributes are removed.
        Iterator scopes = session.keySet().iterator();
        while (scopes.hasNext()) {
            String scope = (String) scopes.next();
            removeAttributes(scope);
        }
    }

    /**
     * This will lookup the encapsulated scope based on the given name.
     * <p>
     * If the scope exists it will be returned. If not then a new scope
     * will be created with the give name.
     * 
     * @param scope The name of the scope to retrieve
     * @return A scoped based hashmap that can be stored against.
     */
    private HashMap getScope(String scope) {
        // Any call naming an unknown scope, even a read or remove, leaves an empty scope
        // registered under that name.
        HashMap scopeMap = new HashMap();
        if(session.containsKey(scope)) {
            scopeMap = (HashMap) session.get(scope);
        }
        // Putting back an existing scope only replaces the value for an existing key, which is not
        // a structural change. That is why clearSession can call removeAttributes while iterating
        // the scope names.
        session.put(scope, scopeMap);
        return scopeMap;
    }

    /**
     * Generates a more readable string for the session
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        sb.append("SessionStore: ");
        sb.append("Scopes: ").append(session.keySet().size());
        Iterator scopes = session.keySet().iterator();
        while (scopes.hasNext()) {
            String scope = (String) scopes.next();
            sb.append("\n");
            sb.append("Scope: ");
            sb.append(scope);
            sb.append(" Attributes: ");
            // Every value in the session map comes from getScope, so it is always a HashMap.
            sb.append(((HashMap)session.get(scope)).keySet().size());
        }
        return sb.toString();
    }

    /**
     * Will check to see if the key exists in a given scope and if the value for that key
     * is null or not
     * 
     * @param key The key to check
     * @param scope The scope to search in.
     * @return True if the key exists and the value is not null, otherwise false.
     */
    public boolean hasValue(String key, String scope) {
        // A key stored with a null value and a missing key both give false.
        return retrieve(key, scope) != null;
    }
}
