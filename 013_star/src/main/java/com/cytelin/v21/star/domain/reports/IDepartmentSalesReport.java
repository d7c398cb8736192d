/*
 * Declares two department sales report line fetches. Each takes six Strings and two ints and has
 * no ITransactionContext overload.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IDepartmentSalesReport
        extends IDataBusinessObject {
    public abstract RecordBlock fetchReportLines(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt1, int paramInt2)
            throws BOException, RemoteException;

    /**
     * Has the same parameter list as fetchReportLines and differs only in its name.
     */
    public abstract RecordBlock fetchReportLinesProdGroupCodeOrder(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt1, int paramInt2)
            throws BOException, RemoteException;
}
