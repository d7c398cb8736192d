/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.Header (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public class Header implements IHeader {
    public void setAttempt(String a0) {  }
    public String getPacketType() { return null; }
    public void setProtoclVersion(String a0) {  }
    public void setPayloadLength(String a0) {  }
    public void setPacketType(String a0) {  }
    public void setPacketDirection(String a0) {  }
    public void setErrorCode(String a0) {  }
    public void setClientId(String a0) {  }
    public void setMerchantId(String a0) {  }
    public String getPayloadLength() { return null; }
}
