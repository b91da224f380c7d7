package unnamed

// Matches an enum entry whose masked bits in the flag equal its value.
class MaskMatchPredicateA(@JvmField val flag: Int) : (Enum<*>) -> Boolean {
    override fun invoke(e: Enum<*>): Boolean {
        val maskedEnum = e as MaskedEnum
        // Infix and binds tighter than ==, so masking precedes comparison.
        return flag and maskedEnum.getMask() == maskedEnum.getValue()
    }
}
