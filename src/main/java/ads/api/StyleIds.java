/*
 * Holds one style id as a literal, which must stay equal to its pinned resource value.
 */
package ads.api;

/**
 * Compile-time constants like ViewIds; res/values/public.xml pins the same value.
 */
public final class StyleIds {
    public static final int WideDialog = 2131689472;
}
