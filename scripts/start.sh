#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher activity, with the local API server.
# Usage: scripts/start.sh [KEY ...]   keys: up down left right enter back menu wait scan
#        (no keys: read them from standard input). Screens are saved to out/step-N.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile="$PWD/app/target/test-cp.txt" -Dmdep.includeScope=test </dev/null >&2
cp="app/target/classes:app/target/test-classes:$(cat app/target/test-cp.txt)"
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Djdk.net.hosts.file=stubs/server/hosts -cp "$cp" com.tv.wellavex.start.RemoteControl "$@"
