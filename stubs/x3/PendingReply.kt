// Replacement for the games plugin's pending reply.
package x3

/** A pending reply [s]. */
class b_2(val s: m5.j_2)
