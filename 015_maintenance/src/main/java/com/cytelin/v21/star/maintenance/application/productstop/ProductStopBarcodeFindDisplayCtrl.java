package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display-only variant of the barcode find screen.
 */
public class ProductStopBarcodeFindDisplayCtrl extends ProductStopBarcodeFindCtrl
{

    /**
     * Override processing of the parent class as this is a 'display only'
     * screen: the buttons are cleared before the parent processing runs.
     */
    public ActionForward process(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                                                           throws Throwable {

        ProductStopBarcodeFindView productStopBarcodeFindView = (ProductStopBarcodeFindView)form;
        // With every button cleared, the parent's save check never fires, so it skips validation,
        // save and delete and goes straight to the find processing.
        productStopBarcodeFindView.clearButtons();

        return super.process(mapping,form,request,response);
    }

    /**
     * Adds nothing to the parent's record block.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest req,
                                          int recordNumber, int maxSize)
                                                                 throws BOException,
                                                                        RemoteException{
      RecordBlock recBlk = null;
      recBlk = super.getRecordBlock(view, req, recordNumber, maxSize);

      return recBlk;
    }

    /**
     * Always forwards to the "Success" mapping instead of the standard one.
     */
    public ActionForward getForward(ActionMapping mapping){
      return findForward(mapping, "Success");
    }
    /**
     * Intentionally records no history for this screen.
     */
    protected void setHistory(HttpServletRequest request)
    {
    }
    /**
     * Errors also forward to the "Success" mapping.
     */
    public ActionForward getErrorForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
}
