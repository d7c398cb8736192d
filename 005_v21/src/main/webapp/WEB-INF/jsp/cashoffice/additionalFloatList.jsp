<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Active till and operator sessions; the additional float typed for a session is sent at once
     (JSON-RPC updateRowValueForField overrideFloatValue), or with float entry by denomination counted on the
     session's media pages (Count); Next takes the sessions with a float. --%>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th><th><s:text name="label.float"/></th></tr>
    <s:iterator value="tillSessionsDisplayers">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><s:if test="entryByTotalValue"><input type="text" name="float_<s:property value="sessionId"/>" value="<s:property value="overrideFloatValue"/>"
                   onchange="smdCall('viewAdditionalFloat.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', this.value, 'overrideFloatValue'])"/></s:if>
            <s:else><s:property value="overrideFloatValue"/> <a href="retrievePaymentMediaForAF.action?sessionID=<s:property value="sessionId"/>"><s:text name="label.count"/></a></s:else></td></tr>
    </s:iterator>
    <s:iterator value="operatorSessionsDisplayers">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><s:if test="entryByTotalValue"><input type="text" name="float_<s:property value="sessionId"/>" value="<s:property value="overrideFloatValue"/>"
                   onchange="smdCall('viewAdditionalFloat.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', this.value, 'overrideFloatValue'])"/></s:if>
            <s:else><s:property value="overrideFloatValue"/> <a href="retrievePaymentMediaForAF.action?sessionID=<s:property value="sessionId"/>"><s:text name="label.count"/></a></s:else></td></tr>
    </s:iterator>
</table>
<s:form action="viewAdditionalFloat" method="post">
    <s:if test="displaySafeList"><s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/></s:if>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
