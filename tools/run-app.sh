#!/usr/bin/env bash
# Starts the app under Robolectric (the host here) against the stand-in server; screens go to target/screens.
# Usage: bash tools/run-app.sh [-Dapp.user=test -Dapp.pass=test] [-Dapp.steps=N]
set -eu
cd "$(dirname "$0")/.."
if ! bash tools/stub-server.sh status; then
  bash tools/stub-server.sh start
  trap 'bash tools/stub-server.sh stop' EXIT
fi
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@" | grep -E '^screen |^  tab |Exception|Error' || true
