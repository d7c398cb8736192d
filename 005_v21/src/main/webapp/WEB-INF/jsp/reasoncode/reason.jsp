<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A reason: its type, parent chain, code, description, discount percentages, resellable; its children.
     "Add" makes a new reason under this one. --%>
<s:actionerror/>
<s:fielderror/>
<p><s:property value="reasonTypeCode"/> <s:property value="reasonTypeDesc"/></p>
<p id="ancestors"><s:text name="reason.field.parent"/>:
    <s:iterator value="ancestors"><s:property value="code"/> <s:property value="description"/> / </s:iterator></p>
<s:form action="reasonCtrl" method="post">
    <s:hidden name="newRecord" value="%{newRecord}"/>
    <s:textfield name="reasonCode" value="%{reason.code}" label="%{getText('reason.field.code')}"/>
    <s:textfield name="reasonCodeDesc" value="%{reason.description}" label="%{getText('reason.field.description')}"/>
    <s:textfield name="reasonDefaultDiscPct" value="%{reason.defaultDiscountPct}" label="%{getText('reason.field.defaultDiscount')}"/>
    <s:textfield name="reasonMinDiscPct" value="%{reason.minDiscountPct}" label="%{getText('reason.field.minDiscount')}"/>
    <s:textfield name="reasonMaxDiscPct" value="%{reason.maxDiscountPct}" label="%{getText('reason.field.maxDiscount')}"/>
    <s:checkbox name="resellable" value="%{reason.resellable}" label="%{getText('reason.field.resellable')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:if test="!newRecord">
        <s:submit name="addButton" value="%{getText('reason.button.addChild')}"/>
        <s:submit name="deleteButton" value="%{getText('maintenance.button.delete')}"/>
    </s:if>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
</s:form>
<s:if test="!newRecord">
<table border="1" id="children">
    <tr><th><s:text name="reason.field.code"/></th><th><s:text name="reason.field.description"/></th></tr>
    <s:iterator value="reason.children">
    <tr><td><a href="<s:url action="reasonCtrl"><s:param name="reasonPrimaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="description"/></td></tr>
    </s:iterator>
</table>
</s:if>
