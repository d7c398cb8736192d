/*
 * Declares a product query for the daily demand report, driven by a DailyDemandParameters object
 * and two ints, with and without an ITransactionContext. It also declares a helper that turns one
 * DailyDemandDTO into a case size string.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.DailyDemandDTO;

import java.rmi.RemoteException;

public interface IDailyDemand
        extends IDataBusinessObject {
    /**
     * The grouping constants run from 0 for no grouping to 3, and the supply type constants use 0
     * for all. IGoodsReceived declares the same names with the same values.
     */
    public static final int PRODUCT_GROUP_NONE = 0;
    public static final int PRODUCT_GROUP_MINOR = 3;
    public static final int PRODUCT_GROUP_MAJOR = 2;
    public static final int PRODUCT_GROUP_DEPARTMENT = 1;
    public static final int SUPPLY_TYPE_ALL = 0;
    public static final int SUPPLY_TYPE_DIRECT = 60101;
    public static final int SUPPLY_TYPE_WAREHOUSE = 60102;

    public abstract RecordBlock findProducts(ITransactionContext paramITransactionContext, DailyDemandParameters paramDailyDemandParameters, int paramInt1, int paramInt2)
            throws BOException, RemoteException;

    public abstract RecordBlock findProducts(DailyDemandParameters paramDailyDemandParameters, int paramInt1, int paramInt2)
            throws BOException, RemoteException;

    public abstract String getCaseSize(DailyDemandDTO paramDailyDemandDTO);
}
