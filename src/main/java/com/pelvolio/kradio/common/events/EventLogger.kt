/*
 * Declares a logging contract with a level setting, flush, clear, and many event methods. These
 * take one to eight string fields, a timed interval, a boolean flag, or a list of events. The
 * interface fixes only signatures; field order, buffering and what flush sends are left to each
 * implementation.
 */
package com.pelvolio.kradio.common.events

interface EventLogger {
    fun flush()

    fun setLevel(level: Int)

    fun logTimedEvent(interval: Long, event: String)

    fun logEvent(event: String)

    fun logEventPair(category: String, event: String)

    fun logEventTriple(type: String, category: String, event: String)

    fun logEventQuad(first: String, second: String, third: String, fourth: String)
    fun logEventQuint(first: String, second: String, third: String,
                      fourth: String, fifth: String)
    fun logEventSextet(first: String, second: String, third: String,
                       fourth: String, fifth: String, sixth: String)
    fun logEventOctet(first: String, second: String, third: String,
                      fourth: String, fifth: String, sixth: String, seventh: String, eighth: String)
    fun logFlaggedEvent(event: String, flag: Boolean)
    fun logEvents(events: List<Any>)
    fun clearEvents()

    /**
     * The Alt and Batch variants have the same parameters as their counterparts and differ only by
     * name.
     */
    fun logEventPairAlt(first: String, second: String)

    fun logEventQuadAlt(first: String, second: String, third: String, fourth: String)

    fun logEventOctetAlt(first: String, second: String, third: String,
                         fourth: String, fifth: String, sixth: String, seventh: String, eighth: String)

    fun logEventQuadBatch(first: String, second: String, third: String, fourth: String)
}
