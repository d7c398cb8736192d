/*
 * Turns a supplier's stored lead time and weekday flags into dates. getDeliveryDate adds a lead
 * time to the order date, then getNextDeliveryDate steps forward one day at a time until
 * deliversOn accepts the weekday. The two weekday tests map Calendar day constants onto the
 * inherited transmit and deliver flags, and two further checks classify the supplier by its type
 * code.
 */
package com.cytelin.v21.star2.domain.supplier;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class Supplier extends SupplierDTO implements ISupplier {
    
    /**
     * Only offsets 0 to 49 are tried, so a supplier flagged to deliver on no weekday makes
     * getNextDeliveryDate throw instead of looping forever.
     */
    private static final int MAX_DAYS_LOOKAHEAD = 50;
    
    public Date getDeliveryDate(Date orderDate, Integer leadTime) {
        // A non-null argument wins over the supplier's own lead time; if both are null, intValue
        // throws NullPointerException.
        Integer offset = (leadTime != null) ? leadTime.intValue() : getLeadTime().intValue();
        Date firstPotentialDate = DateFunctions.addDays(orderDate, offset);
        return getNextDeliveryDate(firstPotentialDate);
    }

    public Date getNextDeliveryDate(Date date) {
        // The start date itself is tested first (i = 0). Example: a Monday order with lead time 2
        // starts at Wednesday, and a Friday-only supplier then fails Wednesday and Thursday and
        // returns Friday (i = 2).
        for (int i = 0; i < MAX_DAYS_LOOKAHEAD; i++) {
            Date potentialDate = DateFunctions.addDays(date, i);
            if (deliveresOn(potentialDate)) {
                return potentialDate;
            }
        }
        throw new IllegalArgumentException("No valid delivery date found afect date: " + date);
    }
    
    

    private boolean deliveresOn(Date date) {
        // The switch in deliversOn only matches Calendar.SUNDAY to Calendar.SATURDAY, so any other
        // value from DateFunctions.getDay counts as no delivery.
        return deliversOn(DateFunctions.getDay(date));
    }


    public Integer getPolicyStockDays() {
        // TODO is this right?
        return 2;
    }

    public boolean transmitsOn(int day) {
        // Values outside the seven Calendar weekday constants fall to default and give false;
        // deliversOn below uses the same mapping for the delivery flags.
        switch (day) {
        case Calendar.SUNDAY:
            return getTransmitsSun();
        
        case Calendar.MONDAY:
            return getTransmitsMon();
            
        case Calendar.TUESDAY:
            return getTransmitsTue();
            
        case Calendar.WEDNESDAY:
            return getTransmitsWed();
            
        case Calendar.THURSDAY:
            return getTransmitsThu();
            
        case Calendar.FRIDAY:
            return getTransmitsFri();
        
        case Calendar.SATURDAY:
            return getTransmitsSat();
            
        default:
            return false;
        }
    }
    
    public boolean deliversOn(int day) {
        switch (day) {
        case Calendar.SUNDAY:
            return getDeliversSun();
        
        case Calendar.MONDAY:
            return getDeliversMon();
            
        case Calendar.TUESDAY:
            return getDeliversTue();
            
        case Calendar.WEDNESDAY:
            return getDeliversWed();
            
        case Calendar.THURSDAY:
            return getDeliversThu();
            
        case Calendar.FRIDAY:
            return getDeliversFri();
        
        case Calendar.SATURDAY:
            return getDeliversSat();
            
        default:
            return false;
        }
    }
    
    // supplier type code of a warehouse (distribution centre)
    public boolean isWarehouseSupplier(){
        return getSupplierType().equals(new BigDecimal(60102));
    }
    
    // supplier type code of a direct supplier
    public boolean isDirectSupplier(){
        return getSupplierType().equals(new BigDecimal(60101));
    }
}
