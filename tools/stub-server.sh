#!/usr/bin/env bash
# Starts or stops the stand-in server (stubs/server) on 127.0.0.1:8765; its log is target/stub-server.log.
set -eu
cd "$(dirname "$0")/.."
pidfile=target/stub-server.pid
case "${1:-start}" in
  start)
    mkdir -p target
    if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then exit 0; fi
    python3 stubs/server/server.py --port 8765 >> target/stub-server.log 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 50); do
      if python3 -c 'import socket; socket.create_connection(("127.0.0.1", 8765), 0.2)' 2>/dev/null; then exit 0; fi
      sleep 0.1
    done
    echo "stub server did not start" >&2; exit 1 ;;
  status)
    [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null ;;
  stop)
    if [ -f "$pidfile" ]; then kill "$(cat "$pidfile")" 2>/dev/null || true; rm -f "$pidfile"; fi ;;
esac
