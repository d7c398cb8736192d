/*
 * Handles the suggested-order entry form. When the next button is pressed, the form fields are
 * validated into a Parameters object. The action then checks for an in-progress order that would
 * clash and asks the suggested-order service to build the order. SuggestedOrderForm is the model
 * the framework fills from the request, and setUser supplies the user whose logged-on organisation
 * scopes every lookup. Validation and processing problems become field errors and an ERROR result;
 * success returns "finished", and clashDetected tells the view when a duplicate order caused the
 * ERROR.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderAuditService;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderService;
import com.cytelin.v21.star2.service.suggestedorder.NoLinesForOrderException;
import com.cytelin.v21.star2.service.suggestedorder.Parameters;
import com.cytelin.v21.star2.service.suggestedorder.SupplierNotActiveException;
import com.cytelin.v21.star2.service.supplier.ISupplierService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class SuggestedOrderAction extends SessionAwareBaseAction implements ModelDriven<SuggestedOrderForm>, IUserAware {

    protected static final Logger log = Logger.getLogger(SuggestedOrderAction.class);
    private final IValidationCodeService validationCodeService;
    private IUser user;
    /**
     * getModel returns this final instance, so the framework writes request values into the same
     * object that execute later reads.
     */
    private final SuggestedOrderForm suggestedOrderForm = new SuggestedOrderForm();
    private final ISuggestedOrderService suggestedOrderService;
    private final ISuggestedOrderAuditService suggestedOrderAuditService;
    private final IProductGroupService productGroupService;
    private final ISupplierService supplierService;
    /**
     * Set only when a matching in-progress order exists and cancellation was not requested; the
     * view reads it through isClashDetected.
     */
    private boolean clashDetected;

    public SuggestedOrderAction(IValidationCodeService validationCodeService, 
            ISuggestedOrderService suggestedOrderService,
            ISupplierService supplierService,
            ISuggestedOrderAuditService suggestedOrderAuditService,
            IProductGroupService productGroupService) {
        this.validationCodeService = validationCodeService;
        this.suggestedOrderService = suggestedOrderService;
        this.suggestedOrderAuditService = suggestedOrderAuditService;
        this.supplierService = supplierService;
        this.productGroupService = productGroupService;
    }

    @Override
    public String execute() throws Exception {

        // A request without the next button redisplays the form with "success" and runs no
        // validation.
        if (isNextButtonPressed()) {

            Parameters parameters = convertFormToParameters();

            // convertFormToParameters records every field error in one pass, so the user sees all
            // invalid fields at once. The Parameters it returns may hold nulls, which is why the
            // action stops here before using them.
            if (hasErrors()) {
                return ERROR;
            }

            List<IPurchaseOrder> inProgressOrders = suggestedOrderService.getInProgressSuggestedOrders(parameters.getSupplier(), user.getLoggedOnOrganisation());

            IProductGroupStructure orderGroupStructure = productGroupService.fetchStructureByName(parameters.getOrderGroup(), user.getLoggedOnOrganisation());

            // We need to check both order, and audit for the order group to check if the order already exists
            for (IPurchaseOrder order : inProgressOrders) {

                // The order group is compared from the audit record, not from the order, so each
                // in-progress order needs its audit lookup. For example, an in-progress order for
                // the same supplier and delivery date whose audit names the same group as the form
                // counts as a clash.
                ISuggestedOrderAudit auditRecord = suggestedOrderAuditService.findSuggestedOrderAudit(user.getLoggedOnOrganisation(), parameters.getSupplier(), order);

                // Check if orders are in the same order group and same delivery date
                if (order.getDeliveryRequiredBy().equals(parameters.getDeliveryDate())
                        && orderGroupStructure.getId().equals(auditRecord.getOrderGroup().getId())) {

                    // An order for the same delivery date and same order group using the same supplier exists
                    if (suggestedOrderForm.getCancelExistingOrder()) {
                        // The loop keeps going after a cancel, so several clashing orders can be
                        // cancelled before the new order is suggested.
                        suggestedOrderService.cancel(order);
                    } else {
                        clashDetected = true;
                        // The first clash without cancellation ends the loop, leaves the existing
                        // orders as they are and skips suggestOrder.
                        return ERROR;
                    }
                }
            }

            // The cast requires the logged-on organisation to be a store; any other type throws
            // ClassCastException here, outside the try block.
            IStore store = (IStore) user.getLoggedOnOrganisation();
            try {
                suggestedOrderService.suggestOrder(parameters, store);
                return "finished";
            } catch (NoLinesForOrderException e) {
                addFieldError("process", getText("suggestedorder.maintenance.error.no_lines"));
            } catch (SupplierNotActiveException e) {
                addFieldError("process", getText("suggestedorder.maintenance.error.supplier_not_active"));
            } catch (Throwable t) {
                // Any other failure, including an Error, is logged with its stack trace and shown
                // as a generic message instead of propagating.
                log.error("Unexpected problem with suggested order", t);
                addFieldError("process", getText("suggestedorder.maintenance.error.unexpected"));
            }

            // Every caught failure reaches this point with its message attached to the "process"
            // field.
            return ERROR;
        }

        return "success";
    }

    /**
     * Reads each form string, adds a field error for every missing or unparsable value, and builds
     * Parameters from whatever did parse. Fields that failed stay null, while algorithm and
     * balanceOnHand stay 0.
     */
    private Parameters convertFormToParameters() {

        ISupplier supplier = null;
        String code = suggestedOrderForm.getSupplierCode();
        if (isEmpty(code)) {
            addFieldError("form.supplierCode", getText("suggestedorder.maintenance.error.supplierCodeRequired"));
        } else {
            // A code that matches no supplier in the logged-on organisation returns null and is
            // reported as not found.
            supplier = supplierService.fetchBySupplierCode(code, user.getLoggedOnOrganisation());
            if (supplier == null) {
                addFieldError("form.supplierCode", getText("suggestedorder.maintenance.error.supplierNotFound"));
            }
        }

        String deliveryDateString = suggestedOrderForm.getDeliveryDate();
        DateOnly deliveryDate = null;
        if (isEmpty(deliveryDateString)) {
            addFieldError("form.deliveryDate", getText("suggestedorder.maintenance.error.deliveryDateRequired"));
        } else {
            try {
                // Any exception from parsing, not only a format error, is reported as an invalid
                // date.
                deliveryDate = new DateOnly(Dates.parseDateOnly(deliveryDateString));
            } catch (Exception e) {
                addFieldError("form.deliveryDate", getText("suggestedorder.maintenance.error.deliveryDateInvalid"));
            }
        }

        // Only validated; the transmission date is not passed on
        String transmissionDateString = suggestedOrderForm.getTransmissionDate();
        if (isEmpty(transmissionDateString)) {
            addFieldError("form.transmissionDate", getText("suggestedorder.maintenance.error.transmissionDateRequired"));
        } else {
            try {
                Dates.parseDateOnly(transmissionDateString);
            } catch (Exception e) {
                addFieldError("form.transmissionDate", getText("suggestedorder.maintenance.error.transmissionDateInvalid"));
            }
        }

        String transmissionTime = suggestedOrderForm.getTransmissionTime();
        if (isEmpty(transmissionTime)) {
            addFieldError("form.transmissionTime", getText("suggestedorder.maintenance.error.transmissionTimeRequired"));
        }

        String orderGroup = suggestedOrderForm.getOrderGroup();
        if (isEmpty(orderGroup)) {
            addFieldError("form.orderGroup", getText("suggestedorder.maintenance.error.orderGroupRequired"));
        }

        // A missing or non-numeric algorithm or balanceOnHand value is recorded as a field error.
        int algorithm = 0;
        try {
            // Integer.parseInt does not trim, so " 3" with a leading space fails here just as
            // "abc" or "1.5" would.
            algorithm = Integer.parseInt(suggestedOrderForm.getAlgorithm());
        } catch (NumberFormatException e) {
            addFieldError("form.algorithm", getText("suggestedorder.maintenance.error.algorithmNotNumber"));
        }

        int balanceOnHand = 0;
        try {
            balanceOnHand = Integer.parseInt(suggestedOrderForm.getBalanceOnHand());
        } catch (NumberFormatException e) {
            addFieldError("form.balanceOnHand", getText("suggestedorder.maintenance.error.balanceOnHandNotNumber"));
        }

        String nextDeliveryDateString = suggestedOrderForm.getNextDeliveryDate();
        DateOnly nextDeliveryDate = null;
        if (isEmpty(nextDeliveryDateString)) {
            addFieldError("form.nextDeliveryDate", getText("suggestedorder.maintenance.error.nextDeliveryDateRequired"));
        } else {
            try {
                nextDeliveryDate = new DateOnly(Dates.parseDateOnly(nextDeliveryDateString));
            } catch (Exception e) {
                addFieldError("form.nextDeliveryDate", getText("suggestedorder.maintenance.error.nextDeliveryDateInvalid"));
            }
        }

        // daysCover is optional: an empty value leaves it null and records no error, unlike the
        // other numeric fields.
        Integer daysCover = null;
        String daysCoverString = suggestedOrderForm.getDaysCover();
        if (!isEmpty(daysCoverString)) {
            try {
                daysCover = Integer.parseInt(daysCoverString);
            } catch (NumberFormatException e) {
                addFieldError("form.daysCover", getText("suggestedorder.maintenance.error.daysCoverNotNumber"));
            }
        }

        // The order date is always today, never a value taken from the form.
        DateOnly orderDate = DateFunctions.today();

        return new Parameters(supplier, orderGroup, deliveryDate, nextDeliveryDate, daysCover, algorithm, balanceOnHand, orderDate, user, transmissionTime);
    }

    /**
     * Null, "" and whitespace-only strings such as "  " all count as empty, and every
     * required-field check in this class uses this test.
     */
    private boolean isEmpty(String orderGroup) {
        return orderGroup == null || orderGroup.trim().length() == 0;
    }

    @Override
    public SuggestedOrderForm getModel() {
        return suggestedOrderForm;
    }

    /**
     * Option lists come from fixed validation-code type constants for the logged-on organisation.
     * Both this getter and the next need setUser to have run, or they throw NullPointerException.
     */
    public Collection<IValidationCode> getAlgorithmOptions() {
        IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
        return validationCodeService.getByTypeConst(796, orgu, true);
    }

    public Collection<IValidationCode> getBalanceOnHandOptions() {
        IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
        return validationCodeService.getByTypeConst(797, orgu, true);
    }

    @Override
    public void setUser(IUser user) {
        this.user = user;
    }

    public boolean isClashDetected() {
        return clashDetected;
    }
}
