<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The store group tree of the logged-on company (getStoreGroups answers one level as JSON: id, title,
     isFolder); a folder opens on a click. --%>
<ul id="tree"></ul>
<script type="text/javascript">
function loadStoreGroups(list, code) {
    var x = new XMLHttpRequest();
    x.open("GET", "getStoreGroups.action?data=" + encodeURIComponent(JSON.stringify({node: {widgetId: code}})), false);
    x.send();
    JSON.parse(x.responseText).forEach(function (group) {
        var item = document.createElement("li");
        item.appendChild(document.createTextNode(group.id + " " + group.title));
        if (group.isFolder) {
            var children = document.createElement("ul");
            item.onclick = function (e) { e.stopPropagation(); if (!children.hasChildNodes()) loadStoreGroups(children, group.id); };
            item.appendChild(children);
        }
        list.appendChild(item);
    });
}
loadStoreGroups(document.getElementById("tree"), "0");
</script>
