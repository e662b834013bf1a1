/*
 * Runs eight different coroutine bodies from one suspend-lambda class: kind, a number from 0 to 7,
 * picks the body, and label records how far that body has got. A constructor fixes kind and fills
 * the owner, target and payload slots. create copies those slots into a fresh task bound to a new
 * continuation, and invoke then runs invokeSuspend on that copy from label 0. Each body sets label
 * before any call that may suspend and returns COROUTINE_SUSPENDED, so resuming with the result
 * re-enters the same branch at the next step. Kinds 3 and 4 both use loadImage, which turns a
 * listener callback into a suspended result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.obnotec

import android.app.Activity
import android.net.Uri
import android.view.InputEvent
import c0.b1_2
import c0.c1_2
import c0.i0_2
import c0.q_2
import c0.r_2
import c0.s0_2
import c0.t0_2
import c0.t_2
import c0.u0_2
import com.abedalkareem.games_services.models.PlayerData
import com.abedalkareem.games_services.models.SavedGame
import com.google.gson.Gson
import h1.a0_2
import i2.z_2
import u6.u_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException

/** Suspend lambda whose body is chosen by [kind]; [label] is the point to resume at. */
class BridgeTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0 on every new task. Each branch advances it before a call that may suspend, and a
     * label the branch does not expect throws the resume-before-invoke IllegalStateException.
     */
    var label = 0
    /**
     * Selects the body in both create and invokeSuspend. Values outside 0 to 6 fall to the last
     * branch, and create rebuilds such a task as kind 7.
     */
    val kind: Int
    /**
     * Fixed at construction, and each kind casts it to a different type: an Activity for kind 0,
     * the store for kind 1, the transform for kind 2, an InputEvent for kind 6 and a channel flow
     * for kind 7.
     */
    val target: Any?
    var owner: Any? = null
    /**
     * For kinds 0, 1, 2 and 7, create fills this with the value passed to invoke. Kinds 3 to 6
     * keep the payload given at construction, and kind 1 also reuses it to hold the collector
     * across a suspension.
     */
    var payload: Any? = null

    /**
     * The transform must be a SuspendLambda or the cast throws ClassCastException; owner holds the
     * store here, unlike the kind 1 constructor.
     */
    constructor(store: i0_2, transform: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 2
        owner = store
        target = transform as SuspendLambda
    }

    /**
     * The store goes into target and owner stays null; the kind 1 body later uses owner to hold
     * its state while suspended.
     */
    constructor(store: i0_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        target = store
    }

    /**
     * create uses this for kinds 0 and 7 and then sets payload on the new task; the third
     * constructor call site passes kind explicitly.
     */
    constructor(owner: Any?, target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    /**
     * create uses this to copy kinds 3 to 6 with all three slots intact, which is why those kinds
     * ignore the invoke value.
     */
    constructor(payload: Any?, owner: Any?, target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
        this.target = target
    }

    /**
     * p2 must be the caller's continuation. The copy starts with Result.success(Unit), so the
     * getOrThrow at label 0 always passes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as BridgeTask).invokeSuspend(Result.success(Unit))

    /**
     * The original task is never run itself. For example, a kind 5 task invoked with any receiver
     * still reads its own snapshot from the copied payload.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (kind) {
            0 -> BridgeTask(owner, target, continuation, 0).also { it.payload = value }
            1 -> BridgeTask(target as i0_2, continuation).also { it.payload = value }
            2 -> BridgeTask(owner as i0_2, target as Function2<Any?, Any?, Any?>, continuation).also { it.payload = value }
            3 -> BridgeTask(payload, owner, target, continuation, 3)
            4 -> BridgeTask(payload, owner, target, continuation, 4)
            5 -> BridgeTask(payload, owner, target, continuation, 5)
            6 -> BridgeTask(payload, owner, target, continuation, 6)
            else -> BridgeTask(owner, target, continuation, 7).also { it.payload = value }
        }
        // Every branch yields a BridgeTask, which is a Continuation, so this unchecked cast holds.
        return task as Continuation<Unit>
    }

    /**
     * Kind 2 returns the awaited value; every other kind returns Unit or COROUTINE_SUSPENDED.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // The owner must expose a backend; the tracker is also handed to CallbackRemover
                // below.
                val tracker = owner as LayoutInfoSource
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = payload as w6.p_2
                        val consumer = ChannelConsumer(0, scope)
                        tracker.backend.a(target as Activity, p0.c(), consumer)
                        // The same consumer instance goes to both the backend call and
                        // CallbackRemover, so the remover acts on exactly the object given to the
                        // backend.
                        val remover = CallbackRemover(tracker, 0, consumer)
                        // label is set before the call, so a later resume enters branch 1, which
                        // only rethrows a failure.
                        label = 1
                        if (w6.j_2.b(scope, remover, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 1 reads a state through u_2.p in the store's coroutine context. If that state
            // is c0.e, it first emits its b to the collector, then builds a chained flow and
            // collects it at label 3.
            1 -> {
                val store = target as i0_2
                val collector: x6.e
                val state: b1_2
                if (label == 2) {
                    // Locals do not survive a suspension, so label 2 restores state and collector
                    // from owner and payload, where they were stored before the emit.
                    state = owner as c0.e
                    collector = payload as x6.e
                    result.getOrThrow()
                } else {
                    val value: Any?
                    if (label == 0) {
                        result.getOrThrow()
                        collector = payload as x6.e
                        label = 1
                        // If this suspends, the value later arrives through the label 1 branch as
                        // the result.
                        value = u_2.p(store.t_3.coroutineContext, q_2(store, null, 2), this)
                        if (value === COROUTINE_SUSPENDED) {
                            return value
                        }
                    } else if (label == 1) {
                        collector = payload as x6.e
                        value = result.getOrThrow()
                    } else if (label == 3) {
                        result.getOrThrow()
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = value as b1_2
                    // A c0.e state is emitted before continuing. c1_2 throws, u0_2 rethrows its b,
                    // and s0_2 ends the body without collecting; any other state goes straight to
                    // the flow.
                    if (state is c0.e) {
                        // These are stored in the slots before label 2 so that the resume path can
                        // recover them.
                        payload = collector
                        owner = state
                        label = 2
                        if (collector.g(state.b, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        if (state is c1_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is u0_2) {
                            throw state.b
                        }
                        if (state is s0_2) {
                            return Unit
                        }
                    }
                }
                // Three l1.a_2 stages are layered on the store's updates, each wrapping the
                // previous one. The last stage takes the state obtained above, and p4.c and x6.i_2
                // then wrap the result.
                val updates = store.y.s
                val readState = q_2(store, null, 0)
                val firstStage = l1.a_2(readState, updates, 25, false)
                val secondStage = l1.a_2(firstStage, r_2(2, null), 27, false)
                val thirdStage = l1.a_2(secondStage, c0.s_2(state, null, 0), 26, false)
                val distinct = p4.c(2, thirdStage)
                val flow = x6.i_2(distinct, t_2(store, null))
                // The slots are cleared before label 3 so the task does not keep the collector and
                // state; label 3 only rethrows on resume.
                payload = null
                owner = null
                label = 3
                // A collector of type x6.s_2 makes the body throw its r instead of collecting.
                if (collector is x6.s_2) {
                    throw collector.r
                }
                val collected = flow.e(collector, this)
                return if (collected === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Kind 2 sends the transform, an ack, the store's current state and the caller's
            // context as one message to the store's actor, then waits on the ack.
            2 -> {
                val store = owner as i0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = payload as CoroutineScope
                        val ack = u6.k_2(true)
                        ack.C(null)
                        val currentState = store.y.r()
                        val transform = target as Function2<Any?, Any?, Any?>
                        val callerContext = scope.coroutineContext
                        val message = t0_2(transform, ack, currentState, callerContext)
                        val actor = store.C
                        // A w6.h_2 result rethrows its cause, or ClosedSendChannelException when
                        // the cause is null. A w6.i_2 result ends in "Check failed."
                        val sent = actor.t_3.e(message)
                        if (sent is w6.h_2) {
                            val cause = sent.a
                            throw cause ?: ClosedSendChannelException("Channel was closed normally")
                        }
                        if (sent !is w6.i_2) {
                            // only the first pending message starts the consumer
                            if (actor.u.s.getAndIncrement() == 0) {
                                u_2.h(actor.r, null, c0.f_2(actor, null, 3), 3)
                            }
                            // ack.S returns either the value directly or COROUTINE_SUSPENDED; in
                            // the second case the value comes back through label 1.
                            label = 1
                            return ack.S(this)
                        }
                        throw IllegalStateException("Check failed.")
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 3 takes a Uri from the payload. A null Uri skips loading, and the owner's d
            // still receives null.
            3 -> {
                val iconUrl: String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val uri = (payload as s2.h_2).l()
                        if (uri == null) {
                            iconUrl = null
                        } else {
                            val activity = (target as c0.o_2).r.a
                            // label is set first so that a suspended load resumes at label 1 with
                            // the loaded string.
                            label = 1
                            val loaded = loadImage(activity, uri)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return loaded
                            }
                            iconUrl = loaded as String?
                        }
                    }
                    1 -> iconUrl = result.getOrThrow() as String?
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (owner as m5.j_2).d(iconUrl)
                return Unit
            }
            // Kind 4 loads an image the same way from the payload's i() Uri, then rebuilds the
            // player's data with the resulting string.
            4 -> {
                val player = owner as m6.o_2
                val handler = target as c0.o_2
                val imageUrl: String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val uri = (payload as s2.h_2).i()
                        if (uri == null) {
                            imageUrl = null
                        } else {
                            val activity = handler.r.a
                            label = 1
                            val loaded = loadImage(activity, uri)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return loaded
                            }
                            imageUrl = loaded as String?
                        }
                    }
                    1 -> imageUrl = result.getOrThrow() as String?
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val data = PlayerData.a(player.r as PlayerData, imageUrl)
                // The stored data is replaced before it is serialized, so the JSON sent to the
                // sink reflects the new image string.
                player.r = data
                val sink = handler.u
                sink?.b(handler.s.toJson(data))
                val pending = handler.t_3
                if (pending != null) {
                    pending.s.d("Success")
                }
                // pending is cleared after it answers "Success", so a later completion finds null
                // and skips the answer.
                handler.t_3 = null
                return Unit
            }
            // Kind 5 fetches the thumbnail with i3.d0.f instead of loadImage; a null thumbnail URL
            // gives a null thumbImage.
            5 -> {
                val handler = target as a0_2
                val snapshot = payload as a3.c
                val thumbImage: String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val thumbUrl = snapshot.z()
                        if (thumbUrl == null) {
                            thumbImage = null
                        } else {
                            val activity = handler.r.a
                            label = 1
                            val loaded = i3.d0.f(activity, thumbUrl, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return loaded
                            }
                            thumbImage = loaded as String?
                        }
                    }
                    1 -> thumbImage = result.getOrThrow() as String?
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The first five SavedGame fields come from the snapshot getters in this order,
                // followed by the thumbnail string.
                val savedGame = SavedGame(
                    snapshot.w0(),
                    snapshot.L(),
                    snapshot.p(),
                    snapshot.h(),
                    snapshot.C(),
                    thumbImage,
                )
                // owner must be the Gson instance; the JSON goes to the pending handler.t, which
                // is then cleared.
                val data = (owner as Gson).toJson(savedGame)
                val pending = handler.t
                pending?.d(data)
                handler.t = null
                return Unit
            }
            // Kind 6 hands the owner Uri and the target InputEvent to e of the payload's manager
            // and returns Unit once that call completes.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = (payload as o0.a_2).a
                        label = 1
                        if (manager.e(owner as Uri, target as InputEvent, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Kind 7 starts a producer for the channel flow in a context built from
                        // the receiver scope and the flow's own context, then hands it to the
                        // collector.
                        val scope = payload as CoroutineScope
                        val collector = owner as x6.e
                        val channelFlow = target as y6.b_2
                        val flowContext = channelFlow.r
                        val capacity = channelFlow.s
                        // For example, OPTIONAL_CHANNEL becomes BUFFERED, while a capacity such as
                        // 10 passes through unchanged.
                        val produceCapacity = if (capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else capacity
                        val overflow = channelFlow.t_3
                        val block = c0.f_2(channelFlow, null, 7)
                        val channel = w6.j_2.a(produceCapacity, overflow, 4)
                        val producerContext = u_2.i(scope, flowContext)
                        val producer = w6.p_2(producerContext, channel)
                        // CoroutineStart.ATOMIC means the producer cannot be cancelled before it
                        // starts running its block.
                        producer.U(CoroutineStart.ATOMIC, producer, block)
                        label = 1
                        // Returns Unit once this call finishes; a failure is rethrown at label 1.
                        if (x6.q_2.b(collector, producer, true, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Requests [uri] from the shared image manager of [activity] and returns the string its
     * listener resumes with, or [COROUTINE_SUSPENDED] while the request is pending.
     */
    private fun loadImage(activity: Activity, uri: Uri): Any? {
        // If the listener resumes during image.run(), getOrThrow returns its string at once;
        // otherwise it returns COROUTINE_SUSPENDED and this task resumes later at label 1.
        val continuation = SafeContinuation<Any?>(intercepted())
        // The shared manager is created once, from whichever activity arrives first, and later
        // calls reuse it whatever activity they pass.
        if (h2.b_2.i == null) {
            h2.b_2.i = h2.b_2(activity)
        }
        val manager = h2.b_2.i
        val listener = j1.a_2(continuation)
        val request = h2.d_2(listener, uri)
        z_2.d("ImageManager.loadImage() must be called in the main thread")
        // The request is run directly on the calling thread rather than posted elsewhere, which is
        // why a synchronous resume is possible.
        val image = com.google.android.gms.common.images.a_2(manager, request)
        image.run()
        return continuation.getOrThrow()
    }
}
