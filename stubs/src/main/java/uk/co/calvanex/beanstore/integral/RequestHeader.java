/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.RequestHeader (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public class RequestHeader extends Header {
    public RequestHeader(String a0, String a1, int a2) { }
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
