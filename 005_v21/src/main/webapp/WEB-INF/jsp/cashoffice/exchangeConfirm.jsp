<%@ taglib prefix="s" uri="/struts-tags" %>
<table>
    <tr><td><s:text name="label.safe"/></td><td><s:property value="data.safeRepos.repositoryName"/></td></tr>
    <tr><td><s:text name="label.tenderIn"/></td><td><s:property value="data.paymentMediaInObj.name"/></td></tr>
    <tr><td><s:text name="label.tenderOut"/></td><td><s:property value="data.paymentMediaOutObj.name"/></td></tr>
    <tr><td><s:text name="label.reason"/></td><td><s:property value="data.reasonObj.description"/></td></tr>
    <tr><td><s:text name="label.value"/></td><td><s:property value="data.value"/></td></tr>
    <tr><td><s:text name="label.comments"/></td><td><s:property value="data.comments"/></td></tr>
</table>
<s:form action="processExchange" method="post"><s:submit name="saveButton" value="%{getText('button.confirm')}"/></s:form>
<a href="exchangeForm.action"><s:text name="button.back"/></a>
