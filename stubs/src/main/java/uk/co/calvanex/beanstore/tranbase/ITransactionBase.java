/* Stand-in for the till application's uk.co.calvanex.beanstore.tranbase.ITransactionBase (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.tranbase;

public interface ITransactionBase {
    Object getValue(String a0);
}
