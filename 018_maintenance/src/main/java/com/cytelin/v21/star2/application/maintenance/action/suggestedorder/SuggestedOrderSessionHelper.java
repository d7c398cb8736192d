/*
 * Keeps a reference to the session-aware action it is constructed with.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

public class SuggestedOrderSessionHelper {

    private final SessionAwareBaseAction base;

    public SuggestedOrderSessionHelper(SessionAwareBaseAction base) {
        this.base = base;
    }
}
