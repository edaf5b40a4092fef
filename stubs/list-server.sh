#!/bin/sh
# Stand-in for the server of the "more apps" and store lists (outside code that can't be had): it
# serves lists/ on this machine, at the port that url_server and url_store name.
exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1 --directory "$(dirname "$0")/lists"
