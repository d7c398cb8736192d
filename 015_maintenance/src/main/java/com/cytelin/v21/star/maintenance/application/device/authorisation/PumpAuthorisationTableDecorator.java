/*
 * Display tag decorator producing each row's authorised checkbox for the pump table.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import org.displaytag.decorator.TableDecorator;

public class PumpAuthorisationTableDecorator
    extends TableDecorator
{
    public final String getAuthorisableBox ()
    {
        PumpFormBean bean = (PumpFormBean)this.getCurrentRowObject ();
        
        String stateOfBox = this.isAuthorised (bean) ? " CHECKED" : "";
        
        // E.g. row 2 holding an authorised pump with id 7 gives name pump[2].authorised, onClick
        // updateModel(7, this) and CHECKED; the name matches the form's indexed getPump.
        return    "<input type=\"checkbox\" value=\"true\" name=\"pump[" + this.getListIndex () + "].authorised\"" 
                + " onClick=\"updateModel(" + bean.getId () + ", this);\"" + stateOfBox + ">";
    }
    
    private boolean isAuthorised (PumpFormBean bean)
    {
        return bean.getAuthorised ();
    }
}
