/*
 * Supplies the result block for the order group find screen. The search text and selection are
 * kept in the session, so that a request sent without them repeats the last search. Blank values
 * are then given defaults, and the service is asked for order groups of type 18, the constant that
 * OrderGroupDetailCtrl gives new groups, within the user's store.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Implementation of the BaseFindCtrl. Which provides common find view behaviour
 */
public class OrderGroupFindCtrl extends BaseFindCtrl {
    
    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        
        // A null search means none was sent, so both values are restored from the session.
        // Otherwise both are saved, which makes this search the one restored next time.
        if(view.getSearch() == null) {
            view.setSearch((String)SessionObject.retrieve("search", request));
            view.setSelection((String)SessionObject.retrieve("selection", request));
        }
        else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
            
        }
        
        IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
        
        int selection = 1;
        
        // When no selection is given, either now or in the session, the service gets selection 1.
        if(GenericValidator.isBlankOrNull(view.getSelection())) {
            selection = 1;
        }
        else {
            // A selection that is not numeric makes parseInt throw NumberFormatException, so the
            // search fails.
            selection = Integer.parseInt(view.getSelection());
        }
        
        // A search can still be null after being restored when the session held none, and an empty
        // string is passed to the service instead.
        if(view.getSearch() == null) {
            view.setSearch("");
        }
         
        RecordBlock rb = ProductGroupStructureServiceHome.create().searchByNameAndType(view.getSearch(), 
                selection,
                18,
                orgu,
                1,
                -1);
        
        return rb;
    }
}
