/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.IHeader (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public interface IHeader {
    void setAttempt(String a0);
    String getPacketType();
    void setProtoclVersion(String a0);
    void setPayloadLength(String a0);
    void setPacketType(String a0);
    void setPacketDirection(String a0);
    void setErrorCode(String a0);
    void setClientId(String a0);
    void setMerchantId(String a0);
    String getPayloadLength();
}
