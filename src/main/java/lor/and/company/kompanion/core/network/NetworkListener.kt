package lor.and.company.kompanion.core.network

import javax.inject.Inject

/**
 * Injected into AdComposeActivity; nothing reads it yet.
 */
class NetworkListener @Inject constructor()
