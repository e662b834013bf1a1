// Replacement for the datastore's counter holder.
package androidx.lifecycle

import java.util.concurrent.atomic.AtomicInteger

/** Holds the count [s]. */
class u_2(val s: AtomicInteger)
