<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Find store messages: head office by number or title, type, status, "only mine"; a store sees the live
     messages sent to it. Tick messages to print them or (head office) set them live. --%>
<s:form action="findMessage" method="post">
    <s:textfield name="messageIDName" label="%{getText('messaging.find.numberOrTitle')}"/>
    <s:select name="messageTypeId" label="%{getText('messaging.field.type')}" list="messageTypes" listKey="id" listValue="description"
              headerKey="" headerValue="%{getText('messaging.all')}"/>
    <s:if test="user.centralUser">
        <s:select name="messageStatus" label="%{getText('messaging.field.status')}" list="messageStatuses" headerKey="" headerValue="%{getText('messaging.all')}"/>
        <s:checkbox name="onlyMine" label="%{getText('messaging.find.onlyMine')}"/>
    </s:if>
    <s:checkbox name="noExpiry" label="%{getText('messaging.find.noExpiry')}"/>
    <s:submit name="searchButton" value="%{getText('messaging.button.search')}"/>
</s:form>
<table border="1" id="messages">
    <tr><th><s:text name="messaging.field.select"/></th><th><s:text name="messaging.field.number"/></th><th><s:text name="messaging.field.title"/></th>
        <th><s:text name="messaging.field.type"/></th><th><s:text name="messaging.field.status"/></th>
        <th><s:text name="messaging.field.startDate"/></th><th><s:text name="messaging.field.endDate"/></th></tr>
    <s:iterator value="messages">
    <tr><td><input type="checkbox" name="select_<s:property value="id"/>" <s:if test="selected">checked="checked"</s:if>
               onclick="smdCall('findMessage.action', 'updateRowValueForField', ['<s:property value="id"/>', '' + this.checked, 'selected'])"/></td>
        <td><a href="<s:url action="getMessage"><s:param name="primaryKey" value="id"/><s:param name="initialise" value="true"/></s:url>"><s:property value="messageNumber"/></a></td>
        <td><s:property value="messageName"/></td><td><s:property value="typeCode"/></td><td><s:property value="messageStatus"/></td>
        <td><s:property value="startDate"/></td><td><s:property value="endDateNoExpiryText"/></td></tr>
    </s:iterator>
</table>
<s:form action="findMessage" method="post">
    <s:submit name="printSelectedButton" value="%{getText('messaging.button.printSelected')}"/>
    <s:if test="user.centralUser"><s:submit name="saveButton" value="%{getText('messaging.button.setLive')}"/></s:if>
</s:form>
<s:if test="user.centralUser">
<a id="addMessage" href="<s:url action="getMessage"><s:param name="action" value="'add'"/><s:param name="initialise" value="true"/></s:url>"><s:text name="messaging.button.add"/></a>
</s:if>
