/*
 * Base find controller for role currency lookups. getRecordBlock returns null rather than a block,
 * so subclasses that delegate to it through super receive null. getStoreDtoKey supplies
 * GEOG_REGION_DTO as the session storage key.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class RoleCurrencyFindCtrl extends BaseFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView aFindView, HttpServletRequest aRequest, int aNoRec, int aRecSize)
        throws BOException, RemoteException
    {
        RecordBlock lRecords = null;
        return lRecords;
    }

    /**
     * Define SessionObject storage Key
     */
    protected String getStoreDtoKey()
    {
        return "GEOG_REGION_DTO";
    }

}
