<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The safe (or each of its sections) counted media by media, local then foreign tenders; each typed value is sent
     at once (JSON-RPC dynamicUpdateRowValue "session,media,-1,value,Local" / ",Foreign"). --%>
<s:actionerror/>
<s:iterator value="sessionDisplayers" id="safe">
<p><s:text name="label.safe"/> <s:property value="monetaryRepository.repositoryName"/> <s:text name="label.session"/> <s:property value="sessionId"/></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><s:if test="!spotCheckBlind"><th><s:text name="label.expected"/></th></s:if><th><s:text name="label.value"/></th></tr>
    <s:iterator value="localMediaDisplayers">
    <s:if test="!denominationDisplayer">
    <tr><td><s:property value="paymentMedia.name"/></td><s:if test="!#safe.spotCheckBlind"><td><s:property value="expectedValue"/></td></s:if>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrieveSpotCheckPaymentMedias.action', 'dynamicUpdateRowValue', ['value', '<s:property value="#safe.sessionId.intValue()"/>,<s:property value="paymentMedia.id"/>,-1,' + this.value + ',Local'])"/></td></tr>
    </s:if>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><s:if test="!#safe.spotCheckBlind"><td><s:property value="expectedValue"/></td></s:if>
        <td><input type="text" name="value_<s:property value="paymentMedia.id"/>" value="<s:property value="value"/>"
                   onchange="smdCall('retrieveSpotCheckPaymentMedias.action', 'dynamicUpdateRowValue', ['value', '<s:property value="#safe.sessionId.intValue()"/>,<s:property value="paymentMedia.id"/>,-1,' + this.value + ',Foreign'])"/></td></tr>
    </s:iterator>
</table>
</s:iterator>
<s:form action="retrieveSpotCheckPaymentMedias" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
