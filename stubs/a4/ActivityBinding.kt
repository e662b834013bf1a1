// Plain stand-in for the Flutter engine's activity binding.
package a4

import android.app.Activity

/** The binding of activity [a]. */
class y_2(val a: Activity)
