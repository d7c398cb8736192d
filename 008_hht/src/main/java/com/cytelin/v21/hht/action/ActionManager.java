/*
 * Keeps one eagerly created instance that is reachable only through getInstance, because the
 * constructor is private.
 */
package com.cytelin.v21.hht.action;

public class ActionManager {
    private static ActionManager ourInstance = new ActionManager();

    public static ActionManager getInstance() {
        return ourInstance;
    }

    private ActionManager() {
    }
}
