/*
 * Turns a calculated suggested order into a saved purchase order, and also cancels orders and
 * looks up in-progress orders and candidate products. Both suggestOrder overloads get a
 * SuggestedOrder from the process service and pass it to build. build creates the order, links it
 * to the suggestion's audit, saves the order only if it has lines, and saves the audit on every
 * exit. Collaborators are injected through setters into fields and must be set before any method
 * that uses them runs.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.purchaseorder.IOrderBuilder;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderManager;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.service.purchaseorder.IPurchaseOrderService;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SuggestedOrderService implements ISuggestedOrderService {

    /**
     * Produces the SuggestedOrder, with its audit, that build consumes.
     */
    private ISuggestedOrderProcessService suggestedOrderProcessService;
    private IOrderBuilder orderBuilder;
    private IPurchaseOrderService purchaseOrderService;
    /**
     * Resolves the numeric constants in getInProgressSuggestedOrders into validation codes.
     */
    private IValidationCodeManager validationCodeManager;
    private ISuggestedOrderAuditService suggestedOrderAuditService;
    private ISuggestedOrderManager suggestedOrderManager;
    private static final Logger log = Logger.getLogger(SuggestedOrderService.class);

    public ISuggestedOrderAuditService getSuggestedOrderAuditService() {
        return suggestedOrderAuditService;
    }

    public void setSuggestedOrderAuditService(ISuggestedOrderAuditService suggestedOrderAuditService) {
        this.suggestedOrderAuditService = suggestedOrderAuditService;
    }

    /**
     * Uses the store and parameters supplied to calculate the suggested order, then builds and returns the purchase
     * order bean
     * 
     * @param parameters The parameters from the GUI
     * @param store The store to be used to create the orders/audit
     * 
     * @return IPurchaseOrder
     * 
     * @throws NoLinesForOrderException
     * @throws SupplierNotActiveException
     */
    public IPurchaseOrder suggestOrder(Parameters parameters, IStore store) throws NoLinesForOrderException, SupplierNotActiveException {
        // Unchecked exceptions are logged with their message only, without a stack trace, and
        // rethrown unchanged; the checked exceptions pass through without this log entry.
        try {
            log.debug("Received a request to suggest an order");
            SuggestedOrder suggestion = suggestedOrderProcessService.calculate(parameters, store);

            log.debug("Completed order suggestion, now building purchase order");
            return build(suggestion, parameters.getUser());
        } catch (RuntimeException e) {
            log.error("Unexpected error during suggested order request: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Uses the schedule, store and order date to calculate the order on that date
     * 
     * @param schedule The schedule to use
     * @param orderDate The date for which the order is wanted
     * @param store The store to be used to create the orders/audit
     * 
     * @return IPurchaseOrder
     * 
     * @throws NoLinesForOrderException
     * @throws SupplierNotActiveException
     */
    public IPurchaseOrder suggestOrder(IOrderScheduleEvent schedule, Date orderDate, IStore store) throws NoLinesForOrderException, SupplierNotActiveException {
        SuggestedOrder suggestion = suggestedOrderProcessService.calculate(schedule, orderDate, store);
        // A scheduled order has no user, so null is passed; unlike the other overload, unchecked
        // exceptions are not logged here.
        return build(suggestion, null);
    }

    /**
     * The audit is read before building so the finally block can save it even if
     * orderBuilder.build throws, in which case no purchase order is attached to it.
     */
    private IPurchaseOrder build(SuggestedOrder suggestion, IUser user) throws NoLinesForOrderException {
        ISuggestedOrderAudit audit = suggestion.getAudit();
        try {
            IPurchaseOrder order = orderBuilder.build(suggestion, user);
            // Linked before the line check, so an empty order is still recorded on the saved
            // audit.
            audit.setPurchaseOrder(order);

            if (!order.hasLines()) {
                log.debug("The purchase order doesn't contain any lines");
                // Error type 79905 goes on the audit, which the finally block then saves; the
                // empty order itself is never saved.
                audit.setErrorType(79905);
                throw new NoLinesForOrderException("No lines for order!");
            }

            log.debug("The purchase order contains some lines, so save it to the database");
            // Reached only when the order has at least one line.
            purchaseOrderService.save(order);
            return order;
        } finally {
            log.debug("Save the audit information");
            // Runs after success and after any exception from the try, so each build call writes
            // its audit once; if this save throws, its exception replaces any exception already in
            // flight.
            suggestedOrderAuditService.save(audit);
        }
    }

    public IOrderBuilder getOrderBuilder() {
        return orderBuilder;
    }

    public void setOrderBuilder(IOrderBuilder orderBuilder) {
        this.orderBuilder = orderBuilder;
    }

    public ISuggestedOrderProcessService getSuggestedOrderProcessService() {
        return suggestedOrderProcessService;
    }

    public void setSuggestedOrderProcessService(ISuggestedOrderProcessService suggestedOrderProcessService) {
        this.suggestedOrderProcessService = suggestedOrderProcessService;
    }

    public IPurchaseOrderService getPurchaseOrderService() {
        return purchaseOrderService;
    }

    public void setPurchaseOrderService(IPurchaseOrderService purchaseOrderService) {
        this.purchaseOrderService = purchaseOrderService;
    }

    public List getInProgressSuggestedOrders(ISupplier supplier, IOrganisationalUnit orgUnit) {
        // Looks up codes for constants 78903 and 62108 in the given unit, with the flag true, and
        // passes both as filters to fetchBySupplier.
        IValidationCode raised = validationCodeManager.getByValcConst(78903, orgUnit, true);
        IValidationCode status = validationCodeManager.getByValcConst(62108, orgUnit, true);
        return purchaseOrderService.fetchBySupplier(supplier, raised, status);
    }

    public IValidationCodeManager getValidationCodeManager() {
        return validationCodeManager;
    }

    public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
        this.validationCodeManager = validationCodeManager;
    }

    /**
     * Cancels in list order, with each order saved by its own call; a null list throws
     * NullPointerException.
     */
    public void cancel(List<IPurchaseOrder> orders) {
        for (IPurchaseOrder purchaseOrder : orders) {
            cancel(purchaseOrder);
        }
    }

    /**
     * Cancel the order i.e. give it a status that it is cancelled
     * 
     * @param order
     */
    public void cancel(IPurchaseOrder order) {
        // The new status reaches storage only through the save that follows.
        order.setStatus(62107);
        purchaseOrderService.save(order);
    }

    public List<IProduct> getProductsForSuggestedOrder(String orderGroup, ISupplier supplier, IOrganisationalUnit storeContext) {
        // Delegates straight to the suggested order manager.
        return suggestedOrderManager.getProductsForSuggestedOrder(orderGroup, supplier, storeContext);
    }

    public ISuggestedOrderManager getSuggestedOrderManager() {
        return suggestedOrderManager;
    }

    public void setSuggestedOrderManager(ISuggestedOrderManager suggestedOrderManager) {
        this.suggestedOrderManager = suggestedOrderManager;
    }

}
