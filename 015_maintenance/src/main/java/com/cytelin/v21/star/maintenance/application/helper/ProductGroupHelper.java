/*
 * Builds a struts-menu tree of the groups in a product group structure, orders its top menus, and
 * copies product group attribute values between a maintenance view and the group business entity.
 * The two initialise methods look for a menu repository in session scope and call
 * buildProdGroupStructureMenu only when none is there. They then sort its top menus with
 * sortMenuComponents and publish both under the session attributes "menuRepository" and
 * "menuNames". populateView turns each held attribute and its inherited flag into view text.
 * maintainBE writes view text back, using complexCompare so that most overrides are set only when
 * the entered text differs from the held value.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.ProductGroupBigDecimalAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupBooleanAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupIntegerAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupMarginAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupPrimaryKeyAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupStringAttribute;
import com.cytelin.v21.star.framework.application.BaseStructureTreeView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.productgroup.ProdGroupMaintDetailView;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.timerestriction.TimeRestrictionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.util.LabelValueBean;

/**
 * Creates menu repository for a product group structure and sorts menu components.
 **/
public final class ProductGroupHelper {
    /**
     * Hide the default constructor.
     */
    private ProductGroupHelper() {
    }


    @SuppressWarnings("unused")
    private static ILog log = LogFactory.getLog(MenuHelper.class);

    /**
     * Returns a new repository whose root menu comes from rootNode, plus one component per record
     * of the structure tree fetched for the structure type and store. Components are named by
     * group key and linked by name: each record's child key names it, and its product group key
     * names its parent. Because the parent is found among menus already added, a record must come
     * after the record that adds its parent. The displayers are copied from the repository that
     * struts-menu stores in the servlet context, so that attribute must be present.
     */
    public static MenuRepository buildProdGroupStructureMenu(HttpServletRequest request, int structureType,
            String action, ProductGroupStructureTreeReadOnlyDTO rootNode, OrganisationalUnitDTO userStore)
            throws Throwable {
        // A fresh repository on every call; the initialise methods keep the result in session so
        // the tree is only built when the session has none.
        MenuRepository repository = new MenuRepository();

        // We need the default menu repository which the struts-menu jar has added to the
        // servlet context.
        MenuRepository defaultRepository = (MenuRepository) request.getSession().getServletContext()
                .getAttribute("net.sf.navigator.menu.MENU_REPOSITORY");

        // Reuse the default displayers.
        repository.setDisplayers(defaultRepository.getDisplayers());

        // Service homes are created on each call; nothing is cached in this class.
        IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome.create();
        IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();

        // Get the structure by the structure type
        PrimaryKey structureKey = structureService.fetchByConstant(structureType).getPrimaryKey();

        // The root is built by hand because it is not among the tree records. It is added first so
        // the records beneath it can find it by name.
        MenuComponent rootMenu = new MenuComponent();
        rootMenu.setTitle(rootNode.getProductGroupName());
        // The root is named by the root node's own product group key. A record whose product group
        // key equals it is therefore attached directly under the root.
        rootMenu.setName(rootNode.getProductGroup().toString());
        // With no parent, the root is a top menu, which is what sortMenuComponents later orders
        // and names.
        rootMenu.setParent(null);
        // The link carries the node's key as its only parameter, e.g. context "/app", action
        // "/prodGroupMaintDetail.do" and key "42" give "/app/prodGroupMaintDetail.do?groupKey=42".
        rootMenu.setUrl(request.getContextPath() + action + "?groupKey=" + rootMenu.getName());
        repository.addMenu(rootMenu);

        // Get all of the structure's nodes
        Collection groups = linkService.fetchStructureTree(structureKey, userStore, 1, -1).getRecords();

        // Iterate through and create menu components for each one
        Iterator i = groups.iterator();
        // Each record describes one parent-to-child link. Its product group key is the parent and
        // its child key is the group being added.
        while (i.hasNext()) {
            ProductGroupStructureTreeReadOnlyDTO record = (ProductGroupStructureTreeReadOnlyDTO) i.next();

            MenuComponent menuComponent = new MenuComponent();
            // Child titles show code and name, e.g. code "12" and name "Dairy" give "12 - Dairy",
            // while the root title is only the name.
            menuComponent.setTitle(record.getProductGroupCode() + " - " + record.getProductGroupName());
            menuComponent.setName(record.getChild().toString());
            // The parent is looked up by the name given to an earlier component, either the root
            // name or an earlier record's child key.
            menuComponent.setParent(repository.getMenu(record.getProductGroup().toString()));
            menuComponent.setLocation(null);
            // Same URL pattern as the root, with the child key as groupKey.
            menuComponent.setUrl(request.getContextPath() + action + "?groupKey=" + menuComponent.getName());
            repository.addMenu(menuComponent);
        }

        // The repository holds the root, the structure's displayers and every fetched record.
        return repository;
    }

