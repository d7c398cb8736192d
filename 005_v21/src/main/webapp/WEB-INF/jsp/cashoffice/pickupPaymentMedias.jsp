<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The media to take from the session, with what earlier pickups took; each typed value is sent at once
     (JSON-RPC updateRowValueForField), a cheque tender's cheques on their own page, Next goes to the summary. --%>
<p><s:text name="label.session"/> <s:property value="sessionID"/> <s:property value="tillName"/> <s:property value="startDate"/></p>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.previous"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/>
        <s:if test="paymentMedia.entryByDetails && paymentMedia.cheque"><a href="pickupProcessSelectedMediaType.action?paymentID=<s:property value="paymentMedia.id"/>"><s:text name="label.cheques"/></a></s:if></td><td><s:property value="previousValue"/></td>
        <td><input type="text" name="quantity_<s:property value="paymentMedia.id"/>" value="<s:property value="quantity"/>"
                   onchange="smdCall('retrievePickupPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'quantity'])"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrievePickupPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="previousValue"/></td>
        <td><input type="text" name="quantity_<s:property value="paymentMedia.id"/>" value="<s:property value="quantity"/>"
                   onchange="smdCall('retrievePickupPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'quantity'])"/></td>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrievePickupPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
    <tr><th><s:text name="label.total"/></th><td><s:property value="previousTotal"/></td><td></td><td><s:property value="total"/></td></tr>
</table>
<s:form action="retrievePickupPaymentMedias" method="post">
    <s:if test="displaySafeList"><s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/></s:if>
    <s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
