package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.product.IProductService;

/**
 * The Class ProcessPopupSearchProductAction.
 */
public class ProcessPopupSearchProductAction extends BasePopupSearchAction implements IUserAware {

    /** The service. */
    private IProductService service;

    /** The selected product. */
    private String selectedProduct;

    /**
     * Set through IUserAware. execute reads the logged-on organisation from it, so it must be set
     * first.
     */
    private IUser user;

    /**
     * Instantiates a new process popup search product action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchProductAction(final IProductService service) {
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // The product lookup is scoped by the logged-on organisation.
        IProduct selected = service.getProduct(new SimplePrimaryKey(getSelectedProduct()),
            user.getLoggedOnOrganisation());
        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getCode());
        // The input field receives the code and the output field the description. Both field names
        // come from the session store under the popup's scope.
        setOutputField((String) getSessionStore().retrieve(OUTPUT_FIELD_KEY, getScope()));
        setOutputResult(selected.getDescription());

        return "success";
    }

    /**
     * Gets the selected product.
     * 
     * @return the selected product
     */
    public String getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Sets the selected product.
     * 
     * @param selectedProduct
     *            the new selected product
     */
    public void setSelectedProduct(final String selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @Override
    public void setUser(IUser user) {
        this.user = user;
    }
}
