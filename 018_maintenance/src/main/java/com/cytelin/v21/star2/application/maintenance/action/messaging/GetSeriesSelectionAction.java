/*
 * Builds the supplier selection table for one associated product of the held message. A full
 * request finds the product in the associated product list stored under "associated_products_sk",
 * copies its code and name for display, and fetches the suppliers for that product and the
 * organisation. Each supplier is marked selected when the message's product target already has it.
 * The rows are stored under SERIES_SELECTION_SK so that scrolling requests reuse them instead of
 * rebuilding.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.SeriesSelectionDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

public class GetSeriesSelectionAction extends BaseMessageAction implements ServletRequestAware {

    /**
     * Rows read by the view; replaced on each execute.
     */
    Collection<SeriesSelectionDisplayer> seriesSelection;
    static final String SERIES_SELECTION_SK = "series_selection_sk";
    HttpServletRequest httpServletRequest;
    /**
     * Id of the chosen product, matched against each associated product's id; must be set before
     * execute.
     */
    String productId;
    /**
     * Code and name are copied from the matched associated product for display.
     */
    String code;
    String name;

    /**
     * @param httpServletRequest javax.servlet.http.HttpServletRequest
     */
    public void setServletRequest(HttpServletRequest httpServletRequest) {
        this.httpServletRequest = httpServletRequest;
    }

    public String getProductId() {
        return productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /*
    * Gets the series selection.
     */
    public Collection<SeriesSelectionDisplayer> getSeriesSelection() {
        return seriesSelection;
    }

    public void setSeriesSelection(Collection<SeriesSelectionDisplayer> seriesSelection) {
        this.seriesSelection = seriesSelection;
    }

    // this method is called for both display tag scrolling and the populating of the list
    // when we call send a display tag scrolling request then we retrieve the results from a session
    // but when we want to populate the list then we get the results from the database
    @Override
    public String execute() throws Exception {

        List<SeriesSelectionDisplayer> seriesSelection = null;

        // When page is repainted to scroll through data instead of a submit, don't change select list
        boolean displayTagRequest = false;
        // The whole parameter set is scanned, and any name containing "d-" anywhere counts as a
        // scrolling request.
        Set httpSet = (httpServletRequest.getParameterMap()).keySet();
        for (Object aHttpSet : httpSet) {
            String parameterName = (String) aHttpSet;
            if (parameterName.indexOf("d-") != -1) {
                displayTagRequest = true;
            }
        }
        if (displayTagRequest) {
            // Refetch results from session
            seriesSelection =
                    (List<SeriesSelectionDisplayer>) getSessionStore().retrieve(SERIES_SELECTION_SK, getScope());
        } else {
            // Reads the associated product list stored under this key for the current scope.
            List<AssociatedProductDisplayer> assocProducts = (List<AssociatedProductDisplayer>)
                    getSessionStore().retrieve("associated_products_sk", getScope());

            IProduct selectedProduct = null;

            AssociatedProductDisplayer selectedProductDisplayer = null;
            // The loop does not stop at a match, so if several entries share the id, the last one
            // supplies the product, code and name.
            for (AssociatedProductDisplayer associatedProductDisplayer : assocProducts) {
                if (associatedProductDisplayer.getProduct().getId().equals(getProductId())) {
                    selectedProduct = associatedProductDisplayer.getProduct();
                    setCode(associatedProductDisplayer.getCode());
                    setName(associatedProductDisplayer.getName());
                }
            }

            IMessage message = getModel().getMessage();

            // Suppliers are looked up by the selected product's id and the logged-on organisation.
            List<ISupplier> suppliers = messageService.getSuppliers(new SimplePrimaryKey(selectedProduct.getId()), getUser().getLoggedOnOrganisation());

            // Fetches the message target of type 1 for this product; its supplier links decide
            // which rows start selected.
            IMessageTarget productTarget = messageService.getTarget(message, 1,
                new SimplePrimaryKey(selectedProduct.getId()));

            // Initialise from the database
            seriesSelection = new ArrayList<SeriesSelectionDisplayer>();
            for (ISupplier supplier : suppliers) {
                SeriesSelectionDisplayer ssd = new SeriesSelectionDisplayer(selectedProduct, supplier);
                // Selection mirrors what is already on the target, e.g. two suppliers where only
                // the first is linked give rows marked true, then false.
                ssd.setSelected(messageService.hasProductSupplier(productTarget, supplier));
                seriesSelection.add(ssd);
            }
            // Stored so that later scrolling requests show these same rows and selections.
            getSessionStore().store(SERIES_SELECTION_SK, getScope(), seriesSelection);
        }

        // Display either way
        setSeriesSelection(seriesSelection);

        return SUCCESS;
    }

}
