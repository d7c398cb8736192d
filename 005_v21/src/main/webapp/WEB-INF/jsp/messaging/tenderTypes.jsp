<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Tender messages: the tenders that trigger the message, each with an "only over" amount. --%>
<table border="1" id="tenderTypes">
    <tr><th><s:text name="messaging.field.select"/></th><th><s:text name="messaging.field.tenderType"/></th><th><s:text name="messaging.field.onlyOver"/></th></tr>
    <s:iterator value="tenderTypeSelections">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>" <s:if test="selected">checked="checked"</s:if>
               onclick="smdCall('processMessageTenderTypes.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="name"/></td>
        <td><input type="text" name="onlyOver_<s:property value="rowId"/>" value="<s:property value="onlyOver"/>"
               onchange="smdCall('processMessageTenderTypes.action', 'updateRowValueForField', ['<s:property value="rowId"/>', this.value, 'onlyOver'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="processMessageTenderTypes" method="post">
    <s:submit name="submit" value="%{getText('entrybar.done')}"/>
</s:form>
