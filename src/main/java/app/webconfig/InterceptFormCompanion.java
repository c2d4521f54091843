package app.webconfig;

/** InterceptForm's companion. */
public final class InterceptFormCompanion {
}
