<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../../cashoffice/rpc.jsp"/>
<%-- Banking summary: the week's categories; each value typed goes to the grid by JSON-RPC; Next previews the draft. --%>
<p><s:text name="label.weekEnding"/> <s:property value="weekEndingDate"/></p>
<p><s:property value="reconciliationMsg"/></p>
<s:if test="reconciledSafeSessionMsg != null"><p class="error"><s:property value="reconciledSafeSessionMsg"/></p></s:if>
<s:elseif test="reconciledSafeEventSessionMsg != null"><p class="error"><s:property value="reconciledSafeEventSessionMsg"/></p></s:elseif>
<s:elseif test="alreadyFinalisedMsg != null"><p class="error"><s:property value="alreadyFinalisedMsg"/></p></s:elseif>
<s:else>
<s:if test="closedSessionMsg != null"><p class="error"><s:property value="closedSessionMsg"/></p></s:if>
<s:if test="specialsalesdescrepMsg != null"><p class="error"><s:property value="specialsalesdescrepMsg"/></p></s:if>
<table border="1">
    <tr><th><s:text name="label.category"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="mandatoryCategories">
    <tr><td><s:property value="description"/></td>
        <td><input type="text" name="value_<s:property value="index"/>" value="<s:property value="value"/>"
            onchange="smdCall('bankingSummaryReport.action', 'updateRowValueForField', ['<s:property value="index"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
    <s:iterator value="optionalCategories">
    <tr><td><input type="text" name="description_<s:property value="index"/>" value="<s:property value="description"/>"
            onchange="smdCall('bankingSummaryReport.action', 'updateRowValueForField', ['<s:property value="index"/>', this.value, 'description'])"/></td>
        <td><input type="text" name="value_<s:property value="index"/>" value="<s:property value="value"/>"
            onchange="smdCall('bankingSummaryReport.action', 'updateRowValueForField', ['<s:property value="index"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="bankingSummaryReport" method="post">
    <s:textfield name="discountOffer" label="%{getText('label.discountOffer')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
</s:else>
