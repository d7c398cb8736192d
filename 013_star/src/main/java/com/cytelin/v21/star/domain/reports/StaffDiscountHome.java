/*
 * Factory for the staff discount business object: create builds a StaffDiscount through its
 * protected constructor, which it can reach from the same package, and returns it typed as
 * IStaffDiscount.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StaffDiscountHome 
{
    // ======================================================================
    // Public Factory Methods
    // ======================================================================
    public static IStaffDiscount create() 
        throws BOException, RemoteException 
    {
        return new StaffDiscount();
    }
}
