#!/usr/bin/env bash
# Makes the backend stand-in's key pair (server.p12) and the matching client trust store
# (truststore.p12) in stubs/server. Run once; the two files are kept in the repository.
# A new host name: add ",dns:NAME" to SAN, run again, and add NAME to stubs/server/hosts.
set -euo pipefail
cd "$(dirname "$0")/../stubs/server"
SAN="dns:api.shop.example,dns:api.store.example,dns:api.service.example,dns:api.example"
SAN="$SAN,dns:shop.example,dns:service.example,dns:api.backend.example,dns:im.shop.example"
SAN="$SAN,dns:res.shop.example,dns:res.example,dns:images.example,dns:cdn.example"
SAN="$SAN,dns:api.ip138.com,dns:localhost,ip:127.0.0.1"
rm -f server.p12 truststore.p12 standin.crt
# fixed start date: a machine whose clock runs behind still sees a valid certificate
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 \
  -startdate "2000/01/01 00:00:00" -validity 73000 \
  -dname "CN=backend stand-in" -ext "SAN=$SAN" \
  -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore server.p12 -storepass changeit -rfc -file standin.crt
keytool -importcert -noprompt -alias standin -file standin.crt \
  -keystore truststore.p12 -storetype PKCS12 -storepass changeit
rm -f standin.crt
