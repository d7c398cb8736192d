/*
 * Cash office parameters that add one behaviour to the persistence base: a one-line text form. It
 * holds the class name followed by each inherited setting as a Name=value pair, in a fixed order
 * from the cash cycle constant to the use-default-banking flag.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.persistence.organisationalunit.CashOfficeParametersDTO;

public class CashOfficeParameters extends CashOfficeParametersDTO implements ICashOfficeParameters {

    public String toString() {

        // StringBuffer.append writes a null getter result as the text null, so an unset parameter
        // shows as Name=null instead of failing.
        StringBuffer s = new StringBuffer();
        s.append("CashOfficeParameters");
        // Each label starts with a space to keep the pairs apart. A new setting needs its own
        // label and value append pair placed before the return.
        s.append(" CashCycleConstant=");
        s.append(this.getCashCycleConstant());
        s.append(" DefaultFloat=");
        s.append(this.getDefaultFloat());
        s.append(" DoAutoReconcile=");
        s.append(this.getDoAutoReconcile());
        s.append(" DrawerLimit=");
        s.append(this.getDrawerLimit());
        s.append(" FloatEntryConstant=");
        s.append(this.getFloatEntryConstant());
        s.append(" FloatLimit=");
        s.append(this.getFloatLimit());
        s.append(" IncludeFloatInReconciliation=");
        s.append(this.getIncludeFloatInReconciliation());
        s.append(" OperatorAccountable=");
        s.append(this.getOperatorAccountable());
        s.append(" ReconcileBlind=");
        s.append(this.getReconcileBlind());
        s.append(" ReconcileSafeIfActiveSessions=");
        s.append(this.getReconcileSafeIfActiveSessions());
        s.append(" SafeTolerance=");
        s.append(this.getSafeTolerance());
        s.append(" SessionCreationConstant=");
        s.append(this.getSessionCreationConstant());
        s.append(" essionMaxDaysOpen=");
        s.append(this.getSessionMaxDaysOpen());
        s.append(" StatusConstant=");
        s.append(this.getStatusConstant());
        s.append(" TillTolerance=");
        s.append(this.getTillTolerance());
        s.append(" TradeDate=");
        s.append(this.getTradeDate());
        s.append(" UseDefaultBankingValues=");
        s.append(this.getUseDefaultBankingValues());
        return s.toString();
    }
}
