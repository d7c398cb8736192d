/*
 * Builds a read-only cost report for one product in the current store and hands it to the page
 * through the CostInfoView form. process reads the store from the request and looks up the product
 * by the sku parameter. It fills two inventory parameter rows through setParameters and addParam.
 * Only if the product exists does it append one InfoWrapper row per price, cost, margin and
 * preferred-supplier figure. Each row gets either a value or a message, so the page shows a figure
 * or the reason it is missing, and the view is stored in the session before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductCost;
import com.cytelin.v21.star.domain.product.IProductMargins;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for product cost debugging.
 * @see CostInfoView
 */
public class CostInfoCtrl extends BaseCtrl {

    Hashtable unomsById = new Hashtable();
    Hashtable unomsByCode = new Hashtable();

    /**
     * Always fills the store code, store name and parameter rows. The product section is filled
     * only when sku is present and resolves to a product in this store. Otherwise productPresent
     * and productInfo are not touched here.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
        CostInfoView view = (CostInfoView) form;
        view.setStoreCode(orgUnit.getCode());
        view.setStoreName(orgUnit.getName());
       	// A missing sku parameter skips the lookup entirely, but an empty string is still passed
       	// to findByProductCode.
       	String sku =  request.getParameter("sku");
        IProduct product = null;
        if (sku != null) {
			product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
        }
        // Parameters are loaded before the product check so they appear even when no product is
        // found.
        setParameters(orgUnit, view);
        if (product != null) {
            view.setSku(sku);
            // The Vector is handed to the view before any rows are added, so the rows appended
            // below reach the view through this shared reference.
            Vector productInfo = new Vector();
            view.setProductInfo(productInfo);
            view.setProductName(product.getName());
            view.setProductPresent(true);
            view.setUnitOfSale(product.getUnitOfSalePreferred().getUnitOfMeasure());

            if (product.getStockPositionType() == null ){
            	NewValidationCodeManagerHome.create().getValidationCodeByConstant(783, orgUnit, 78302);
            }

            // Price and cost info
            InfoWrapper w = new InfoWrapper();
            // Each block below follows one pattern: a new wrapper and a fixed label. The value
            // comes from toString when the source and its field are non-null, otherwise the row
            // gets a "Not found" message, and then the row is appended. The order of the blocks is
            // the display order.
            w.name = "Current Retail ex VAT";
            IPriceBE price = product.getPrices().getCurrentRetailPrice();
            if (price != null && price.getPriceExcludingTax() != null) {
                w.value = price.getPriceExcludingTax().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            w = new InfoWrapper();
            w.name = "Corporate price ex VAT (99001)";
            price = product.getPrices().getCurrentCorporatePrice();
            if (price != null && price.getPriceExcludingTax() != null) {
                w.value = price.getPriceExcludingTax().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            IProductCost cost = product.getCosts().getCurrentCost();
            w = new InfoWrapper();
            w.name = "Cost";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            // Cost types are selected by the numbers shown in their labels (13, 16, 14, 15), and
            // the label text is the only description of each code here.
            cost = product.getCosts().getCost(13);
            w = new InfoWrapper();
            w.name = "Average Cost (13)";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            cost = product.getCosts().getCost(16);
            w = new InfoWrapper();
            w.name = "Main Supplier Cost (16)";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            cost = product.getCosts().getCost(14);
            w = new InfoWrapper();
            w.name = "Buyer Chosen Cost (14)";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            cost = product.getCosts().getCost(15);
            w = new InfoWrapper();
            w.name = "Last Landed Cost (15)";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            cost = product.getCosts().getMarginCalculationCost();
            w = new InfoWrapper();
            w.name = "Margin Calculation Cost";
            if (cost != null && cost.getCostUnitOfSale() != null) {
                w.value = cost.getCostUnitOfSale().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            IProductMargins margins = product.getMarginInfo();
            w = new InfoWrapper();
            w.name = "Expected Margin %";
            if (margins != null && margins.getExpectedMarginPercent() != null) {
                w.value = margins.getExpectedMarginPercent().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            w = new InfoWrapper();
            w.name = "Margin Tolerance";
            if (margins != null && margins.getMarginTolerance() != null) {
                w.value = margins.getMarginTolerance().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            w = new InfoWrapper();
            w.name = "Current Margin";
            // currMargin keeps the figure shown in this row so the tolerance check below tests the
            // same value. It stays null when margins or the calculated margin is missing.
            BigDecimal currMargin = null;
            if (margins != null && margins.calculateCurrentMargin() != null) {
                w.value = margins.calculateCurrentMargin() + "%";
                currMargin = margins.calculateCurrentMargin();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);
            // Split pack
            if (product.getUnitOfSaleSplitPack() != null) {
                // This row is added only for products with a split-pack unit of sale, so the
                // number of rows varies between products.
                w = new InfoWrapper();
                w.name = "Current Margin (Split Pack)";
                if (margins != null && margins.calculateCurrentMargin(product.getUnitOfSaleSplitPack()) != null) {
                    w.value = margins.calculateCurrentMargin(product.getUnitOfSaleSplitPack()) + "%";
                } else {
                    w.addMessage("Not found");
                }
                productInfo.add(w);
            }

            w = new InfoWrapper();
            w.name = "Within tolerance";
            if (margins != null && margins.calculateCurrentMargin() != null) {
                // Passes currMargin from the Current Margin row instead of a fresh value.
                // Appending an empty string turns the boolean result into "true" or "false".
                w.value = margins.marginWithinTolerance(currMargin) + "";
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            // Supplier information
            Collection c = product.getSupplierProducts();
            Iterator it = c.iterator();
            ISupplierProduct supProd = null;
            // Keeps the first supplier product flagged as preferred buy. Non-preferred entries
            // reset supProd to null, so after the loop it is null when no entry is preferred.
            // Example: entries A (not preferred), B (preferred) and C (preferred) give B.
            while (it.hasNext()) {
                supProd = (ISupplierProduct) it.next();
                if (supProd.isPreferedBuy()) {
                    break;
                } else {
                    supProd = null;
                }
            }
            w = new InfoWrapper();
            w.name = "Price from Pref Supp";
            if (supProd != null && supProd.getCurrentPrice() != null && supProd.getCurrentPrice().getPricePerSalesUnit() != null) {
                w.value = supProd.getCurrentPrice().getPricePerSalesUnit().toString();
            } else {
                w.addMessage("Not found");
            }
            productInfo.add(w);

            // The price row is always added, but the margin row only when a preferred supplier was
            // found. A found supplier with no margin shows "Cannot be calculated".
            if (supProd != null) {
                w = new InfoWrapper();
                w.name = "Margin from Pref Supp";
                if (supProd.getMarginPercent() != null) {
                    w.value = supProd.getMarginPercent() + "%";
                } else {
                    w.addMessage("Cannot be calculated");
                }
                productInfo.add(w);
            }
        }

		// Runs whether or not a product was found, so the store and parameter rows are always
		// stored. The view goes under the key stockInfoView with the TEMP argument.
		SessionObject.store("stockInfoView", "TEMP", view, request);
		return findForward(mapping, "Success");
	}

    /**
     * Produces the two INVENTORY rows, module-active flag then cost calculation method. A
     * RemoteException or BOException from either fetch propagates out of process.
     */
    public void setParameters(IOrganisationalUnitBE orgUnit, CostInfoView view) throws RemoteException, BOException{

        Vector v = new Vector();
        addParam(orgUnit, v,  "INVENTORY", "INVENTORY_MODULE_ACTIVE");
        addParam(orgUnit, v,  "INVENTORY", "COST_CALCULATION_METHOD");
        view.setParameters(v);
    }

