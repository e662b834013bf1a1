// Replacement for the games plugin's player holder.
package m6

/** Holds the current PlayerData [r]. */
class o_2(var r: Any?)
