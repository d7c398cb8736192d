<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Declared media of the session; media counted by denomination or by cheque open their own page.
     Each typed value is sent to the action at once (JSON-RPC updateRowValueForField). --%>
<p><s:text name="label.session"/> <s:property value="sessionID"/> <s:property value="tillName"/> <s:property value="startDate"/></p>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th>
        <s:if test="openCount"><th><s:text name="label.expected"/></th><th><s:text name="label.difference"/></th></s:if></tr>
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td>
        <s:if test="paymentMedia.declarationTypeEntryConst == 52002 || paymentMedia.declarationTypeEntryConst == 52003 || paymentMedia.declarationTypeEntryConst == 52005">
        <td><s:property value="quantity"/></td><td><s:property value="value"/>
            <a href="processSelectedMediaType.action?paymentID=<s:property value="paymentMedia.id"/>"><s:text name="label.count"/></a></td>
        </s:if><s:else>
        <td><input type="text" name="quantity_<s:property value="paymentMedia.id"/>" value="<s:property value="quantity"/>"
                   onchange="smdCall('retrieveReconciliationPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'quantity'])"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrieveReconciliationPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td>
        </s:else>
        <s:if test="openCount"><td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></s:if></tr>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td>
        <td><input type="text" name="quantity_<s:property value="paymentMedia.id"/>" value="<s:property value="quantity"/>"
                   onchange="smdCall('retrieveReconciliationPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'quantity'])"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrieveReconciliationPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td>
        <s:if test="openCount"><td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></s:if></tr>
    </s:iterator>
    <tr><th><s:text name="label.total"/></th><td></td><td><s:property value="total"/></td>
        <s:if test="openCount"><td><s:property value="expectedTotal"/></td><td><s:property value="expectedDifferenceTotal"/></td></s:if></tr>
</table>
<s:form action="retrieveReconciliationPaymentMedias" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
