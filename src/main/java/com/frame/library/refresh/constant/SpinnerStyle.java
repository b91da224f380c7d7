package com.frame.library.refresh.constant;

/**
 * How a header or footer shows while the content is pulled. Translate and Scale move it in with
 * the content edge; the fixed styles keep it in place behind the content, shown only while pulled.
 * Components may name a style by its index (ordinal).
 */
public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout;

    public boolean isFixed() {
        return this != Translate && this != Scale;
    }
}
