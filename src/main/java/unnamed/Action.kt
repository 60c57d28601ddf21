package unnamed

/** A one-argument callback (a row's tap handlers): Kotlin's function type under the name its callers use. */
typealias Action<T, R> = (T) -> R

/** The callback's empty result: Kotlin's Unit. */
typealias UnitValue = Unit
