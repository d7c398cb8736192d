<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The deposit prepared (the pay-in slip's content). --%>
<p><s:text name="message.bankingPrepared"/></p>
<p><s:property value="sessionID"/> <s:property value="startDate"/> <s:text name="label.bagReference"/>: <s:property value="bagReference"/>
   <s:if test="reason != null"><s:text name="label.reason"/>: <s:property value="reason"/></s:if></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers"><tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <s:iterator value="foreignPaymentMediaDisplayers"><tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <tr><td><s:text name="label.total"/></td><td><s:property value="totalsMedia"/></td></tr>
</table>
<p><a href="prepareBankingPrint.action" target="_blank"><s:text name="label.printPayInSlip"/></a></p>
<p><a href="printPayInSlip.action" target="_blank"><s:text name="label.printPayInSlipPdf"/></a></p>
<s:form action="summaryPreparedBanking" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
