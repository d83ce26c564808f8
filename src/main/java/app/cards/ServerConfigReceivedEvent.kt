package app.cards

/** Event published when a server config is received. */
internal data class ServerConfigReceivedEvent(val serverConfig: ServerConfig)
