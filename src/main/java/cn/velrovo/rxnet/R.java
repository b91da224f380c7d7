package cn.velrovo.rxnet;

public final class R {
    public static final class raw {
        public static final int layuva_cer = 2131623936;
    }

    public static final class string {
        public static final int app_name = 2131689542;
    }
}
