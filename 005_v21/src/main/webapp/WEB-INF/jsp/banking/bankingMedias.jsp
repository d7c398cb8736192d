<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../cashoffice/rpc.jsp"/>
<%-- The safe session's bankable media (value held in the safe); each value typed is sent to the session's
     displayers by JSON-RPC; Next checks the bag reference and the values. --%>
<s:actionerror/>
<p><s:property value="tillName"/> <s:property value="sessionID"/> <s:property value="startDate"/></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.inSafe"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/>
        <s:if test="paymentMedia.entryByDetails && paymentMedia.cheque"><a href="processBankingSelectedMediaType.action?paymentID=<s:property value="paymentMedia.id"/>"><s:text name="label.cheques"/></a></s:if></td><td><s:property value="previousValue"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
            onchange="smdCall('retrieveBankingPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="previousValue"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
            onchange="smdCall('retrieveBankingPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="prepareBankableTenders" method="post">
    <s:textfield name="bagReference" label="%{getText('label.bagReference')}"/>
    <s:textfield name="bankGiroRef" label="%{getText('label.bankGiroRef')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
