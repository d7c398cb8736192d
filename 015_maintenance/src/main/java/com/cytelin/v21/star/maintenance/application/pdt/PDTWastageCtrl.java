/*
 * process branches on the HTTP method. A non-POST request filters the reason list into the view
 * and forwards to "Reasons". A POST parses the XML body and builds one StockAdjustmentDisplayer
 * per wastage element from the product and the store and company keys. It then creates movements,
 * runs the waste product activation and updates stock, in that order, and reports the first
 * movement's documentRef with status 0. Every displayer is built and its quantity checked before
 * any movement is created, so an exception from the loop leaves stock untouched.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The hand-held wastage service (wastage.wastageServiceUrl). A GET lists the wastage reasons
 * (reason type 29) for the device's reason list; a POST of
 * <code>&lt;wastages&gt;&lt;wastage&gt;&lt;productPrimaryKey/&gt;&lt;reasonPrimaryKey/&gt;&lt;quantity/&gt;&lt;units/&gt;</code>
 * records the wastages as the back office's wastage screen saves them.
 */
public class PDTWastageCtrl extends BaseCtrl {

    /** Reason type of wastage reasons (as the back office's wastage screen). */
    private static final int WASTAGE_REASON_TYPE = 29;

    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {

        PDTWastageView view = (PDTWastageView) form;
        // The store is looked up before the branch because both the reason list and the product
        // lookups need it.
        IOrganisationalUnitBE storeOrgu = StrutsActionHelper.getStore(request);

        // The method name is compared ignoring case, so "post" counts as POST. GET, HEAD and every
        // other method take the listing branch.
        if (!"POST".equalsIgnoreCase(request.getMethod())) {
            List reasons = new ArrayList();
            Iterator it = StockAdjustmentHelper.getReasonList(storeOrgu, WASTAGE_REASON_TYPE).iterator();
            while (it.hasNext()) {
                DropdownEntry entry = (DropdownEntry) it.next();
                // the blank first entry of the back office's dropdown is no reason
                if (!entry.isDefaultEntry()) {
                    reasons.add(entry);
                }
            }
            view.setReasons(reasons);
            return findForward(mapping, "Reasons");
        }

        // Read below under the keys "storeOu" and "companyOu"; a missing key yields null, which is
        // passed on as it is.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        LogonDTO logonDetails = getUserContainer(request).getLogonDetails();

        // Reads and parses the whole request body with default parser settings; a malformed body
        // makes the parse throw out of process.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request.getInputStream());
        // getElementsByTagName searches the whole document in document order, so wastage elements
        // at any depth are taken, not only children of wastages. With none, an empty collection
        // goes on to createMovements.
        NodeList wastages = document.getElementsByTagName("wastage");
        Collection displayers = new ArrayList();
        for (int i = 0; i < wastages.getLength(); i++) {
            Element wastage = (Element) wastages.item(i);
            // value returns null for a missing or empty element, and these nulls go on unchecked
            // to the lookups and checks below.
            String productKey = value(wastage, "productPrimaryKey");
            String quantity = value(wastage, "quantity");
            String units = value(wastage, "units");

            IProduct product = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(productKey), storeOrgu);
            StockAdjustmentDisplayer displayer = StockAdjustmentHelper.createStockAdjustmentDisplayer(product,
                    (PrimaryKey) ous.get("storeOu"),
                    (PrimaryKey) ous.get("companyOu"));
            // The quantity is checked against the product's handling before it is stored. For
            // example, "abc" for product 123 throws "Invalid wastage quantity abc of product 123",
            // which aborts the whole post.
            if (!StockAdjustmentHelper.isValidQuantity(quantity, displayer.getProdHandling())) {
                throw new IllegalArgumentException("Invalid wastage quantity " + quantity + " of product " + productKey);
            }
            displayer.setQuantity(quantity);
            // The reason key is used as sent; it is not compared with the list that the GET branch
            // returns.
            displayer.setReasonID(new SimplePrimaryKey(value(wastage, "reasonPrimaryKey")));
            // the unit the device chose, by the description the price audit gave it
            if (displayer.getUnits() != null) {
                for (Iterator it = displayer.getUnits().iterator(); it.hasNext();) {
                    UnitContainer unit = (UnitContainer) it.next();
                    // Matching is exact and case-sensitive. The loop does not stop at a match, so
                    // the last unit with that description wins; with no match, the selected unit
                    // stays as createStockAdjustmentDisplayer left it.
                    if (units != null && units.equals(unit.getExtendedDescription())) {
                        displayer.setSelectedUnit(unit);
                    }
                }
            }
            displayers.add(displayer);
        }

        // Movements are built from the displayers first; the activation call and updateStock both
        // come after, in this order.
        Collection movements = StockAdjustmentHelper.createMovements(displayers, storeOrgu, logonDetails);
        StockAdjustmentHelper.callWasteProductActivation(displayers, logonDetails, storeOrgu);
        IStockMovementService service = StockMovementServiceHome.create();
        service.updateStock(movements);

        Iterator itMovements = movements.iterator();
        // Only the first movement's documentRef is reported; with no movements, the view keeps
        // whatever documentRef it already had.
        if (itMovements.hasNext()) {
            view.setDocumentRef(((IStockMovementRequestData) itMovements.next()).getDocumentRef());
        }
        // Reached only after updateStock returns, because every failure above throws first.
        view.setStatus(0);
        return findForward(mapping, "Success");
    }

    /**
     * Takes the first element of that name anywhere below parent and returns its first child's
     * value, trimmed. For example, a quantity element holding " 2 " gives "2"; an empty or missing
     * element gives null.
     */
    private static String value(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        if (nodes.getLength() == 0 || nodes.item(0).getFirstChild() == null) {
            return null;
        }
        return nodes.item(0).getFirstChild().getNodeValue().trim();
    }
}
