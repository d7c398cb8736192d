<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Additional float of one media by denomination; each quantity is sent at once (JSON-RPC), Next takes the counts. --%>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.denomination"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="denominationDisplayers">
    <tr><td><s:property value="denomination.name"/></td>
        <td><input type="text" name="quantity_<s:property value="denomination.id"/>" value="<s:property value="quantity"/>"
                   onchange="smdCall('afProcessSelectedMediaType.action', 'updateRowValueForField', ['<s:property value="denomination.id"/>', this.value, 'quantity'])"/></td>
        <td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<s:form action="afProcessCheque" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
