// Replacement for the games plugin's JSON writer; hands on to Gson.
package k1

import com.google.gson.Gson

/** Writes values as JSON. */
class d0 {
    fun b(value: Any?): String = Gson().toJson(value)
}
