<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The safe the deposit is prepared from. --%>
<s:form action="prepareBankingSelectSafe" method="post">
    <s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
