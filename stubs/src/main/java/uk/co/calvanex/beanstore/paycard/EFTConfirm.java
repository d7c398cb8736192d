/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.EFTConfirm (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.ITransaction;

/**
 * The till's confirm interaction of an EFT payment. The stand-in confirms nothing and answers 0.
 */
public class EFTConfirm {

    protected ICardAuthorization authSupport;

    public int doInteraction(IInput data, ITransaction transaction) throws PosException {
        return 0;
    }
}
