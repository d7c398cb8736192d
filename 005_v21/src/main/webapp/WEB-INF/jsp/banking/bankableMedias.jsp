<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../cashoffice/rpc.jsp"/>
<%-- The prepared deposits waiting for collection; Collect banks the ticked ones. --%>
<s:actionerror/>
<table border="1">
    <tr><th></th><th><s:text name="label.date"/></th><th><s:text name="label.bagReference"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="sessionEvents" status="row">
    <tr><td><input type="checkbox" <s:if test="selected">checked="checked"</s:if>
            onclick="smdCall('retrieveBankableMedias.action', 'updateRow', ['sessionEvents[<s:property value="#row.index"/>].selected', '' + this.checked])"/></td>
        <td><s:date name="sessionEvent.eventDate" format="dd/MM/yyyy HH:mm"/></td><td><s:property value="sessionEvent.reference"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<s:form action="collectBankableMedia" method="post">
    <s:submit name="saveButton" value="%{getText('button.collect')}"/>
</s:form>
