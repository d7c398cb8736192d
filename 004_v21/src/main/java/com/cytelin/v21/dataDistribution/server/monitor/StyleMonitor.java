/*
 * Turns product value changes into style records for the POS, keeping only values whose product
 * value code has constant 11. Every style goes to the single org unit returned by getSystemClient,
 * and the whole request is dropped when setMapping rejects it. An add builds an empty style whose
 * code is the value and sends it with action 1. Any other action fetches the stored style by that
 * value and sends it with action 4, logging the value when none exists.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DProdValValueData;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IStyle;
import uk.co.calvanex.beanstore.posbase.IStyleLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

//////////////////////////////////////
//
//  Monitor class for interface "Style"
//
public class StyleMonitor
extends ChangeMonitor
{

    // Facades passed to the monitor by the initializeMonitor() method - directly used in some
    // conditions or passed on to functions which need them.
    IStyleLookup styleLookup = null;
    IDProdValCodeLookup prodValCodeLookup = null;

    /**
     * Must run before processChangeRequest, which dereferences both lookups.
     */
    protected void initializeMonitor()
    throws VException
    {
        styleLookup = (IStyleLookup)getLookup ("StyleLookup");
        prodValCodeLookup = (IDProdValCodeLookup)getLookup ("DProdValCodeLookup");
    }

    protected void processChangeRequest (IChangeRequest request)
    throws PosException, VException
    {

        IStyle style = null;
        IDProdValCode prodValCode = null;
        BigDecimal targetId = null;

        // The same system client id is both the mapping key and the target of every style sent.
        targetId = getSystemClient();
        if(setMapping(getSystemClient()) == false)
        {
            return;
        }

        Object[] data= request.getChanges();
        DProdValValueData[] prodValValueData = null;
        prodValValueData = (DProdValValueData[])checkForDataTypes(data,class$com$cytelin$v21$codegen$server$DProdValValueData == null ? class$com$cytelin$v21$codegen$server$DProdValValueData = class$("com.cytelin.v21.codegen.server.DProdValValueData") : class$com$cytelin$v21$codegen$server$DProdValValueData);

        for(int x=0; x<prodValValueData.length; x++){

            // Values whose code can't be found are skipped without a log entry.
            prodValCode = prodValCodeLookup.fetchEqual(prodValValueData[x].prodValCodeId);
            // The compareTo check below ignores scale, so a constant stored as 11.00 still matches
            // 11.
            if(prodValCode!=null){
                // Only values of the product value code with constant 11 are styles
                if(prodValCode.getConstant().compareTo(new BigDecimal(11.0))==0){
                    if(prodValValueData[x]._action == 1)
                    {
                        style = (IStyle)styleLookup.fetchEmpty();
                        style.setStyleCode(prodValValueData[x].value);
                        emitXML2(style,targetId,1);
                    }
                    else
                    {
                        // Every action other than 1 looks the style up by the incoming value and
                        // sends it with action 4.
                        style = (IStyle)styleLookup.fetchEqual(prodValValueData[x].value);
                        if(style != null)
                        {
                            emitXML2(style,targetId,4);
                        }
                        else
                        {
                            // The value is labelled so the log entry shows which style code was
                            // missing.
                            String err = "Style Code = " + prodValValueData[x].value;
                            logNoData(err,"STYLE");
                        }
                    }
                }
            }
        }
    }

static Class class$com$cytelin$v21$codegen$server$DProdValValueData;
/**
 * Resolves the data class by name once and caches it in the static field. A missing class becomes
 * a NoClassDefFoundError, which escapes the declared exceptions.
 */
static Class class$(String x0)
{
	try {
	return Class.forName(x0);
	}
	catch(ClassNotFoundException x1) {
	throw new NoClassDefFoundError(x1.getMessage());
	}
}
}
