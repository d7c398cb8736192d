#!/bin/sh
# Stand-in for the MX100 scale controller's download program (a device, not part of this project):
# MX100DataIO runs it in its working directory as "download.sh <item file> <result file>".
# - NET file: writes the result file, one line per scale of network.ctl (this directory, or the
#   copy beside this script): "NET 0 <device no> - - - M" (M: on line).
# - item file (KIL, UPD lines): KIL empties the scales' item memory (scales.db); each UPD line with a
#   13 digit PLU and a price is stored there, any other is written to status.log as
#   "ERROR","E<line>","<reason>","<plu>". Exit 1 when a line was refused, else 0.
items="$1"; result="$2"; dir=$(dirname "$0")
[ -f network.ctl ] || cp "$dir/network.ctl" network.ctl
if [ "$(head -n 1 "$items")" = "NET" ]; then
  grep -v '^#' network.ctl | awk 'NF >= 6 { print "NET 0 " $1 " - - - M" }' > "${result:-result.txt}"
  exit 0
fi
: > status.log
rc=0; n=0
while IFS= read -r line; do
  n=$((n + 1))
  case "$line" in
    KIL) : > scales.db ;;
    \"UPD\"*)
      plu=$(echo "$line" | awk -F'","' '{ print $3 }')
      price=$(echo "$line" | awk -F'","' '{ print $6 }')
      if ! echo "$plu" | grep -Eq '^[0-9]{13}$'; then
        echo "\"ERROR\",\"E$n\",\"Bad PLU\",\"$plu\"" >> status.log; rc=1
      elif ! echo "$price" | grep -Eq '^[0-9]+[.,][0-9]{2}$'; then
        echo "\"ERROR\",\"E$n\",\"Bad price\",\"$plu\"" >> status.log; rc=1
      else
        grep -v "\",\"$plu\",\"" scales.db 2>/dev/null > scales.tmp; echo "$line" >> scales.tmp; mv scales.tmp scales.db
        echo "\"OK\",\"$plu\"" >> status.log
      fi ;;
  esac
done < "$items"
exit $rc
