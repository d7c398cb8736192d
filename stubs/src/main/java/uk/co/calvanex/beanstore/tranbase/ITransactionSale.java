/* Stand-in for the till application's uk.co.calvanex.beanstore.tranbase.ITransactionSale (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.tranbase;

public interface ITransactionSale extends ITransactionBase {
    int getItemCount();
    boolean getBooleanValue(String a0);
    void setBooleanValue(String a0, boolean a1);
    void setValue(String a0, Object a1);
}
