/*
 * Holds one layout id as a literal, which must stay equal to its pinned resource value.
 */
package ads.api;

/**
 * Compile-time constants like ViewIds; res/values/public.xml pins the same value.
 */
public final class LayoutIds {
    public static final int dialog_exit = 2131427328;
}
