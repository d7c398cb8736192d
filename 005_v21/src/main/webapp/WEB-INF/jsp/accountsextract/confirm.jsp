<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The errors found in the extract (none when it is clean); Export writes the CSV. --%>
<s:if test="uniqueErrors.isEmpty()"><p><s:text name="accountsExtract.sage.confirm.noErrors"/></p></s:if>
<s:else>
<p><s:text name="accountsExtract.sage.confirm.errors"/></p>
<ul>
    <s:iterator value="uniqueErrors"><li class="error"><s:property/></li></s:iterator>
</ul>
</s:else>
<s:form action="confirmAccountsExtractWithErrors" method="post">
    <s:submit name="nextButton" value="%{getText('accountsExtract.sage.button.export')}"/>
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
</s:form>
