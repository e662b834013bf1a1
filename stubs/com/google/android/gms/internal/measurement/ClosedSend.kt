// Replacement for a kotlinx.coroutines exception.
package com.google.android.gms.internal.measurement

/** The exception of a send to a channel closed without a cause. */
typealias of = kotlinx.coroutines.channels.ClosedSendChannelException
