/* Stand-in for the till application's uk.co.calvanex.beanstore.post.IPostFactory (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.post;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import com.cytelin.v21.beanstore.cashback.TenderCashback;

public interface IPostFactory {
    TenderCashback newTenderCashback(ICurrency a0, IMedia a1, String a2);
    ITenderPayCard newCCTenderPayCard(short a0);
    ITenderPayCard newTenderPayCard(Object a0, IMedia a1, String a2, String a3, int a4, String a5, short a6);
}
