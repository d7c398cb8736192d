/*
 * Fills both fields of a popup search with a product group the user chose. execute loads the group
 * by the selected key within the logged-on organisation. It sets the group's code as the input
 * result and its description as the output result, each paired with the field name held in the
 * session under INPUT_FIELD_KEY or OUTPUT_FIELD_KEY. Both setSelectedProductGroup and setUser must
 * run before execute.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

/**
 * The Class ProcessPopupSearchProductGroupAction.
 */
public class ProcessPopupSearchProductGroupAction extends BasePopupSearchAction implements IUserAware {

    /** The service. */
    private IProductGroupService service;

    private IUser user;

    /** The selected product group. */
    private String selectedProductGroup;

    /**
     * Instantiates a new process popup search product group action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchProductGroupAction(final IProductGroupService service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // The key is passed as a plain string, not wrapped in SimplePrimaryKey, and the result is
        // used without a null check.
        IProductGroup selected = service.getByPrimaryKey(getSelectedProductGroup(),
            user.getLoggedOnOrganisation());

        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getCode());
        setOutputField((String) getSessionStore().retrieve(OUTPUT_FIELD_KEY, getScope()));
        setOutputResult(selected.getDescription());

        return "success";
    }

    @Override
    public void setUser(final IUser user) {
        this.user = user;
    }

    public String getSelectedProductGroup() {
        return selectedProductGroup;
    }

    public void setSelectedProductGroup(String selectedProductGroup) {
        this.selectedProductGroup = selectedProductGroup;
    }
}
