// Part of the stand-in for the shop backend, which cannot be had here: one gateway call (its form
// fields, headers, the caller and the base URL the call came in on).
package shopstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The context a gateway method runs in. */
final class Ctx {

    /** A business error: any code but 200 (and never 901/-910), with a message the app toasts. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final ShopState st;
    final Catalog cat;
    final Map<String, String> params;
    final Map<String, String> headers;
    /** http://host:port/ as the caller addressed this server. */
    final String base;
    final long now;
    final String method;
    ShopState.Member member;
    String token;
    String newToken;

    Ctx(ShopState st, String method, Map<String, String> params, Map<String, String> headers, String base, long now) {
        this.st = st;
        this.cat = st.catalog;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.base = base;
        this.now = now;
    }

    static ApiError error(int code, String msg) {
        return new ApiError(code, msg);
    }

    /** A form field; absent, empty and the literal "null" all give "". */
    String p(String name) {
        String v = params.get(name);
        if (v == null || "null".equals(v)) {
            return "";
        }
        return v.trim();
    }

    String p(String name, String def) {
        String v = p(name);
        return v.isEmpty() ? def : v;
    }

    String need(String name, String what) {
        String v = p(name);
        if (v.isEmpty()) {
            throw error(400, "Please enter " + what);
        }
        return v;
    }

    int i(String name, int def) {
        try {
            return (int) Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String name, double def) {
        try {
            return Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in member; the dispatcher guarantees one for member-only methods. */
    ShopState.Member me() {
        if (member == null) {
            throw error(-910, "Please log in");
        }
        return member;
    }

    /** The URL of an image: names from the data file are served from /images/. */
    String img(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return base + "images/" + name;
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    /** Cuts one page out of a list and wraps it as {list, page, per_page, total_count, total_page}. */
    <T> Map<String, Object> pageOf(List<T> all, int page, int perPage, Renderer<T> r) {
        perPage = Math.max(1, perPage);
        List<Object> out = new ArrayList<Object>();
        int from = (page - 1) * perPage;
        for (int k = from; k < Math.min(all.size(), from + perPage); k++) {
            out.add(r.render(all.get(k)));
        }
        int totalPage = (all.size() + perPage - 1) / perPage;
        return Json.obj("list", out, "page", page, "per_page", perPage, "total_count", all.size(), "total_page", totalPage);
    }

    interface Renderer<T> {
        Object render(T item);
    }
}
