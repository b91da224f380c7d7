package unnamed;

/**
 * Resource ids read through {@code R2} (com.frame.library.FrameApplication). Not an aapt output:
 * the ids are pinned in src/main/res/values/public.xml, so these literals equal
 * {@code com.welvozo.R.color.color_f4f5f6} and {@code com.welvozo.R.color.color_faa6b8}.
 */
public final class R2 {

    private R2() {
    }

    public static final class color {

        private color() {
        }

        public static final int color_f4f5f6 = 0x7f070000;
        public static final int color_faa6b8 = 0x7f070001;
    }
}