    /**
     * Sort the top menu components by title and return their names.
     *
     * @param repository MenuRepository
     * @return List
     */
    public static List sortMenuComponents(MenuRepository repository) {
        List rootMenuComponents = repository.getTopMenus();
        List rootMenuNames = new ArrayList();

        // Order the top menus by their title.
        Collections.sort(rootMenuComponents, new Comparator() {
            // Titles are compared with String.compareTo, so the order is case-sensitive and "Zinc"
            // sorts before "apple". Every top menu must have a non-null title.
            public int compare(Object o1, Object o2) {
                return ((MenuComponent) o1).getTitle().compareTo(((MenuComponent) o2).getTitle());
            }
        });

        Iterator i = rootMenuComponents.iterator();
        while (i.hasNext()) {
            MenuComponent mc = (MenuComponent) i.next();
            // Names, not components, are returned; they are the keys under which the components
            // sit in the repository.
            rootMenuNames.add(mc.getName());
        }

        return rootMenuNames;
    }

    /**
     * Maintain values for group BE.
     *
     * @param view ProdGroupMaintDetailView
     * @param be IProductGroupBE
     * @param orgUnit OrganisationalUnitDTO
     * @return IProductGroupBE
     */
    public static IProductGroupBE maintainBE(ProdGroupMaintDetailView view, IProductGroupBE be,
            OrganisationalUnitDTO orgUnit) {
        // newBe and be refer to the same entity, so every setter below changes the argument and
        // the returned value is that same object.
        IProductGroupBE newBe = be;

        // Attributes shared across structure.
        be.setGroupCode(view.getGroupCode());
        // Code, name, description and EFT fields are copied on every call with no change check,
        // and an empty entry is stored as it stands.
        be.setGroupName(view.getName());
        be.setGroupDesc(view.getDesc());
        // The modified time is stamped with the current time on every call, even when no field has
        // changed.
        be.setModified(new Date());
        be.setCanBeMerchandised(new Boolean(view.isCanBeMerchandised()));
        be.setEftGroupCode(view.getEftGroupCode());
        be.setEftGroupName(view.getEftGroupName());

        // Attributes in the product structure.
        be.setTaxRate(view.getTaxRate(), orgUnit);
        // Tax rate and the sale flag are set for the org unit on every call, outside the
        // modified-tab check below.
        be.setCanPrgpSale(view.isCanPrgpSale(), orgUnit);

        // Check that the overrides on the org. unit attributes tab have been modified
        // before setting their local values. 
        if (view.isOrguAttributesModified()) {
            // Only set these values if they have been modified.
            if (complexCompare((BigDecimal) newBe.getHandling().getAttribute(), view.getHandling())) {
                // complexCompare reports a change, so empty text clears the org unit override and
                // any other text is parsed. E.g. held 1.50 and entered "1.5" compare equal, so
                // nothing is set. Held 2 and entered "" give setHandling(null). With nothing held,
                // text that is not a number reaches the BigDecimal constructor and throws
                // NumberFormatException.
                if (view.getHandling().equals("")) {
                    newBe.setHandling(null, orgUnit);
                } else {
                    newBe.setHandling(new BigDecimal(view.getHandling()), orgUnit);
                }
            }

            // Boolean overrides are written only when a value is already held and the checkbox
            // differs from it. With no held value the flag is left untouched, whatever the view
            // shows.
            if (newBe.getForceQty().getAttribute() != null) {
                if (newBe.getForceQty().getAttribute().booleanValue() != view.isForceQty()) {
                    newBe.setForceQty(view.isForceQty(), orgUnit);
                }
            }

            if (newBe.getCanFracQty().getAttribute() != null) {
                if (newBe.getCanFracQty().getAttribute().booleanValue() != view.isCanFracQty()) {
                    newBe.setCanFracQty(view.isCanFracQty(), orgUnit);
                }
            }

            if (newBe.getCanUnknownProd().getAttribute() != null) {
                if (newBe.getCanUnknownProd().getAttribute().booleanValue() != view.isCanUnknownProd()) {
                    newBe.setCanUnknownProd(view.isCanUnknownProd(), orgUnit);
                }
            }

            if (newBe.getRefundable().getAttribute() != null) {
                if (newBe.getRefundable().getAttribute().booleanValue() != view.isRefundable()) {
                    newBe.setRefundable(view.isRefundable(), orgUnit);
                }
            }

            if (newBe.getCanCommission().getAttribute() != null) {
                if (newBe.getCanCommission().getAttribute().booleanValue() != view.isCanCommission()) {
                    newBe.setCanCommission(view.isCanCommission(), orgUnit);
                }
            }

            if (newBe.getCanLoyalty().getAttribute() != null) {
                if (newBe.getCanLoyalty().getAttribute().booleanValue() != view.isCanLoyalty()) {
                    newBe.setCanLoyalty(view.isCanLoyalty(), orgUnit);
                }
            }

            // Same numeric pattern as handling: set only on a reported difference, with empty text
            // clearing the override.
            if (complexCompare((BigDecimal) newBe.getPriceUpdateControl().getAttribute(),
                    view.getPriceUpdateControl())) {
                if (view.getPriceUpdateControl().equals("")) {
                    newBe.setPriceUpdateControl(null, orgUnit);
                } else {
                    newBe.setPriceUpdateControl(new BigDecimal(view.getPriceUpdateControl()), orgUnit);
                }
            }

            if (complexCompare((BigDecimal) newBe.getPriceConst().getAttribute(), view.getPriceConst())) {
                if (view.getPriceConst().equals("")) {
                    newBe.setPriceConst(null, orgUnit);
                } else {
                    newBe.setPriceConst(new BigDecimal(view.getPriceConst()), orgUnit);
                }
            }

            if (newBe.getAllowDisc().getAttribute() != null) {
                if (newBe.getAllowDisc().getAttribute().booleanValue() != view.isAllowDisc()) {
                    newBe.setAllowDisc(view.isAllowDisc(), orgUnit);
                }
            }

            if (newBe.getAllowStaffDisc().getAttribute() != null) {
                if (newBe.getAllowStaffDisc().getAttribute().booleanValue() != view.isAllowStaffDisc()) {
                    newBe.setAllowStaffDisc(view.isAllowStaffDisc(), orgUnit);
                }
            }

            if (complexCompare((BigDecimal) newBe.getHalo().getAttribute(), view.getHalo())) {
                if (view.getHalo().equals("")) {
                    newBe.setHalo(null, orgUnit);
                } else {
                    newBe.setHalo(new BigDecimal(view.getHalo()), orgUnit);
                }
            }

            if (complexCompare((BigDecimal) newBe.getLalo().getAttribute(), view.getLalo())) {
                if (view.getLalo().equals("")) {
                    newBe.setLalo(null, orgUnit);
                } else {
                    newBe.setLalo(new BigDecimal(view.getLalo()), orgUnit);
                }
            }

            // The three margin figures are checked together. If any one differs, all three are
            // written from the view, so an unchanged one is written back too. E.g. margin "10"
            // unchanged and tolerance "2" against a held 3 rewrite margin, tolerance and notional
            // margin. Expected margin and tolerance come from one attribute, and notional margin
            // from another.
            if (complexCompare(newBe.getExpectedMargin().getMargin(), view.getExpectedMargin())
                    || complexCompare(newBe.getExpectedMargin().getTolerance(), view.getMarginTolerance())
                    || complexCompare(newBe.getNotionalMargin().getNotionalMargin(), view.getNotionalMargin())) {

                if (view.getExpectedMargin().equals("")) {
                    newBe.setExpectedMargin(null, orgUnit);
                } else {
                    newBe.setExpectedMargin(new BigDecimal(view.getExpectedMargin()), orgUnit);
                }

                if (view.getMarginTolerance().equals("")) {
                    newBe.setMarginTolerance(null, orgUnit);
                } else {
                    newBe.setMarginTolerance(new BigDecimal(view.getMarginTolerance()), orgUnit);
                }

                if (view.getNotionalMargin().equals("")) {
                    newBe.setNotionalMargin(null, orgUnit);
                } else {
                    newBe.setNotionalMargin(new BigDecimal(view.getNotionalMargin()), orgUnit);
                }
            }

            // Discount limits follow the numeric pattern: empty text clears the override, other
            // text is parsed as BigDecimal.
            if (complexCompare((BigDecimal) newBe.getMaxDiscPct().getAttribute(), view.getMaxDiscPct())) {
                if (view.getMaxDiscPct().equals("")) {
                    newBe.setMaxDiscPct(null, orgUnit);
                } else {
                    newBe.setMaxDiscPct(new BigDecimal(view.getMaxDiscPct()), orgUnit);
                }
            }

            if (complexCompare((BigDecimal) newBe.getMaxDiscVal().getAttribute(), view.getMaxDiscVal())) {
                if (view.getMaxDiscVal().equals("")) {
                    newBe.setMaxDiscVal(null, orgUnit);
                } else {
                    newBe.setMaxDiscVal(new BigDecimal(view.getMaxDiscVal()), orgUnit);
                }
            }

            if (newBe.getRecordStock().getAttribute() != null) {
                if (newBe.getRecordStock().getAttribute().booleanValue() != view.isRecordStock()) {
                    newBe.setRecordStock(view.isRecordStock(), orgUnit);
                }
            }

            // Stock count tolerance follows the same numeric pattern.
            if (complexCompare((BigDecimal) newBe.getStockCountTol().getAttribute(), view.getStockCountTol())) {
                if (view.getStockCountTol().equals("")) {
                    newBe.setStockCountTol(null, orgUnit);
                } else {
                    newBe.setStockCountTol(new BigDecimal(view.getStockCountTol()), orgUnit);
                }
            }

            // For a String attribute complexCompare has no equality test. Unless both sides are
            // empty it reports a change, so the entered text is set even when it matches. Unlike
            // the numeric fields, an empty entry is passed on as "" rather than null.
            if (complexCompare((String) newBe.getAvgSBOClass().getAttribute(), view.getAvgSBOClass())) {
                newBe.setAvgSBOClass(view.getAvgSBOClass(), orgUnit);
            }

            if (newBe.getPrintDelNotes().getAttribute() != null) {
                if (newBe.getPrintDelNotes().getAttribute().booleanValue() != view.isPrintDelNotes()) {
                    newBe.setPrintDelNotes(view.isPrintDelNotes(), orgUnit);
                }
            }

            if (newBe.getPrintShelfEdge().getAttribute() != null) {
                if (newBe.getPrintShelfEdge().getAttribute().booleanValue() != view.isPrintShelfEdge()) {
                    newBe.setPrintShelfEdge(view.isPrintShelfEdge(), orgUnit);
                }
            }

        }

        // These attributes are set without an org unit, so they apply to the group across the
        // structure rather than to one unit.
        if (view.isGrAttributesModified()) {
            // Attributes in the overall product group structure.
            if (complexCompare((Integer) be.getOperatorMinAge().getAttribute(), view.getOperatorMinAge())) {
                // Null or empty text clears the value; other text is parsed as an Integer. E.g.
                // held 18 and entered "18" compare equal and nothing is set. Held 18 and entered
                // "" set null.
                if ((view.getOperatorMinAge() != null) && (!view.getOperatorMinAge().equals(""))) {
                    be.setOperatorMinAge(new Integer(view.getOperatorMinAge()));
                } else {
                    be.setOperatorMinAge(null);
                }
            }

            if (complexCompare((Integer) be.getCustomerMinAge().getAttribute(), view.getCustomerMinAge())) {
                if ((view.getCustomerMinAge() != null) && (!view.getCustomerMinAge().equals(""))) {
                    be.setCustomerMinAge(new Integer(view.getCustomerMinAge()));
                } else {
                    be.setCustomerMinAge(null);
                }
            }

            if (complexCompare((Integer) be.getMaxSaleQty().getAttribute(), view.getMaxSaleQty())) {
                if ((view.getMaxSaleQty() != null) && (!view.getMaxSaleQty().equals(""))) {
                    be.setMaxSaleQty(new Integer(view.getMaxSaleQty()));
                } else {
                    be.setMaxSaleQty(null);
                }
            }

            // Time restrictions are compared as keys, so the entered string is wrapped in a
            // SimplePrimaryKey both for the comparison and for the stored value.
            if (complexCompare((PrimaryKey) be.getTimeRestriction().getAttribute(), view.getTimeRestriction())) {
                if ((view.getTimeRestriction() != null) && (!view.getTimeRestriction().equals(""))) {
                    be.setTimeRestriction(new SimplePrimaryKey(view.getTimeRestriction()));
                } else {
                    be.setTimeRestriction(null);
                }
            }

            // Allow resale is held as a link of the group's own that bars resale. Unless the value
            // is inherited from a parent group, an unticked box stores a value, which keeps or
            // creates the link, and a ticked box clears it, which removes a held link.
            if (view.isAllowResale() || be.getAllowResale() == null || !be.getAllowResale().isInherited()) {
                // A null allow resale, which populateView shows as allowed and not inherited,
                // counts as the group's own.
                be.setAllowResale(view.isAllowResale() ? null : new Integer("1"));
            }
        }

        // The staff discount category is set without an org. unit.
        SimplePrimaryKey sdisCat = null;
        // The staff discount category is set on every call, whatever the modified flags. Null or
        // empty text clears it.
        if ((view.getSdisCat() != null) && (!view.getSdisCat().equals(""))) {
            sdisCat = new SimplePrimaryKey(view.getSdisCat());
        }
        be.setSdisCat(sdisCat);

        // The same entity that came in, now carrying the view's changes.
        return newBe;
    }

