<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Store group picker: a group's code lists its stores; untick a store to leave it out, "Add" keeps the
     choice, "Done" hands the stores back. --%>
<s:form action="processStoreGroupSelection" method="post">
    <s:textfield name="code" label="%{getText('messaging.field.storeGroup')}"/>
    <s:submit value="%{getText('messaging.button.search')}"/>
</s:form>
<table border="1" id="storeGroups">
    <tr><th><s:text name="messaging.field.include"/></th><th><s:text name="messaging.field.storeCode"/></th><th><s:text name="messaging.field.storeName"/></th></tr>
    <s:iterator value="storeGroups">
    <tr><td><input type="checkbox" name="include_<s:property value="code"/>" <s:if test="included">checked="checked"</s:if>
               onclick="smdCall('toggleStoreGroupSelection.action', 'updateRowValueForField', ['<s:property value="code"/>', '' + this.checked, 'included'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<s:form action="storeSelectedStoreGroups" method="post">
    <s:hidden name="code"/>
    <s:submit value="%{getText('messaging.button.add')}"/>
</s:form>
<s:form action="saveStoreGroupSelection" method="post">
    <s:submit name="cancelButton" value="%{getText('messaging.button.cancel')}"/>
    <s:submit name="saveButton" value="%{getText('entrybar.done')}"/>
</s:form>
