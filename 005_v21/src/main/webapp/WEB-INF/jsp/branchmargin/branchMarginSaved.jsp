<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- After the save: the new retail prices are saved (or why not). --%>
<s:if test="hasFieldErrors()">
    <s:fielderror/>
    <a id="back" href="<s:url action="displayBranchMargin"/>"><s:text name="maintenance.button.back"/></a>
</s:if>
<s:else>
    <p id="saved"><s:text name="branchMargin.saved"/></p>
    <a id="again" href="<s:url action="findBranchMargin"><s:param name="initialise" value="true"/></s:url>"><s:text name="title.branchMargin.find"/></a>
</s:else>
