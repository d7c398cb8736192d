<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../../cashoffice/rpc.jsp"/>
<%-- Head-office banking: the events holding one itemised media; a ticked event is banked
     (JSON-RPC updateRowValueForField(index, "true"/"false", "selected")). --%>
<table border="1">
    <tr><th></th><th><s:text name="label.date"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="sessionEvents">
    <tr><td><input type="checkbox" <s:if test="selected">checked</s:if>
            onclick="smdCall('viewHOMediaDetail.action', 'updateRowValueForField', ['<s:property value="index"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="sessionEvent.eventDate"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<s:form action="viewHOMediaDetail" method="post">
    <s:hidden name="paymentID"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
