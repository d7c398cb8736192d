/*
 * Implements ISolPuopLinkService by creating a fresh ISolPuopLink domain object through
 * SolPuopLinkHome on every call and delegating to it. Only fetchByPreferBuyOrguIdProdId logs
 * failures; the other two methods let exceptions from the domain layer pass through untouched.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;

import java.rmi.RemoteException;

public class SolPuopLinkService extends BusinessObject implements ISolPuopLinkService{

    protected SolPuopLinkService() throws BOException, RemoteException { }


    public SolPuopLinkDTO save(ITransactionContext tc,SolPuopLinkDTO solPuopLinkDTO) throws BOException, RemoteException {
        // The domain save's result is cast to SolPuopLinkDTO and returned, so a result of any
        // other type would raise ClassCastException here.
        ISolPuopLink solPuopLink = SolPuopLinkHome.create();

        return (SolPuopLinkDTO)solPuopLink.save(tc,solPuopLinkDTO);
    }

    public SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(String supplierCode, PrimaryKey productId,PrimaryKey storeOu, PrimaryKey companyOu) throws BOException,RemoteException {
        ISolPuopLink solPuopLink = SolPuopLinkHome.create();
        // Store-level links win: the company unit is searched only when the store lookup returns
        // null. A store link therefore hides a company link for the same supplier and product, and
        // null comes back if neither unit has one.
        SolPuopLinkDTO splDTO = solPuopLink.findBySupplierCodeProdIdAndOrguId(supplierCode,productId,storeOu);
        if(splDTO == null){
          splDTO = solPuopLink.findBySupplierCodeProdIdAndOrguId(supplierCode,productId,companyOu);
        }
        return splDTO;

    }


     public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(boolean preferBuy, PrimaryKey orguId, PrimaryKey prodId)
         throws BOException,RemoteException
     {
         try
         {
             ISolPuopLink domain = SolPuopLinkHome.create();
             SolPuopLinkDTO dto = domain.fetchByPreferBuyOrguIdProdId(preferBuy,orguId,prodId);
             return dto;
         }
         catch(BOException boe)
         {
             if( log.isErrorEnabled() )
             {
                 log.error("Error searching SolPuopLink", boe);
             }
             // A BOException is replaced by a new one with a fixed message that keeps the original
             // as its cause, while a RemoteException is rethrown as is.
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

}
