<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<s:form action="validateExchange" method="post">
    <s:select name="reason" label="%{getText('label.reason')}" list="reasonList" listKey="id" listValue="description" headerKey="-1" headerValue="" onchange="smdCall('exchangeForm.action', 'dynamicUpdateRowValue', ['reason', this.value])"/>
    <s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/>
    <s:select name="exchangeIn" label="%{getText('label.tenderIn')}" list="paymentMediaExchangeIn" listKey="id" listValue="name" headerKey="-1" headerValue=""/>
    <s:select name="exchangeOut" label="%{getText('label.tenderOut')}" list="paymentMediaExchangeOut" listKey="id" listValue="name" headerKey="-1" headerValue=""/>
    <s:textfield name="value" label="%{getText('label.value')}"/>
    <s:textfield name="comments" label="%{getText('label.comments')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
