package navigation;

/** Other Nav 2.0 options, passed through. */
public final class Nav2Options {
}
