<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../../cashoffice/rpc.jsp"/>
<%-- Head-office banking: the safe's head-office media; the value typed is sent to the media's displayer by
     JSON-RPC; itemised media link to their events. Next shows what will be banked. --%>
<s:actionerror/>
<p><s:property value="selectedSafeRepositoryDisplayName"/> <s:property value="sessionID"/> <s:property value="startDate"/></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><s:if test="displayExpected"><th><s:text name="label.expected"/></th></s:if>
        <th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="hoDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td>
        <s:if test="displayExpected"><td><s:property value="expectedValue"/></td></s:if>
        <td><s:property value="quantity"/></td>
        <td><s:if test="paymentMedia.declarationTypeEntryConst == 52005">
                <a href="viewHOMediaDetail.action?paymentID=<s:property value="paymentMedia.id"/>"><s:property value="value"/></a></s:if>
            <s:else><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                onchange="smdCall('retrieveHOPaymentMedias.action', 'updateRowValueForField', ['<s:property value="paymentMedia.id"/>', this.value, 'value'])"/></s:else></td></tr>
    </s:iterator>
</table>
<s:form action="confirmationHOBanking" method="post">
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
