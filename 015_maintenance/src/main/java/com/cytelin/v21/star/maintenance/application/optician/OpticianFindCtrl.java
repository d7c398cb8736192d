package com.cytelin.v21.star.maintenance.application.optician;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.optician.OpticianManagerHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/*
 * When clicking on the Search button, this class is responsible for searching the opticians
 */
public class OpticianFindCtrl extends BaseFindCtrl
{
    public String type = "";
    
    public RecordBlock getRecordBlock (BaseFindView bfv, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // The enclosing form bean 
        OpticianFindView ofv = (OpticianFindView) bfv;
                
        // The partial name entered on the screen
        String search = ofv.getSearch();
        // A blank search becomes "", and the same text is passed as both name arguments of
        // getByAdvanced.
        if (GenericValidator.isBlankOrNull(search))
        {
            search = "";
        }
        
        // Retrieve the type of the optician
        String type      = ofv.getOpticianType();
        
        HashMap opticianMap = new HashMap();
        // Every search stores a new empty map in the session, replacing any map left by an earlier
        // search.
        SessionObject.store("OPTICIAN_MAINTENANCE_HASHMAP", opticianMap, request);        
             
        // Default to an empty result set
        RecordBlock records              = RecordBlock.EMPTY_BLOCK;
        
        // Based on the data entered in the UI, set the optician type for the search
        int type1 = 0;
        // Integer.parseInt throws NumberFormatException if the selection is empty or not numeric.
        int selection = Integer.parseInt(ofv.getSelection());
        // Type "1" maps to 81702 and type "2" maps to 81703. A type of "0", or any other value,
        // searches with 0.
        if (type.equals("0"))
        {
            type1 = 0;
        }
        
        if (type.equals("1"))
        {
            type1 = 81702;
        }
        
        if (type.equals("2"))
        {
            type1 = 81703;
        }
        
        // Search the optician based on what's in the UI
        records = OpticianManagerHome.create().getByAdvanced(search, search, selection, type1);

        // return result set
        return records;
    }
}
