package unnamed

class MaskMatchPredicateB(@JvmField val flag: Int) : (Enum<*>) -> Boolean { // Matches an enum entry whose masked bits in the flag equal its value.
    override fun invoke(e: Enum<*>): Boolean {
        // Throws ClassCastException for enum entries not implementing MaskedEnum.
        val maskedEnum = e as MaskedEnum
        return flag and maskedEnum.getMask() == maskedEnum.getValue() }
}
