/*
 * Both fields start null and nothing here keeps them exclusive, so a holder may carry both, one or
 * neither.
 */
package unnamed

/**
 * The earn-progress red envelope of the play page: a progress red pack, or else a radar red pack.
 */
class EarnProgressRedEnvelope {
    var progressRedpack: RedpackProgressBean? = null
    var radarRedpack: RadarRedpackBean? = null
}
