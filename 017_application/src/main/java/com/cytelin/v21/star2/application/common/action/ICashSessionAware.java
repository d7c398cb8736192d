package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;

/**
 * Implemented by classes that must be told which session displayer is currently marked.
 */
public interface ICashSessionAware {
    
    /**
     * Sets the current marked session.
     *
     * @param displayer Session to mark.
     */
    public void setCashSessionDisplayer( MonetarySessionDisplayer displayer );
    
}
