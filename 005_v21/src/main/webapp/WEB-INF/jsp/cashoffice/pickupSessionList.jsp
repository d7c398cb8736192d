<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Active till and operator sessions: pick one to take cash from it into the safe (a pickup session is
     chosen by its row index, as CashSessionInterceptor matches it). --%>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th><th></th></tr>
    <s:iterator value="tillSessionDisplayers">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><a href="retrievePickupPaymentMedias.action?sessionID=<s:property value="index"/>"><s:text name="label.pickup"/></a></td></tr>
    </s:iterator>
    <s:iterator value="operatorSessionDisplayers">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><a href="retrievePickupPaymentMedias.action?sessionID=<s:property value="index"/>"><s:text name="label.pickup"/></a></td></tr>
    </s:iterator>
</table>
