/*
 * Wraps a monetary repository with a float amount and a selection flag as one row of a repository
 * list, which BaseCashOfficeAction.processList filters by the wrapped repository's name.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;

public class MonetaryRepositoryDisplayer implements Serializable {

    private IMonetaryRepository monetaryRepository;
    /**
     * Not filled by this class; it stays null until setFloatVal is called.
     */
    private BigDecimal floatVal;
    private boolean selected;

    public IMonetaryRepository getMonetaryRepository() {
        return monetaryRepository;
    }

    public void setMonetaryRepository(IMonetaryRepository monetaryRepository) {
        this.monetaryRepository = monetaryRepository;
    }

    public BigDecimal getFloatVal() {
        return floatVal;
    }

    public void setFloatVal(BigDecimal floatVal) {
        this.floatVal = floatVal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
