package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.supplier.ISupplierService;

/**
 * The Class ProcessPopupSearchSupplierAction.
 */
public class ProcessPopupSearchSupplierAction extends BasePopupSearchAction implements IUserAware {

    /** The supplier service. */
    private ISupplierService supplierService;

    /** The selected supplier. */
    private String selectedSupplier;

    /**
     * Set through IUserAware. execute reads the logged-on organisation from it, so it must be set
     * first.
     */
    private IUser user;

    /**
     * Instantiates a new process popup search supplier action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchSupplierAction(final ISupplierService service) {
        supplierService = service;
    }

    /**
     * Gets the selected supplier.
     * 
     * @return the selected supplier
     */
    public String getSelectedSupplier() {
        return selectedSupplier;
    }

    /**
     * Sets the selected supplier.
     * 
     * @param selectedSupplier
     *            the new selected supplier
     */
    public void setSelectedSupplier(final String selectedSupplier) {
        this.selectedSupplier = selectedSupplier;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // The supplier is fetched within the logged-on organisation, so a user must be set before
        // execute runs.
        IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
        // This reads the field directly rather than through the getter, so a getter override would
        // not apply.
        ISupplier selected = supplierService.fetchByPrimaryKey(new SimplePrimaryKey(
            selectedSupplier), orgu);
        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getCode());
        // The input field receives the code and the output field the name, and both field names
        // come from the session store.
        setOutputField((String) getSessionStore().retrieve(OUTPUT_FIELD_KEY, getScope()));
        setOutputResult(selected.getName());

        return "success";
    }

    @Override
    public void setUser(final IUser user) {
        this.user = user;
    }
}
