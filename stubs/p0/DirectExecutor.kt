// Replacement for androidx's direct executor.
package p0

import java.util.concurrent.Executor

/** Runs each command at once on the calling thread. */
class c : Executor {
    override fun execute(command: Runnable) = command.run()
}