    private void addParam(IOrganisationalUnitBE orgUnit, Vector v, String subSystem, String paramname) throws RemoteException, BOException {
        // A null result leaves the row with its empty default value plus the "Parameter missing"
        // message.
        ApplicationSubsystemParameterDTO param = ApplicationSubsystemParameterHome.create().fetchByName(orgUnit, subSystem, paramname);
        InfoWrapper w = new InfoWrapper();
        w.name = paramname;
        if (param != null) {
            w.value = param.getValue();
        } else {
            w.addMessage("Parameter missing");
        }
        v.add(w);
    }


    /**
     * Base for the display rows: it collects messages for one row and exposes them to the page as
     * a single string.
     */
    public class ObjectWrapper {
        Vector messages = new Vector();

        public void addMessage(String message) {
            // Each message is passed through StringUtils.makeHTMLSafe when stored. The <br>
            // separators added in getMessage are not, so they stay markup.
            messages.add(StringUtils.makeHTMLSafe(message));
        }

        /**
         * Puts <br> only between messages. No messages give "", one message gives just that
         * message, and two give "first<br>second".
         */
        public String getMessage() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < messages.size(); i++) {
                if (i > 0) {
                    sb.append("<br>");
                }
                sb.append((String) messages.elementAt(i));
            }
            return sb.toString();
        }
    }

    /**
     * One label/value row. Both default to "", so a row that only carries a message still returns
     * an empty value rather than null.
     */
    public class InfoWrapper extends ObjectWrapper {
        String name = "";
        String value = "";
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Wraps one stock record so that it can carry messages alongside it.
     */
    public class StockWrapper extends ObjectWrapper {
        IStock stock;
        public IStock getStock() {
            return stock;
        }
    }

}
