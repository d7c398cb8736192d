/*
 * Looks up a supplier by code for the logged-on organisation and formats its schedule for display:
 * the first and next delivery dates, today as the transmission date, and the weekdays it delivers
 * and transmits on. execute fills supplier. Each getter then returns an empty string while
 * supplier is null, whether the code was blank or the lookup found nothing.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.supplier.ISupplierService;

import java.util.Date;

public class SupplierDetailsAction extends SessionAwareBaseAction implements IUserAware {

    private final ISupplierService supplierService;
    private ISupplier supplier;
    private String supplierCode;
    private IUser user;

    public SupplierDetailsAction(ISupplierService supplierService) {
        this.supplierService = supplierService;
    }

    @Override
    public String execute() throws Exception {

        // A blank code skips the lookup, so supplier keeps its prior value, which is null on a new
        // instance.
        if (supplierCode != null && supplierCode.trim().length() > 0) {
            IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
            supplier = supplierService.fetchBySupplierCode(supplierCode, orgu);
        }

        return "success";
    }

    @Override
    public void setUser(IUser user) {
        this.user = user;
    }

    public ISupplier getSupplier() {
        return supplier;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * Gets the first possible delivery date, which can be this date.
     */
    public String getDeliveryDate() {

        if (supplier != null) {
            // Asks the supplier for its delivery date measured from the current time, passing null
            // as the second argument.
            Date deliveryDate = supplier.getDeliveryDate(new Date(), null);
            return Dates.displayDateOnly(deliveryDate);
        }

        return "";
    }

    /**
     * Gets the delivery date following the first possible delivery date.
     */
    public String getNextDeliveryDate() {

        if (supplier != null) {
            Date deliveryDate = supplier.getDeliveryDate(new Date(), null);
            // The search for the next delivery starts on the day after the first delivery date;
            // for example, a Tuesday first delivery gives Wednesday as the starting point.
            Date nextDeliveryDate = supplier.getNextDeliveryDate(DateFunctions.addDays(deliveryDate, 1));
            return Dates.displayDateOnly(nextDeliveryDate);
        }

        return "";
    }

    /**
     * Gets the earliest transmission date, which is today.
     */
    public String getTransmissionDate() {

        if (supplier != null) {
           // The transmission date ignores the supplier's schedule: any supplier that was found
           // gets today's date.
           return Dates.displayDateOnly(new Date());
        }

        return "";
    }

    /**
     * Lists the days the supplier delivers on, starting with Monday.
     */
    public String getDeliveryDays() {

        if (supplier != null) {
            // Each matching day adds a three-letter label and a space. A supplier delivering
            // Monday and Friday yields "MON FRI " with a trailing space, and one with no days
            // yields "". Day numbers run from 1 for Sunday to 7 for Saturday, and Sunday is
            // checked last.
            StringBuffer sb = new StringBuffer();
            
            if (supplier.deliversOn(2)) sb.append("MON ");
            if (supplier.deliversOn(3)) sb.append("TUE ");
            if (supplier.deliversOn(4)) sb.append("WED ");
            if (supplier.deliversOn(5)) sb.append("THU ");
            if (supplier.deliversOn(6)) sb.append("FRI ");
            if (supplier.deliversOn(7)) sb.append("SAT ");
            if (supplier.deliversOn(1)) sb.append("SUN ");
            
            return sb.toString();
        }

        return "";
    }

    /**
     * Lists the days the supplier transmits on, starting with Monday.
     */
    public String getTransmissionDays() {

        if (supplier != null) {
            // Uses the same day numbering, order and trailing-space format as getDeliveryDays,
            // applied to the transmission days.
            StringBuffer sb = new StringBuffer();
            
            if (supplier.transmitsOn(2)) sb.append("MON ");
            if (supplier.transmitsOn(3)) sb.append("TUE ");
            if (supplier.transmitsOn(4)) sb.append("WED ");
            if (supplier.transmitsOn(5)) sb.append("THU ");
            if (supplier.transmitsOn(6)) sb.append("FRI ");
            if (supplier.transmitsOn(7)) sb.append("SAT ");
            if (supplier.transmitsOn(1)) sb.append("SUN ");
            
            return sb.toString();
        }

        return "";
    }
}
