/*
 * Implements ISolPuopPriceService by creating an ISolPuopPrice domain object through
 * SolPuopPriceHome on each call and delegating to it. The date lookup logs and wraps domain
 * failures, while save passes them straight through.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.supplier.ISolPuopPrice;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class SolPuopPriceService extends BusinessObject implements ISolPuopPriceService{

    protected SolPuopPriceService() throws BOException, RemoteException {

    }

    public SolPuopPriceDTO fetchCurrentBySoplIdDate(PrimaryKey soplId, Date date) throws BOException,
                                                                                                         RemoteException {
        try
        {
            ISolPuopPrice domain = SolPuopPriceHome.create();
            SolPuopPriceDTO dto = domain.fetchCurrentBySoplIdDate(soplId,date);
            return dto;
        }
        catch(BOException boe)
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching SolPuopLink", boe);
            }
            // A BOException is logged, then replaced by a new BOException that keeps it as cause.
            // A RemoteException is logged and rethrown unchanged, so its type and stack trace
            // reach the caller.
            throw new BOException("Error searching SolPuopLink", boe);
        }
        catch(RemoteException re)
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching SolPuopLink", re);
            }
            throw re;
        }
    }

    public SolPuopPriceDTO save(ITransactionContext tc, SolPuopPriceDTO solPuopPriceDTO) throws BOException,
                                                                                                   RemoteException {
        ISolPuopPrice domain = SolPuopPriceHome.create();

        // Passes the caller's transaction context through unchanged and casts the domain result
        // back to SolPuopPriceDTO. Exceptions are neither logged nor wrapped.
        return (SolPuopPriceDTO)domain.save(tc,solPuopPriceDTO);
    }
}
