<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Value of safe criteria: the safe (several safes only). --%>
<s:form action="viewValueOfSafeReport" method="post">
    <s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/>
    <s:hidden name="multiSafeSystem" value="true"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
