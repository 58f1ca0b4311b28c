#!/usr/bin/env bash
# Self-signed TLS material for the stand-in server (stubs/server), whose hosts src/test/hosts maps to 127.0.0.1.
set -euo pipefail
D=$1; mkdir -p "$D"
[ -f "$D/truststore.p12" ] && [ -f "$D/server.p12" ] && exit 0
rm -f "$D"/server.p12 "$D"/truststore.p12 "$D"/api.cer
keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
  -ext SAN=dns:api.example,dns:ip-lookup.example,dns:config-server.example,dns:service.example,dns:localhost,ip:127.0.0.1 \
  -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias api -keystore "$D/server.p12" -storepass changeit -file "$D/api.cer"
keytool -importcert -noprompt -alias api -file "$D/api.cer" -keystore "$D/truststore.p12" -storetype PKCS12 -storepass changeit
