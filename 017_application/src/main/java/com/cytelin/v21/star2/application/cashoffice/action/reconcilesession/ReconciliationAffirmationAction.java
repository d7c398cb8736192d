package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

/**
 * Form class used to implement the reconciliation affirmation action. Allows the Cash Office User to affirm
 * that their entered reconciliation details are correct.
 *
 */
public class ReconciliationAffirmationAction extends ViewDeclarationAction {

    private String title;

    /**
     * Left empty so that the affirmation screen adds no authorisation error.
     */
    @Override
    protected void addAuthorisationError() {
        // no authorisation error is added on this action
    }

    public String getTitle()
    {
        // title is passed through getText before it is returned.
        return getText(title);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

}
