<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The suppliers of a product that the message applies to: tick them. --%>
<s:property value="code"/> <s:property value="name"/>
<table border="1" id="series">
    <tr><th><s:text name="messaging.field.select"/></th><th><s:text name="messaging.field.supplierCode"/></th><th><s:text name="messaging.field.supplierName"/></th></tr>
    <s:iterator value="seriesSelection">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>" <s:if test="selected">checked="checked"</s:if>
               onclick="smdCall('processSeriesSelection.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<s:form action="processSeriesSelection" method="post">
    <s:submit name="submit" value="%{getText('entrybar.done')}"/>
</s:form>
