<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The reasons of the type at one zone: tick "disabled" for those the zone does not use; save. --%>
<p><s:property value="zone.code"/> <s:property value="zone.name"/>: <s:property value="reasonType.description"/></p>
<table border="1" id="reasons">
    <tr><th><s:text name="reason.field.code"/></th><th><s:text name="reason.field.description"/></th><th><s:text name="reason.field.disabled"/></th></tr>
    <s:iterator value="reasonZoneDisplayers">
    <tr><td><s:property value="reason.code"/></td><td><s:property value="reason.description"/></td>
        <td><input type="checkbox" name="disabled_<s:property value="reason.id"/>" <s:if test="disabled">checked="checked"</s:if>
               onclick="smdCall('reasonZoneLinkConfig.action?zonePrimaryKey=<s:property value="zone.id"/>', 'updateRowValueForField', ['<s:property value="reason.id"/>', '' + this.checked, 'disabled'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="reasonZoneLinkConfig" method="post">
    <s:hidden name="zonePrimaryKey" value="%{zone.id}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
</s:form>
