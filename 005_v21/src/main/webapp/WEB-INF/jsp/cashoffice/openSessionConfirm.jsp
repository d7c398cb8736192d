<%@ taglib prefix="s" uri="/struts-tags" %>
<table border="1">
    <tr><th><s:text name="label.repository"/></th><th><s:text name="label.float"/></th></tr>
    <s:iterator value="tillMonetarySessionsDisplayers">
    <tr><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="overrideFloatValue"/></td></tr>
    </s:iterator>
</table>
<s:form action="saveOpenSession" method="post"><s:submit name="saveButton" value="%{getText('button.confirm')}"/></s:form>
<a href="retrieveInactiveMR.action"><s:text name="button.back"/></a>
