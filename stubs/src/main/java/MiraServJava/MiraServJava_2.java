/* Stand-in for the MiraServ card processor API MiraServJava.MiraServJava_2 (outside code, not in this project): called members only. */
package MiraServJava;

public class MiraServJava_2 {
    public MiraServJava_2() throws MiraServJavaException { }
    public void Init() throws MiraServJavaException {  }
    public void SetTField(String a0, String a1) throws MiraServJavaException {  }
    public void Process() throws MiraServJavaException {  }
    /**
     * No MiraServ host here: every transaction is declined (action code D, response code 05);
     * other fields are empty.
     */
    public String GetTField(String a0) throws MiraServJavaException {
        if ("ActionCode".equals(a0)) return "D";
        if ("Response_Code".equals(a0)) return "05";
        return null;
    }
    public void Confirm() throws MiraServJavaException {  }
    public void Reverse() throws MiraServJavaException {  }
}
