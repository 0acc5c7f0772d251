package com.zalratec.hailiangxs.utils

/**
 * A list made of sections, each a view type with its items, kept in the order they were first set.
 */
class XList {

    private val sections = LinkedHashMap<Int, List<Any?>>()

    fun setSection(type: Int, list: List<Any?>) {
        sections[type] = list.toList()
    }

    fun setSection(type: Int, item: Any) = setSection(type, listOf(item))

    fun removeSection(type: Int) {
        sections.remove(type)
    }

    fun getSection(type: Int) = sections[type]

    fun clear() = sections.clear()

    fun size() = sections.values.sumOf { it.size }

    fun getItemType(position: Int) = locate(position).first

    fun get(position: Int) = locate(position).let { sections.getValue(it.first)[it.second] }

    // the section type at a position and the index within that section
    private fun locate(position: Int): Pair<Int, Int> {
        var rest = position
        for ((type, list) in sections) {
            if (rest < list.size) return type to rest
            rest -= list.size
        }
        throw IndexOutOfBoundsException("$position")
    }
}
