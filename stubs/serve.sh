#!/usr/bin/env bash
# Starts the stand-in servers on loopback, runs the given command, then stops them (README):
#   Firebase Realtime Database stand-in: firebase-server on localhost:9005, serving firebase/data.json
#   XML vehicle service stand-in:        VehicleService on 127.0.0.1:9006, serving vehicle-service/vehicles.tsv
# The app's settings (src/main/res/values/strings.xml) point at these ports.
set -u
here=$(cd "$(dirname "$0")" && pwd)
[ -d "$here/firebase/node_modules" ] || (cd "$here/firebase" && npm ci --no-audit --no-fund --silent)
"$here/firebase/node_modules/.bin/firebase-server" -p 9005 -a 127.0.0.1 -n localhost:9005 -f "$here/firebase/data.json" >/dev/null 2>&1 &
firebase_pid=$!
java "$here/vehicle-service/VehicleService.java" 9006 "$here/vehicle-service/vehicles.tsv" >/dev/null 2>&1 &
vehicle_pid=$!
trap 'kill $firebase_pid $vehicle_pid 2>/dev/null' EXIT
for port in 9005 9006; do
    for _ in $(seq 1 100); do
        (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break
        sleep 0.1
    done
done
"$@"
