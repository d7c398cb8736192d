/*
 * Saves the new retail prices picked on the branch margin view. execute reads the displayer rows
 * kept in the session under "MARGIN_DISPLAYERS" and builds one copied price for each selected row
 * through createNewPrice. It then sends the whole batch to the price service for the logged-on
 * organisation. The four file and ticket settings held on this action are pushed into the same
 * price service just before savePriceChange, so they must already be set when execute runs. If no
 * price could be built, a field error sends the user back to "input" and nothing is saved.
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import com.cytelin.v21.star2.application.maintenance.displayer.ProductBranchMarginDisplayer;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.service.branchmargin.IBranchMarginService;
import com.cytelin.v21.star2.service.price.IPriceService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Collection;

public class ProductBranchMarginSaveAction extends BaseBranchMarginAction
{

    private IPriceService priceService;
    private IProductService productService;

    /**
     * These four settings are not used by this action itself; execute copies each one onto the
     * price service before the save.
     */
    private String pdtFilePath;
    private String priceUpdateTicketRequest;
    private String fileExtension;
    private String readyExtension;

    public ProductBranchMarginSaveAction(IValidationCodeService validationCodeService,
                                         IBranchMarginService branchMarginService,
                                         IPriceService priceService,
                                         IProductService productService,
                                         IProductGroupTypeService productGroupTypeService)
    {
        super(validationCodeService, branchMarginService, productGroupTypeService);
        this.priceService = priceService;
        this.productService = productService;
    }

    @Override
    public String execute()
    {
        // 1. Get the displayers for the view from the session.
        // 2. Create a new retail (price table) for those marked.
        // 3. Save the new prices to the database

        Collection<ProductBranchMarginDisplayer> displayers
                = (Collection<ProductBranchMarginDisplayer>) getSessionStore().retrieve("MARGIN_DISPLAYERS", getScope());

        // Gathers only prices that were actually built, so a row whose price lookup failed adds
        // nothing.
        Collection<IPrice> newPrices = new ArrayList<IPrice>();

        // The session must hold the displayer collection before this runs, because the loop does
        // not check for its absence.
        for (ProductBranchMarginDisplayer displayer : displayers)
        {
            // Null entries and rows the user did not tick are skipped without a lookup.
            if (displayer != null && displayer.isSelected())
            {
                IPrice newPrice = createNewPrice(displayer);
                // A null result means the existing price was not found; that row has already been
                // logged and is left out of the batch.
                if (newPrice != null)
                {
                    newPrices.add(newPrice);
                }
            }
        }

        // Only rows marked selected whose price was found are counted. With none, the user goes
        // back to the input view with an error and the price service is never called.
        if (newPrices.size() == 0)
        {
            addFieldError("errorMessage", "errors.invalidPriceRangeSelection");
            return "input";
        }

        // The settings must be on the service before savePriceChange, because that call is the
        // only one here that can use them.
        priceService.setPdtFilePath(getPdtFilePath());
        priceService.setPriceUpdateTicketRequest(getPriceUpdateTicketRequest());
        priceService.setFileExtension(getFileExtension());
        priceService.setReadyExtension(getReadyExtension());

        priceService.savePriceChange(newPrices, getUser().getLoggedOnOrganisation());

        // cleanUp runs only after a save, never on the "input" path.
        cleanUp();

        return "success";
    }

    /**
     * Looks up the product by the row's SKU within the logged-on organisation, then the row's
     * price ID for that product. The found price is copied with the row's new retail value, so the
     * stored price is never changed in place. Returns null when no price is found.
     */
    private IPrice createNewPrice(ProductBranchMarginDisplayer displayer)
    {
        // Find the price that needs copying...

        IProduct product = productService.getProduct(displayer.getProductSku(), getUser().getLoggedOnOrganisation());
        IPrice existingPrice = priceService.getPrice(displayer.getPriceID(), product);

        if (existingPrice != null)
        {
            return priceService.copyPrice(product, existingPrice, displayer.getNewRetail());
        }
        else
        {
            log.error("Could not find a record for Price '"+displayer.getPriceID()+"'");
            return null;
        }
    }

    public String getPdtFilePath()
    {
        return pdtFilePath;
    }

    public void setPdtFilePath(String pdtFilePath)
    {
        this.pdtFilePath = pdtFilePath;
    }

    public String getPriceUpdateTicketRequest()
    {
        return priceUpdateTicketRequest;
    }

    public void setPriceUpdateTicketRequest(String priceUpdateTicketRequest)
    {
        this.priceUpdateTicketRequest = priceUpdateTicketRequest;
    }

    public String getFileExtension()
    {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension)
    {
        this.fileExtension = fileExtension;
    }

    public String getReadyExtension()
    {
        return readyExtension;
    }

    public void setReadyExtension(String readyExtension)
    {
        this.readyExtension = readyExtension;
    }
}
