package utils

fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

/**
 * True for a null collection as well as an empty one.
 */
fun <T> Collection<T>?.isEmpty(): Boolean = this == null || this.size == 0
