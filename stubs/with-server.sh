#!/usr/bin/env bash
# Stand-in backend runner: builds the stub server (stubs/server), starts it in the background, waits until its
# Solr answers, runs the given command, stops the server and exits with the command's exit code.
# Usage: bash stubs/with-server.sh CMD ARGS...   (port: STUB_PORT, default 80; log: target/stub-server.log)
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
port=${STUB_PORT:-80}
mvn -B -q -f "$root/stubs/server/pom.xml" package -DskipTests || exit 1
mkdir -p "$root/target"
java -Dstub.port="$port" -cp "$root/stubs/server/target/classes:$root/stubs/server/target/lib/*" stub.Main \
	> "$root/target/stub-server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
for i in $(seq 1 120); do
	curl -sf "http://127.0.0.1:$port/solr/jxHouse/select?q=*:*&wt=json" > /dev/null && break
	if ! kill -0 $pid 2>/dev/null || [ "$i" = 120 ]; then
		echo "stub server did not start, see target/stub-server.log" >&2
		exit 1
	fi
	sleep 1
done
# In the background, so that a signal to this script stops the command and the server at once.
"$@" <&0 &
cmd=$!
trap 'kill $cmd 2>/dev/null; exit 130' INT TERM
wait $cmd
