<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Cheques of one media, one row each; values and ticks are sent at once (JSON-RPC) to the action that shows the page
     (processCheque, pickupProcessCheque), Add opens another row. --%>
<s:set name="chequeAction" value="#context['com.opensymphony.xwork2.ActionContext.name']"/>
<p><s:property value="paymentType"/></p>
<s:actionerror/>
<table border="1">
    <tr><th></th><th><s:text name="label.cheque"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="chequeDisplayers">
    <tr><td><input type="checkbox" onclick="smdCall('<s:property value="#chequeAction"/>.action', 'updateRowValueForField', ['<s:property value="lineNumber"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="lineNumber"/></td>
        <td><input type="text" name="value_<s:property value="lineNumber"/>" value="<s:property value="value"/>"
                   onchange="smdCall('<s:property value="#chequeAction"/>.action', 'updateRowValueForField', ['<s:property value="lineNumber"/>', this.value, 'value'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="%{#chequeAction}" method="post">
    <s:submit name="addButton" value="%{getText('button.add')}"/>
    <s:submit name="deleteButton" value="%{getText('button.delete')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
