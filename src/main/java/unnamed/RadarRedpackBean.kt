/*
 * A single mutable key that starts null until assigned.
 */
package unnamed

/**
 * The radar red pack offered on the play page, named by the key of its red envelope.
 */
class RadarRedpackBean {
    var redEnvelopeKey: String? = null
}
