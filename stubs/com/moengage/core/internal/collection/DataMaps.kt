// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.collection.buildDataMap / emptyDataMap.
package com.moengage.core.internal.collection

fun buildDataMap(block: MutableMap<String, Any>.() -> Unit): Map<String, Any> = LinkedHashMap<String, Any>().apply(block)

fun emptyDataMap(): Map<String, Any> = emptyMap()