    /**
     * Tests whether an attribute value differs from the value entered in the view,
     * comparing according to the attribute's type.
     * 
     * An empty value is treated as null; two null values are not different, and
     * a value that cannot be parsed as a number is reported as not different.
     */
    private static boolean complexCompare(Object attribute, String value) {

        // Treat an empty value as null.
        if ("".equals(value)) {
            // An empty string and null count as the same "no value", so a blank field against a
            // null attribute is not a change.
            value = null;
        }

        // Returns false if both values are null.
        if ((attribute == null) && (value == null)) {
            // Nothing held and nothing entered: no change.
            return false;
        }

        try {
            // Exactly one side has a value, so the field has been set or cleared. This happens
            // before any parsing, so unparsable text against a null attribute still counts as a
            // change.
            if ((attribute == null) || (value == null)) {
                return true;
            }

            // Cannot use equals as BigDecimals of different precisions will not evaluate
            // to true.
            if (attribute instanceof BigDecimal) {
                // compareTo ignores scale: held 1.50 against "1.5" gives 0, so no change, whereas
                // equals would call them different.
                if (((BigDecimal) attribute).compareTo(new BigDecimal(value)) == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            if (attribute instanceof Integer) {
                // Leading zeros and sign are handled by parsing, e.g. held 7 against "07" compares
                // equal.
                if (((Integer) attribute).compareTo(new Integer(value)) == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            if (attribute instanceof PrimaryKey) {
                // Equal keys mean no change. Unequal keys fall through to the final return and
                // count as changed.
                if (((PrimaryKey) attribute).equals(new SimplePrimaryKey(value))) {
                    return false;
                }
            }
        } catch (NumberFormatException ex) {
            // Text that cannot be parsed against a held number reports no change, so the held
            // value stays as it was and no error reaches the caller.
            return false;
        }

        // If all other conditions fail return true.
        return true;
    }

    /**
     * Populates the view from the group BE, including whether each attribute is
     * inherited from a higher group in the hierarchy.
     *
     * @param view ProdGroupMaintDetailView
     * @param be IProductGroupBE
     * @param request HttpServletRequest
     */
    @SuppressWarnings("unchecked")
    public static void populateView(ProdGroupMaintDetailView view, IProductGroupBE be, HttpServletRequest request) {
        // Cast targets are reused across attributes; each block reassigns the one it needs before
        // reading it.
        ProductGroupBigDecimalAttribute bigDecimalAtt = null;
        ProductGroupBooleanAttribute booleanAtt = null;
        ProductGroupStringAttribute stringAtt = null;
        ProductGroupIntegerAttribute integerAtt = null;
        ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
        ProductGroupMarginAttribute marginAtt = null;

        // We want to know if this is the root node.
        if (be.getParentGroup() == null) {
            // A group without a parent is the root of the structure.
            view.setIsRootGroup(true);
        } else {
            view.setIsRootGroup(false);
        }

        // Shared across structures.
        view.setGroupCode(be.getGroupCode());
        view.setName(be.getGroupName());
        view.setDesc(be.getGroupDesc());
        // Dates are formatted with the request, so the text depends on the caller's request rather
        // than a fixed zone.
        view.setCreated(Dates.displayDateTimeZone(request, be.getCreated()));
        view.setModified(Dates.displayDateTimeZone(request, be.getModified()));

        view.setEftGroupCode(be.getEftGroupCode());
        view.setEftGroupName(be.getEftGroupName());

        // Attributes in the overall product group structure.
        booleanAtt = (ProductGroupBooleanAttribute) be.getCanBeMerchandised();
        // Boolean attributes pass their value and inherited flag together, and only when a value
        // is held.
        if (booleanAtt.getAttribute() != null) {
            view.setCanBeMerchandised((Boolean) booleanAtt.getAttribute());
            view.setCanBeMerchandisedInherited(booleanAtt.isInherited());
        }

        if (be.getSdisCat() != null) {
            // The staff discount category is shown as its key string, the form maintainBE wraps
            // back into a SimplePrimaryKey.
            view.setSdisCat(be.getSdisCat().getStringRepresentation());
        }

        // Attributes in the product structure.
        stringAtt = (ProductGroupStringAttribute) be.getTaxRate();
        // Tax rate is copied even when null, so it always replaces the view's earlier value,
        // unlike the guarded attributes.
        view.setTaxRate(stringAtt.getAttribute());
        view.setTaxRateInherited(stringAtt.isInherited());

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getHandling();
        if (bigDecimalAtt.getAttribute() != null) {
            // BigDecimal.toString keeps scale, so a held 1.50 shows as "1.50". complexCompare
            // still treats "1.50" and "1.5" as equal.
            view.setHandling(bigDecimalAtt.getAttribute().toString());
            view.setHandlingInherited(bigDecimalAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getForceQty();
        if (booleanAtt.getAttribute() != null) {
            view.setForceQty((Boolean) booleanAtt.getAttribute());
            view.setForceQtyInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getCanPrgpSale();
        if (booleanAtt.getAttribute() != null) {
            view.setCanPrgpSale((Boolean) booleanAtt.getAttribute());
            view.setCanPrgpSaleInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getCanFracQty();
        if (booleanAtt.getAttribute() != null) {
            view.setCanFracQty((Boolean) booleanAtt.getAttribute());
            view.setCanFracQtyInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getCanUnknownProd();
        if (booleanAtt.getAttribute() != null) {
            view.setCanUnknownProd((Boolean) booleanAtt.getAttribute());
            view.setCanUnknownProdInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getRefundable();
        if (booleanAtt.getAttribute() != null) {
            view.setRefundable((Boolean) booleanAtt.getAttribute());
            view.setRefundableInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getCanCommission();
        if (booleanAtt.getAttribute() != null) {
            view.setCanCommission((Boolean) booleanAtt.getAttribute());
            view.setCanCommissionInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getCanLoyalty();
        if (booleanAtt.getAttribute() != null) {
            view.setCanLoyalty((Boolean) booleanAtt.getAttribute());
            view.setCanLoyaltyInherited(booleanAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getPriceUpdateControl();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setPriceUpdateControl(bigDecimalAtt.getAttribute().toString());
            view.setPriceUpdateControlInherited(bigDecimalAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getPriceConst();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setPriceConst(bigDecimalAtt.getAttribute().toString());
            view.setPriceConstInherited(bigDecimalAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getAllowDisc();
        if (booleanAtt.getAttribute() != null) {
            view.setAllowDisc((Boolean) booleanAtt.getAttribute());
            view.setAllowDiscInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getAllowStaffDisc();
        if (booleanAtt.getAttribute() != null) {
            view.setAllowStaffDisc((Boolean) booleanAtt.getAttribute());
            view.setAllowStaffDiscInherited(booleanAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getHalo();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setHalo(bigDecimalAtt.getAttribute().toString());
            view.setHaloInherited(bigDecimalAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getLalo();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setLalo(bigDecimalAtt.getAttribute().toString());
            view.setLaloInherited(bigDecimalAtt.isInherited());
        }

        // Margin attributes.
        marginAtt = (ProductGroupMarginAttribute) be.getExpectedMargin();
        // Margin and tolerance live on one attribute and share its inherited flag, but each is
        // copied only if present.
        if (marginAtt.getMargin() != null) {
            view.setExpectedMargin(marginAtt.getMargin().toString());
            view.setExpectedMarginInherited(marginAtt.isInherited());
        }
        if (marginAtt.getTolerance() != null) {
            view.setMarginTolerance(marginAtt.getTolerance().toString());
            view.setMarginToleranceInherited(marginAtt.isInherited());
        }

        marginAtt = (ProductGroupMarginAttribute) be.getNotionalMargin();
        // Notional margin comes from its own attribute and inherited flag.
        if (marginAtt.getNotionalMargin() != null) {
            view.setNotionalMargin(marginAtt.getNotionalMargin().toString());
            view.setNotionalMarginInherited(marginAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getMaxDiscPct();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setMaxDiscPct(bigDecimalAtt.getAttribute().toString());
            view.setMaxDiscPctInherited(bigDecimalAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getMaxDiscVal();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setMaxDiscVal(bigDecimalAtt.getAttribute().toString());
            view.setMaxDiscValInherited(bigDecimalAtt.isInherited());
        }

        // Attributes in the overall product group structure.
        integerAtt = (ProductGroupIntegerAttribute) be.getOperatorMinAge();
        if (integerAtt.getAttribute() != null) {
            // Integer attributes are shown as decimal text, which maintainBE parses back with new
            // Integer.
            view.setOperatorMinAge(integerAtt.getAttribute().toString());
            view.setOperatorMinAgeInherited(integerAtt.isInherited());
        }

        integerAtt = (ProductGroupIntegerAttribute) be.getCustomerMinAge();
        if (integerAtt.getAttribute() != null) {
            view.setCustomerMinAge(integerAtt.getAttribute().toString());
            view.setCustomerMinAgeInherited(integerAtt.isInherited());
        }

        integerAtt = (ProductGroupIntegerAttribute) be.getMaxSaleQty();
        if (integerAtt.getAttribute() != null) {
            view.setMaxSaleQty(integerAtt.getAttribute().toString());
            view.setMaxSaleQtyInherited(integerAtt.isInherited());
        }

        // If allow resale is null then the value is true and not inherited
        booleanAtt = (ProductGroupBooleanAttribute) be.getAllowResale();
        // Here the attribute object itself may be null, not just its value. maintainBE treats that
        // state as the group's own value.
        if (booleanAtt != null) {
            view.setAllowResale((Boolean) booleanAtt.getAttribute());
            view.setAllowResaleInherited(booleanAtt.isInherited());
        } else {
            view.setAllowResale(true);
            view.setAllowResaleInherited(false);
        }

        primaryKeyAtt = (ProductGroupPrimaryKeyAttribute) be.getTimeRestriction();
        if (primaryKeyAtt.getAttribute() != null) {
            // The time restriction key is shown as its string form, matching the SimplePrimaryKey
            // built from it in maintainBE.
            view.setTimeRestriction(primaryKeyAtt.getAttribute().getStringRepresentation());
            view.setTimeRestrictionInherited(primaryKeyAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getRecordStock();
        if (booleanAtt.getAttribute() != null) {
            view.setRecordStock((Boolean) booleanAtt.getAttribute());
            view.setRecordStockInherited(booleanAtt.isInherited());
        }

        bigDecimalAtt = (ProductGroupBigDecimalAttribute) be.getStockCountTol();
        if (bigDecimalAtt.getAttribute() != null) {
            view.setStockCountTol(bigDecimalAtt.getAttribute().toString());
            view.setStockCountTolInherited(bigDecimalAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getPrintDelNotes();
        if (booleanAtt.getAttribute() != null) {
            view.setPrintDelNotes((Boolean) booleanAtt.getAttribute());
            view.setPrintDelNotesInherited(booleanAtt.isInherited());
        }

        booleanAtt = (ProductGroupBooleanAttribute) be.getPrintShelfEdge();
        if (booleanAtt.getAttribute() != null) {
            view.setPrintShelfEdge((Boolean) booleanAtt.getAttribute());
            view.setPrintShelfEdgeInherited(booleanAtt.isInherited());
        }

        
        stringAtt = (ProductGroupStringAttribute)be.getAvgSBOClass();
        // The string is copied even when null, always replacing the view's previous value.
        view.setAvgSBOClass((String)stringAtt.getAttribute());
        view.setAvgSBOClassInherited(stringAtt.isInherited());
        
        // Level 5 is the bottom level of the structure.
        if (be.getGroupLevel() == 5) {
            // Only groups at that level are flagged as the bottom; any other level, deeper or
            // shallower, is not.
            view.setBottomLevel(true);
        } else {
            view.setBottomLevel(false);
        }

        // A group can only be deleted when nothing depends on it.
        if (!be.isDependantGroups() && !be.isDependantProducts()) {
            view.setCanDelete(true);
        } else {
            view.setCanDelete(false);
        }
    }

    /**
     * Initialise <code>ProdGroupMaintDetailView</code>.
     *
     * @param view ProdGroupMaintDetailView
     * @param request HttpServletRequest
     * @throws Throwable Throwable
     */
    @SuppressWarnings("unchecked")
    public static void initialise(ProdGroupMaintDetailView view, HttpServletRequest request) throws Throwable {
        MenuRepository prodGroupStructureMenu = null;
        List rootMenuNames = null;

        // Extract the current store orgu and company orgu from the request.
        OrganisationalUnitDTO userStore = StrutsActionHelper.getStoreOrgu(request);
        OrganisationalUnitDTO userCmpy = StrutsActionHelper.getCompanyOrgu(request);

        // The store's home region is used when it has one; otherwise the company's region is used
        // for the time restriction lookup.
        GeogRegionDTO homeGeog = OrganisationalUnitServiceHome.create().getHomeGeogRegion(userStore);
        if (homeGeog == null) {
            homeGeog = OrganisationalUnitServiceHome.create().getHomeGeogRegion(userCmpy);
        }

        // Reuse the menu held in session, if any.
        prodGroupStructureMenu = (MenuRepository) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_TREE",
                "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);

        // Send the menu to be built.
        if (prodGroupStructureMenu == null) {
            // The menu is built only on a cache miss, always from the system's root node and
            // structure constant 1.
            ProductGroupStructureTreeReadOnlyDTO rootNode = ProductGroupStructureLinkServiceHome.create()
                    .fetchRootNode();

            // Pass the menu structure (constant) , action name and the system's root node.
            prodGroupStructureMenu = buildProdGroupStructureMenu(request,
                    1, "/prodGroupMaintDetail.do", rootNode,
                    userStore);

            // Put the menu in session.
            SessionObject.store("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", prodGroupStructureMenu,
                    request);
            // The root node key is set only when the menu is built, so a later call that reuses
            // the cached menu leaves the view's key as it was. E.g. "Product Groups" gives
            // "ProductGroupsMenu".
            view.setRootNodeKey(StringUtils.replace(rootNode.getProductGroupName(), " ", "") + "Menu");
        }

        // Sorting runs on every call, including on a cached menu.
        rootMenuNames = sortMenuComponents(prodGroupStructureMenu);

        // Set the request attributes for the view again 
        // (as this might have changed during method).
        request.getSession().setAttribute("menuRepository", prodGroupStructureMenu);
        // Re-set on every call so the page sees the menu and names even when they came from the
        // cache.
        request.getSession().setAttribute("menuNames", rootMenuNames);

        // Structure constant 1, the same one passed to buildProdGroupStructureMenu above, so the
        // display text names the structure that the menu was built from.
        ProductGroupStructureDTO structure = ProductGroupStructureServiceHome.create()
                .fetchByConstant(1);
        view.setStructureDisplayText(structure.getName());

        // Create the handling types for a product.
        Collection prodHandling = new ArrayList();

        // Each option pairs a localised label from the message resources with a fixed code sent
        // back as its value, e.g. label from "productGroup.productHandling.normal" with value
        // "10".
        prodHandling.add(new LabelValueBean(MessageUtils.message(request, "productGroup.productHandling.normal"),
                Integer.toString(10)));
        prodHandling.add(new LabelValueBean(MessageUtils.message(request, "productGroup.productHandling.weighed"),
                Integer.toString(20)));
        prodHandling.add(new LabelValueBean(MessageUtils.message(request, "productGroup.productHandling.measured"),
                Integer.toString(30)));
        prodHandling.add(new LabelValueBean(MessageUtils.message(request, "productGroup.productHandling.metered"),
                Integer.toString(240)));

        // The four options are built fresh for each call.
        view.setAvailableHandling(prodHandling);

        // Add the current tax rates to the view.
        view.setAvailableTaxRates(TaxServiceHome.create().getCurrentSalesTaxes(userCmpy.getPrimaryKey()));

        // Add the staff discount categories to the view.
        view.setAvailableSdisCats(ValidationCodeServiceHome.create()
                .search(570, userCmpy.getPrimaryKey(), "", 1, 1, -1).getRecords());

        // Add the available time restictions to the view.
        view.setAvailableTimeRestrictons(TimeRestrictionServiceHome.create().fetchByGeogRegion(homeGeog, 1, -1)
                .getRecords());
    }

    /**
     * Initialise <code>BaseStructureTreeView</code>.
     *
     * @param request HttpServletRequest
     * @param view BaseStructureTreeView
     * @param structureType Base structure type
     * @param structureTreeName Base structure tree name
     * @param scope Session scope
     * @param action Action name of structure tree
     * @param store Store that base structure belongs to
     * @throws Throwable Throwable
     */
    public static void initiliaseStructureTree(HttpServletRequest request, BaseStructureTreeView view,
            int structureType, String structureTreeName, String scope, String action, OrganisationalUnitDTO store)
            throws Throwable {
        MenuRepository prodGroupStructureMenu = null;
        List rootMenuNames = null;

        // Reuse the menu held in session, if any.
        prodGroupStructureMenu = (MenuRepository) SessionObject.retrieve(structureTreeName, scope, request);

        // Send the menu to be built.
        if (prodGroupStructureMenu == null) {
            // The root node is the system root whatever structureType is passed; only the records
            // come from the chosen structure.
            ProductGroupStructureTreeReadOnlyDTO rootNode = ProductGroupStructureLinkServiceHome.create()
                    .fetchRootNode();

            // Pass the menu structure (constant) , action name and the system's root node.
            prodGroupStructureMenu = buildProdGroupStructureMenu(request, structureType, action, rootNode, store);

            // Put the menu in session.
            SessionObject.store(structureTreeName, scope, prodGroupStructureMenu, request);
            // As in initialise, the root node key is set only on the build path. E.g. root name
            // "Product Groups" gives "ProductGroupsMenu".
            view.setRootNodeKey(StringUtils.replace(rootNode.getProductGroupName(), " ", "") + "Menu");
        }

        // Sorting and publishing happen even when the menu came from the session.
        rootMenuNames = sortMenuComponents(prodGroupStructureMenu);

        // Set the request attributes for the view again 
        // (as this might have changed during method).
        request.getSession().setAttribute("menuRepository", prodGroupStructureMenu);
        // The session attribute names are the same as in initialise, so whichever method ran last
        // decides the menu and names the page sees.
        request.getSession().setAttribute("menuNames", rootMenuNames);

        // The display text uses the same structureType the menu was built with. On a cache hit it
        // reflects the current argument, even if the cached tree was built for another type.
        ProductGroupStructureDTO structure = ProductGroupStructureServiceHome.create().fetchByConstant(structureType);
        view.setStructureDisplayText(structure.getName());
    }
}
